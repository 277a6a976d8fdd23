/*
 * Binds MessageActivity's tab layout and pager fields and wires the back icon to onViewClicked,
 * then clears both on unbind. The back icon is not stored on the activity; its view is kept here
 * only so unbind can remove the listener.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorrinor.eduol.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Holds the back icon view. It is set in the constructor and nulled in unbind after its
     * listener is removed.
     */
    private View view7f090404;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.tlMessage = Utils.findRequiredViewAsType(source, R.id.tl_message, "field 'tlMessage'", SlidingTabLayout.class);
        target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
        // Looked up only to attach the click listener; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_message_back, "method 'onViewClicked'");
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw instead of touching the views
        // again.
        this.target = null;

        target.tlMessage = null;
        target.vpMessage = null;

        view7f090404.setOnClickListener(null);
        view7f090404 = null;
    }
}
