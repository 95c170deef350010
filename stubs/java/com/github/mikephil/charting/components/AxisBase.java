// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (not served
// here): the axis settings that LineChart reads when it draws. A min or max left unset follows
// the data.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private boolean enabled = true;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int textColor = Color.BLACK;
    private int labelCount = 6;
    private float gridDashLength = 0f;
    private float gridDashSpace = 0f;
    private float gridDashPhase = 0f;
    /**
     * NaN marks an unset bound here and the getters return it; the library's getters give the
     * computed bound instead.
     */
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        // Only the lower bound is enforced here; the library also caps the count at 25.
        this.labelCount = Math.max(2, count);
    }

    /** Grid lines are drawn dashed: lineLength on, spaceLength off, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashLength = lineLength;
        this.gridDashSpace = spaceLength;
        this.gridDashPhase = phase;
    }

    public float[] getGridDash() {
        return gridDashLength > 0 ? new float[]{gridDashLength, gridDashSpace, gridDashPhase} : null;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }
}
