/* Stand-in for MPAndroidChart's Highlight: only a parameter type of OnChartValueSelectedListener. */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
