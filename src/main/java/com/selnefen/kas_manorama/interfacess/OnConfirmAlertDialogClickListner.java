/*
 * Positive and negative dialog button callbacks, each passed a callFrom String.
 */
package com.selnefen.kas_manorama.interfacess;

public interface OnConfirmAlertDialogClickListner {
    void onPositiveButtonClick(String callFrom);
    void onNegativeButtonClick(String callFrom);
}
