package com.selnefen.kas_manorama.interfacess;

public interface OnClickMultipleChoiseItem {
    /**
     * Implementations receive the row position, answer key and done flag as plain ints.
     */
    void onBookmarked(int position,  int answerKey,int done);
    void onExplanationButtonClick(String question_id,String tableName);
}
