/*
 * Connects JudgeFragment's view fields to the views in the inflated layout and later disconnects
 * them. The constructor looks up every id with Utils.findRequiredViewAsType, which fails with the
 * quoted field name if a view is missing or has the wrong type. unbind can succeed only once,
 * because it drops its target before clearing the fields. Only view fields are handled; the
 * adapter and the state fields are left untouched.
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

public class JudgeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private JudgeFragment target;

    /**
     * All 18 lookups must succeed for the fragment to get past binding, so every id must exist in
     * the layout with a matching view type.
     */
    public JudgeFragment_ViewBinding(JudgeFragment target, View source) {
        this.target = target;

        target.tvJudgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_judge_title, "field 'tvJudgeTitle'", XRichText.class);
        target.rvJudgeChoice = Utils.findRequiredViewAsType(source, R.id.rv_judge_choice, "field 'rvJudgeChoice'", RecyclerView.class);
        target.tvExaminationAnalysisReference = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference, "field 'tvExaminationAnalysisReference'", TextView.class);
        target.tvExaminationAnalysisMine = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_mine, "field 'tvExaminationAnalysisMine'", TextView.class);
        target.tvExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer, "field 'tvExaminationAnalysisAnswer'", XRichText.class);
        target.llExaminationAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis, "field 'llExaminationAnalysis'", LinearLayout.class);
        target.tvJudgeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_judge_current, "field 'tvJudgeCurrent'", TextView.class);
        target.tvJudgeCount = Utils.findRequiredViewAsType(source, R.id.tv_judge_count, "field 'tvJudgeCount'", TextView.class);
        target.tvJudgeType = Utils.findRequiredViewAsType(source, R.id.tv_judge_type, "field 'tvJudgeType'", TextView.class);
        target.tvExaminationAnalysisReferenceText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference_text, "field 'tvExaminationAnalysisReferenceText'", TextView.class);
        target.tvExaminationAnalysisMineText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_mine_text, "field 'tvExaminationAnalysisMineText'", TextView.class);
        target.llExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis_answer, "field 'llExaminationAnalysisAnswer'", LinearLayout.class);
        target.tvExaminationAnalysisAnswerText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer_text, "field 'tvExaminationAnalysisAnswerText'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrongCount, "field 'tvWrongCount'", TextView.class);
        target.tvZQL = Utils.findRequiredViewAsType(source, R.id.tv_zql, "field 'tvZQL'", TextView.class);
        target.llquesitionPlay = Utils.findRequiredViewAsType(source, R.id.ll_question_play, "field 'llquesitionPlay'", LinearLayout.class);
        target.llbottomNum = Utils.findRequiredViewAsType(source, R.id.ll_bottom_num, "field 'llbottomNum'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JudgeFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a failure partway through still leaves this binder marked
        // as used.
        this.target = null;

        // Every field bound in the constructor is set to null here; any later access to these
        // views from the fragment throws NullPointerException.
        target.tvJudgeTitle = null;
        target.rvJudgeChoice = null;
        target.tvExaminationAnalysisReference = null;
        target.tvExaminationAnalysisMine = null;
        target.tvExaminationAnalysisAnswer = null;
        target.llExaminationAnalysis = null;
        target.tvJudgeCurrent = null;
        target.tvJudgeCount = null;
        target.tvJudgeType = null;
        target.tvExaminationAnalysisReferenceText = null;
        target.tvExaminationAnalysisMineText = null;
        target.llExaminationAnalysisAnswer = null;
        target.tvExaminationAnalysisAnswerText = null;
        target.tvNumber = null;
        target.tvWrongCount = null;
        target.tvZQL = null;
        target.llquesitionPlay = null;
        target.llbottomNum = null;
    }
}
