/*
 * Confirm dialog listener extended with a separate update button callback.
 */
package com.selnefen.kas_manorama.interfacess;

public interface OnAlertDialogConfirmClickListner extends OnConfirmAlertDialogClickListner {
    void onUpdateButtonClick();
}
