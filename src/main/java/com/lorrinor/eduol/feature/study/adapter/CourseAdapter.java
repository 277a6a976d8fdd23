/*
 * Binds news course rows with a Glide thumbnail, a title, the record time and a tag, using the
 * default picture as both the placeholder and the error image.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.course.NewsCourseBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<NewsCourseBean.DataBean.RowsBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, List<NewsCourseBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCourseBean.DataBean.RowsBean bean) {

        ImageView riv_pic = helper.getView(R.id.riv_pic);
        TextView tv_course_title = helper.getView(R.id.tv_course_title);
        TextView tv_new = helper.getView(R.id.tv_new);
        TextView tv_time_out = helper.getView(R.id.tv_time_out);

        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.defultpicture)
                .error(R.mipmap.defultpicture);
        // mContext is the context field inherited from BaseQuickAdapter.
        Glide.with(mContext)
                .load(bean.getThumb())
                .apply(myOptions)
                .into(riv_pic);

        tv_course_title.setText(bean.getTitle());

        tv_time_out.setText(bean.getRecordTime());
        // Share type 1 shows 最新 (latest), and every other value, including 0 and negative numbers,
        // shows 热门 (hot).
        if (bean.getDlArticleShareType() == 1) {
            tv_new.setText("最新");
        } else {
            tv_new.setText("热门");
        }

    }
}
