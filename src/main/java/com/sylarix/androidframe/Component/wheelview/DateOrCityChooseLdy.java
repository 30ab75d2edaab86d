/*
 * Built in code: a bar with cancel and confirm buttons sits over NumberPickers for year, month
 * and, when shown, day. The year and month pickers share one change listener that calls
 * updateDays, which resizes the day wheel to the chosen month. setYear and setMonth call it too,
 * so setDay, which clamps to the day wheel's current maximum, has to come after them. Confirm
 * hands getDate's text to the listener, and both buttons leave dismissing to the listener when
 * there is one.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with wheels to choose a date (year, month and, when asked, day), answered as "yyyy-MM-dd"
 * (or "yyyy-MM"). Only the date choice is built: the app never asks this dialog for a city.
 */
public class DateOrCityChooseLdy extends Dialog {
    private static final int FIRST_YEAR = 1900;

    private final boolean showDay;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    /**
     * Built and kept in step by updateDays even when showDay is false; getDate only reads it when
     * the day is shown.
     */
    private final NumberPicker dayPicker;
    private DateOrCityChooseListener listener;

    /**
     * Told the chosen date, or that the choice was cancelled.
     */
    public interface DateOrCityChooseListener {
        void onConfirm(String date, DateOrCityChooseLdy ldy);

        void onCancel(DateOrCityChooseLdy ldy);
    }

    /**
     * @param dateMode the dialog chooses a date (the only mode built)
     * @param showDay  whether a day wheel is shown
     */
    public DateOrCityChooseLdy(Context context, int themeResId, boolean dateMode, boolean showDay) {
        super(context, themeResId);
        this.showDay = showDay;
        Calendar now = Calendar.getInstance();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "\u53d6\u6d88");
        TextView confirm = button(context, "\u786e\u5b9a");
        bar.addView(cancel);
        View space = new View(context);
        // A zero-width view with weight 1 takes the spare width, pushing confirm to the right end
        // of the bar.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = picker(context, FIRST_YEAR, now.get(Calendar.YEAR));
        monthPicker = picker(context, 1, 12);
        // Starts at 31 so any day can be set; updateDays narrows it to the month's real length.
        dayPicker = picker(context, 1, 31);
        wheels.addView(yearPicker, wheelParams());
        wheels.addView(monthPicker, wheelParams());
        if (showDay) {
            wheels.addView(dayPicker, wheelParams());
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        // Year and month come before day, so that the day wheel's maximum matches the current
        // month before today's day is clamped to it.
        setYear(now.get(Calendar.YEAR));
        setMonth(now.get(Calendar.MONTH) + 1);
        setDay(now.get(Calendar.DAY_OF_MONTH));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, dismissing is its job; it is handed the dialog for that.
                if (listener != null) {
                    listener.onCancel(DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(getDate(), DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setYear(int year) {
        // Clamped to the wheel's range, so a year before 1900 shows 1900 and a future year shows
        // the current one.
        yearPicker.setValue(Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), year)));
        // NumberPicker.setValue doesn't call the change listener, so the day wheel is updated by
        // hand here.
        updateDays();
    }

    public void setMonth(int month) {
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        updateDays();
    }

    public void setDay(int day) {
        // Clamped between 1 and the month's length as updateDays last set it, e.g. setDay(31) in
        // February 2023 gives 28.
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));
    }

    public void setDateOrCityChooseListener(DateOrCityChooseListener listener) {
        this.listener = listener;
    }

    private String getDate() {
        if (showDay) {
            // Locale.US keeps the digits ASCII; %02d pads month and day, e.g. 2024, 3, 5 gives
            // 2024-03-05.
            return String.format(Locale.US, "%d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        }
        return String.format(Locale.US, "%d-%02d", yearPicker.getValue(), monthPicker.getValue());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time, and day 1 is valid in every month, so getActualMaximum
        // reads the length of exactly that month; the wheel is 1-based and Calendar months
        // 0-based, hence the minus one.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The chosen day is capped at the new length, e.g. the 31st with March changed to February
        // 2024 becomes the 29th.
        int day = Math.min(dayPicker.getValue(), days);
        dayPicker.setMaxValue(days);
        dayPicker.setValue(day);
    }

    private static NumberPicker picker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // No wrapping, so the wheel stops at its ends rather than going from December back to
        // January.
        picker.setWrapSelectorWheel(false);
        // Blocking focus on the picker's children keeps its inner text field from being edited
        // with the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static LinearLayout.LayoutParams wheelParams() {
        // Zero width with weight 1 shares the row equally among the wheels shown; each view gets a
        // new params object.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
