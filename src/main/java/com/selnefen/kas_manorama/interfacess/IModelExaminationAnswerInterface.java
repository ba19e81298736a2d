/*
 * Contract for supplying a list of Integer counts when asked.
 */
package com.selnefen.kas_manorama.interfacess;

import java.util.ArrayList;

public interface IModelExaminationAnswerInterface {
    ArrayList<Integer> getCount();
}
