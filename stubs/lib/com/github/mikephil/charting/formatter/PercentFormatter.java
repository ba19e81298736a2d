/* Stand-in for MPAndroidChart's PercentFormatter: one decimal and a percent sign, 25f -> "25.0 %". */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
