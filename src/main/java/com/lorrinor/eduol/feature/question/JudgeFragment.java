/*
 * Shows one judge (true/false) question inside ExaminationActivity and reports the chosen option
 * letter to that activity through setAnswerResult. finishCreateView runs in a fixed order: it
 * sizes the fonts, which also creates the adapter, then fills in the question, then sets whether
 * the analysis panel shows. initData builds option rows from the question bean and then highlights
 * an answer if one applies: one passed in as an argument, one recorded for a result view, or one
 * recorded for an analysis view. Taps behave according to the static
 * ExaminationActivity.isShowAnswered flag. With it set, the first tap grades at once and locks the
 * question; without it, taps only move a single highlight. Font size follows a stored preference
 * and is applied again on an UPDATE_FONT_SIZE event.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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

/**
 * 判断题
 */

public class JudgeFragment extends BaseTopicFragment {

    @BindView(R.id.tv_judge_title)
    com.lorrinor.eduol.widget.XRichText tvJudgeTitle;
    @BindView(R.id.rv_judge_choice)
    RecyclerView rvJudgeChoice;
    @BindView(R.id.tv_judge_current)
    TextView tvJudgeCurrent;
    @BindView(R.id.tv_judge_count)
    TextView tvJudgeCount;
    @BindView(R.id.tv_judge_type)
    TextView tvJudgeType;
    /**
     * Created lazily by getAdapter; direct uses further down are only reached after getAdapter has
     * already run.
     */
    private AnswerChoiceAdapter answerChoiceAdapter;
    /**
     * Set only in instant-grading mode after the first accepted tap; from then on every tap is
     * ignored.
     */
    private boolean isAnswered = false;
    /**
     * 1 when the tapped option letter equals referenceAnswer, 2 otherwise, 0 until a tap is
     * accepted.
     */
    private int answerResult = 0;
    /**
     * Index of the highlighted row in non-instant mode, -1 when none; initData may seed it from a
     * passed-in answer so the next tap clears that row.
     */
    private int lastSelectPosition = -1;
    private QuestionAboutRsBean.DataBean.QuestionListBean vBean;

    @BindView(R.id.ll_examination_analysis)
    LinearLayout llExaminationAnalysis;
    @BindView(R.id.tv_examination_analysis_reference)
    TextView tvExaminationAnalysisReference;
    @BindView(R.id.tv_examination_analysis_mine)
    TextView tvExaminationAnalysisMine;
    @BindView(R.id.tv_examination_analysis_answer)
    com.lorrinor.eduol.widget.XRichText tvExaminationAnalysisAnswer;
    @BindView(R.id.tv_examination_analysis_reference_text)
    TextView tvExaminationAnalysisReferenceText;
    @BindView(R.id.tv_examination_analysis_mine_text)
    TextView tvExaminationAnalysisMineText;
    @BindView(R.id.ll_examination_analysis_answer)
    LinearLayout llExaminationAnalysisAnswer;
    @BindView(R.id.tv_examination_analysis_answer_text)
    TextView tvExaminationAnalysisAnswerText;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_wrongCount)
    TextView tvWrongCount;
    @BindView(R.id.tv_zql)
    TextView tvZQL;
    @BindView(R.id.ll_question_play)
    LinearLayout llquesitionPlay;
    private boolean isCheckAnalysis = false; //是否显示答案
    @BindView(R.id.ll_bottom_num)
    LinearLayout llbottomNum;
    private ExaminationActivity examinationActivity;
    /**
     * Copy of vBean.getObAnswer(), compared with each option letter using equals.
     */
    private String referenceAnswer;
    /**
     * Tap debounce state. Starting at -1 lets the first tap through; interval is in milliseconds.
     */
    private long lastPressTime = -1;
    private int interval = 1000;


    /**
     * Sets up the RecyclerView and adapter only once. The first caller is initFontSize during
     * finishCreateView, so rvJudgeChoice must already be bound by then.
     */
    private AnswerChoiceAdapter getAdapter() {
        if (answerChoiceAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvJudgeChoice.setLayoutManager(linearLayoutManager);
            rvJudgeChoice.setHasFixedSize(true);
            rvJudgeChoice.setNestedScrollingEnabled(false);
            // Starts with no data; initData supplies the options with setNewData.
            answerChoiceAdapter = new AnswerChoiceAdapter(null);
            answerChoiceAdapter.bindToRecyclerView(rvJudgeChoice);
            answerChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    long time = System.currentTimeMillis();
                    //校验是否频繁点击
                    if ((time - lastPressTime) < interval) {
                        lastPressTime = time;
                        return;
                    } else {
                        lastPressTime = time;
                    }
                    // 已作答或正在查看解析时不可以继续答题
                    if (isAnswered || isCheckAnalysis) {
                        return;
                    }
                    // Instant-grading mode: the first tap is graded and shown at once.
                    if (ExaminationActivity.isShowAnswered) {
                        tvExaminationAnalysisMine.setText(answerChoiceAdapter.getData().get(position).getOption());
                        // A match marks only the tapped row as type 1. A miss marks it type 2 and
                        // then walks every row to mark the reference letter as type 1.
                        if (answerChoiceAdapter.getData().get(position).getOption().equals(referenceAnswer)) {
                            answerChoiceAdapter.getData().get(position).setAnswerType(1);
                            answerChoiceAdapter.notifyItemChanged(position);
                            answerResult = 1;
                        } else {
                            // 错误变红答案
                            answerChoiceAdapter.getData().get(position).setAnswerType(2);
                            answerChoiceAdapter.notifyItemChanged(position);
                            for (int i = 0; i < answerChoiceAdapter.getData().size(); i++) {
                                if (answerChoiceAdapter.getData().get(i).getOption().equals(referenceAnswer)) {
                                    // 参考答案变绿
                                    answerChoiceAdapter.getData().get(i).setAnswerType(1);
                                    answerChoiceAdapter.notifyItemChanged(i);
                                }
                            }
                            answerResult = 2;
                            setAnalysisVisible();
                        }
                    } else {
                        // Tapping the row that is already highlighted changes nothing and reports
                        // nothing again.
                        if (lastSelectPosition == position) {
                            return;
                        }
                        // 改变答案成等待提交状态
                        answerChoiceAdapter.getData().get(position).setAnswerType(1); //是否点亮默认未点亮
                        answerChoiceAdapter.notifyItemChanged(position); //刷新点击item
                        // 判断是否正确
                        answerResult = answerChoiceAdapter.getData().get(position).getOption().equals(referenceAnswer) ? 1 : 2;
                        // Clears the previous highlight so only one row keeps type 1. Tapping A
                        // and then B leaves A at 0, B at 1, and lastSelectPosition at 1.
                        if (lastSelectPosition != -1) {
                            // lastSelectPosition 就释放type
                            answerChoiceAdapter.getData().get(lastSelectPosition).setAnswerType(0);
                            answerChoiceAdapter.notifyItemChanged(lastSelectPosition);
                        }
                        lastSelectPosition = position;
                    }
                    // In instant mode the question is locked and the static
                    // ExaminationActivity.isCheckAnalysis is set for the host. Otherwise the
                    // letter is reported to the host with result code 1.
                    if (ExaminationActivity.isShowAnswered) {
                        isAnswered = true;
                        isCheckAnalysis = true;
                        ExaminationActivity.isCheckAnalysis = true;
                        setAnalysisVisible();
                        tvExaminationAnalysisMine.setText(answerChoiceAdapter.getData().get(position).getOption());
                        examinationActivity.setAnswerResult(answerResult, answerChoiceAdapter.getData().get(position).getOption());
                    } else {
                        examinationActivity.setAnswerResult(1, answerChoiceAdapter.getData().get(position).getOption());
                    }
                }
            });
        }
        return answerChoiceAdapter;
    }


    @Override
    public void finishCreateView(Bundle state) {
        // The RichText cache must be set up before initData fills the XRichText views.
        RichText.initCacheDir(getActivity());
        // Must run before initData, because its getAdapter call creates and binds the adapter that
        // initData fills.
        initFontSize();
        initData();
        setAnalysisVisible();
    }


    /**
     * Reads its setup from the fragment arguments. DATA is required: without it vBean is null and
     * the first vBean call throws NullPointerException.
     */
    private void initData() {
        int type = getArguments().getInt("TYPE", 0);
        isCheckAnalysis = getArguments().getBoolean("IS_ANALYSIS", false);
        vBean = (QuestionAboutRsBean.DataBean.QuestionListBean) getArguments().getSerializable("DATA");
        // The cast throws ClassCastException if the host is any other activity.
        examinationActivity = (ExaminationActivity) getActivity();
        String quesitionAnswer = getArguments().getString("quesitionAnswer");
        // CURRENT_PAGER is zero-based, so page 0 of a 20-question set shows "1" and "/20".
        tvJudgeCurrent.setText(String.valueOf(getArguments().getInt("CURRENT_PAGER") + 1));
        tvJudgeCount.setText("/" + getArguments().getInt("PAGER_SIZE"));
        tvJudgeTitle
                .callback(textCallback)
                .text(" <font color=\"#666666\">" + vBean.getQuestionTitle() + "</font>");

        String analyzeWord = null;
        // Only a null analysis gets the placeholder; an empty string is shown as it is.
        if (vBean.getAnalyzeWord() == null) {
            analyzeWord = "暂无";
        } else {
            analyzeWord = vBean.getAnalyzeWord();
        }

        tvExaminationAnalysisAnswer
                .callback(textCallback)
                .text(" <font color=\"#666666\">" + analyzeWord + "</font>");


        referenceAnswer = vBean.getObAnswer();
        tvExaminationAnalysisReference.setText(vBean.getObAnswer());
        // Answer statistics and the video row show in instant mode or when TYPE is 12 or 13; in
        // every other case the statistics are hidden.
        if (ExaminationActivity.isShowAnswered || (type == 12) || (type == 13)) {
            llbottomNum.setVisibility(View.VISIBLE);
            tvNumber.setText(vBean.getAnswerCorrectCount() + "");
            tvWrongCount.setText(vBean.getAnswerWrongCount() + "");
            // The rate is scaled before formatting, so 0.5 reaches MyUtils.showPices as 50.0 and
            // "%" is appended afterward.
            tvZQL.setText(MyUtils.showPices(vBean.getCorrectRate() * 100.0) + "%");
            if(vBean.getVideo()!=null && !TextUtils.isEmpty(vBean.getVideo().getVideoUrl())){
                llquesitionPlay.setVisibility(View.VISIBLE);
            }else{
                llquesitionPlay.setVisibility(View.GONE);
            }
        } else {
            llbottomNum.setVisibility(View.GONE);
        }


        // The listener is attached in every case and reads vBean.getVideo() directly, so it
        // depends on the row being visible only when a video URL exists.
        llquesitionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SimplePlayerActivity.class);
                intent.putExtra("VIDEO_TITLE", vBean.getVideo().getTitle());
                intent.putExtra("VIDEO_URL", vBean.getVideo().getVideoUrl());
                startActivity(intent);
            }
        });

        // 组装选项
        List<AnswerChoiceLocalBean> choiceLocalBeans = new ArrayList<>();
        // Options are added in letter order A to J and any null or empty one is skipped. List
        // positions therefore need not match letter offsets: if A is empty, B sits at position 0.
        if (vBean.getA() != null && !vBean.getA().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("A", vBean.getA(), 0));
        if (vBean.getB() != null && !vBean.getB().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("B", vBean.getB(), 0));
        if (vBean.getC() != null && !vBean.getC().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("C", vBean.getC(), 0));
        if (vBean.getD() != null && !vBean.getD().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("D", vBean.getD(), 0));
        if (vBean.getE() != null && !vBean.getE().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("E", vBean.getE(), 0));
        if (vBean.getF() != null && !vBean.getF().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("F", vBean.getF(), 0));
        if (vBean.getG() != null && !vBean.getG().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("G", vBean.getG(), 0));
        if (vBean.getH() != null && !vBean.getH().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("H", vBean.getH(), 0));
        if (vBean.getI() != null && !vBean.getI().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("I", vBean.getI(), 0));
        if (vBean.getJ() != null && !vBean.getJ().isEmpty())
            choiceLocalBeans.add(new AnswerChoiceLocalBean("J", vBean.getJ(), 0));
        // 如果将答案传递过来的话
        if (choiceLocalBeans.size() > 0 && !TextUtils.isEmpty(quesitionAnswer)) {
            for (int i = 0; i < choiceLocalBeans.size(); i++) {
                if (quesitionAnswer.equals(choiceLocalBeans.get(i).getOption())) {
                    (choiceLocalBeans.get(i)).setAnswerType(1);
                    lastSelectPosition = i;
                    break;
                }
            }
        }
        // Replaces the adapter's list; from here on answerChoiceAdapter.getData() returns these
        // beans.
        getAdapter().setNewData(choiceLocalBeans);

        MyLog.INSTANCE.Logd("判断题：" + new Gson().toJson(vBean));
        MyLog.INSTANCE.Logd("判断题：" + ExaminationActivity.isGoalFrom);
        /*考试结果或重新答题*/

        // 考试结果解析UI
        if (ExaminationActivity.isGoalFrom) {
            // With no recorded answer, no row is highlighted and nothing is reported to the host.
            if (vBean.getAnswer() == null)
                return;
            // The letter becomes the list index of the option with that letter. A letter no
            // option has gives -1.
            int position = indexOfOption(getAdapter(), vBean.getAnswer());
            if (position == -1) return;
            // A recorded result of 2 colours the user's own answer red.
            if (vBean.getAnswerResult() == 2) {
                tvExaminationAnalysisMine.setTextColor(Color.RED);
            }
            tvExaminationAnalysisMine.setText(vBean.getAnswer());
            // 选择选项
            (answerChoiceAdapter.getData().get(position)).setAnswerType(1); //是否点亮默认未点亮
            answerChoiceAdapter.notifyItemChanged(position); //刷新点击item
            // 答题结果
            examinationActivity.setAnswerResult(vBean.getAnswerResult(), (answerChoiceAdapter.getData().get(position)).getOption());
        } else if (isCheckAnalysis) { // 查看解析界面初始化显示
            // The analysis view only restores an answer that the exam recorded.
            if (vBean.getExamObAnswer() == null)
                return;
            // The same letter-to-index lookup as above applies to the recorded exam answer.
            int position = indexOfOption(getAdapter(), vBean.getExamObAnswer());
            if (position == -1) return;

            // Correctness is worked out by comparing letters, so getObAnswer must be non-null here
            // or equals throws.
            if (!vBean.getObAnswer().equals(vBean.getExamObAnswer()))
                tvExaminationAnalysisMine.setTextColor(Color.RED);
            tvExaminationAnalysisMine.setText(vBean.getExamObAnswer());

            // 选择选项
            (answerChoiceAdapter.getData().get(position)).setAnswerType(1); //是否点亮默认未点亮
            answerChoiceAdapter.notifyItemChanged(position); //刷新点击item
            examinationActivity.setAnswerResult(vBean.getObAnswer().equals(vBean.getExamObAnswer()) ? 1 : 2, (answerChoiceAdapter.getData().get(position)).getOption());
        }
    }

    @Override
    public void setAnalysisVisible() {
        if (isCheckAnalysis) {
            llExaminationAnalysis.setVisibility(View.VISIBLE);
        } else {
            llExaminationAnalysis.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_judge;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the RichText state tied to this activity, set up in finishCreateView, before
        // the base teardown runs.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    @Override
    public void onEventBus(EventMessage msg) {
        // Only UPDATE_FONT_SIZE is handled; any other action is ignored.
        switch (msg.getAction()) {
            case "UPDATE_FONT_SIZE":
                initFontSize();
                break;
        }
    }

    private void initFontSize() {
        // The FONT_TYPE preference maps 0, 1 and 2 to 15, 18 and 20 sp; any other stored value
        // keeps 15.
        int fontType = SPUtils.getInstance().getInt("FONT_TYPE", 0);
        int fontSize = 15;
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
        }
        tvJudgeType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvJudgeCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvJudgeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvJudgeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisReference.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisReferenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisMineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // The adapter gets the new size first, then every row is rebound so existing rows pick it
        // up.
        getAdapter().updateFontSize();
        // 通知列表刷新
        getAdapter().notifyDataSetChanged();
    }


    /**
     * Shared by the title and the analysis XRichText views.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            // 图片靠左显示
            holder.setStyle(XRichText.Style.LEFT);
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
            // Only the tapped image goes to the dialog, and the dialog is anchored to parentView.
            List<String> imgList = new ArrayList<>();
            imgList.add(urlList.get(position));
            ImageDialog selectImageDialog = new ImageDialog(getActivity(), imgList);
            selectImageDialog.showAsDropDown(parentView);
        }
    };

}
