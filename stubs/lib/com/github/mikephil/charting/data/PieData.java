/* Stand-in for MPAndroidChart's PieData (old 2.x-style API): one data set plus how its values are
 * written (formatter, text size in dp, text colour). The x labels are kept but not drawn. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieData {

    private final List<String> xVals;
    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Read by PieChart. */
    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Read by PieChart; null when none was set. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Read by PieChart; in dp. */
    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Read by PieChart. */
    public int getValueTextColor() {
        return valueTextColor;
    }
}
