// Stand-in for Android-PickerView 4.x's com.bigkoo.pickerview.listener.OnOptionsSelectListener
// (not served here): the callback type of an options picker; options1..3 are the chosen indexes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
