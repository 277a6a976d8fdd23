/*
 * A centred popup that asks the user to log in. Its button opens LoginActivity and dismisses the
 * popup, the close view only dismisses it, and its maximum size is the window's width and height.
 */
package com.lorrinor.eduol.feature.filedownload;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.login.LoginActivity;

public class LoginTipPop extends CenterPopupView {
    private Context mContext;
    private TextView buttom;
    private TextView content;
    public LoginTipPop(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The views are looked up here, after the popup's layout has been inflated.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        buttom = findViewById(R.id.buttom);
        content = findViewById(com.lxj.xpopup.R.id.content);
        buttom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity is started from the context given to the constructor.
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                dismiss();
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    /**
     * Capping the width and height at the window's size lets the popup grow to fill the whole
     * screen.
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
    protected int getImplLayoutId() {
        return R.layout.login_tip_layout;
    }
}
