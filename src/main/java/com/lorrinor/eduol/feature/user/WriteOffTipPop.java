/*
 * Shows a centered tip popup, sized up to the full window. Its confirm view calls back the
 * OnClickLinear passed in and then dismisses the popup, while the close view only dismisses it.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.OnClickLinear;

class WriteOffTipPop extends CenterPopupView implements View.OnClickListener {


    private Context mContext;
    private TextView buttom;
    private ImageView close;
    private OnClickLinear onClickLinear;

    public WriteOffTipPop(Context context, OnClickLinear onClickLinear) {
        super(context);
        this.mContext = context;
        this.onClickLinear = onClickLinear;
    }

    @Override
    protected void onCreate() {
        // Click handlers are attached only after super.onCreate(), once the views of
        // write_off_tip_layout can be found.
        super.onCreate();
        buttom = findViewById(R.id.buttom);
        close = findViewById(R.id.close);
        buttom.setOnClickListener(this);
        close.setOnClickListener(this);


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.write_off_tip_layout;
    }


    /**
     * Both limits are the window's own size, so the popup may grow up to the full screen.
     */
    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttom:
                // The callback gets null as its view, so the listener must not rely on its
                // argument; the dismissal follows the callback.
                onClickLinear.onClick(null);
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
