/*
 * Click callback receiving the clicked item's View and its position.
 */
package com.selnefen.kas_manorama.interfacess;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View itemView, int position);


}
