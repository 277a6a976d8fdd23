/*
 * Binds the question fragment's tab strip, add button, pager and toolbar into its fields, and
 * routes add-button clicks through a debouncing listener to onViewClicked. On unbind it clears the
 * fields and detaches that listener; a second unbind throws.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomToolBar;
import com.flyco.tablayout.SlidingTabLayout;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * Held apart from the fragment's field so the listener can still be removed in unbind after that
   * field is nulled.
   */
  private View ivQuestionAddView;

  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    View view;
    target.tlQuestion = Utils.findRequiredViewAsType(source, R.id.tl_question, "field 'tlQuestion'", SlidingTabLayout.class);
    // Found once as a plain View because it serves both as the typed ImageView field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_question_add, "field 'ivQuestionAdd' and method 'onViewClicked'");
    target.ivQuestionAdd = Utils.castView(view, R.id.iv_question_add, "field 'ivQuestionAdd'", ImageView.class);
    ivQuestionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vpQuestion'", ViewPager.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'customToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlQuestion = null;
    target.ivQuestionAdd = null;
    target.vpQuestion = null;
    target.customToolBar = null;

    // Detaching the listener stops the view from keeping the fragment reachable through the
    // anonymous listener.
    ivQuestionAddView.setOnClickListener(null);
    ivQuestionAddView = null;
  }
}
