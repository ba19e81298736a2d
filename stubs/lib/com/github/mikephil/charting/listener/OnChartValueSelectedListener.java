/* Stand-in for MPAndroidChart's OnChartValueSelectedListener (old 2.x-style API). The stand-in
 * PieChart has no touch handling, so it never calls it. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
