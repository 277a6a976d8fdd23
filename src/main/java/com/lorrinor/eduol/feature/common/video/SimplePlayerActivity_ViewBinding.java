/*
 * Binds the activity's player container and surface view by id into its fields and clears them on
 * unbind.
 */
package com.lorrinor.eduol.feature.common.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class SimplePlayerActivity_ViewBinding implements Unbinder {
    private SimplePlayerActivity target;

    public SimplePlayerActivity_ViewBinding(SimplePlayerActivity target) {
        // Uses the window's decor view as root, so lookups cover the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public SimplePlayerActivity_ViewBinding(SimplePlayerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the view is missing or
        // has another type.
        target.flSimplePlayer =  Utils.findRequiredViewAsType(source, R.id.fl_simple_player, "field \'flSimplePlayer\'", FrameLayout.class);
        target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field \'mSurfaceview\'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        SimplePlayerActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSimplePlayer = null;
        target.mSurfaceview = null;
    }
}
