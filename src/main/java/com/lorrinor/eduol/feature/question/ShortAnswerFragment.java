/*
 * Shows one question of type 5, 8 or 9 in an exam pager and collects the user's answer. Type 9
 * uses a plain EditText, while types 5 and 8 use a block-based rich editor that can also insert
 * images. finishCreateView reads the fragment arguments in initData and fills the title, analysis
 * and reference through the shared textCallback. initData also picks which answer widget to show
 * for the report, history-review or practice case, and setAnalysisVisible then decides whether the
 * submit button or the analysis block is visible. Submitting either locks the inputs and shows the
 * analysis on this page, when ExaminationActivity.isShowAnswered is set, or hands the text to the
 * hosting ExaminationActivity.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;
import com.lorrinor.eduol.pop.ChaTuPop;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.widget.ImageDialog;
import com.lorrinor.eduol.widget.XRichText;
import com.lorrinor.eduol.widget.editor.RichEditText;
import com.lorrinor.eduol.widget.editor.RichEditorView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 简答题
 */
public class ShortAnswerFragment extends BaseTopicFragment {

    @BindView(R.id.tv_short_answer_title)
    XRichText tvShortAnswerTitle;
    @BindView(R.id.tv_short_answer_current)
    TextView tvShortAnswerCurrent;
    @BindView(R.id.tv_short_answer_count)
    TextView tvShortAnswerCount;
    @BindView(R.id.llquesitionPlay)
    LinearLayout llquesitionPlay;
    @BindView(R.id.tv_short_answer_type)
    TextView tvShortAnswerType;
    // 显示已测试的用户正确人数和错误人数以及正确率
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.tv_zql)
    TextView tvZQL;

    @BindView(R.id.ll_bottom_num)
    LinearLayout llbottomNum;

    @BindView(R.id.tv_examination_analysis_reference)
    XRichText tvExaminationAnalysisReference;
    @BindView(R.id.tv_examination_analysis_answer)
    XRichText tvExaminationAnalysisAnswer;
    @BindView(R.id.ll_examination_analysis_answer)
    LinearLayout llExaminationAnalysisAnswer;
    @BindView(R.id.ll_examination_analysis)
    LinearLayout llExaminationAnalysis;
    @BindView(R.id.tv_examination_analysis_reference_text)
    TextView tvExaminationAnalysisReferenceText;
    @BindView(R.id.tv_examination_analysis_answer_text)
    TextView tvExaminationAnalysisAnswerText;

    /**
     * Submit button, wired to onViewClicked; it is hidden whenever a stored answer is displayed or
     * the analysis is shown.
     */
    @BindView(R.id.rtv_short_answer_post)
    RTextView commitButtom;
    /**
     * Plain text answer field, shown only for type 9.
     */
    @BindView(R.id.input)
    EditText input;

    /**
     * Read-only rich view that takes the editor's place to display a stored answer for types 5 and
     * 8.
     */
    @BindView(R.id.inputRich)
    XRichText inputRich;

    /**
     * Opens the image-drawing popup; it is shown only for types 5 and 8 and does nothing once
     * quesitionAnswer is non-empty.
     */
    @BindView(R.id.tv_c_gx)
    TextView tv_c_gx;


    /**
     * Hidden in initData and never made visible here, but still disabled on submit and resized by
     * initFontSize.
     */
    @BindView(R.id.ret_contair)
    RichEditText ret_contair;

    /**
     * Block editor for types 5 and 8; on submit its content blocks are turned into HTML.
     */
    @BindView(R.id.rev_contair)
    RichEditorView rev_contair;

    /**
     * True when the page opens with IS_ANALYSIS set or after a submit handled on this page; while
     * true, further submits are ignored.
     */
    private boolean isCheckAnalysis = false;
    private ExaminationActivity examinationActivity;
    private int answerResult;
    private QuestionAboutRsBean.DataBean.QuestionListBean vBean;
    /**
     * Set only by a submit handled on this page; it makes setUserVisibleHint re-lock the inputs
     * whenever the page becomes visible again.
     */
    private boolean isAnswered = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_short_answer;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Shared by every XRichText on this page: tapping an image opens ImageDialog with just that
     * one image, links are not consumed because false is returned, and images are aligned left.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> list = new ArrayList<>();
            list.add(urlList.get(position));
            new ImageDialog(getActivity(), list).showAsDropDown(parentView);// 弹窗ImageDialog
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);// 显示左边
        }
    };
    /**
     * Filled from the quesitionAnswer argument and may be null if that argument is absent; every
     * check uses TextUtils.isEmpty, which treats null as empty. A non-empty value means the page
     * already has an answer.
     */
    private String quesitionAnswer = "";

    /**
     * initData must run before setAnalysisVisible, because the latter reads vBean, isCheckAnalysis
     * and quesitionAnswer, which initData sets.
     */
    @Override
    public void finishCreateView(Bundle state) {
        // 缓存到本地，可用于图片显示
        RichText.initCacheDir(getActivity());
        initFontSize();
        initData();
        setAnalysisVisible();


        tv_c_gx.setOnClickListener(v -> {
            // Image insertion is blocked once a stored answer exists.
            if (!TextUtils.isEmpty(quesitionAnswer)) {
                return;
            }
            ChaTuPop chaTuPop = new ChaTuPop(getActivity());
            // The popup below is built to stay open on back press and outside touches, so this
            // save listener is what closes it; an empty path adds no block to the editor.
            chaTuPop.setSaveBmListener((bitmap, filePath) -> {
                chaTuPop.dismiss();
                if (!TextUtils.isEmpty(filePath)) {
                    rev_contair.addImageBlock(filePath);
                }
                return null;
            });

            new XPopup.Builder(getActivity())
                    .autoDismiss(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(chaTuPop)
                    .show();

        });

    }

    /**
     * Reads these arguments: TYPE (12 and 13 show the stats row), IS_ANALYSIS, DATA (the
     * question), quesitionAnswer, CURRENT_PAGER (zero-based, so 0 is shown as 1) and PAGER_SIZE,
     * shown after a slash, e.g. "/20". Arguments and DATA must be present, or this throws.
     */
    private void initData() {
        int type = getArguments().getInt("TYPE", 0);
        isCheckAnalysis = getArguments().getBoolean("IS_ANALYSIS", false);


        vBean = (QuestionAboutRsBean.DataBean.QuestionListBean)
                getArguments().getSerializable("DATA");

        quesitionAnswer = getArguments().getString("quesitionAnswer");


        // The cast requires the host to be ExaminationActivity; any other host throws
        // ClassCastException.
        examinationActivity = (ExaminationActivity) getActivity();
        tvShortAnswerCurrent.setText(String.valueOf(getArguments().getInt("CURRENT_PAGER") + 1));
        tvShortAnswerCount.setText("/" + getArguments().getInt("PAGER_SIZE"));
        // Every answer widget is hidden first so the switch below shows only the ones for this
        // type; any other type ID leaves all of them hidden and no type label set.
        input.setVisibility(View.GONE);
        ret_contair.setVisibility(View.GONE);
        rev_contair.setVisibility(View.GONE);
        inputRich.setVisibility(View.GONE);
        tv_c_gx.setVisibility(View.GONE);

        // 类型ID 5：简答题；8：计算题；9：填空题
        switch (vBean.getQuestionTypeId()) {
            case 5:
                tvShortAnswerType.setText("简答题");
                rev_contair.setVisibility(View.VISIBLE);
                tv_c_gx.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvShortAnswerType.setText("计算题");
                rev_contair.setVisibility(View.VISIBLE);
                tv_c_gx.setVisibility(View.VISIBLE);
                break;
            case 9:
                tvShortAnswerType.setText("填空题");
                input.setVisibility(View.VISIBLE);
                break;
        }

        // Each text is wrapped in a grey font tag; a missing analysis is shown as 暂无.
        tvShortAnswerTitle.callback(textCallback)
                .text(" <font color=\"#666666\">" + vBean.getQuestionTitle() + "</font>");
        String answer = vBean.getAnalyzeWord() == null ? "暂无" : vBean.getAnalyzeWord();
        tvExaminationAnalysisAnswer.callback(textCallback)
                .text(" <font color=\"#666666\">" + answer + "</font>");
        tvExaminationAnalysisReference.callback(textCallback)
                .text(" <font color=\"#666666\">" + vBean.getSubAnswer() + "</font>");




        // Report mode: with no answer stored in vBean the method returns here, so the stats row
        // and the video click listener below are not set up.
        if (ExaminationActivity.isGoalFrom) {
            // 报告用户填写的答案
            if (TextUtils.isEmpty(vBean.getAnswer())) {
                return;
            }
            tvExaminationAnalysisReference.callback(textCallback)
                    .text(" <font color=\"#666666\">" + vBean.getSubAnswer() + "</font>");

            // A passed-in answer takes precedence over vBean's own answer and is written back into
            // vBean.
            if (!TextUtils.isEmpty(quesitionAnswer)) {
                if (vBean.getQuestionTypeId() == 9) {
                    input.setText(quesitionAnswer);
                } else {
                    rev_contair.setVisibility(View.GONE);
                    inputRich.setVisibility(View.VISIBLE);
                    inputRich.callback(textCallback).text(quesitionAnswer);
                    commitButtom.setVisibility(View.GONE);
                }
                vBean.setAnswer(quesitionAnswer);
            } else {
                if (vBean.getQuestionTypeId() == 9) {
                    input.setText(vBean.getAnswer());
                } else {
                    rev_contair.setVisibility(View.GONE);
                    inputRich.setVisibility(View.VISIBLE);
                    inputRich.callback(textCallback).text(vBean.getAnswer());
                }
            }
        } else {
            // 历史用户练习记录所做的答案
            if (isCheckAnalysis) {
                if (vBean.getExamObAnswer() != "" && vBean.getExamObAnswer() != null) {
                    if (vBean.getQuestionTypeId() == 9) {
                        input.setText(vBean.getExamObAnswer());
                    } else {
                        rev_contair.setVisibility(View.GONE);
                        inputRich.setVisibility(View.VISIBLE);
                        inputRich.callback(textCallback).text(vBean.getExamObAnswer());
                        commitButtom.setVisibility(View.GONE);
                    }
                    // Kept as the answer, so the plain-answer branch below shows it too.
                    vBean.setAnswer(vBean.getExamObAnswer());
                }
                tvExaminationAnalysisReference.callback(textCallback)
                        .text(" <font color=\"#666666\">" + vBean.getSubAnswer() + "</font>");

                // As in report mode, a passed-in answer overrides the one just copied from
                // getExamObAnswer.
                if (!TextUtils.isEmpty(quesitionAnswer)) {
                    if (vBean.getQuestionTypeId() == 9) {
                        input.setText(quesitionAnswer);
                    } else {
                        rev_contair.setVisibility(View.GONE);
                        inputRich.setVisibility(View.VISIBLE);
                        inputRich.callback(textCallback).text(quesitionAnswer);
                        commitButtom.setVisibility(View.GONE);
                    }
                    vBean.setAnswer(quesitionAnswer);
                } else {
                    if (vBean.getQuestionTypeId() == 9) {
                        input.setText(vBean.getAnswer());
                    } else {
                        rev_contair.setVisibility(View.GONE);
                        inputRich.setVisibility(View.VISIBLE);
                        inputRich.callback(textCallback).text(vBean.getAnswer());
                        commitButtom.setVisibility(View.GONE);
                    }
                }

            } else {
                // Practice mode shows only a passed-in answer; without one the editor stays empty
                // and submit stays available.
                if (!TextUtils.isEmpty(quesitionAnswer)) {
                    // 领域练习初始化学习记录所做的答案
                    if (vBean.getQuestionTypeId() == 9) {
                        input.setText(quesitionAnswer);
                    } else {
                        rev_contair.setVisibility(View.GONE);
                        inputRich.setVisibility(View.VISIBLE);
                        inputRich.callback(textCallback).text(quesitionAnswer);
                        commitButtom.setVisibility(View.GONE);
                    }
                }

            }
        }
        // The stats row appears when isShowAnswered is set or TYPE is 12 or 13. The rate is
        // multiplied by 100 before formatting, e.g. 0.85 becomes 85.0 and then gets a "%" suffix.
        // The try block keeps a failed lookup from interrupting page setup. The video row is shown
        // only when a video with a non-empty URL exists.
        if (ExaminationActivity.isShowAnswered || type == 12 || type == 13) {
            llbottomNum.setVisibility(View.VISIBLE);
            try {
                tvNumber.setText("" + vBean.getAnswerCorrectCount());
                tvWrongCount.setText("" + vBean.getAnswerWrongCount());

                tvZQL.setText(MyUtils.showPices(vBean.getCorrectRate() * 100.0) + "%");

                if (vBean.getVideo() != null && !TextUtils.isEmpty(vBean.getVideo().getVideoUrl())) {
                    llquesitionPlay.setVisibility(View.VISIBLE);
                } else {
                    llquesitionPlay.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            llbottomNum.setVisibility(View.GONE);
        }
        // Starts SimplePlayerActivity with the video's title and URL as the VIDEO_TITLE and
        // VIDEO_URL extras, read at tap time.
        llquesitionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SimplePlayerActivity.class);
                intent.putExtra("VIDEO_TITLE", vBean.getVideo().getTitle());
                intent.putExtra("VIDEO_URL", vBean.getVideo().getVideoUrl());
                startActivity(intent);
            }
        });

    }

    /**
     * In review state it disables the inputs, removes the editor, hides submit and shows the
     * analysis block. Otherwise submit is hidden only for types 5 and 8 with a passed-in answer,
     * so type 9 keeps its button even with one, and the analysis stays hidden. Called from
     * finishCreateView and after a local submit.
     */
    @Override
    public void setAnalysisVisible() {
        try {
            if (isCheckAnalysis) {
                if (vBean.getQuestionTypeId() == 9) {
                    input.setEnabled(false);
                } else {
                    rev_contair.setEnabled(false);
                    rev_contair.setVisibility(View.GONE);
                    inputRich.setEnabled(false);
                }
                commitButtom.setVisibility(View.GONE);
                llExaminationAnalysis.setVisibility(View.VISIBLE);
            } else {
                if ((vBean.getQuestionTypeId() == 8 || vBean.getQuestionTypeId() == 5) && !TextUtils.isEmpty(quesitionAnswer)) {
                    commitButtom.setVisibility(View.GONE);
                } else {
                    commitButtom.setVisibility(View.VISIBLE);

                }
                llExaminationAnalysis.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // RichText's state for this activity is cleared before the base class tears down.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    /**
     * isAnswered becomes true only after views are bound, so these view calls cannot run too
     * early. After a local submit, each time the page becomes visible it disables the inputs and,
     * for types 5 and 8, swaps the editor for the read-only view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isAnswered && isVisibleToUser) {
            if (vBean.getQuestionTypeId() == 9) {
                input.setEnabled(false);
            } else {
                rev_contair.setVisibility(View.GONE);
                inputRich.setVisibility(View.VISIBLE);
                rev_contair.setEnabled(false);
                inputRich.setEnabled(false);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Type 9 submits the raw input text, and other types submit HTML built from the editor blocks;
     * empty text submits nothing. With isShowAnswered set, the page switches to review on its own.
     * Otherwise the text goes to the activity's setAnswerResult with 1.
     */
    @OnClick(R.id.rtv_short_answer_post)
    public void onViewClicked() {
        if (isCheckAnalysis) {
            return;
        }
        String text;
        if (vBean.getQuestionTypeId() == 9) {
            text = input.getText().toString();
        } else {
            text = RichEditorView.generateHtml(rev_contair.getContentBlocks());

            Log.e("计算题和简答题", text);
        }

        if (text.isEmpty()) {
            return;
        }
        if (ExaminationActivity.isShowAnswered) {
            isAnswered = true;
            isCheckAnalysis = true;
            // Static flag on ExaminationActivity, shared by every page rather than kept per
            // fragment.
            ExaminationActivity.isCheckAnalysis = true;
            input.setEnabled(false);
            ret_contair.setEnabled(false);
            rev_contair.setEnabled(false);
            inputRich.setEnabled(false);
            setAnalysisVisible();
        } else {
            examinationActivity.setAnswerResult(1, text);
        }

    }

    /**
     * The equals check means only the exact UPDATE_FONT_SIZE action reapplies the sizes; any other
     * string with the same hash is ignored.
     */
    @Override
    public void onEventBus(EventMessage msg) {
        String action = msg.getAction();
        switch (action.hashCode()) {
            case 594503163:
                if (action.equals("UPDATE_FONT_SIZE")) {
                    this.initFontSize();
                }
        }
    }

    /**
     * Maps the saved FONT_TYPE preference to a size: 0 or any unlisted value gives 15, 1 gives 18
     * and 2 gives 20.
     */
    private void initFontSize() {
        int fontSize = 15;
        switch (SPUtils.getInstance().getInt("FONT_TYPE", 0)) {
            case 0:
                break;
            case 1:
                fontSize = 18;
                break;
            case 2:
                fontSize = 20;
        }

        // The sizes are in sp, so they also follow the system font scale.
        this.tvShortAnswerType.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvShortAnswerCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvShortAnswerCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvShortAnswerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvExaminationAnalysisReference.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvExaminationAnalysisReferenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvExaminationAnalysisAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        tvExaminationAnalysisAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        ret_contair.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
        commitButtom.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)fontSize);
    }
}
