/*
 * Builds a confirm dialog on top of AlertDialog. The chained setters only store the title, the
 * button texts, whether the cancel button is shown, and the listeners. onCreate runs on the first
 * show and turns those fields into a positive button and an optional negative button, each of
 * which calls back with the dialog itself.
 */
package com.lorrinor.eduol.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A confirm dialog: a title text and up to two buttons, each with its own listener. A button
 * without a listener just closes the dialog. Set everything before show().
 */
public class SweetAlertDialog extends AlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * These default labels are used unless setCancelText or setConfirmText replaces them before
     * the dialog is first created.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    /**
     * False by default, so no negative button exists unless showCancelButton(true) is called;
     * until then cancelText and cancelClickListener have no effect.
     */
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog setTitleText(CharSequence text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The buttons must be set before AlertDialog builds its content.
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText, (dialog, which) -> {
            // The listener field is read at click time, so a listener set after show() still
            // works, while the button texts are fixed once onCreate has run.
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            }
        });
        if (showCancel) {
            setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (dialog, which) -> {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(this);
                }
            });
        }
        super.onCreate(savedInstanceState);
    }
}
