package com.selnefen.kas_manorama.pojo;

/**
 * One home-screen tab. A tab without a url lists its tiles; a tab with one shows that page.
 */
public class HorizontalTabs {
    private String tabId;
    private String tabName;
    private String url;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
