/*
 * Centered login-prompt popup in which the dismiss icon and the login button both send their
 * clicks to one onClick, which tells them apart by view ID. The login path starts LoginActivity
 * from the context given to the constructor and then closes the popup. The popup does not wait for
 * any login result.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.login.LoginActivity;

/**
 * Centered popup capped at the full window size. The login button opens LoginActivity; both it
 * and the dismiss icon close the popup.
 */
public class AlertLoginPop extends CenterPopupView implements View.OnClickListener {

    /**
     * Kept so the click handler can start LoginActivity and the two size caps can read the window
     * dimensions.
     */
    private Context mContext;
    private ImageView ivDismiss;
    private RTextView rtvLogin;

    public AlertLoginPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivDismiss = findViewById(R.id.iv_pop_alert_login_dismiss);
        rtvLogin = findViewById(R.id.rtv_pop_alert_login);

        ivDismiss.setOnClickListener(this);
        rtvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_pop_alert_login_dismiss) {
            dismiss();
        } else if (vId == R.id.rtv_pop_alert_login) {
            // Starts the login screen first and then closes the popup, so the popup is gone
            // whether or not login later succeeds.
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            dismiss();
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
        return R.layout.layout_pop_alert_login;
    }


}
