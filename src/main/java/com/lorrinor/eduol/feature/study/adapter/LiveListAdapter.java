/*
 * Binds live class rows in item_study with a title, the teacher name and photo, the start date and
 * time, and a state badge. The start time string is parsed once to milliseconds and then formatted
 * twice, once as month and day and once as hours and minutes. The state code picks the row
 * background, badge background, text colour, label and icon for four states. Any exception during
 * binding is caught and printed, so a bad row stays partly filled instead of stopping the list.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.TimeUtils;
import com.lorrinor.eduol.data.model.study.LiveListRsBean;
import com.lorrinor.eduol.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 直播列表适配器
 */

public class LiveListAdapter extends BaseQuickAdapter<LiveListRsBean.DataBean, BaseViewHolder> {

    /**
     * The layout is fixed here, so callers pass only the data.
     */
    public LiveListAdapter(List<LiveListRsBean.DataBean> data) {
        super(R.layout.item_study, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListRsBean.DataBean bean) {
        // Example: a start time of 15 March at 09:30 becomes the date 03月15日 and the time 09:30.
        // Both SimpleDateFormat objects use the default locale and are built again for each bound
        // row.
        try {
            //时间戳
            long timeMillis = TimeUtils.string2Millis(bean.getBTime());
            //日期
            String dateString = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("MM月dd日"));
            //时间
            String timeString = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("HH:mm"));

            FrameLayout flState = helper.getView(R.id.fl_item_study_state);
            TextView tvState = helper.getView(R.id.tv_item_study_state);

            LinearLayout linearBg = helper.getView(R.id.ll_item_study);

            // The setters can be chained because BaseViewHolder.setText returns the holder.
            helper.setText(R.id.tv_item_study_title, MyUtils.setHintText(bean.getTitle()))
                    .setText(R.id.tv_item_study_teacher, bean.getTeacherName())
                    .setText(R.id.tv_item_study_date, dateString)
                    .setText(R.id.tv_item_study_time, timeString);

            // Without a teacher photo URL the row gets icon_user_deflute_idcard, so a recycled row
            // never shows the previous teacher's photo.
            if (!TextUtils.isEmpty(bean.getTeacherPic())) {
                MyUtils.setUserPic(mContext, (ImageView) helper.getView(R.id.iv_item_study_pic), bean.getTeacherPic());
            } else {
                helper.setImageResource(R.id.iv_item_study_pic, R.mipmap.icon_user_deflute_idcard);
            }

            // Each case sets all five properties because rows are recycled, and a property left
            // unset would keep the last row's look. A state outside 1 to 4 matches no case and
            // keeps whatever the recycled row showed.
            switch (bean.getState()) {
                case 1://待开始
                    // Only state 2 uses the living row background, and states 1, 3 and 4 use the
                    // normal one.
                    linearBg.setBackgroundResource(R.mipmap.icon_bg_study_normal);
                    flState.setBackgroundResource(R.drawable.bg_item_study_order);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.itemStudyGray));
                    tvState.setText("待开始");
                    tvState.setCompoundDrawables(MyUtils.getDrawableBounds(mContext, R.mipmap.icon_study_order), null, null, null);
                    break;
                case 2://直播中
                    linearBg.setBackgroundResource(R.mipmap.icon_bg_study_living);
                    flState.setBackgroundResource(R.drawable.bg_item_study_live);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvState.setText("直播中");
                    tvState.setCompoundDrawables(MyUtils.getDrawableBounds(mContext, R.mipmap.icon_study_live), null, null, null);
                    break;
                case 3://已结束
                    linearBg.setBackgroundResource(R.mipmap.icon_bg_study_normal);
                    flState.setBackgroundResource(R.drawable.bg_item_study_over);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvState.setText("已结束");
                    // Ended and replay rows clear the compound drawable, so an icon left over from
                    // a recycled pending or live row does not remain.
                    tvState.setCompoundDrawables(null, null, null, null);
                    break;
                case 4://回放
                    linearBg.setBackgroundResource(R.mipmap.icon_bg_study_normal);
                    // Replay reuses the live badge background but uses the normal row background
                    // and no icon.
                    flState.setBackgroundResource(R.drawable.bg_item_study_live);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvState.setText("回放");
                    tvState.setCompoundDrawables(null, null, null, null);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
