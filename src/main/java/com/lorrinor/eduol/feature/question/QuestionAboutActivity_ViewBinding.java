/*
 * Binds an activity's list and toolbar views into its fields and clears them again on unbind,
 * which throws if called a second time.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomToolBar;

public class QuestionAboutActivity_ViewBinding implements Unbinder {
  private QuestionAboutActivity target;

  public QuestionAboutActivity_ViewBinding(QuestionAboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAboutActivity_ViewBinding(QuestionAboutActivity target, View source) {
    this.target = target;

    target.rvQuestionAbout = Utils.findRequiredViewAsType(source, R.id.rv_question_about, "field 'rvQuestionAbout'", RecyclerView.class);
    target.tbQuestionAbout = Utils.findRequiredViewAsType(source, R.id.tb_question_about, "field 'tbQuestionAbout'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    QuestionAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionAbout = null;
    target.tbQuestionAbout = null;
  }
}
