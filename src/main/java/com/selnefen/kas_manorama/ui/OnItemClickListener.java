/*
 * Click callback with two onClick overloads, one by position and one by Expand item. Implementers
 * must provide both.
 */
package com.selnefen.kas_manorama.ui;

import android.view.View;

import com.selnefen.kas_manorama.pojo.Expand;

public interface OnItemClickListener {
     void onClick(View itemView, int position);
     void onClick(View itemView, Expand expand);
}
