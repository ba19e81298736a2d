package com.selnefen.kas_manorama.interfacess;

public interface OnDatePickListener {
    /**
     * tag lets one listener handle several pickers; the date arrives as a String.
     */
    void setDate(String date, String tag);
}
