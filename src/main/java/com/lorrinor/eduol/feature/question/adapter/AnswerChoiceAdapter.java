/*
 * Binds each answer choice to a row with an option label and rich-text content, and styles the
 * label as neutral, correct or wrong. The text size comes from the saved FONT_TYPE setting. It is
 * read in the constructor and again whenever updateFontSize is called, and convert applies the
 * current size each time a row is bound. Tapping an image inside the content opens a dialog that
 * shows only that image.
 */
package com.lorrinor.eduol.feature.question.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.local.AnswerChoiceLocalBean;
import com.lorrinor.eduol.widget.ImageDialog;
import com.lorrinor.eduol.widget.XRichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题选项的适配器
 */
public class AnswerChoiceAdapter extends BaseQuickAdapter<AnswerChoiceLocalBean, BaseViewHolder> {
    private static final String TAG = "AnswerChoiceAdapter";

    /**
     * The default of 15 matches FONT_TYPE 0, and it is kept when the stored value is unknown.
     */
    private int size = 15;

    public AnswerChoiceAdapter(List<AnswerChoiceLocalBean> list) {
        super(R.layout.item_rv_answer_choice, list);
        // Loads the stored font size before any row is bound.
        updateFontSize();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerChoiceLocalBean item) {
        // Any exception while binding is printed and swallowed, so a failing row is left partly
        // bound instead of crashing the list.
        try {

            RTextView rtvOption = helper.getView(R.id.rtv_item_answer_choice_option);
            XRichText tvContent = helper.getView(R.id.tv_item_answer_choice_content);
            rtvOption.setText(item.getOption());
            // The label and the content get the same size, so they scale together.
            rtvOption.setTextSize(size);
            tvContent.setTextSize(size);

            Log.d(TAG, "convert: 333333dbc" + item.getContent());

            // Content is rendered as rich text wrapped in a gray font tag, and embedded images are
            // laid out left-aligned.
            tvContent.callback(new XRichText.Callback() {
                @Override
                public boolean onLinkClick(String url) {
                    return false;
                }

                @Override
                public void onFix(XRichText.ImageHolder holder) {
                    holder.setStyle(XRichText.Style.LEFT);
                }

                @Override
                public void onImageClick(List<String> imageUrls, int position) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(imageUrls.get(position));
                    // Only the tapped image is passed to the dialog; tapping the second of three
                    // images shows just that one, anchored below the content view.
                    new ImageDialog(BaseApplication.getActivity(), imgs).showAsDropDown(tvContent);
                }
            }).text(" <font color=\"#666666\">" +item.getContent()+"</font>");

            // answerType 0, 1 and 2 select the neutral, correct and wrong styles; any other value
            // matches no case, so a recycled row keeps the colors of the item it showed before.
            switch (item.getAnswerType()) {
                //普通
                case 0:
                    rtvOption.setBackgroundColorNormal(mContext.getResources().getColor(R.color.answerBackground));
                    rtvOption.setTextColor(mContext.getResources().getColor(R.color.black));
                    rtvOption.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
                    // Only the neutral style draws a border, 0.5dp converted to pixels; the
                    // correct and wrong styles set the width to 0.
                    rtvOption.setBorderWidthNormal(ConvertUtils.dp2px(0.5f));
                    break;
                //正确
                case 1:
                    rtvOption.setBackgroundColorNormal(mContext.getResources().getColor(R.color.themeColor));
                    rtvOption.setTextColor(mContext.getResources().getColor(R.color.white));
                    rtvOption.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
                    rtvOption.setBorderWidthNormal(0);
                    break;
                //错误
                case 2:
                    rtvOption.setBackgroundColorNormal(mContext.getResources().getColor(R.color.answerWrong));
                    rtvOption.setTextColor(mContext.getResources().getColor(R.color.white));
                    rtvOption.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
                    rtvOption.setBorderWidthNormal(0);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps FONT_TYPE 0, 1 and 2 to 15, 18 and 20, and any other value leaves size unchanged. It
     * only updates the field, so rows already on screen keep their old size until they are bound
     * again.
     */
    public void updateFontSize() {
        int fontType = SPUtils.getInstance().getInt("FONT_TYPE", 0);

        switch (fontType) {

            case 0:
                size = 15;
                break;
            case 1:
                size = 18;
                break;

            case 2:
                size = 20;
                break;

            default:
                break;
        }

    }

}
