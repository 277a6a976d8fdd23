/*
 * Centred XPopup dialog built from outoff_login_tip_layout; its button runs the callback given at
 * construction and then closes the dialog. The size limits are the full window width and height.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.OnClickLinear;

public class OutoffLoginTipPop extends CenterPopupView implements View.OnClickListener {
    private TextView buttom;
    private Context mContext;
    private OnClickLinear onClickLinear;
    private TextView content;

    public OutoffLoginTipPop(Context context, OnClickLinear onClickLinear) {
        super(context);
        this.mContext = context;
        this.onClickLinear = onClickLinear;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views can only be found here in onCreate, after the popup layout has been inflated.
        buttom = findViewById(R.id.buttom);
        // content uses the XPopup library's own R.id.content, not an id from this app.
        content = findViewById(com.lxj.xpopup.R.id.content);
        buttom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttom:
                // The callback gets null, not the clicked view, and runs before dismiss.
                onClickLinear.onClick(null);
                dismiss();
                break;
        }
    }

    @Override
    protected int getMaxWidth() {
        // Both limits are the whole window, so in practice the layout decides the popup's size.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.outoff_login_tip_layout;
    }
}
