/*
 * Binds a LiveScheduleFragment's list, pull-to-refresh layout and empty-state text from a given
 * root view, and sends clicks on the empty-state text to the fragment's onViewClicked. The
 * constructor does every lookup at once and throws if a required view is missing. unbind clears
 * those fields and the listener, and may run only once per binding.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class LiveScheduleFragment_ViewBinding implements Unbinder {
    private LiveScheduleFragment target;

    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View view7f090818;

    public LiveScheduleFragment_ViewBinding(final LiveScheduleFragment target, View source) {
        this.target = target;

        target.rvLiveSchedule = Utils.findRequiredViewAsType(source, R.id.rv_live_schedule, "field 'rvLiveSchedule'", RecyclerView.class);
        target.srlLiveSchedule = Utils.findRequiredViewAsType(source, R.id.srl_live_schedule, "field 'srlLiveSchedule'", SwipeRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click binding, so the view is fetched untyped
        // first and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_live_schedule_empty_view, "field 'tvLiveScheduleEmptyView' and method 'onViewClicked'");
        target.tvLiveScheduleEmptyView = Utils.castView(view, R.id.tv_live_schedule_empty_view, "field 'tvLiveScheduleEmptyView'", TextView.class);
        view7f090818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LiveScheduleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call throw instead of running
        // twice.
        this.target = null;

        target.rvLiveSchedule = null;
        target.srlLiveSchedule = null;
        target.tvLiveScheduleEmptyView = null;

        view7f090818.setOnClickListener(null);
        view7f090818 = null;
    }
}
