/*
 * Lists notices built from the same message rows: the first row's tag gets the theme color and
 * every other row's tag is gray, and each row shows the sender name, the content and a reformatted
 * timestamp.
 */
package com.lorrinor.eduol.feature.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.TimeUtils;
import com.lorrinor.eduol.data.model.user.MessageAboutRsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<MessageAboutRsBean.DataBean.RowsBean, BaseViewHolder> {

    public NoticeAdapter(List<MessageAboutRsBean.DataBean.RowsBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MessageAboutRsBean.DataBean.RowsBean bean) {
        try {
            RTextView rtv = (RTextView) helper.getView(R.id.rtv_item_notice_tag);
            // The tint depends only on the holder's position and on no bean field, so whichever
            // row is bound at index 0 gets the theme color.
            if (helper.getAdapterPosition() == 0) {
                rtv.setBackgroundColorNormal(mContext.getResources().getColor(R.color.themeColor));
            } else {
                rtv.setBackgroundColorNormal(mContext.getResources().getColor(R.color.gray));
            }
            // The record time is parsed once into milliseconds, and both parts below format that
            // same instant, month and day as MM.dd and hour and minute as HH:mm, joined by two
            // spaces. An unparsable time drops into the catch and leaves the row's texts unset.
            long millis = TimeUtils.string2Millis(bean.getRecordTime());
            String date = TimeUtils.millis2String(millis, new SimpleDateFormat("MM.dd"));
            String time = TimeUtils.millis2String(millis, new SimpleDateFormat("HH:mm"));
            helper.setText(R.id.tv_item_notice_title, bean.getFromSysUserName())
                    .setText(R.id.tv_item_notice_content, bean.getContent())
                    .setText(R.id.tv_item_notice_date, date + "  " + time);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }
}
