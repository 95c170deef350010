// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (not served here):
// the points of one line and how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private String label;
    private int color = Color.rgb(140, 234, 255);
    /**
     * The library's LineDataSet starts with a thicker line (2.5) and a larger circle radius (8).
     */
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private List<Integer> circleColors = new ArrayList<>();
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private boolean drawHighlightIndicators = true;
    private float[] highlightDash;

    public LineDataSet(List<Entry> values, String label) {
        this.entries = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
        circleColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    /** One colour for every circle. */
    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    /** Circle colours by point index, repeated when there are more points than colours. */
    public void setCircleColors(List<Integer> colors) {
        circleColors = colors == null || colors.isEmpty() ? new ArrayList<Integer>() : colors;
        if (circleColors.isEmpty()) {
            circleColors.add(Color.rgb(140, 234, 255));
        }
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /**
     * This and the dashed highlight setting are stored and never read, since this stub has no
     * highlighting; the library draws highlight lines for a touched value.
     */
    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHighlightIndicators = enabled;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        this.highlightDash = new float[]{lineLength, spaceLength, phase};
    }
}
