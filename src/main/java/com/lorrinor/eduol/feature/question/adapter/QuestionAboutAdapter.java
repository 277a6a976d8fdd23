/*
 * Binds exam paper rows that show the paper name and wrong-answer count, with buttons whose
 * visibility depends on the entry mode given at construction. In wrong-question mode (type 4),
 * only the test button is shown, relabelled to view wrong questions. In other modes, the analysis
 * and test buttons follow the item's flags and report taps through the base adapter's child-click
 * mechanism. The record link opens QuestionRecodeActivity directly.
 */
package com.lorrinor.eduol.feature.question.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.ui.question.QuestionRecodeActivity;

import java.util.List;

public class QuestionAboutAdapter extends BaseQuickAdapter<QuestionAboutLocalBean, BaseViewHolder> {


    private int type; //进入试题的类型，4 错题
    /**
     * Passed to the record screen and read at tap time, so setSubName also affects rows already
     * bound; it is null until set.
     */
    private String name;

    public QuestionAboutAdapter(List<QuestionAboutLocalBean> list, int type) {
        super(R.layout.item_question_about, list);
        this.type = type;
    }

    public void setSubName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAboutLocalBean item) {

        // Exceptions are printed and swallowed, so one bad row does not stop the list.
        try {

            TextView rtvAnalysis = helper.getView(R.id.rtv_item_question_about_analysis);
            TextView rtvTest = helper.getView(R.id.rtv_item_question_about_test);
            TextView tvRecode = helper.getView(R.id.tvRecode);
            TextView tvCount = helper.getView(R.id.tvCount);
            helper.setText(R.id.tvworrangNum, "错题数量:" + item.getWrongNum());
            helper.setText(R.id.tv_item_question_about_title, item.getPaperName());

            // Returns before the child-click registration and the record link setup below, so
            // neither happens for rows in this mode.
            if (type == 4) {
                rtvAnalysis.setVisibility(View.GONE);
                rtvTest.setVisibility(View.VISIBLE);
                tvRecode.setVisibility(View.GONE);
                rtvTest.setText("查看错题");
                return;
            }

            tvRecode.setVisibility(View.VISIBLE);
            rtvAnalysis.setVisibility(item.isSeeResolution() ? View.VISIBLE : View.GONE);
            rtvTest.setVisibility(item.isWrited() ? View.VISIBLE : View.GONE);

            helper.addOnClickListener(R.id.rtv_item_question_about_analysis).addOnClickListener(R.id.rtv_item_question_about_test);

            tvRecode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The extras are the paper id, the current sub name, and a state fixed at 1.
                    mContext.startActivity(new Intent(mContext,QuestionRecodeActivity.class)
                    .putExtra("id",item.getId())
                            .putExtra("name",name)
                            .putExtra("state",1));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
