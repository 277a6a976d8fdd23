/*
 * Shows a centred confirmation dialog whose message and confirm behaviour depend on which
 * constructor built it. The first constructor sets isNext and the second takes isOver; initView
 * picks the text from these flags, with isNext checked first. Text passed through setContent
 * replaces the default only in the isOver case. Confirm dismisses and then calls the listener only
 * when isNext or isOver is true; otherwise both buttons just close the dialog.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;

public class SubmitPaperPop extends CenterPopupView implements View.OnClickListener {

    private OnConfirmListener onConfirmListener;
    private TextView tvContent;
    private RTextView rtvCancel, rtvConfirm;


    private Context mContext;
    private String content;

    private boolean isNext = false;//是否下一章处进入
    /**
     * Set only by the second constructor, where isNext stays false, so each dialog is in the
     * next-chapter mode, the finished mode, or neither.
     */
    private boolean isOver;

    public SubmitPaperPop(Context mContext, OnConfirmListener onConfirmListener) {
        super(mContext);
        this.mContext = mContext;
        this.onConfirmListener = onConfirmListener;
        this.isNext = true;
    }

    public SubmitPaperPop(Context mContext, boolean isOver, OnConfirmListener onConfirmListener) {
        super(mContext);
        this.mContext = mContext;
        this.onConfirmListener = onConfirmListener;
        this.isOver = isOver;
    }

    /**
     * Must be called before the popup is created, because the text is read once in initView; a
     * null or empty value keeps the default finished-mode message.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_pop_submit_paper_content);
        rtvCancel = findViewById(R.id.rtv_pop_submit_paper_cancel);
        rtvConfirm = findViewById(R.id.rtv_pop_submit_paper_confirm);


        rtvCancel.setOnClickListener(this);
        rtvConfirm.setOnClickListener(this);

        if (isNext) {
            tvContent.setText("需要完成上个章节的单项练习\n\n才可以进行下个章节的学习哦");
        } else if (isOver) {
            tvContent.setText("试题全部做完，确定交卷吗？");
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
        } else {
            tvContent.setText("试题全部做完才能交卷哦！");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtv_pop_submit_paper_cancel:
                dismiss();
                break;
            case R.id.rtv_pop_submit_paper_confirm:
                if (isNext || isOver) {
                    // The listener is called only once the dismiss has completed.
                    dismissWith(() -> onConfirmListener.onConfirm());
                } else {
                    dismiss();
                }
                break;
        }
    }

    private void initData() {

    }

    //返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_exit_examination;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
