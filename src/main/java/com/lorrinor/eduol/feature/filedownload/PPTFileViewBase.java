/*
 * Displays a local document inside this frame: displayFile clears earlier children, tries the TBS
 * reader on the file and otherwise falls back to centred text with the file name. The readerView
 * field is shared with onStopDisplay, which stops and drops it.
 */
package com.lorrinor.eduol.feature.filedownload;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a document file (ppt, pdf, doc, ...) with the Tencent TBS reader. When the reader cannot
 * open it (no TBS core, unsupported type), the file's name is shown instead.
 */
public class PPTFileViewBase extends FrameLayout {
    private TbsReaderView readerView;

    public PPTFileViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayFile(File file) {
        // Clears the previous reader or name text, but does not stop a previous reader;
        // onStopDisplay does that.
        removeAllViews();
        if (file == null || !file.exists()) {
            showName(file == null ? "" : file.getName());
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension after the last dot, lowercased: "Notes.PDF" gives "pdf", and a name
        // without a dot gives an empty string.
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        try {
            readerView = new TbsReaderView(getContext(), (actionType, args, result) -> {
            });
            addView(readerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // preOpen decides whether the reader takes this extension; only then is the file
            // opened and the method returns.
            if (readerView.preOpen(ext, false)) {
                Bundle bundle = new Bundle();
                bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
                // The reader gets the app cache directory as its temp folder.
                bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
                readerView.openFile(bundle);
                return;
            }
        } catch (Throwable e) {
            // Catching Throwable also covers errors raised while creating the reader, so any
            // failure in the try reaches the fallback below.
            e.printStackTrace();
        }
        // Stops the half-built reader before removing it, then shows the name instead.
        onStopDisplay();
        removeAllViews();
        showName(name);
    }

    /** Closes the reader; call before showing another file or leaving the page. */
    public void onStopDisplay() {
        if (readerView != null) {
            try {
                readerView.onStop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            readerView = null;
        }
    }

    private void showName(String name) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF333333);
        textView.setText(name);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
