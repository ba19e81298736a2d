/* Stand-in for MPAndroidChart's PieChart (old 2.x-style API), drawn plainly: draws
 * one slice per entry in the data set's colours and writes each formatted value on its slice.
 * No hole, description, slice text, legend, touch or animation. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Extends View, whereas the library's chart classes extend ViewGroup.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private OnChartValueSelectedListener selectedListener;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Not drawn by this stand-in. */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    /** Not drawn by this stand-in. */
    public void setDescription(String description) {
    }

    /** Not drawn by this stand-in. */
    public void setTransparentCircleRadius(float percent) {
    }

    /** Not drawn by this stand-in. */
    public void setDrawSliceText(boolean enabled) {
    }

    /** Kept only; this stand-in has no touch handling, so it is never called. */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** No animation: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data, this stub draws nothing. MPAndroidChart instead draws its "No chart data
        // available." text in that case.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        List<Entry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float total = 0f;
        for (Entry entry : entries) {
            if (entry.getVal() > 0f) {
                total += entry.getVal();
            }
        }
        if (total <= 0f) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(data.getValueTextSize() * density);
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = data.getValueFormatter();

        float startAngle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getVal();
            if (value <= 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            slicePaint.setColor(colors.length > 0 ? colors[i % colors.length] : Color.GRAY);
            canvas.drawArc(oval, startAngle, sweep, true, slicePaint);

            float shown = usePercentValues ? value / total * 100f : value;
            String text = formatter != null ? formatter.getFormattedValue(shown) : String.valueOf(shown);
            double middle = Math.toRadians(startAngle + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.65f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.65f - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(text, tx, ty, textPaint);
            startAngle += sweep;
        }
    }
}
