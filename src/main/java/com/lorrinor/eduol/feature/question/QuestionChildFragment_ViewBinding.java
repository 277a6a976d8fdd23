/*
 * Fills a question list fragment's list, swipe refresh layout and two text views from its inflated
 * layout, and nulls the same four fields on unbind. A lookup throws if any ID is missing or the
 * view is of another type.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class QuestionChildFragment_ViewBinding implements Unbinder {
  private QuestionChildFragment target;

  public QuestionChildFragment_ViewBinding(QuestionChildFragment target, View source) {
    this.target = target;

    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.srlQuestion = Utils.findRequiredViewAsType(source, R.id.srl_question, "field 'srlQuestion'", SwipeRefreshLayout.class);
    target.cesi = Utils.findRequiredViewAsType(source, R.id.cesi, "field 'cesi'", TextView.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail with the exception above rather
    // than run again.
    this.target = null;

    target.rvQuestion = null;
    target.srlQuestion = null;
    target.cesi = null;
    target.tv_empty_view = null;
  }
}
