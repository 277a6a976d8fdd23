/*
 * Shows a centered popup with information-protection text, in which the agreement titles are
 * tappable links, and with cancel and agree buttons. The popup base class calls onCreate after
 * inflating the layout named by getImplLayoutId. onCreate finds the views, fills the text from
 * fontContent and makes this class the click handler for both buttons. onClick passes the choice
 * to the OnClickListener given to the constructor. Agreeing also stores a true IS_AGREE_PROTECT
 * flag through SPUtils.
 */
package com.lorrinor.eduol.feature.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/*******************
 * @描述 信息保护
 ******************/

public class InformationProtectPop extends CenterPopupView implements View.OnClickListener{
    /**
     * Kept for starting the agreement pages and for reading the window size in getMaxWidth and
     * getMaxHeight.
     */
    private Context mContext;
    /**
     * May be null; onClick checks it before every call.
     */
    private OnClickListener onClickListener;
    private RTextView rtvCancel;
    private RTextView rtvAgree;
    private TextView tvContent;
    public InformationProtectPop(Context context, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvCancel = findViewById(R.id.rtv_pop_protect_cancel);
        rtvAgree = findViewById(R.id.rtv_pop_protect_agree);
        tvContent = findViewById(R.id.tv_pop_protect_content);
        tvContent.setText(fontContent());
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so without
        // this the agreement titles would be plain text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        rtvCancel.setOnClickListener(this);
        rtvAgree.setOnClickListener(this);
    }

    /**
     * Builds a list of span descriptions for TextColorSizeHelper.getTextSpan to apply. Each
     * description pairs a substring with a 16sp size (converted to pixels for the current
     * density), a hex text color, a ClickableSpan and two boolean flags. Tapping a span opens
     * CommonWebActivity with a type extra: 0 for the user agreement and 1 for the privacy
     * agreement.
     */
    private SpannableStringBuilder fontContent(){
        List<TextColorSizeHelper.SpanInfo> spans = new ArrayList<>();
        String content = "欢迎您使用在线职学堂！请您务必审慎阅读，为保护用户的信息隐私及为您提供更加安全可靠的服务，我们将合理收集、使用和存储您的个人信息。\n" +
                "阅读最新版《在线职学堂用户协议》和《在线职学堂隐私协议》详细了解我们对信息的收集、使用方式及您享有何种权利。\n"+
                " 在线职学堂App主要提供给学生线上学习的功能服务。在您使用本软件的过程中，我们可能需要收集、使用或共享以下必要的个人信息：\n" +
                "1. 注册时的移动电话号码；\n" +
                "2. 收货人的姓名、地址和联系电话；\n" +
                "3. 支付的时间、金额以及使用的支付渠道；\n" +
                "4. 将收集的用户个人信息用于定向推送；\n" +
                "5. 当您使用课程视频或其他内容的上传、分享、评论、收藏等服务时，我们将需要获取您设备的相机权限、相册权限和位置权限\n\n"+
                "如您同意，请点击”同意“开启使用软件" ;
        spans.add(new TextColorSizeHelper.SpanInfo("《在线职学堂用户协议》",
                ConvertUtils.sp2px(16),
                Color.parseColor("#1C2385"), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                mContext.startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("type",0));
            }
        }, false, true));
        spans.add(new TextColorSizeHelper.SpanInfo("《在线职学堂隐私协议》",
                ConvertUtils.sp2px(16),
                Color.parseColor("#1C2385"), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私协议
                mContext.startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("type",1));
            }
        }, false, true));
        // These two entries name the titles without the book-title marks. In content those names
        // occur only inside the bracketed titles, so both entries point at the same text, and the
        // helper decides how the overlap is applied.
        spans.add(new TextColorSizeHelper.SpanInfo("在线职学堂用户协议",
                ConvertUtils.sp2px(16),
                Color.parseColor("#1C2385"), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                mContext.startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("type",0));
            }
        }, false, true));
        spans.add(new TextColorSizeHelper.SpanInfo("在线职学堂隐私协议",
                ConvertUtils.sp2px(16),
                Color.parseColor("#1C2385"), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私协议
                mContext.startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("type",1));
            }
        }, false, true));
        return TextColorSizeHelper.getTextSpan(mContext,content+"",spans);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel only forwards to the listener; the popup itself is not dismissed here.
            case R.id.rtv_pop_protect_cancel:
                if(onClickListener!=null)
                    onClickListener.OnCancel();
                break;
            case R.id.rtv_pop_protect_agree:
                // The flag is written before the listener check, so agreement is recorded even
                // when no listener was given.
                SPUtils.getInstance().put("IS_AGREE_PROTECT",true);
                // dismissWith runs OnOk after the dismiss finishes. Without a listener the popup
                // stays open.
                if(onClickListener!=null)
                    dismissWith(() -> onClickListener.OnOk());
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

    /**
     * Receives the user's choice. OnOk is called only after the popup closes, while OnCancel is
     * called with the popup still showing.
     */
    public interface OnClickListener{
        void OnCancel();
        void OnOk();
    }
}
