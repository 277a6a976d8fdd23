/*
 * Fills the activity's two annotated view fields from a root view and clears them again in unbind.
 */
package com.lorrinor.eduol.feature.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class MoreZhiBoCourseActivity_ViewBinding implements Unbinder {
    private MoreZhiBoCourseActivity target;

    /**
     * Uses the activity's window decor view as the root for the lookups.
     */
    public MoreZhiBoCourseActivity_ViewBinding(MoreZhiBoCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreZhiBoCourseActivity_ViewBinding(MoreZhiBoCourseActivity target, View source) {
        this.target = target;

        // ButterKnife throws if the id is missing or the view has the wrong type, and the quoted
        // field name appears in that message.
        target.rv_more_zhibo = Utils.findRequiredViewAsType(source, R.id.rv_more_zhibo, "field 'rv_more_zhibo'", RecyclerView.class);
        target.refrish = Utils.findRequiredViewAsType(source, R.id.refrish, "field 'refrish'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MoreZhiBoCourseActivity target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_more_zhibo = null;
        target.refrish = null;
    }
}
