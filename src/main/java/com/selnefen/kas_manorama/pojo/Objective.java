/*
 * Holds one question row: numeric id, category, question, answer, explanation text with its type,
 * a bookmark marker and a view-state flag. Every field is a plain getter and setter pair with no
 * checks, so any rule on the values lives in the code that fills and reads these objects.
 */
package com.selnefen.kas_manorama.pojo;

/**
 * One row of the objective table. Mcq adds the options, so the question lists share one shape.
 */
public class Objective {
    private int id;
    private String categoryId;
    private String question;
    private String answer;
    private String explanation;
    private String explanationType;
    /**
     * Stored as an int rather than a boolean, and this class puts no limits on its value.
     */
    private int bookmark;
    /**
     * Set by the adapters once a row's views are built, cleared by their filters.
     */
    private boolean populated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getExplanationType() {
        return explanationType;
    }

    public void setExplanationType(String explanationType) {
        this.explanationType = explanationType;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public boolean isPopulated() {
        return populated;
    }

    public void setPopulated(boolean populated) {
        this.populated = populated;
    }
}
