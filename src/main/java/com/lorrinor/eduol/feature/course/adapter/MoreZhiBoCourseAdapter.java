/*
 * Binds each HomeCourseBean to a list row by filling in its price, picture and course name.
 */
package com.lorrinor.eduol.feature.course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.course.HomeCourseBean;
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader;
import com.lorrinor.eduol.utils.ShapeImageView;

import java.util.List;

public class MoreZhiBoCourseAdapter extends BaseQuickAdapter<HomeCourseBean, BaseViewHolder> {


    public MoreZhiBoCourseAdapter(int layoutResId, List<HomeCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseBean item) {
        ShapeImageView sivPic;
        TextView tv_money;
        TextView tvKcName;
        sivPic = helper.getView(R.id.siv_pic);
        tvKcName = helper.getView(R.id.tv_kc_name);
        tv_money = helper.getView(R.id.tv_money);
        // An exception while binding is printed, and the row may be left partly filled.
        try {
            // The discounted price is shown unless it is 0. With price 199 and disPrice 0 the row
            // shows "¥199", and with disPrice 99 it shows "¥99".
            tv_money.setText("¥" + (item.getDisPrice() == 0 ? item.getPrice() : item.getDisPrice()));
            GlideImageLoader.create(sivPic).load(item.getPicUrl());
            tvKcName.setText(item.getKcname());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
