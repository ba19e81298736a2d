/*
 * Mutable bean of five String fields: tab id, serial number, main category, table name and
 * category id. It has plain getters and setters only, and its fields are null until set.
 */
package com.selnefen.kas_manorama.pojo;

public class MainCategory {
    private String tabId;
    /**
     * serialNumber is a String, so String.compareTo orders "10" before "9".
     */
    private String serialNumber;
    private  String mainCategory;
    private String tableName;
    private  String categoryId;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public String getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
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
