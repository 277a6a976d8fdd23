/*
 * Shows one single-choice question and handles the user's pick. finishCreateView runs initFontSize
 * first, which creates the adapter through getAdapter with no rows, and then initData, which reads
 * the question bean and arguments, builds the lettered options and hands them to the adapter. A
 * tap on an option is handled in the adapter's click listener and reported to ExaminationActivity
 * through setAnswerResult. In review modes (isGoalFrom or IS_ANALYSIS) initData marks the stored
 * answer at once. The text size comes from the FONT_TYPE preference and is reapplied when an
 * UPDATE_FONT_SIZE event arrives.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.local.AnswerChoiceLocalBean;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;
import com.lorrinor.eduol.feature.question.adapter.AnswerChoiceAdapter;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.widget.ImageDialog;
import com.lorrinor.eduol.widget.XRichText;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceFragment extends BaseTopicFragment {
    @BindView(R.id.rv_single_choice)
    RecyclerView rvSingleChoice;
    @BindView(R.id.tv_single_choice_type)
    TextView tvSingleChoiceType;
    @BindView(R.id.tv_single_choice_current)
    TextView tvSingleChoiceCurrent;
    @BindView(R.id.tv_single_choice_count)
    TextView tvSingleChoiceCount;
    @BindView(R.id.tv_single_choice_title)
    XRichText tvSingleChoiceTitle;
    @BindView(R.id.tv_single_choice_titlenew)
    XRichText tvSingleChoiceTitleNew;
    @BindView(R.id.ll_examination_analysis)
    LinearLayout llExaminationAnalysis;
    @BindView(R.id.tv_examination_analysis_reference)
    TextView tvExaminationAnalysisReference;
    @BindView(R.id.tv_examination_analysis_reference_text)
    TextView tvExaminationAnalysisReferenceText;
    @BindView(R.id.tv_examination_analysis_mine)
    TextView tvExaminationAnalysisMine;
    @BindView(R.id.tv_examination_analysis_mine_text)
    TextView tvExaminationAnalysisMineText;
    @BindView(R.id.ll_examination_analysis_answer)
    LinearLayout llExaminationAnalysisAnswer;
    @BindView(R.id.tv_examination_analysis_answer)
    XRichText tvExaminationAnalysisAnswer;
    @BindView(R.id.tv_examination_analysis_answer_text)
    TextView tvExaminationAnalysisAnswerText;
    //正确、错误数量
    @BindView(R.id.tv_right_count)
    TextView tvNumber;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.ll_bottom_num)
    LinearLayout llbottomNum;
    @BindView(R.id.ll_quesiton_play)
    LinearLayout llquesitionPlay;
    @BindView(R.id.tv_right_lv)
    TextView tvZQL;
    /**
     * Question shown by this page, read from the "DATA" argument in initData; the click listener
     * and the video button read it later, so both rely on initData having run.
     */
    private QuestionAboutRsBean.DataBean.QuestionListBean vBean;

    /**
     * Built lazily by getAdapter; the first call also sets up the RecyclerView, so every later
     * call returns this same instance.
     */
    private AnswerChoiceAdapter answerChoiceAdapter = null;

    private ExaminationActivity examinationActivity = null;

    /**
     * Set only in immediate-result mode after the first answered tap, and from then on every tap
     * is ignored.
     */
    private boolean isAnswered = false;

    private int answerResult = 0; //是否选择答案 0 1 2  2错误 1 正确

    /**
     * Adapter index of the option currently marked in deferred mode, -1 when none; initData seeds
     * it from the saved answer so that tapping that option again changes nothing.
     */
    private int lastSelectPosition = -1;

    /**
     * Tap debounce state: the last tap time in milliseconds, starting at -1 so the first tap
     * always passes, and the minimum gap of 1000 ms.
     */
    private long lastPressTime = -1;
    private int interval = 1 * 1000;

    //是否是答题报告
    private boolean isCheckAnalysis = false;
    /**
     * Value of the "TYPE" argument; 12 and 13 show the statistics row even when results are not
     * shown immediately.
     */
    private int type = 0;

    /**
     * The adapter starts with null data, and its rows are supplied later by setNewData in
     * initData.
     */
    private AnswerChoiceAdapter getAdapter() {
        if (answerChoiceAdapter == null) {
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false);
            rvSingleChoice.setLayoutManager(
                    layoutManager);
            rvSingleChoice.setHasFixedSize(true);
            rvSingleChoice.setNestedScrollingEnabled(false);

            answerChoiceAdapter = new AnswerChoiceAdapter(null);
            answerChoiceAdapter.bindToRecyclerView(rvSingleChoice);
            answerChoiceAdapter.isFirstOnly(true);
            answerChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every tap, ignored or not, moves lastPressTime, so the gap is measured from
                    // the previous tap. Taps at 0, 600 and 1700 ms: the first is handled, 600 is
                    // ignored (600 < 1000) and 1700 is handled (1100 ≥ 1000).
                    long pressTime = System.currentTimeMillis();
                    if ((pressTime - lastPressTime) < interval) {
                        lastPressTime = pressTime;
                    } else {
                        lastPressTime = pressTime;
                        MyLog.INSTANCE.Logd("单选点击===== isAnswered is " + isAnswered + "  examinationActivity.isCheckAnalysis is " + examinationActivity.isCheckAnalysis);
                        //判断是否已答过此题 或者答题报告 不可点击
                        if (isAnswered || isCheckAnalysis) {
                        } else {
                            // Immediate mode marks the tapped option 1 if it matches the trimmed
                            // reference answer, or 2 if not. On a miss it also marks the matching
                            // option 1, so the user sees both their pick and the right one.
                            if (ExaminationActivity.isShowAnswered) {
                                //是立即显示结果 ，直接告诉用户结果
                                if (answerChoiceAdapter.getData().get(position).getOption().equals(vBean.getObAnswer().trim())) {
                                    answerChoiceAdapter.getData().get(position).setAnswerType(1);
                                    answerResult = 1;
                                } else {
                                    answerChoiceAdapter.getData().get(position).setAnswerType(2);
                                    for (int j = 0; j < answerChoiceAdapter.getData().size(); j++) {
                                        //将正确答案选项选中
                                        if (answerChoiceAdapter.getData().get(j).getOption().equals(vBean.getObAnswer().trim())) {
                                            answerChoiceAdapter.getData().get(j).setAnswerType(1);
                                        }
                                    }
                                    answerResult = 2;
                                    setAnalysisVisible();
                                }
                                answerChoiceAdapter.notifyDataSetChanged();
                            } else {
                                //更新界面 每次刷新之前的选择状态
                                if (lastSelectPosition == position) {
                                    return;
                                }
                                answerChoiceAdapter.getData().get(position).setAnswerType(1);
                                answerResult = answerChoiceAdapter.getData().get(position).getOption().equals(vBean.getObAnswer()) ? 1 : 2;
                                //将上一次的选中记录恢复
                                if (lastSelectPosition != -1) {
                                    answerChoiceAdapter.getData().get(lastSelectPosition).setAnswerType(0);
                                }
                                adapter.notifyDataSetChanged();
                                lastSelectPosition = position;
                            }

                            // Here immediate mode locks the page: isAnswered blocks later taps,
                            // and the two isCheckAnalysis flags make the analysis panel show on
                            // this page and are also written to ExaminationActivity's static
                            // field.
                            if (ExaminationActivity.isShowAnswered) {
                                //是立即显示结果
                                isAnswered = true;
                                isCheckAnalysis = true;
                                ExaminationActivity.isCheckAnalysis = true;
                                setAnalysisVisible();
                                tvExaminationAnalysisMine.setText(answerChoiceAdapter.getData().get(position).getOption());
                                //改变answerResult 状态
                                examinationActivity.setAnswerResult(answerResult, answerChoiceAdapter.getData().get(position).getOption());
                            } else {
                                tvExaminationAnalysisMine.setText(answerChoiceAdapter.getData().get(position).getOption());
                                examinationActivity.setAnswerResult(1, answerChoiceAdapter.getData().get(position).getOption());
                            }

                        }

                    }

                }
            });
        }
        return answerChoiceAdapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_single_choice;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The RichText cache directory is set before any XRichText below renders, and onDestroy
        // clears it.
        RichText.initCacheDir(getActivity());
        initFontSize();
        initData();
        setAnalysisVisible();
    }

    private void initData() {
        // Arguments read here: TYPE, IS_ANALYSIS, DATA, quesitionAnswer, CURRENT_PAGER
        // (zero-based, so it is shown plus one) and PAGER_SIZE.
        type = getArguments().getInt("TYPE",  0);
        //是否是答题报告
        isCheckAnalysis = getArguments().getBoolean("IS_ANALYSIS", false);
        vBean = (QuestionAboutRsBean.DataBean.QuestionListBean) getArguments().getSerializable("DATA");
        String quesitionAnswer = getArguments().getString("quesitionAnswer");
        examinationActivity = ((ExaminationActivity) getActivity());
        tvSingleChoiceCurrent.setText(String.valueOf(getArguments().getInt("CURRENT_PAGER") + 1));
        tvSingleChoiceCount.setText("/" + getArguments().getInt("PAGER_SIZE"));
        tvSingleChoiceTitle
                .callback(textCallback)
                .text(" <font color=\"#666666\">" + vBean.getQuestionTitle() + "</font>");
        Log.d("TAG", "initData111: " + vBean.getQuestionTitle());
        //原题干内容
        if (TextUtils.isEmpty(vBean.getSituationDataContent())) {
            tvSingleChoiceTitleNew.setVisibility(View.GONE);
        } else {
            tvSingleChoiceTitleNew.setVisibility(View.VISIBLE);
            Log.d("TAG", "initData222: " + vBean.getSituationDataContent());
            tvSingleChoiceTitleNew
                    .callback(textCallback)
                    .text(" <font color=\"#666666\">" + vBean.getSituationDataContent() + "</font>");
        }

        // A null analysis is shown as the literal placeholder rather than as the text "null".
        String analyzeWord = vBean.getAnalyzeWord() == null ? "暂无" : vBean.getAnalyzeWord();
        tvExaminationAnalysisAnswer
                .callback(textCallback)
                .text(" <font color=\"#666666\">" + analyzeWord + "</font>");
        tvExaminationAnalysisReference.setText(vBean.getObAnswer() + "");
        // The statistics row shows answer counts and the correct rate. The rate is multiplied by
        // 100 before formatting, so a rate of 0.75 is formatted from 75.0 and then gets a percent
        // sign.
        if (ExaminationActivity.isShowAnswered || type == 12 || type == 13) {
            llbottomNum.setVisibility(View.VISIBLE);
            tvNumber.setText(vBean.getAnswerCorrectCount() + "");
            tvWrongCount.setText(vBean.getAnswerWrongCount() + "");
            tvZQL.setText(MyUtils.showPices(vBean.getCorrectRate()*100.0) + "%");
            // The video button is visible only in this branch and only with a non-empty video URL,
            // which keeps getVideo() non-null inside the click listener.
            if (vBean.getVideo() != null && !TextUtils.isEmpty(vBean.getVideo().getVideoUrl())) {
                llquesitionPlay.setVisibility(View.VISIBLE);
            } else {
                llquesitionPlay.setVisibility(View.GONE);
            }
        } else {
            llbottomNum.setVisibility(View.GONE);
        }
        llquesitionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SimplePlayerActivity.class);
                intent.putExtra("VIDEO_TITLE", vBean.getVideo().getTitle());
                intent.putExtra("VIDEO_URL", vBean.getVideo().getVideoUrl());
                startActivity(intent);
            }
        });

        // Options A to J are added in letter order and empty ones are skipped, so an adapter
        // position may not match its letter. If C is empty, D lands at position 2, which is why
        // the code below looks options up by letter.
        List<AnswerChoiceLocalBean> data = new ArrayList<>();

        if (vBean.getA() != null && !vBean.getA().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("A", vBean.getA(), 0));
        }
        if (vBean.getB() != null && !vBean.getB().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("B", vBean.getB(), 0));
        }
        if (vBean.getC() != null && !vBean.getC().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("C", vBean.getC(), 0));
        }
        if (vBean.getD() != null && !vBean.getD().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("D", vBean.getD(), 0));
        }
        if (vBean.getE() != null && !vBean.getE().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("E", vBean.getE(), 0));
        }
        if (vBean.getF() != null && !vBean.getF().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("F", vBean.getF(), 0));
        }
        if (vBean.getG() != null && !vBean.getG().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("G", vBean.getG(), 0));
        }
        if (vBean.getH() != null && !vBean.getH().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("H", vBean.getH(), 0));
        }
        if (vBean.getI() != null && !vBean.getI().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("I", vBean.getI(), 0));
        }
        if (vBean.getJ() != null && !vBean.getJ().isEmpty()) {
            data.add(new AnswerChoiceLocalBean("J", vBean.getJ(), 0));
        }


        // The saved answer is matched against the letters, and the first match gets type 1. With
        // no match nothing is marked and lastSelectPosition stays -1.
        if (data.size() > 0 && !TextUtils.isEmpty(quesitionAnswer)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getOption().equals(quesitionAnswer)) {
                    data.get(i).setAnswerType(1);
                    lastSelectPosition = i;
                    break;
                }
            }
        }

        getAdapter().setNewData(data);
        // Here the user's own answer comes from getAnswer. It is marked at the position of the
        // option with that letter; a letter no option has returns before anything is marked.
        if (ExaminationActivity.isGoalFrom) {
            String answer = vBean.getAnswer();
            if (answer == null) return;
            //直接显示答案
            int index = indexOfOption(getAdapter(), answer);
            if (index == -1) return;
            // The "my answer" text turns red only when the stored result is 2. The early return at
            // the end keeps the IS_ANALYSIS branch below from running as well.
            if (vBean.getAnswerResult() == 2)
                tvExaminationAnalysisMine.setTextColor(0xFFFF0000);
            tvExaminationAnalysisMine.setText(vBean.getAnswer());//我的答案体现
            try {
                answerChoiceAdapter.getData().get(index).setAnswerType(1);
            }catch (Exception e) {
                e.printStackTrace();
            }

            answerChoiceAdapter.notifyItemChanged(index);
            examinationActivity.setAnswerResult(
                    vBean.getAnswerResult(), answerChoiceAdapter.getData().get(index).getOption());
            return;
        }
        // Report mode compares the exam answer with the reference answer: a mismatch colours the
        // text red and reports 2, and a match reports 1. Only the user's option is marked, never
        // the correct one.
        if (isCheckAnalysis) {
            //直接显示答案
            if (vBean.getExamObAnswer() == null) return;
            String examObAnswer = vBean.getExamObAnswer();
            int index = indexOfOption(getAdapter(), examObAnswer);
            if (index == -1) return;
            if (!vBean.getObAnswer().equals(vBean.getExamObAnswer()))
                tvExaminationAnalysisMine.setTextColor(0xFFFF0000);
            tvExaminationAnalysisMine.setText(vBean.getExamObAnswer());//我的答案体现
            answerChoiceAdapter.getData().get(index).setAnswerType(1);
            answerChoiceAdapter.notifyItemChanged(index);
            examinationActivity.setAnswerResult(
                    vBean.getObAnswer().equals(vBean.getExamObAnswer()) ? 1 : 2, answerChoiceAdapter.getData().get(index).getOption());
            return;
        }
    }

    /**
     * 是否显示解析
     */
    @Override
    public void setAnalysisVisible() {
        try {
            // The panel follows isCheckAnalysis only. Any exception is printed and swallowed
            // rather than thrown.
            if (isCheckAnalysis) {
                llExaminationAnalysis.setVisibility(View.VISIBLE);
            } else {
                llExaminationAnalysis.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // The RichText cache for this activity is cleared before the base class tears the fragment
        // down.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    @Override
    public void onEventBus(EventMessage message) {
        // Only UPDATE_FONT_SIZE is acted on; any other action falls through the switch and does
        // nothing.
        switch (message.getAction()) {
            case "UPDATE_FONT_SIZE":
                initFontSize();
                break;
        }
    }

    /**
     * Shared by the title, situation and analysis views. It is set when the fragment is
     * constructed, so it exists before initData uses it.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public boolean onLinkClick(String url) {
            // Returning false leaves link taps to XRichText's own handling.
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            // Only the tapped image is passed to the dialog, not the whole list, and the dialog is
            // anchored to parentView.
            List<String> list = new ArrayList<>();
            list.add(urlList.get(position));
            ImageDialog imgDialog = new ImageDialog(getActivity(), list);
            imgDialog.showAsDropDown(parentView);
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // Every image in these views is laid out left-aligned.
            holder.setStyle( XRichText.Style.LEFT);
        }
    };

    /**
     * 更新字体大小
     */
    private void initFontSize() {
        int fontSize;
        // FONT_TYPE 0, 1 and 2 map to 15, 18 and 20 sp; any other value falls back to 15.
        int fontType = SPUtils.getInstance().getInt("FONT_TYPE", 0);
        switch (fontType) {
            case 0:
                fontSize = 15;
                break;
            case 1:
                fontSize = 18;
                break;
            case 2:
                fontSize = 20;
                break;
            default:
                fontSize = 15;
                break;
        }
        // The same size goes to every text view in the header and the analysis panel. The adapter
        // is then told to update and rebind, so rows already on screen change size too.
        tvSingleChoiceType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvSingleChoiceCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvSingleChoiceCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvSingleChoiceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvSingleChoiceTitleNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisReference.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisReferenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisMineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        getAdapter().updateFontSize();
        getAdapter().notifyDataSetChanged();
    }
}
