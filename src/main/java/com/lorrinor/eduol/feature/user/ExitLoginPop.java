/*
 * Centered logout confirmation popup. The dismiss icon and the cancel button both just close it.
 * The confirm button closes it and, once the dismissal completes, calls the listener passed to the
 * constructor, which is the only path that reaches the listener.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;

public class ExitLoginPop extends CenterPopupView {
    private Context mContext;
    private RTextView rtvCancel, rtvConfirm;
    private ImageView ivDismiss;
    /**
     * Package-private and set only in the constructor. It must be non-null, since the confirm
     * handler calls it without a check.
     */
    OnExitLoginListener onExitLoginListener;

    public ExitLoginPop(Context context, OnExitLoginListener onExitLoginListener) {
        super(context);
        mContext = context;
        this.onExitLoginListener = onExitLoginListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rtvCancel = findViewById(R.id.rtv_pop_exit_login_cancel);
        rtvConfirm = findViewById(R.id.rtv_pop_exit_login_confirm);
        ivDismiss = findViewById(R.id.iv_pop_exit_login_dismiss);

        ivDismiss.setOnClickListener(view -> dismiss());
        rtvCancel.setOnClickListener(view -> dismiss());
        // dismissWith defers the callback until the popup has finished closing, so logout work
        // starts only after the dialog has left the screen.
        rtvConfirm.setOnClickListener(view -> dismissWith(new Runnable() {
            @Override
            public void run() {
                onExitLoginListener.onExitLogin();
            }
        }));
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_exit_login;
    }

    public interface OnExitLoginListener {
        void onExitLogin();
    }
}
