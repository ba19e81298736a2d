/*
 * Mutable bean of five String fields for a home tab entry: hTabId, tab id, main tab, table name
 * and category id. It only stores values, and every field is null until set.
 */
package com.selnefen.kas_manorama.pojo;

public class HomeTab {
    private String hTabId;
    private String tabId;
    private String mainTab;
    private String tableName;
    private  String categoryId;

    /**
     * The accessors keep the lowercase h in their names, gethTabId and sethTabId, so callers must
     * use that exact spelling.
     */
    public String gethTabId() {
        return hTabId;
    }

    public void sethTabId(String hTabId) {
        this.hTabId = hTabId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getMainTab() {
        return mainTab;
    }

    public void setMainTab(String mainTab) {
        this.mainTab = mainTab;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
