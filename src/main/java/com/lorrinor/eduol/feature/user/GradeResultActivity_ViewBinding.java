/*
 * Binds GradeResultActivity's title text view and custom toolbar by ID. When only the activity is
 * given, it looks them up in the window's decor view. unbind clears both fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomToolBar;

public class GradeResultActivity_ViewBinding implements Unbinder {
  private GradeResultActivity target;

  public GradeResultActivity_ViewBinding(GradeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeResultActivity_ViewBinding(GradeResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the quoted field if the ID is missing or the
    // view is of another type.
    target.tvGradeResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_result_title, "field 'tvGradeResultTitle'", TextView.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'customToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    GradeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradeResultTitle = null;
    target.customToolBar = null;
  }
}
