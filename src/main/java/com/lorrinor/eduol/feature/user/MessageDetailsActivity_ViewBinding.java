/*
 * Binds MessageDetailsActivity's five view fields from its layout and routes clicks on the reply
 * text to onViewClicked, which checks the input and sends the reply. unbind nulls those fields and
 * removes the listener, and may be called only once.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomToolBar;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    /**
     * Holds the reply view so unbind can detach its listener; the activity's own field for it is
     * nulled separately.
     */
    private View view7f0902ec;

    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
        this.target = target;
        View view;

        target.tbMessageDetails = Utils.findRequiredViewAsType(source, R.id.tb_message_details, "field 'tbMessageDetails'", CustomToolBar.class);
        target.tvMessageDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_message_details_content, "field 'tvMessageDetailsContent'", TextView.class);
        target.etMessageDetails = Utils.findRequiredViewAsType(source, R.id.et_message_details, "field 'etMessageDetails'", EditText.class);
        // One lookup feeds both the tvMessageDetailsReply field and the click binding. The view is
        // fetched untyped and then cast, which throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_message_details_reply, "field 'tvMessageDetailsReply' and method 'onViewClicked'");
        target.tvMessageDetailsReply = Utils.castView(view, R.id.tv_message_details_reply, "field 'tvMessageDetailsReply'", TextView.class);
        view7f0902ec = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
        // runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llMessageDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_message_details_bottom, "field 'llMessageDetailsBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw.
        this.target = null;

        target.tbMessageDetails = null;
        target.tvMessageDetailsContent = null;
        target.etMessageDetails = null;
        target.tvMessageDetailsReply = null;
        target.llMessageDetailsBottom = null;

        view7f0902ec.setOnClickListener(null);
        view7f0902ec = null;
    }
}
