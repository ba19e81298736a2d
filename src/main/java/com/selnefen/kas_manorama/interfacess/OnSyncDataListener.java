/*
 * Callback signalling that a data sync has started.
 */
package com.selnefen.kas_manorama.interfacess;

public interface OnSyncDataListener {
    void onSyncDataStart();

}
