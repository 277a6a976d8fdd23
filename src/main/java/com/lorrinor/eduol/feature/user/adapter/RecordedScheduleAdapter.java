/*
 * Shows a study plan as a mixed list in which each local bean's item type picks one of three
 * layouts. Type 0 is a header with a title. Type 1 is a content row with a progress bar, two
 * colored duration texts and two clickable views. Type 2 is a divider line with nothing bound. The
 * multi-item base adapter reads the type from each bean, so the values the beans carry must match
 * the 0, 1 and 2 registered here.
 */
package com.lorrinor.eduol.feature.user.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.RecordedScheduleLocalBean;
import com.lorrinor.eduol.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：学习计划
 */

public class RecordedScheduleAdapter extends BaseMultiItemQuickAdapter<RecordedScheduleLocalBean, BaseViewHolder> {
    public RecordedScheduleAdapter(List<RecordedScheduleLocalBean> data) {
        super(data);
        addItemType(0, R.layout.item_recorded_schedule_head);
        addItemType(1, R.layout.item_recorded_schedule_content);
        addItemType(2, R.layout.item_recorded_schedule_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordedScheduleLocalBean bean) {
        try {
            // Dispatch uses the holder's view type, which the base adapter took from the bean, so
            // type 2 rows need only their inflated layout.
            switch (helper.getItemViewType()) {
                case 0:
                    initHead(helper, bean);
                    break;
                case 1:
                    initContent(helper, bean);
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * 内容项
     */
    private void initContent(BaseViewHolder helper, RecordedScheduleLocalBean bean) {
        ProgressBar pb_find_course_schedule = helper.getView(R.id.pb_item_study_schedule);
        // The percent text is expected to end in a single suffix character, and dropping it leaves
        // the number, so "75%" sets the bar to 75. An empty or non-numeric value throws here and
        // is caught in convert, which leaves the texts below unset for that row.
        pb_find_course_schedule.setProgress(Integer.parseInt(bean.getPercent().substring(0, bean.getPercent().length() - 1)));
        helper.setText(R.id.item_content_title, bean.getTitle())
                .setText(R.id.all_time, fontContent("时长：", bean.getAllTime()))
                .setText(R.id.study_time, fontContent("已学习：", bean.getStudyTime()))
                .setText(R.id.tv_item_study_schedule_progress, bean.getPercent());
        // Both views report their taps through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.recordTextView)
                .addOnClickListener(R.id.detail);
    }

    /**
     * Joins a label and a value into one styled text, with the label in gray and the value in dark
     * blue, and hands both spans with the joined string to TextColorSizeHelper.
     */
    private SpannableStringBuilder fontContent(String s1, String s2) {
        List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        spanInfos.add(new TextColorSizeHelper.SpanInfo(s1, -1, Color.parseColor("#8a8a8a"), true));
        spanInfos.add(new TextColorSizeHelper.SpanInfo(s2, -1, Color.parseColor("#1C2385"), true));
        return TextColorSizeHelper.getTextSpan(mContext, s1 + s2, spanInfos);
    }

    /**
     * 头部项
     */
    private void initHead(BaseViewHolder helper, RecordedScheduleLocalBean bean) {
        helper.setText(R.id.tv_head_title, bean.getTitle());
    }
}
