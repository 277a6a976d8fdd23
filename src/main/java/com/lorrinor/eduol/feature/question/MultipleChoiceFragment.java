/*
 * Shows one multiple-choice question inside ExaminationActivity from fragment arguments, lets the
 * learner toggle options and submit, and reports the outcome to the activity through
 * setAnswerResult. finishCreateView runs initFontSize, initData and setAnalysisVisible in that
 * order. The first builds the option adapter lazily, the second fills it and restores earlier
 * selections, and the third switches between the submit button and the analysis panel based on
 * isCheckAnalysis. Selections live both in choiceMap and in each item's answer type, and the item
 * click handler keeps the two in step. After a submit with answers shown, isAnswered and
 * isCheckAnalysis block further toggling and resubmission.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.AnswerChoiceLocalBean;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;
import com.lorrinor.eduol.feature.question.adapter.AnswerChoiceAdapter;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.widget.ImageDialog;
import com.lorrinor.eduol.widget.XRichText;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作  用：多选题
 */
public class MultipleChoiceFragment extends BaseTopicFragment {

    //---标题---
    @BindView(R.id.tv_multiple_choice_type)
    TextView tvMultipleChoiceType;
    @BindView(R.id.tv_multiple_choice_current)
    TextView tvMultipleChoiceCurrent;
    @BindView(R.id.tv_multiple_choice_count)
    TextView tvMultipleChoiceCount;
    //---内容---
    @BindView(R.id.tv_multiple_choice_title)
    XRichText tvMultipleChoiceTitle;
    //---答案解析---
    @BindView(R.id.tv_examination_analysis_reference)
    TextView tvExaminationAnalysisReference; // 参考答案
    @BindView(R.id.tv_examination_analysis_reference_text)
    TextView tvExaminationAnalysisReferenceText; // 参考答案
    @BindView(R.id.tv_examination_analysis_mine)
    TextView tvExaminationAnalysisMine; // 我的答案
    @BindView(R.id.tv_examination_analysis_mine_text)
    TextView tvExaminationAnalysisMineText; // 我的答案
    @BindView(R.id.tv_examination_analysis_answer)
    XRichText tvExaminationAnalysisAnswer;
    @BindView(R.id.tv_examination_analysis_answer_text)
    TextView tvExaminationAnalysisAnswerText;
    @BindView(R.id.ll_examination_analysis)
    LinearLayout llExaminationAnalysis; // 解析
    @BindView(R.id.ll_examination_analysis_answer)
    LinearLayout llExaminationAnalysisAnswer; // 解析
    //---提交---
    @BindView(R.id.rtv_multiple_choice_post)
    RTextView rtvMultipleChoicePost;
    @BindView(R.id.rv_multiple_choice)
    RecyclerView rvMultipleChoice;

    @BindView(R.id.ll_bottom_num)
    LinearLayout llbottomNum;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;

    @BindView(R.id.tv_ZQL)
    TextView tvZQL;

    @BindView(R.id.ll_question_play)
    LinearLayout llquesitionPlay;
    /**
     * Question data read from the DATA argument in initData; every display and correctness check
     * reads from it.
     */
    private QuestionAboutRsBean.DataBean.QuestionListBean vBean;
    private AnswerChoiceAdapter answerChoiceAdapter = null;

    /**
     * Builds the adapter on the first call and wires the RecyclerView to it; later calls return
     * the same instance. The first call comes from initFontSize, before initData supplies any
     * options, so the adapter starts with no data.
     */
    private AnswerChoiceAdapter getAdapter(){
        if (answerChoiceAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            rvMultipleChoice.setLayoutManager(manager);
            //优化
            rvMultipleChoice.setHasFixedSize(true);
            rvMultipleChoice.setNestedScrollingEnabled(false);
            answerChoiceAdapter = new AnswerChoiceAdapter(null);
            answerChoiceAdapter.bindToRecyclerView(rvMultipleChoice);
            answerChoiceAdapter.isFirstOnly(true);
            answerChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggling is ignored once the answer is locked or the question is in analysis
                    // mode. Answer type 0 means unselected and 1 means selected here, and
                    // choiceMap gains or loses the option letter at the same time.
                    if (!isAnswered && !isCheckAnalysis) {
                        if (answerChoiceAdapter.getData().get(position).getAnswerType() == 0) {
                            choiceMap.put(answerChoiceAdapter.getData().get(position).getOption(), position);
                            answerChoiceAdapter.getData().get(position).setAnswerType(1);
                        } else {
                            choiceMap.remove(answerChoiceAdapter.getData().get(position).getOption());
                            answerChoiceAdapter.getData().get(position).setAnswerType(0);
                        }
                        answerChoiceAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
        return answerChoiceAdapter;
    }

    /**
     * Set only by a submit while ExaminationActivity.isShowAnswered is on; it blocks both toggling
     * and resubmission.
     */
    private boolean isAnswered = false;
    /**
     * Maps option letter to adapter position for each selected option. For example, selecting A
     * then C gives {A=0, C=2} when A, B and C are the first three options.
     */
    private Map<String, Integer> choiceMap = new HashMap<>();
    private int answerResult = 0;//0没答，1正确，2错误
    /**
     * Read from the IS_ANALYSIS argument. When true, the submit button is hidden, the analysis
     * panel is shown, and taps on options or the submit button do nothing.
     */
    private boolean isCheckAnalysis = false;
    private ExaminationActivity examinationActivity = null;

    @Override
    public void finishCreateView(Bundle state) {
        // The order of these calls matters: initFontSize creates the adapter, initData fills it
        // and sets isCheckAnalysis, and only after that can setAnalysisVisible pick the right
        // panel.
        RichText.initCacheDir(getActivity());
        initFontSize();
        initData();
        setAnalysisVisible();
    }

    private void initData() {
        // TYPE 12 or 13 forces the statistics row visible below, in addition to the isShowAnswered
        // flag.
        int type = getArguments().getInt("TYPE", 0);
        isCheckAnalysis = getArguments().getBoolean("IS_ANALYSIS", false);
        vBean = (QuestionAboutRsBean.DataBean.QuestionListBean) getArguments().getSerializable("DATA");
        String quesitionAnswer = getArguments().getString("quesitionAnswer");
        examinationActivity = (ExaminationActivity) getActivity();
        // CURRENT_PAGER is zero-based, so page 0 is shown as 1 next to /PAGER_SIZE.
        tvMultipleChoiceCurrent.setText(String.valueOf(getArguments().getInt("CURRENT_PAGER") + 1));
        tvMultipleChoiceCount.setText("/" + getArguments().getInt("PAGER_SIZE"));
        tvMultipleChoiceTitle.callback(textCallback).text(" <font color=\"#666666\">" + vBean.getQuestionTitle() + "</font>");

        String sAnalyzeWord = "";
        // A null analysis text is replaced with the placeholder 暂无 before it goes into the rich
        // text.
        if (vBean.getAnalyzeWord() == null) {
            sAnalyzeWord = "暂无";
        } else {
            sAnalyzeWord = vBean.getAnalyzeWord();
        }

        tvExaminationAnalysisAnswer.callback(textCallback).text(" <font color=\"#666666\">" + sAnalyzeWord + "</font>");

        tvExaminationAnalysisReference.setText("" + vBean.getObAnswer());

        if (ExaminationActivity.isShowAnswered||type == 12||type == 13) {
            llbottomNum.setVisibility(View.VISIBLE);
            tvNumber.setText(vBean.getAnswerCorrectCount() + "");
            tvWrongCount.setText(vBean.getAnswerWrongCount() + "");
            // The rate is multiplied by 100 before formatting, so a stored 0.75 is passed as 75.0
            // and shown with a percent sign.
            tvZQL.setText(MyUtils.showPices(vBean.getCorrectRate() * 100.0) + "%");
            // Within this branch, the play row is shown when the question carries a video with a
            // non-empty URL and hidden otherwise.
            if(vBean.getVideo()!=null&&!TextUtils.isEmpty(vBean.getVideo().getVideoUrl())){
                llquesitionPlay.setVisibility(View.VISIBLE);
            }else{
                llquesitionPlay.setVisibility(View.GONE);
            }
        } else {
            llbottomNum.setVisibility(View.GONE);
        }
        llquesitionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the simple player with the video's title and URL as extras.
                Intent intent = new Intent(getActivity(), SimplePlayerActivity.class);
                intent.putExtra("VIDEO_TITLE", vBean.getVideo().getTitle());
                intent.putExtra("VIDEO_URL", vBean.getVideo().getVideoUrl());
                startActivity(intent);
            }
        });
        // Options A to J are added in letter order, skipping any that are null or empty. This
        // means an adapter position need not match the letter's place in the alphabet: with B
        // empty, C sits at position 1.
        List<AnswerChoiceLocalBean> list = new ArrayList<>();
        if (vBean.getA() != null && !vBean.getA().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("A", vBean.getA(), 0);
            list.add(acBean);
        }
        if (vBean.getB() != null && !vBean.getB().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("B", vBean.getB(), 0);
            list.add(acBean);
        }
        if (vBean.getC() != null && !vBean.getC().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("C", vBean.getC(), 0);
            list.add(acBean);
        }
        if (vBean.getD() != null && !vBean.getD().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("D", vBean.getD(), 0);
            list.add(acBean);
        }
        if (vBean.getE() != null && !vBean.getE().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("E", vBean.getE(), 0);
            list.add(acBean);
        }
        if (vBean.getF() != null && !vBean.getF().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("F", vBean.getF(), 0);
            list.add(acBean);
        }
        if (vBean.getG() != null && !vBean.getG().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("G", vBean.getG(), 0);
            list.add(acBean);
        }
        if (vBean.getH() != null && !vBean.getH().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("H", vBean.getH(), 0);
            list.add(acBean);
        }
        if (vBean.getI() != null && !vBean.getI().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("I", vBean.getI(), 0);
            list.add(acBean);
        }
        if (vBean.getJ() != null && !vBean.getJ().isEmpty()) {
            AnswerChoiceLocalBean acBean = new AnswerChoiceLocalBean("J", vBean.getJ(), 0);
            list.add(acBean);
        }
        if (list != null && list.size() > 0) {
            // Restores a previous selection from the quesitionAnswer argument. Every option whose
            // letter appears in that string is marked selected and recorded in choiceMap, so "AC"
            // marks A and C.
            if (!TextUtils.isEmpty(quesitionAnswer)) {
                if (quesitionAnswer.length() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < quesitionAnswer.length(); j++) {

                            String s = quesitionAnswer.substring(j, j + 1);
                            if (s.equals(list.get(i).getOption())) {
                                list.get(i).setAnswerType(1);
                                choiceMap.put(list.get(i).getOption(), i);
                            }
                        }
                    }
                }
            }
        }
        // Hands the built list to the adapter; the index lookups below search this data.
        getAdapter().setNewData(list);

        // Stays 0 if no letter matches an option, in which case the first option's letter is the
        // one reported.
        int position = 0;
        // Each letter of the stored answer maps to the adapter position holding that option, and
        // that option is marked selected. The option at the last position is what gets reported
        // to the activity.
        if (ExaminationActivity.isGoalFrom) {
            // With no stored answer, nothing is marked and nothing is reported to the activity.
            if (vBean.getAnswer() == null) {
                return;
            }
            for (int i = 0; i < vBean.getAnswer().length(); i++) {
                int found = indexOfOption(getAdapter(), String.valueOf(vBean.getAnswer().charAt(i)));
                if (found < 0) {
                    continue;
                }
                position = found;
                // A stored answer result of 2 paints the learner's answer red.
                if (vBean.getAnswerResult() ==2) {
                    tvExaminationAnalysisMine.setTextColor(Color.RED);
                }
                tvExaminationAnalysisMine.setText("" + vBean.getAnswer());
                answerChoiceAdapter.getData().get(position).setAnswerType(1);
                answerChoiceAdapter.notifyItemChanged(position);
            }
            // Passes the stored result through unchanged.
            examinationActivity.setAnswerResult(vBean.getAnswerResult(), answerChoiceAdapter.getData().get(position).getOption());
        } else {
            // Outside the isGoalFrom case, selections from the exam answer are replayed only in
            // analysis mode.
            if (isCheckAnalysis) {
                if (vBean.getExamObAnswer() == null) {
                    return;
                }
                for (int i = 0; i < vBean.getExamObAnswer().length(); i++) {
                    int found = indexOfOption(getAdapter(), String.valueOf(vBean.getExamObAnswer().charAt(i)));
                    if (found < 0) {
                        continue;
                    }
                    position = found;
                    // The learner's answer turns red when it differs from the reference answer as
                    // a whole string.
                    if (!vBean.getObAnswer().equals(vBean.getExamObAnswer())) {
                        tvExaminationAnalysisMine.setTextColor(Color.RED);
                    }
                    tvExaminationAnalysisMine.setText("" + vBean.getExamObAnswer());
                    answerChoiceAdapter.getData().get(position).setAnswerType(1);
                    answerChoiceAdapter.notifyItemChanged(position);
                }
                // The result is computed here: 1 when the exam answer equals the reference answer
                // exactly, otherwise 2.
                examinationActivity.setAnswerResult( vBean.getObAnswer().equals(vBean.getExamObAnswer())?1:2, answerChoiceAdapter.getData().get(position).getOption());
            }
        }
    }

    @Override
    public void setAnalysisVisible() {
        if (isCheckAnalysis) { // 解析可见
            rtvMultipleChoicePost.setVisibility(View.GONE);
            llExaminationAnalysis.setVisibility(View.VISIBLE);
        } else {
            rtvMultipleChoicePost.setVisibility(View.VISIBLE);
            llExaminationAnalysis.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_multiple_choice;
    }

    /**
     * Shared by the question title and the analysis text. Images are left-aligned, and link taps
     * are not handled here since the method returns false. Tapping an image opens a dialog showing
     * only that image, anchored to parentView.
     */
    XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        //图片点击事件
        @Override
        public void onImageClick(List<String> imageUrls, int position) {
            List<String> list = new ArrayList<>();
            list.add(imageUrls.get(position));
            ImageDialog imageDialog = new ImageDialog(getActivity(), list);
            imageDialog.showAsDropDown(parentView);
        }
    };

    /**
     * Opts this fragment in to event delivery; onEventBus handles the font-size update.
     */
    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Clears RichText state tied to the activity before the fragment's own teardown.
        RichText.clear(getActivity());
        super.onDestroy();
    }

    @OnClick(R.id.rtv_multiple_choice_post)
    public void onViewClicked() {
        // Submits are ignored in analysis mode. After a locked submit, isAnswered means later taps
        // only show a toast.
        if (isCheckAnalysis) {
            return;
        }
        if (isAnswered) {
            ToastUtils.showShort("请勿重复提交答案");
            return;
        }
        //排序
        String answerStr = "";
        String answerStrUpload = "";
        // answerStr joins each selected letter with a trailing comma, and answerStrUpload joins
        // them with no separator. Both follow the key iteration order of choiceMap.
        if (choiceMap != null && choiceMap.size() > 0) {
            List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(choiceMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                @Override
                public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });
            for (String str : choiceMap.keySet()) {
                answerStr = answerStr + str + ",";

                answerStrUpload = answerStrUpload + str;
            }
        }
        if (answerStr.isEmpty()) {
            ToastUtils.showShort("请选择答案提交");
            return;
        }
        // One selection gives "A," of length 2 and is rejected, because a multiple-choice question
        // needs more than one answer. Two selections give "A,C," of length 4.
        if (answerStr.length() < 3) {
            ToastUtils.showShort("多选题有多个答案");
            return;
        }
        // Drops the trailing comma, so "A,C," becomes "A,C".
        answerStr = answerStr.substring(0, answerStr.length() - 1);

        tvExaminationAnalysisMine.setText("" + answerStrUpload);
        //判断对错
        answerResult = vBean.getObAnswer().equals(answerStrUpload) ? 1 : 2;
        if (ExaminationActivity.isShowAnswered) {//显示对错
            setAnalysisVisible();
            // Each option listed in the comma-split reference answer is set to type 1 and every
            // other option to type 2, and each row is then redrawn.
            List<String> ids = Arrays.asList(vBean.getObAnswer().split(","));
            for (int j = 0; j < getAdapter().getData().size(); j++) {

                if (ids.contains(getAdapter().getData().get(j).getOption())) {
                    getAdapter().getData().get(j).setAnswerType(1);
                } else {
                    getAdapter().getData().get(j).setAnswerType(2);
                }
                getAdapter().notifyItemChanged(j);

            }
        }
        // Locks the question: isAnswered and both isCheckAnalysis flags stop further toggles and
        // submits, and the analysis panel is shown before the computed result is reported.
        if (ExaminationActivity.isShowAnswered) {//显示答案，则回答一次后不能再次回答
            isAnswered = true;
            isCheckAnalysis = true;
            ExaminationActivity.isCheckAnalysis=true;
            setAnalysisVisible();
            examinationActivity.setAnswerResult(answerResult, answerStrUpload);
        } else {
            // Without shown answers, the activity receives result 1 together with the chosen
            // letters.
            examinationActivity.setAnswerResult(1, answerStrUpload);
        }
    }

    @Override
    public void onEventBus(EventMessage event) {
        // Only UPDATE_FONT_SIZE is handled; other actions fall through with no effect.
        switch (event.getAction()) {
            case "UPDATE_FONT_SIZE":
                initFontSize();
                break;
        }
    }

    //显示字体大小
    private void initFontSize() {
        // FONT_TYPE 0, 1 and 2 map to 15, 18 and 20 sp; any other stored value keeps the default
        // of 15.
        int fontSize = 15;
        switch (SPUtils.getInstance().getInt("FONT_TYPE", 0)) {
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
        tvMultipleChoiceType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvMultipleChoiceCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvMultipleChoiceCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvMultipleChoiceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisReference.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisReferenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisMineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvExaminationAnalysisAnswerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // After the fixed views are resized, the adapter is told to update and every row is
        // redrawn.
        getAdapter().updateFontSize();
        getAdapter().notifyDataSetChanged();
    }
}
