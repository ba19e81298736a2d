/*
 * Mutable bean of six String fields for an expandable list entry: main tab id, main and sub serial
 * numbers, sub category, table name and category id. It holds no logic, so values are only stored
 * and read through getters and setters. The click listeners in the ui package receive it as the
 * Expand argument of onClick.
 */
package com.selnefen.kas_manorama.pojo;

public class Expand {
    /**
     * There is no explicit constructor, so every field stays null until its setter runs.
     */
    private String mainTabId;

    private String mainSerialNo;
    private String subSerialNo;

    private String subCategory;
    private String tableName;
    private  String categoryId;

    public String getMainTabId() {
        return mainTabId;
    }

    public void setMainTabId(String mainTabId) {
        this.mainTabId = mainTabId;
    }

    public String getMainSerialNo() {
        return mainSerialNo;
    }

    public void setMainSerialNo(String mainSerialNo) {
        this.mainSerialNo = mainSerialNo;
    }

    public String getSubSerialNo() {
        return subSerialNo;
    }

    public void setSubSerialNo(String subSerialNo) {
        this.subSerialNo = subSerialNo;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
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
