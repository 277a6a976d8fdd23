/*
 * Connects a multiple-choice question fragment to its inflated layout. The constructor looks up
 * each required view by ID inside the given source view, casts it to the field's type and stores
 * it in the fragment, and wires the post button to the fragment's click handler. unbind reverses
 * this by nulling every stored field and detaching that listener, and it may run only once per
 * binding. The fragment's fields must be reachable from this package because they are assigned
 * directly.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.XRichText;

public class MultipleChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MultipleChoiceFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still remove the click listener after
   * that field has been cleared.
   */
  private View rtvMultipleChoicePostView;

  public MultipleChoiceFragment_ViewBinding(MultipleChoiceFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because it serves both as the typed field and as the click
    // target; the description string names the field and method in the error raised when the ID is
    // absent.
    view = Utils.findRequiredView(source, R.id.rtv_multiple_choice_post, "field 'rtvMultipleChoicePost' and method 'onViewClicked'");
    target.rtvMultipleChoicePost = Utils.castView(view, R.id.rtv_multiple_choice_post, "field 'rtvMultipleChoicePost'", RTextView.class);
    rtvMultipleChoicePostView = view;
    // The debouncing listener filters out repeat clicks fired in quick succession, so a fast
    // double tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup fails with an exception naming the field if the layout lacks the ID or
    // the view has another type, so the layout must contain every one of these views.
    target.tvMultipleChoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_title, "field 'tvMultipleChoiceTitle'", XRichText.class);
    target.rvMultipleChoice = Utils.findRequiredViewAsType(source, R.id.rv_multiple_choice, "field 'rvMultipleChoice'", RecyclerView.class);
    target.tvExaminationAnalysisReference = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference, "field 'tvExaminationAnalysisReference'", TextView.class);
    target.tvExaminationAnalysisMine = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_mine, "field 'tvExaminationAnalysisMine'", TextView.class);
    target.tvExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer, "field 'tvExaminationAnalysisAnswer'", XRichText.class);
    target.llExaminationAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis, "field 'llExaminationAnalysis'", LinearLayout.class);
    target.tvMultipleChoiceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_current, "field 'tvMultipleChoiceCurrent'", TextView.class);
    target.tvMultipleChoiceCount = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_count, "field 'tvMultipleChoiceCount'", TextView.class);
    target.tvMultipleChoiceType = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_type, "field 'tvMultipleChoiceType'", TextView.class);
    target.tvExaminationAnalysisReferenceText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference_text, "field 'tvExaminationAnalysisReferenceText'", TextView.class);
    target.tvExaminationAnalysisMineText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_mine_text, "field 'tvExaminationAnalysisMineText'", TextView.class);
    target.llExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis_answer, "field 'llExaminationAnalysisAnswer'", LinearLayout.class);
    target.tvExaminationAnalysisAnswerText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer_text, "field 'tvExaminationAnalysisAnswerText'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    target.tvZQL = Utils.findRequiredViewAsType(source, R.id.tv_z_q_l, "field 'tvZQL'", TextView.class);
    target.llquesitionPlay = Utils.findRequiredViewAsType(source, R.id.ll_question_play, "field 'llquesitionPlay'", LinearLayout.class);
    target.llbottomNum = Utils.findRequiredViewAsType(source, R.id.ll_bottom_num, "field 'llbottomNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before releasing anything, so a repeated
    // call throws instead of running over an already released fragment.
    MultipleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvMultipleChoicePost = null;
    target.tvMultipleChoiceTitle = null;
    target.rvMultipleChoice = null;
    target.tvExaminationAnalysisReference = null;
    target.tvExaminationAnalysisMine = null;
    target.tvExaminationAnalysisAnswer = null;
    target.llExaminationAnalysis = null;
    target.tvMultipleChoiceCurrent = null;
    target.tvMultipleChoiceCount = null;
    target.tvMultipleChoiceType = null;
    target.tvExaminationAnalysisReferenceText = null;
    target.tvExaminationAnalysisMineText = null;
    target.llExaminationAnalysisAnswer = null;
    target.tvExaminationAnalysisAnswerText = null;
    target.tvNumber = null;
    target.tvWrongCount = null;
    target.tvZQL = null;
    target.llquesitionPlay = null;
    target.llbottomNum = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which the
    // view would otherwise keep holding.
    rtvMultipleChoicePostView.setOnClickListener(null);
    rtvMultipleChoicePostView = null;
  }
}
