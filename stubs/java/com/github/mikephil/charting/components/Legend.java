// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (not served here):
// when enabled, LineChart draws one mark (in this form) and label per data set.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;
    private boolean enabled = true;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
