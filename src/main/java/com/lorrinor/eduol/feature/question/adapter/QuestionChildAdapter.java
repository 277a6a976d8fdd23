/*
 * Binds paper rows that show the paper name plus analysis and test buttons, each visible only when
 * the item's seeResolution or writed flag is set; taps on both buttons go to the base adapter's
 * child-click listener.
 */
package com.lorrinor.eduol.feature.question.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;

import java.util.List;

public class QuestionChildAdapter extends BaseQuickAdapter<QuestionAboutLocalBean, BaseViewHolder> {

    public QuestionChildAdapter(List<QuestionAboutLocalBean> list) {
        super(R.layout.item_question_child, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAboutLocalBean item) {
        // Binding errors are printed and swallowed rather than thrown.
        try {
            TextView rtvAnalysis = helper.getView(R.id.rtv_item_question_analysis);
            TextView rtvVideo = helper.getView(R.id.rtv_item_question_test);

            helper.setText(R.id.tv_item_question_title, item.getPaperName());

            // An unset flag uses GONE, so the hidden button takes no space in the row.
            rtvAnalysis.setVisibility(item.isSeeResolution() ? View.VISIBLE: View.GONE);
            rtvVideo.setVisibility(item.isWrited() ? View.VISIBLE: View.GONE);

            helper.addOnClickListener(R.id.rtv_item_question_analysis).addOnClickListener(R.id.rtv_item_question_test);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
