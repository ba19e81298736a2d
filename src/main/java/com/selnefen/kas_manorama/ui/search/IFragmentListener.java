/*
 * Lets fragments join or leave the host's list of query receivers.
 */
package com.selnefen.kas_manorama.ui.search;

public interface IFragmentListener {
    void addSearch(ISearch search);
    void removeSearch(ISearch search);
}
