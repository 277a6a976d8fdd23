/*
 * Looks up each of the fragment's views in the inflated layout by resource ID and stores it in the
 * matching field of the SingleChoiceFragment, then clears those same fields when unbind() is
 * called. The constructor must run once against the fragment's root view before any field is read.
 * unbind() may run only once per binding, because it nulls its own target reference and throws on
 * a second call.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.XRichText;

public class SingleChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind() and null afterwards, which is how a
   * repeated unbind() is detected.
   */
  private SingleChoiceFragment target;

  /**
   * source must be a view tree containing every ID below. Each lookup throws, with the quoted
   * field description in its message, if the ID is absent or the view is not of the requested
   * class. So a layout that drops or retypes one of these views fails at binding time rather than
   * leaving a null field.
   */
  public SingleChoiceFragment_ViewBinding(SingleChoiceFragment target, View source) {
    this.target = target;

    target.llExaminationAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis, "field 'llExaminationAnalysis'", LinearLayout.class);
    // The title and the newer title are two separate XRichText views with different IDs, so the
    // layout must declare both with that widget class.
    target.tvSingleChoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_choice_title, "field 'tvSingleChoiceTitle'", XRichText.class);
    target.tvSingleChoiceTitleNew = Utils.findRequiredViewAsType(source, R.id.tv_single_choice_titlenew, "field 'tvSingleChoiceTitleNew'", XRichText.class);
    target.rvSingleChoice = Utils.findRequiredViewAsType(source, R.id.rv_single_choice, "field 'rvSingleChoice'", RecyclerView.class);
    target.tvExaminationAnalysisReference = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference, "field 'tvExaminationAnalysisReference'", TextView.class);
    target.tvExaminationAnalysisMine = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_mine, "field 'tvExaminationAnalysisMine'", TextView.class);
    // Unlike the neighbouring reference and mine views, the answer view must be an XRichText, not
    // a plain TextView.
    target.tvExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer, "field 'tvExaminationAnalysisAnswer'", XRichText.class);
    target.tvSingleChoiceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_single_choice_current, "field 'tvSingleChoiceCurrent'", TextView.class);
    target.tvSingleChoiceCount = Utils.findRequiredViewAsType(source, R.id.tv_single_choice_count, "field 'tvSingleChoiceCount'", TextView.class);
    target.tvExaminationAnalysisReferenceText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference_text, "field 'tvExaminationAnalysisReferenceText'", TextView.class);
    target.tvExaminationAnalysisMineText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_mine_text, "field 'tvExaminationAnalysisMineText'", TextView.class);
    target.llExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis_answer, "field 'llExaminationAnalysisAnswer'", LinearLayout.class);
    target.tvExaminationAnalysisAnswerText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer_text, "field 'tvExaminationAnalysisAnswerText'", TextView.class);
    target.tvSingleChoiceType = Utils.findRequiredViewAsType(source, R.id.tv_single_choice_type, "field 'tvSingleChoiceType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    target.tvZQL = Utils.findRequiredViewAsType(source, R.id.tv_ZQL, "field 'tvZQL'", TextView.class);
    target.llquesitionPlay = Utils.findRequiredViewAsType(source, R.id.ll_questionPlay, "field 'llquesitionPlay'", LinearLayout.class);
    target.llbottomNum = Utils.findRequiredViewAsType(source, R.id.ll_bottom_num, "field 'llbottomNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's views can still be released
    // after this.target becomes null.
    SingleChoiceFragment target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the fragment object lives on;
    // fragment code touching these fields after unbind() will see null.
    target.llExaminationAnalysis = null;
    target.tvSingleChoiceTitle = null;
    target.tvSingleChoiceTitleNew = null;
    target.rvSingleChoice = null;
    target.tvExaminationAnalysisReference = null;
    target.tvExaminationAnalysisMine = null;
    target.tvExaminationAnalysisAnswer = null;
    target.tvSingleChoiceCurrent = null;
    target.tvSingleChoiceCount = null;
    target.tvExaminationAnalysisReferenceText = null;
    target.tvExaminationAnalysisMineText = null;
    target.llExaminationAnalysisAnswer = null;
    target.tvExaminationAnalysisAnswerText = null;
    target.tvSingleChoiceType = null;
    target.tvNumber = null;
    target.tvWrongCount = null;
    target.tvZQL = null;
    target.llquesitionPlay = null;
    target.llbottomNum = null;
  }
}
