/* Stand-in for MPAndroidChart's ValueFormatter (old 2.x-style API): turns a slice value into the
 * text PieChart draws. */
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
