// Stand-in for the Tencent X5/TBS SDK (com.tencent.tbs:tbssdk): the document reader view, which needs the X5 reader core.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Without the reader core no document type can be opened: preOpen answers false. */
public class TbsReaderView extends FrameLayout {

    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_TEMP_PATH = "tempPath";

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileExt, boolean download) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
