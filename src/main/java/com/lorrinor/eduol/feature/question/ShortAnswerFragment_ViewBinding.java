/*
 * Connects ShortAnswerFragment's fields to the views under a root view and sends clicks on the
 * submit button to onViewClicked; unbind undoes both. The constructor finds each view by ID with
 * the required-view helpers, which fail when a view is missing or has the wrong type. It keeps the
 * submit view so that its listener can be removed later. unbind clears the fragment's fields and
 * that listener, and it can succeed only once per binding.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.XRichText;
import com.lorrinor.eduol.widget.editor.RichEditText;
import com.lorrinor.eduol.widget.editor.RichEditorView;

public class ShortAnswerFragment_ViewBinding implements Unbinder {
   private ShortAnswerFragment target;
   /**
    * Kept only so unbind can detach the click listener from the submit view.
    */
   private View view7f080467;

   /**
    * Must run once the fragment's view exists, with source as the root searched for every ID. The
    * quoted description in each lookup names the field in the error raised when that view is
    * absent or of the wrong type.
    */
   public ShortAnswerFragment_ViewBinding(final ShortAnswerFragment target, View source) {
      this.target = target;
      target.tvShortAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_short_answer_title, "field 'tvShortAnswerTitle'", XRichText.class);
      target.tvExaminationAnalysisReference = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference, "field 'tvExaminationAnalysisReference'", XRichText.class);
      target.tvExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer, "field 'tvExaminationAnalysisAnswer'", XRichText.class);
      target.llExaminationAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis_answer, "field 'llExaminationAnalysisAnswer'", LinearLayout.class);
      target.llExaminationAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_examination_analysis, "field 'llExaminationAnalysis'", LinearLayout.class);
      target.tvShortAnswerCurrent = Utils.findRequiredViewAsType(source, R.id.tv_short_answer_current, "field 'tvShortAnswerCurrent'", TextView.class);
      target.tvShortAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_short_answer_count, "field 'tvShortAnswerCount'", TextView.class);
      target.tvShortAnswerType = Utils.findRequiredViewAsType(source, R.id.tv_short_answer_type, "field 'tvShortAnswerType'", TextView.class);
      target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
      target.tvZQL = Utils.findRequiredViewAsType(source, R.id.tv_zql, "field 'tvZQL'", TextView.class);
      target.llquesitionPlay = Utils.findRequiredViewAsType(source, R.id.llquesitionPlay, "field 'llquesitionPlay'", LinearLayout.class);
      target.llbottomNum = Utils.findRequiredViewAsType(source, R.id.ll_bottom_num, "field 'llbottomNum'", LinearLayout.class);
      target.tvExaminationAnalysisReferenceText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_reference_text, "field 'tvExaminationAnalysisReferenceText'", TextView.class);
      target.tvExaminationAnalysisAnswerText = Utils.findRequiredViewAsType(source, R.id.tv_examination_analysis_answer_text, "field 'tvExaminationAnalysisAnswerText'", TextView.class);
      // Found as a plain View first so the same instance serves both the commitButtom field and
      // the click listener; the description names both, so a failed lookup reports the field and
      // the method.
      View postView = Utils.findRequiredView(source, R.id.rtv_short_answer_post, "field 'commitButtom' and method 'onViewClicked'");
      target.commitButtom = Utils.castView(postView, R.id.rtv_short_answer_post, "field 'commitButtom'", RTextView.class);
      this.view7f080467 = postView;
      // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap leads to a
      // single onViewClicked call.
      postView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
      target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
      target.inputRich = Utils.findRequiredViewAsType(source, R.id.inputRich, "field 'inputRich'", XRichText.class);
      target.tv_c_gx = Utils.findRequiredViewAsType(source, R.id.tv_c_gx, "field 'tv_c_gx'", TextView.class);
      target.ret_contair = Utils.findRequiredViewAsType(source, R.id.ret_contair, "field 'ret_contair'", RichEditText.class);
      target.rev_contair = Utils.findRequiredViewAsType(source, R.id.rev_contair, "field 'rev_contair'", RichEditorView.class);
   }

   /**
    * target is nulled before the fields are cleared, so a second call finds it null and throws
    * IllegalStateException. After this the fragment's view fields are null and must not be used.
    */
   @Override
   public void unbind() {
      ShortAnswerFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvShortAnswerTitle = null;
         target.tvExaminationAnalysisReference = null;
         target.tvExaminationAnalysisAnswer = null;
         target.llExaminationAnalysisAnswer = null;
         target.llExaminationAnalysis = null;
         target.tvShortAnswerCurrent = null;
         target.tvShortAnswerCount = null;
         target.tvShortAnswerType = null;
         target.tvNumber = null;
         target.tvWrongCount = null;
         target.tvZQL = null;
         target.llquesitionPlay = null;
         target.llbottomNum = null;
         target.tvExaminationAnalysisReferenceText = null;
         target.tvExaminationAnalysisAnswerText = null;
         target.commitButtom = null;
         target.input = null;
         target.inputRich = null;
         target.tv_c_gx = null;
         target.ret_contair = null;
         target.rev_contair = null;
         // The listener is removed before the reference is dropped, so the submit view no longer
         // calls back into the fragment.
         this.view7f080467.setOnClickListener(null);
         this.view7f080467 = null;
      }
   }
}
