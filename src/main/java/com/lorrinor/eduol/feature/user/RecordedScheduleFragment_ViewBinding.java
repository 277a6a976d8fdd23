/*
 * Binds the RecordedScheduleFragment list, refresh container and empty-view text into its fields,
 * and sends clicks on the empty view to onViewClicked(). unbind nulls the fields and detaches the
 * listener, and a second call throws IllegalStateException.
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

public class RecordedScheduleFragment_ViewBinding implements Unbinder {
    private RecordedScheduleFragment target;
    private View tvRecordedScheduleEmptyView;

    public RecordedScheduleFragment_ViewBinding(final RecordedScheduleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // string names the field in that error.
        target.rvRecordedSchedule = Utils.findRequiredViewAsType(source, R.id.rv_recorded_schedule, "field 'rvRecordedSchedule'", RecyclerView.class);
        target.srlRecordedSchedule = Utils.findRequiredViewAsType(source, R.id.srl_recorded_schedule, "field 'srlRecordedSchedule'", SwipeRefreshLayout.class);

        View view;
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_recorded_schedule_empty_view, "field 'tvRecordedScheduleEmptyView' and method 'onViewClicked'");
        target.tvRecordedScheduleEmptyView = Utils.castView(view, R.id.tv_recorded_schedule_empty_view, "field 'tvRecordedScheduleEmptyView'", TextView.class);
        // The binding keeps its own reference so unbind can still detach the listener after the
        // fragment's field is nulled.
        this.tvRecordedScheduleEmptyView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, and that case throws below.
        RecordedScheduleFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.rvRecordedSchedule = null;
            target.srlRecordedSchedule = null;
            target.tvRecordedScheduleEmptyView = null;
            this.tvRecordedScheduleEmptyView.setOnClickListener(null);
            this.tvRecordedScheduleEmptyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
