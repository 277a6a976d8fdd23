package com.lorrinor.eduol.widget.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel that shows a list of strings and lets the user turn to one; getCurrentPosition() is the
 * index of the item in the middle.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The values are picked by turning only, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Replaces the items (shown as text) and selects the first. */
    public void setData(List<?> data) {
        String[] values = new String[data == null || data.isEmpty() ? 1 : data.size()];
        values[0] = "";
        for (int i = 0; data != null && i < data.size(); i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // The old values must go before the range shrinks below their count.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public int getCurrentPosition() {
        return getValue();
    }
}
