package com.selnefen.kas_manorama.pojo;

/**
 * A sub-category row: type "LABEL" shows as a label, any other type as an image button named by
 * fileName.
 */
public class SubCategory {
    private String type;
    private String fileName;

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }
}
