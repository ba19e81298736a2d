/*
 * Receives each search text that the host activity forwards.
 */
package com.selnefen.kas_manorama.ui.search;

public interface ISearch {
    void onTextQuery(String text);
}
