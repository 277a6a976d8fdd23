/*
 * Paste and paste-as-plain-text menu actions are reported as not handled. Every other context-menu
 * action goes on to AppCompatEditText unchanged.
 */
package com.lorrinor.eduol.ui.user.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that refuses paste, so the feedback text is typed by hand.
 */
public class NoPasteEditText extends AppCompatEditText {

    public NoPasteEditText(Context context) {
        super(context);
    }

    public NoPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false here skips super, so no clipboard text is inserted and the field keeps
        // its current text.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
