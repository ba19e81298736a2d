/*
 * Click callback that passes the clicked View together with its Expand data.
 */
package com.selnefen.kas_manorama.ui;

import android.view.View;

import com.selnefen.kas_manorama.pojo.Expand;

public interface OnExpandItemClickListener {
    void onClick(View itemView, Expand expand);
}
