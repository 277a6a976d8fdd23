/*
 * A centred popup whose title, message, button labels, button visibility and header image all come
 * from a PopViewBean. The constructor stores the bean and callback, and initPopupContent then
 * finds the views, wires the clicks and calls initPopData to fill them. OK and cancel report to
 * the OnPopClick callback before dismissing, and the close icon only dismisses.
 */
package com.lorrinor.eduol.feature.filedownload;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lorrinor.eduol.R;

public class DefaultDialog extends CenterPopupView {
    private Context mContext;
    private OnPopClick mOkClick;
    private PopViewBean mPopViewBean;
    private ImageView imgHeader;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancle;
    private TextView tvOk;
    private ImageView imgDismiss;

    public DefaultDialog(Context context, PopViewBean popViewBean, OnPopClick okCall) {
        super(context);
        mContext = context;
        mOkClick = okCall;
        // A null bean is replaced by a default PopViewBean, so initPopData always has an object to
        // read.
        if (popViewBean == null) {
            popViewBean = new PopViewBean();
        }
        mPopViewBean = popViewBean;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        imgHeader = findViewById(R.id.pop_img_header);
        tvTitle = findViewById(R.id.pop_tv_title);
        tvMessage = findViewById(R.id.pop_tv_message);
        tvCancle = findViewById(R.id.pop_tv_cancle);
        tvOk = findViewById(R.id.pop_tv_ok);
        imgDismiss = findViewById(R.id.pop_img_dismiss);

        // The callback may be null, and in that case the buttons just dismiss.
        tvCancle.setOnClickListener(v -> {
            if (mOkClick != null) {
                mOkClick.onCancle();
            }
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            if (mOkClick != null) {
                mOkClick.onClick();
            }
            dismiss();
        });
        // The close icon dismisses without calling either callback.
        imgDismiss.setOnClickListener(v -> {
            dismiss();
        });
        // This must run after the findViewById calls, because it writes to those views.
        initPopData();
    }


    private void initPopData() {
        // The title and message are parsed as HTML, so markup in them is rendered.
        tvTitle.setText(Html.fromHtml(mPopViewBean.getTitle()));
        if (mPopViewBean.getMessage().isEmpty()) {
            tvMessage.setVisibility(GONE);
        } else {
            tvMessage.setText(Html.fromHtml(mPopViewBean.getMessage()));
        }

        tvMessage.setVisibility(mPopViewBean.getMessage().isEmpty() ? View.GONE : View.VISIBLE);

        // Showing the cancel button also shows the close icon. When cancel is hidden, the close
        // icon keeps the visibility set by the layout.
        if (mPopViewBean.isShowBtnNo()) {
            tvCancle.setVisibility(VISIBLE);
            imgDismiss.setVisibility(VISIBLE);
        } else {
            tvCancle.setVisibility(GONE);
        }
        tvOk.setVisibility(mPopViewBean.isShowBtnYes() ? VISIBLE : GONE);

        // An empty label leaves the button text defined in the layout.
        if (!mPopViewBean.getBtnNoName().isEmpty()) {
            tvCancle.setText(mPopViewBean.getBtnNoName());
        }
        if (!mPopViewBean.getBtnYesName().isEmpty()) {
            tvOk.setText(mPopViewBean.getBtnYesName());
        }
        // The header background is replaced only when the bean provides a drawable.
        if (mPopViewBean.getImgHeader() != null) {
            imgHeader.setBackground(mPopViewBean.getImgHeader());
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_default_view;
    }

    /**
     * Callbacks for the two buttons, neither of which fires when the close icon is used.
     */
    public interface OnPopClick {
        void onClick();

        void onCancle();
    }
}
