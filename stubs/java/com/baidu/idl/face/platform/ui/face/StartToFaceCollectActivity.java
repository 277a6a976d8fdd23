// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform): face recognition is unavailable; a tap reports
// the check as failed (result 5, the code the app's face screens return for a failed check).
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
            setResult(5);
            finish();
        });
        setContentView(message);
    }
}
