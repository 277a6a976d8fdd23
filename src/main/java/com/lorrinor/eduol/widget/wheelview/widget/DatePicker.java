/*
 * Shows a bottom pop with year, month and day NumberPickers that onCreate fills with today's date.
 * Changing the year or month recomputes how many days the day wheel offers. Confirm reads all
 * three values, closes the pop and passes them to the listener.
 */
package com.lorrinor.eduol.widget.wheelview.widget;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrinor.eduol.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Calendar;

/**
 * A bottom pop with year, month and day wheels, opened on today. Confirm closes it and reports the
 * date (month 1 to 12); cancel just closes it.
 */
public class DatePicker extends BottomPopupView {

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    private final String title;
    private final OnDatePickedListener listener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DatePicker(Activity activity, String title, OnDatePickedListener listener) {
        super(activity);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_date_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_date_picker_title)).setText(title);
        yearPicker = findViewById(R.id.np_year);
        monthPicker = findViewById(R.id.np_month);
        dayPicker = findViewById(R.id.np_day);

        // The year wheel spans sixty years back to ten ahead, so a current year Y gives Y-60 to
        // Y+10. Calendar counts months from 0, so one is added to show 1 to 12.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        setUp(yearPicker, year - 60, year + 10, year);
        setUp(monthPicker, 1, 12, today.get(Calendar.MONTH) + 1);
        setUp(dayPicker, 1, daysIn(year, today.get(Calendar.MONTH) + 1), today.get(Calendar.DAY_OF_MONTH));
        // The day range follows the chosen year and month.
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) ->
                dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
        // Only the year and month wheels need this listener, because changing the day never
        // changes the month's length.
        yearPicker.setOnValueChangedListener(updateDays);
        monthPicker.setOnValueChangedListener(updateDays);

        findViewById(R.id.tv_date_picker_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_date_picker_confirm).setOnClickListener(v -> {
            int y = yearPicker.getValue();
            int m = monthPicker.getValue();
            int d = dayPicker.getValue();
            dismiss();
            if (listener != null) {
                listener.onDatePicked(y, m, d);
            }
        });
    }

    private static void setUp(NumberPicker picker, int min, int max, int value) {
        // Blocking descendant focus keeps the picker's text field from being typed into, so values
        // change only by turning the wheel.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so that only the set year, month and day count,
        // and the month goes back to Calendar's 0-based form. Month 2 of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
