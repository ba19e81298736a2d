/* Stand-in for MPAndroidChart's PieDataSet (old 2.x-style API): the slice values and colours. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private final String label;
    private int[] colors = new int[0];

    public PieDataSet(List<Entry> yVals, String label) {
        this.entries = yVals != null ? yVals : new ArrayList<Entry>();
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors != null ? colors : new int[0];
    }

    /** Read by PieChart. */
    public List<Entry> getEntries() {
        return entries;
    }

    /** Read by PieChart. */
    public int[] getColors() {
        return colors;
    }
}
