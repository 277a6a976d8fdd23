/*
 * Fills MessageAboutActivity's toolbar, list and refresh-layout fields from its layout and clears
 * them again on unbind; no click handlers are bound. The one-argument constructor uses the
 * window's decor view as the lookup root, so the activity's content view must already be set.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomToolBar;

public class MessageAboutActivity_ViewBinding implements Unbinder {
    private MessageAboutActivity target;

    public MessageAboutActivity_ViewBinding(MessageAboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageAboutActivity_ViewBinding(MessageAboutActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type, and the message names the field.
        target.tbMessageAbout = Utils.findRequiredViewAsType(source, R.id.tb_message_about, "field 'tbMessageAbout'", CustomToolBar.class);
        target.rvMessageAbout = Utils.findRequiredViewAsType(source, R.id.rv_message_about, "field 'rvMessageAbout'", RecyclerView.class);
        target.srlMessageAbout = Utils.findRequiredViewAsType(source, R.id.srl_message_about, "field 'srlMessageAbout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageAboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind call throw.
        this.target = null;

        target.tbMessageAbout = null;
        target.rvMessageAbout = null;
        target.srlMessageAbout = null;
    }
}
