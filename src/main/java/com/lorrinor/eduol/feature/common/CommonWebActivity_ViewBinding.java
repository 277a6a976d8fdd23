/*
 * Attaches onViewClicked to the back arrow of a CommonWebActivity and detaches it again through
 * the Unbinder contract.
 */
package com.lorrinor.eduol.feature.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
    private CommonWebActivity target;

    private View ivUserAgreementBackView;

    public CommonWebActivity_ViewBinding(CommonWebActivity target) {
        // With no root view given, the search for the back arrow starts at the window's decor
        // view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_user_agreement_back, "method 'onViewClicked'");
        ivUserAgreementBackView = view;
        // DebouncingOnClickListener ignores further clicks until the first has been handled, so
        // rapid taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        ivUserAgreementBackView.setOnClickListener(null);
        ivUserAgreementBackView = null;
    }
}
