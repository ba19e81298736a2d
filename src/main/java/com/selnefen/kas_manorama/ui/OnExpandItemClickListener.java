package com.selnefen.kas_manorama.ui;

import android.view.View;

import com.selnefen.kas_manorama.pojo.Expand;

public interface OnExpandItemClickListener {
    /**
     * The parameter named tabId carries the whole Expand object, not just an id.
     */
    void onClick(View itemView, Expand tabId);
}
