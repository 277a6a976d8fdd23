/*
 * Renders message rows, showing the content and record time, and shows a tag view on each row
 * except those whose reply id is "-1", where the tag is hidden.
 */
package com.lorrinor.eduol.feature.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.MessageAboutRsBean;

import java.util.List;

public class MessageAboutAdapter extends BaseQuickAdapter<MessageAboutRsBean.DataBean.RowsBean, BaseViewHolder> {
    private int type = 0;

    public MessageAboutAdapter(List<MessageAboutRsBean.DataBean.RowsBean> data, int type) {
        super(R.layout.item_message_about, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageAboutRsBean.DataBean.RowsBean bean) {
        try {
            RTextView rtv = (RTextView) helper.getView(R.id.rtv_item_message_about_tag);
            // The constant-first comparison makes a null reply id count as not "-1", so the tag is
            // shown instead of an exception being thrown.
            if ("-1".equals(bean.getReplyId())) {
                rtv.setVisibility(View.GONE);
            } else {
                // Both branches set visibility because a recycled holder can still carry GONE from
                // an earlier row.
                rtv.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_item_message_about_title, bean.getContent())
                    .setText(R.id.tv_item_message_about_date, bean.getRecordTime());
        } catch (Exception E) {
            E.printStackTrace();
        }
    }
}
