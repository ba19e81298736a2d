/*
 * Callback that hands a listener the total page count as a String.
 */
package com.selnefen.kas_manorama.interfacess;

public interface GetTotalPages {
   void onTotalPages(String pages);

}
