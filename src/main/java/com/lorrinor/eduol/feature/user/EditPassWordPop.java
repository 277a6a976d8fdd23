/*
 * Centered password-change popup whose confirm button validates three fields. Only when the old
 * password, the new password and its repeat are all non-empty and the two new entries match does
 * it close the popup and then hand the old and new passwords to the listener given at
 * construction. A failed check returns silently, with no message, and the popup stays open. Width
 * is capped at the window width.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;

public class EditPassWordPop extends CenterPopupView {

    private Context mContext;
    private RTextView rtvConfirm;
    private ImageView ivDismiss;
    private EditText etOld, etNew, etNewAgain;
    private OnConfirmListener onConfirmListener;

    public EditPassWordPop(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        mContext = context;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rtvConfirm = findViewById(R.id.rtv_edit_pwd_confirm);
        ivDismiss = findViewById(R.id.iv_edit_pwd_dismiss);
        etOld = findViewById(R.id.et_edit_pwd_old);
        etNew = findViewById(R.id.et_edit_pwd_new);
        etNewAgain = findViewById(R.id.et_edit_pwd_new_again);

        ivDismiss.setOnClickListener(view -> dismiss());

        rtvConfirm.setOnClickListener(view -> onConfirm());
    }

    /**
     * Each check reads the field text afresh, and the first failing one returns without feedback.
     */
    private void onConfirm() {
        if (etOld.getText().toString().isEmpty()) {
            return;
        }

        if (etNew.getText().toString().isEmpty()) {
            return;
        }


        if (etNewAgain.getText().toString().isEmpty()) {
            return;
        }

        // Exact string comparison: "abc" and "abc " differ, so a trailing space in only one field
        // blocks confirmation.
        if (!etNew.getText().toString().equals(etNewAgain.getText().toString())) {
            return;
        }

        // The listener runs only after the dismiss finishes. It receives etNewAgain's text, which
        // by the check above equals etNew's.
        dismissWith(() -> {
            onConfirmListener.onConfirm(etOld.getText().toString(), etNewAgain.getText().toString());
        });

    }


    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_edit_pwd;
    }

    /**
     * Receives the old password and the confirmed new password, and is never told about failed
     * checks.
     */
    public interface OnConfirmListener {
        void onConfirm(String oldPwd, String newPwd);
    }
}
