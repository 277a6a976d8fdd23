/*
 * Binds recorded lesson rows in item_recorded_broadcast with a title, a play or lock icon, a state
 * icon, a video or audio icon, the duration and the percent learned. Colours and icons depend on
 * two flags: type 0 marks a locked item, and isPlaying marks the current one. All binding runs
 * inside a try block that prints any exception, which leaves the row only partly updated.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean;

import java.util.List;

/**
 * 录播
 */

public class RecordedBroadcastAdapter extends BaseQuickAdapter<RecordedBroadcastRsBean.DataBean.VideosBeanX, BaseViewHolder> {

    /**
     * Shares its layout with VideoReviewAdapter, which fills fewer of the same views.
     */
    public RecordedBroadcastAdapter(List<RecordedBroadcastRsBean.DataBean.VideosBeanX> data) {
        super(R.layout.item_recorded_broadcast, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordedBroadcastRsBean.DataBean.VideosBeanX bean) {
        try {
            ImageView ivItemRecordedState = helper.getView(R.id.iv_item_recorded_state);
            ImageView studyVideo = helper.getView(R.id.canPlayerImageView);
            //是否能播放 0 锁定
            if (bean.getType() == 0) {
                // Requests are tied to the lifecycle of whatever BaseApplication.getActivity()
                // returns, not to the row. Title and duration get the same grey as other
                // non-playing items.
                helper.setTextColor(R.id.tv_item_recorded_title, Color.parseColor("#666666"));
                helper.setTextColor(R.id.study_all_time, Color.parseColor("#666666"));
                Glide.with(BaseApplication.getActivity())
                        .load(R.mipmap.lock)
                        .into(studyVideo);
            } else {
                //是否正在播放
                if (bean.isPlaying()) {
                    // An unlocked item that is playing gets a different colour on its title and
                    // duration, along with the icon_video_or_review_player image.
                    helper.setTextColor(R.id.tv_item_recorded_title, Color.parseColor("#1F2175"));
                    helper.setTextColor(R.id.study_all_time, Color.parseColor("#1F2175"));
                    Glide.with(BaseApplication.getActivity())
                            .load(R.mipmap.icon_video_or_review_player)
                            .into(studyVideo);
                } else {
                    // Unlocked items that are not playing use the grey text and the black player
                    // icon.
                    helper.setTextColor(R.id.tv_item_recorded_title, Color.parseColor("#666666"));
                    helper.setTextColor(R.id.study_all_time, Color.parseColor("#666666"));
                    Glide.with(BaseApplication.getActivity())
                            .load(R.mipmap.icon_video_or_review_player_black)
                            .into(studyVideo);
                }

            }

            helper.setText(R.id.tv_item_recorded_title, bean.getVideoTitle());

            // isPlaying is checked again here for locked items too, so a locked item marked as
            // playing gets the playing state icon while its text stays grey.
            if (bean.isPlaying()) {
                ivItemRecordedState.setImageResource(R.mipmap.icon_video_or_review_playing);
                //视频或音频图标
                if (bean.getVideoOrAudio() == 1) {
                    helper.setImageResource(R.id.ivCourseVideoAudio, R.mipmap.icon_course_video_wmv);
                } else if (bean.getVideoOrAudio() == 2) {
                    helper.setImageResource(R.id.ivCourseVideoAudio, R.mipmap.icon_course_audio_wma);
                }
            } else {
                ivItemRecordedState.setImageResource(R.mipmap.icon_video_or_review_normal);
                // A media type other than 1 or 2 leaves the icon view unchanged, so it keeps
                // whatever the recycled row last showed.
                if (bean.getVideoOrAudio() == 1) {
                    helper.setImageResource(R.id.ivCourseVideoAudio, R.mipmap.icon_course_video_wmv_gray);
                } else if (bean.getVideoOrAudio() == 2) {
                    helper.setImageResource(R.id.ivCourseVideoAudio, R.mipmap.icon_course_audio_wma_gary);
                }
            }

            // Example: a duration of 12:30 shows as 时长:12:30 and a null duration shows 时长:--:--.
            // The percent is appended as it is, so 40 shows as 已学习:40%.
            if (bean.getDuration() != null) {
                ((TextView) helper.getView(R.id.study_all_time)).setText("时长:" + bean.getDuration());
            } else {
                ((TextView) helper.getView(R.id.study_all_time)).setText("时长:--:--");
            }
            ((TextView) helper.getView(R.id.study_time_percentage)).setText("已学习:" + bean.getPercent() + "%");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
