/*
 * Binds each study schedule entry to one row. The integer percent drives both a progress bar and a
 * percent text, the name goes through a hint helper, and the total and studied durations become
 * two-color texts. The row also shows a course value with a fixed suffix and registers two views
 * for child clicks.
 */
package com.lorrinor.eduol.feature.user.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.StudyScheduleRsBean;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：学习计划
 */

public class StudyScheduleAdapter extends BaseQuickAdapter<StudyScheduleRsBean.DataBean, BaseViewHolder> {
    public StudyScheduleAdapter(List<StudyScheduleRsBean.DataBean> data) {
        super(R.layout.item_study_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyScheduleRsBean.DataBean bean) {
        try {
            ProgressBar pb_find_study_schedule = helper.getView(R.id.pb_item_study_schedule);
            // The percent is already an integer, so the bar and the label share it directly: 40
            // sets the bar to 40 and the label to "40%".
            pb_find_study_schedule.setProgress(bean.getPercent());
            helper.setText(R.id.tv_item_study_schedule_title, MyUtils.setHintText(bean.getName()))
                    .setText(R.id.tv_item_study_schedule_progress, bean.getPercent() + "%")
                    .setText(R.id.all_time, fontContent("总时长：", bean.getTotalDuration()))
                    .setText(R.id.course_time, bean.getCourse() + "分")
                    .setText(R.id.study_time, fontContent("已学习：", bean.getTotalTime()));
            helper.addOnClickListener(R.id.recordTextView)
                    .addOnClickListener(R.id.detail);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Builds the same label-and-value span as the recorded schedule list, with the label part in
     * gray and the value in dark blue, passed to TextColorSizeHelper with the joined text.
     */
    private SpannableStringBuilder fontContent(String s1, String s2) {
        List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        spanInfos.add(new TextColorSizeHelper.SpanInfo(s1, -1, Color.parseColor("#8a8a8a"), true));
        spanInfos.add(new TextColorSizeHelper.SpanInfo(s2, -1, Color.parseColor("#1C2385"), true));
        return TextColorSizeHelper.getTextSpan(mContext, s1 + s2, spanInfos);
    }
}
