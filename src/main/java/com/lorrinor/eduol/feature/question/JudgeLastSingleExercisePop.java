/*
 * Centered XPopup dialog telling the learner that the previous chapter's single exercises must be
 * finished before the next chapter can be studied. Confirming dismisses it and then calls the
 * supplied listener with "yes", while cancelling only dismisses it. onCreate binds the views of
 * the layout, fills in the fixed texts and routes both buttons to onClick, which tells them apart
 * by view id.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.OnClickLinear;

import me.qinc.lib.edgetranslucent.EdgeTransparentView;

public class JudgeLastSingleExercisePop extends CenterPopupView implements View.OnClickListener
        {

    private RTextView rtvCancel;
    private RTextView rtvAgree;
    private TextView title;
    private TextView tvContent;
    private EdgeTransparentView  content;
    private OnClickLinear onClickListener;
    private Context     mContext;

    public JudgeLastSingleExercisePop(Context context, OnClickLinear onClickListener) {
        super(context);
        mContext = context;
        // Called with "yes" only after the confirm button's dismissal; the cancel path never calls
        // it.
        this.onClickListener=onClickListener;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        rtvCancel=findViewById(R.id.rtv_pop_protect_cancel);
        rtvAgree=findViewById(R.id.rtv_pop_protect_agree);
        tvContent=findViewById(R.id.tv_pop_protect_content);
        title=findViewById(R.id.title);
        // Hides the view carrying the XPopup library's content id, so the title and the two
        // buttons carry the message.
        content=findViewById(com.lxj.xpopup.R.id.content);
        content.setVisibility(GONE);
        title.setText("需要完成上个章节的单项练习\n\n才可以进行下个章节的学习哦\n\n\n\n");
        // Lets any link spans placed in tvContent respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        rtvCancel.setOnClickListener(this);
        rtvCancel.setText("取消");
        rtvAgree.setText("确定");
        rtvAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtv_pop_protect_agree:
                // The callback runs once dismissal completes, so the listener acts after the popup
                // is gone.
                dismissWith(() -> onClickListener.onClick("yes"));
                break;
            case R.id.rtv_pop_protect_cancel:
                dismiss();
                break;
        }
    }

    @Override
            protected int getMaxWidth() {
                return XPopupUtils.getWindowWidth(mContext);
            }

            @Override
            protected int getMaxHeight() {
                return XPopupUtils.getWindowHeight(mContext);
            }

    @Override
            protected int getImplLayoutId() {
                return R.layout.layout_pop_information_protect;
            }

            public interface OnClickListener{
                void OnCancel();
            };

}
