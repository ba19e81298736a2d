package com.selnefen.kas_manorama.pojo;

/**
 * One row of the descriptive table. linkType "URL" means link is a web address; otherwise link
 * names a raw resource file.
 */
public class Descriptive {
    private String categoryId;
    private String link;
    private String linkType;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
