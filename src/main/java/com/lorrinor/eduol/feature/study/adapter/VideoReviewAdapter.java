/*
 * Binds review video rows in the same layout as RecordedBroadcastAdapter, but fills only the
 * title, the lock or player icon and the playing state icon. Type 0 items show the lock image and
 * all other items show the player icon. Any exception while binding is printed, and the row is
 * left as far as binding got.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.data.model.study.VideoReviewRsBean;

import java.util.List;

/**
 * 录播列表适配器
 */

public class VideoReviewAdapter extends BaseQuickAdapter<VideoReviewRsBean.DataBean, BaseViewHolder> {

    public VideoReviewAdapter(List<VideoReviewRsBean.DataBean> data) {
        super(R.layout.item_recorded_broadcast, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoReviewRsBean.DataBean bean) {
        try {
            ImageView ivItemRecordedState = helper.getView(R.id.iv_item_recorded_state);
            ImageView studyVideo = helper.getView(R.id.canPlayerImageView);
            helper.setText(R.id.tv_item_recorded_title, bean.getVideoTitle());
            //是否能播放 0 锁定
            if (bean.getType() == 0) {
                // The images are requested through the activity returned by
                // BaseApplication.getActivity(), so their lifecycle follows that activity rather
                // than the row.
                Glide.with(BaseApplication.getActivity())
                        .load(R.mipmap.lock)
                        .into(studyVideo);
            } else {
                Glide.with(BaseApplication.getActivity())
                        .load(R.mipmap.icon_video_or_review_player)
                        .into(studyVideo);
            }

            //是否正在播放
            if (bean.isPlaying()) {
                ivItemRecordedState.setImageResource(R.mipmap.icon_video_or_review_playing);
            } else {
                ivItemRecordedState.setImageResource(R.mipmap.icon_video_or_review_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
