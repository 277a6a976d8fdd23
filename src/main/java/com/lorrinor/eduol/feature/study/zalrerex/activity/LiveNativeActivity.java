package com.lorrinor.eduol.feature.study.zalrerex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.model.study.LiveListRsBean;

/**
 * The live room of a lesson, opened with the room token ("TOKEN") and the lesson ("DATA", a
 * LiveListRsBean.DataBean). It shows the lesson's details over a plain area that stands in for
 * the live stream; no video is played here.
 */
public class LiveNativeActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_native;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tv_live_native_back).setOnClickListener(v -> finish());

        String token = getIntent().getStringExtra("TOKEN");
        LiveListRsBean.DataBean lesson = (LiveListRsBean.DataBean) getIntent().getSerializableExtra("DATA");
        TextView title = findViewById(R.id.tv_live_native_title);
        TextView teacher = findViewById(R.id.tv_live_native_teacher);
        TextView time = findViewById(R.id.tv_live_native_time);
        TextView room = findViewById(R.id.tv_live_native_room);
        TextView stream = findViewById(R.id.tv_live_native_stream);
        if (lesson != null) {
            title.setText(textOf(lesson.getTitle()));
            teacher.setText("主讲：" + textOf(lesson.getTeacherName()));
            time.setText("开始时间：" + textOf(lesson.getBTime()));
            room.setText("房间号：" + textOf(lesson.getRoomId()));
        }
        stream.setText(TextUtils.isEmpty(token) ? "未能进入直播间" : "直播画面");
    }

    private static String textOf(String value) {
        return value == null ? "" : value;
    }
}
