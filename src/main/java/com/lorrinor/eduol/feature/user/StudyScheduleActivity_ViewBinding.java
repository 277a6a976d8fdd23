/*
 * ButterKnife binding for StudyScheduleActivity. It fills the activity's list and refresh-layout
 * fields from the layout and clears them again on unbind.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class StudyScheduleActivity_ViewBinding implements Unbinder {
  private StudyScheduleActivity target;

  public StudyScheduleActivity_ViewBinding(StudyScheduleActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StudyScheduleActivity_ViewBinding(StudyScheduleActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.rvStudySchedule = Utils.findRequiredViewAsType(source, R.id.rv_study_schedule, "field 'rvStudySchedule'", RecyclerView.class);
    target.srlStudySchedule = Utils.findRequiredViewAsType(source, R.id.srl_study_schedule, "field 'srlStudySchedule'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyScheduleActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudySchedule = null;
    target.srlStudySchedule = null;
  }
}
