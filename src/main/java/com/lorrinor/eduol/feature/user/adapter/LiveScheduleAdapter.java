/*
 * Binds each video-teaching entry of the live schedule response to one list row, showing its title
 * and watch count, and exposes the review button as a clickable child view.
 */
package com.lorrinor.eduol.feature.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.LiveScheduleRsBean;

import java.util.List;

/**
 * 类描述：学习进度
 */

public class LiveScheduleAdapter extends BaseQuickAdapter<LiveScheduleRsBean.DataBean.VideoTeachListBean, BaseViewHolder> {

    public LiveScheduleAdapter(List<LiveScheduleRsBean.DataBean.VideoTeachListBean> datas) {
        // Every row inflates the same item layout, and the given list becomes the adapter's data.
        super(R.layout.item_live_schedule, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveScheduleRsBean.DataBean.VideoTeachListBean bean) {
        try {
            helper.setText(R.id.tv_item_live_schedule_title, bean.getTitle())
                    .setText(R.id.tv_item_live_schedule_times, "已看过" + bean.getWatchNum() + "次");
            // Registering the button sends its taps to the adapter's item-child click listener
            // instead of the row click.
            helper.addOnClickListener(R.id.rtv_item_live_schedule_review);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }
}
