/*
 * Adds a result callback carrying an Objective list with a count, plus a second failure callback,
 * to the common progress and failure hooks.
 */
package com.selnefen.kas_manorama.interfacess;

import com.selnefen.kas_manorama.pojo.Objective;

import java.util.ArrayList;

public interface IObjectiveControllerCallback extends ICommonCallback {
    void onGetSingleChoice(ArrayList<Objective> data, int count);
    void onFailed(String message);
}
