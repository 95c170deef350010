// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (not served here): a
// plain View that draws its LineData with Canvas: left Y axis and X axis with dashed grid lines and
// labels, one line with circles per data set, the description, and the no-data text while it has
// no data. No touch gestures; the touch, drag and scale settings are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Only kept for callers to configure: onDraw never draws a right axis, whereas the library's
     * LineChart draws one by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription = "";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    /**
     * Starts true here; the library leaves the grid background off until it is enabled.
     */
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(dp(10));
        float[] range = data == null ? null : data.getRange();
        if (range == null) {
            drawNoData(canvas);
            return;
        }
        float left = getPaddingLeft() + dp(32);
        float top = getPaddingTop() + dp(12);
        float right = getWidth() - getPaddingRight() - dp(12);
        float bottom = getHeight() - getPaddingBottom() - dp(20);
        if (right <= left || bottom <= top) {
            return;
        }
        float xMin = pick(xAxis.getAxisMinValue(), range[0]);
        float xMax = pick(xAxis.getAxisMaxValue(), range[1]);
        // The Y range is the bare data range, so the highest and lowest points touch the plot
        // edges; the library pads an unset range by a share of its span at top and bottom.
        float yMin = pick(axisLeft.getAxisMinValue(), range[2]);
        float yMax = pick(axisLeft.getAxisMaxValue(), range[3]);
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // grid lines and labels
        int xCount = xAxis.getLabelCount();
        for (int i = 0; i < xCount; i++) {
            // Labels fall at even fractions of the range, e.g. 0..10 with 6 labels gives 0, 2, 4,
            // 6, 8, 10; the library instead rounds its label step to a round interval.
            float value = xMin + i * (xMax - xMin) / (xCount - 1);
            float x = left + (value - xMin) / (xMax - xMin) * (right - left);
            gridLine(canvas, xAxis, x, top, x, bottom);
            label(canvas, xAxis, value, x, xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + dp(14) : top - dp(2), Paint.Align.CENTER);
        }
        int yCount = axisLeft.getLabelCount();
        for (int i = 0; i < yCount; i++) {
            float value = yMin + i * (yMax - yMin) / (yCount - 1);
            float y = bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
            gridLine(canvas, axisLeft, left, y, right, y);
            if (axisLeft.isEnabled()) {
                label(canvas, axisLeft, value, left - dp(4), y + dp(4), Paint.Align.RIGHT);
            }
        }
        // axis lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, paint);
            if (axisLeft.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
                float y0 = bottom - (0 - yMin) / (yMax - yMin) * (bottom - top);
                canvas.drawLine(left, y0, right, y0, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);
        }
        // lines
        canvas.save();
        canvas.clipRect(left - dp(6), top - dp(6), right + dp(6), bottom + dp(6));
        for (ILineDataSet set : data.getDataSets()) {
            drawSet(canvas, set, left, top, right, bottom, xMin, xMax, yMin, yMax);
        }
        canvas.restore();
        // description and legend
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, right, getHeight() - getPaddingBottom() - dp(2), paint);
        if (legend.isEnabled()) {
            drawLegend(canvas, left, getHeight() - getPaddingBottom() - dp(2));
        }
    }

    private static float pick(float fromAxis, float fromData) {
        return Float.isNaN(fromAxis) ? fromData : fromAxis;
    }

    private void drawNoData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(noDataTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (noDataText != null) {
            canvas.drawText(noDataText, cx, cy, paint);
        }
        if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
            canvas.drawText(noDataTextDescription, cx, cy + paint.getTextSize() * 1.5f, paint);
        }
    }

    private void gridLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] dash = axis.getGridDash();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(Color.LTGRAY);
        paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }

    private void label(Canvas canvas, AxisBase axis, float value, float x, float y, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
        String text = value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
        canvas.drawText(text, x, y, paint);
    }

    private void drawSet(Canvas canvas, ILineDataSet set, float left, float top, float right, float bottom,
                         float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = left + (entries.get(i).getX() - xMin) / (xMax - xMin) * (right - left);
            float y = bottom - (entries.get(i).getY() - yMin) / (yMax - yMin) * (bottom - top);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Circles are drawn for every point with no setting to turn them off, and a value label is
        // the raw float text such as 3.0, not the library's formatted value.
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
            float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
            paint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                canvas.drawText(String.valueOf(e.getY()), x, y - dp(set.getCircleRadius() + 2), paint);
            }
        }
        paint.setTextSize(dp(10));
    }

    private void drawLegend(Canvas canvas, float x, float baseline) {
        paint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            float size = dp(8);
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(x, baseline - size / 2, x + size, baseline - size / 2, paint);
            } else if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, baseline - size / 2, size / 2, paint);
            } else {
                canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            }
            x += size + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + dp(8);
        }
    }
}
