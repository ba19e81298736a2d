package com.selnefen.kas_manorama.interfacess;

public interface OnClickMultipleChoiseItem {
    /**
     * Implementations receive the question id, the row position and the new bookmark state (1
     * bookmarked, 0 not) as plain ints.
     */
    void onBookmarked(int questionId,  int position,int bookmark);
    void onExplanationButtonClick(String explanationType,String explanation);
}
