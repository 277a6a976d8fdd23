// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform): face recognition is unavailable; a tap returns RESULT_CANCELED.
package com.baidu.idl.face.platform.ui.face;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StartToFaceCollectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText("人脸识别不可用");
        message.setTextSize(18);
        message.setGravity(Gravity.CENTER);
        message.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        setContentView(message);
    }
}
