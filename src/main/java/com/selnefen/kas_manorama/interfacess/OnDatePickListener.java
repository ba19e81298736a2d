package com.selnefen.kas_manorama.interfacess;

public interface OnDatePickListener {
    /**
     * TAG lets one listener handle several pickers; the date arrives as a String.
     */
    void setDate(String date, String TAG);
}
