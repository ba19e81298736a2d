/*
 * Multiple-choice question row that takes the question, answer, explanation, bookmark and
 * populated flag from Objective and adds five option texts, A to E, as plain getter and setter
 * pairs.
 */
package com.selnefen.kas_manorama.pojo;

/**
 * One row of the mcq table: an objective question with up to five options A to E.
 */
public class Mcq extends Objective {
    /**
     * Options are stored exactly as given; nothing here checks which option the answer names.
     */
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String optionE;

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }
}
