/*
 * Binds the activity's tab strip and ViewPager into its fields and clears them on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorrinor.eduol.R;

public class ScheduleDetailsActivity_ViewBinding implements Unbinder {
    private ScheduleDetailsActivity target;

    public ScheduleDetailsActivity_ViewBinding(ScheduleDetailsActivity target) {
        // With no source view given, the search starts from the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleDetailsActivity_ViewBinding(ScheduleDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.tlScheduleDetails = Utils.findRequiredViewAsType(source, R.id.tl_schedule_details, "field 'tlScheduleDetails'", SlidingTabLayout.class);
        target.vpScheduleDetails = Utils.findRequiredViewAsType(source, R.id.vp_schedule_details, "field 'vpScheduleDetails'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ScheduleDetailsActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tlScheduleDetails = null;
            target.vpScheduleDetails = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
