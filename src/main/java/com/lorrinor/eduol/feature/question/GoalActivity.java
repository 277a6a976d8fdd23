/*
 * Shows the result of a submitted paper: it reads a PostPaperRsBean and other extras from the
 * launching intent, fills the score ring, counts, accuracy and advice text, and wires the toolbar,
 * a score toggle and the check-answer button. Clicking the toggle swaps the shown score between
 * getScore and getReScore, and each swap flips the rlGoal container with a two-stage 3D rotation.
 * applyRotation turns it from 0 to 90 degrees, DisplayNextView waits for that to end, and
 * SwapViews turns it back from 90 to 0. The transition field records which score is on screen and
 * is shared by the toggle clicks. The check-answer button opens ExaminationActivity in analysis
 * mode and finishes this screen.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.question.PostPaperRsBean;
import com.lorrinor.eduol.pop.CountPop;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.Rotate3dAnimation;
import com.lorrinor.eduol.widget.CircularProgressView;
import com.lorrinor.eduol.widget.CustomToolBar;

public class GoalActivity extends RxBaseActivity {


    @BindView(R.id.rlGoal)
    RelativeLayout rlGoal;
    @BindView(R.id.cpv_goal)
    CircularProgressView cpvGoal;
    @BindView(R.id.tv_goal_score)
    TextView tvGoalScore;
    @BindView(R.id.tv_goal_check_answer)
    TextView tvGoalCheckAnswer;
    @BindView(R.id.iv_goal_all)
    ImageView ivGoalAll;
    @BindView(R.id.tv_goal_all_tag)
    TextView tvGoalAllTag;
    @BindView(R.id.tv_goal_all)
    TextView tvGoalAll;
    @BindView(R.id.iv_goal_done)
    ImageView ivGoalDone;
    @BindView(R.id.tv_goal_done_tag)
    TextView tvGoalDoneTag;
    @BindView(R.id.tv_goal_done)
    TextView tvGoalDone;
    @BindView(R.id.iv_goal_right)
    ImageView ivGoalRight;
    @BindView(R.id.tv_goal_right_tag)
    TextView tvGoalRightTag;
    @BindView(R.id.tv_goal_right)
    TextView tvGoalRight;
    @BindView(R.id.iv_goal_accuracy)
    ImageView ivGoalAccuracy;
    @BindView(R.id.tv_goal_accuracy_tag)
    TextView tvGoalAccuracyTag;
    @BindView(R.id.tv_goal_accuracy)
    TextView tvGoalAccuracy;
    @BindView(R.id.tv_goal_suggestion)
    TextView tvGoalSuggestion;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tvtransition)
    TextView tvtransition;
    @BindView(R.id.rtvtransition)
    RTextView rtvtransition;
    /**
     * Read from the IS_ZGZ extra, false when absent, and forwarded to ExaminationActivity only on
     * the path in onViewClicked for types other than 12 and 13.
     */
    private boolean isZGZ;
    /**
     * 试卷数据
     */
    private PostPaperRsBean postPaperRsBean;

    /**
     * True while tvGoalScore shows getScore and false while it shows getReScore; the tvtransition
     * click reads it to pick the direction of the swap and flips it after each successful swap.
     */
    private boolean transition = true;

    /**
     * Comes from the HightChapterData extra and is passed on as DATA only when type is 12 or 13.
     */
    private QuestionAboutLocalBean questionAboutLocalBean;
    /**
     * TYPE extra, 0 when absent; 12 and 13 hide the score toggle and change what onViewClicked
     * sends.
     */
    private int type = 0;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
    }


    /**
     * All binding and every listener except check-answer sit inside the null check, so a missing
     * DATA extra or a null getData leaves the layout's default texts and a toolbar with no click
     * handler.
     */
    private void initView() {
        postPaperRsBean = (PostPaperRsBean) getIntent().getSerializableExtra("DATA");
        questionAboutLocalBean = (QuestionAboutLocalBean) getIntent().getSerializableExtra("HightChapterData");
        type = getIntent().getIntExtra("TYPE", 0);
        isZGZ = getIntent().getBooleanExtra("IS_ZGZ", false);
        if (postPaperRsBean != null && postPaperRsBean.getData() != null) {
            // Accuracy is an integer percent, truncated: 7 correct of 20 gives 700 / 20 = 35, so
            // ring progress 35 and text "35%"; 7 of 30 gives 23. With zero correct, both the ring
            // and the accuracy text keep their layout defaults.
            if (postPaperRsBean.getData().getCorrectQuestionCount() > 0) {
                cpvGoal.setProgress(postPaperRsBean.getData().getCorrectQuestionCount() * 100 / postPaperRsBean.getData().getAllQuestionCount());
                tvGoalAccuracy.setText(postPaperRsBean.getData().getCorrectQuestionCount() * 100 / postPaperRsBean.getData().getAllQuestionCount() + "%");
            }
            tvGoalScore.setText(String.valueOf(postPaperRsBean.getData().getScore()));
            tvGoalAll.setText(postPaperRsBean.getData().getAllQuestionCount() + "题");
            tvGoalDone.setText(postPaperRsBean.getData().getDidQuestionCount() + "题");
            tvGoalRight.setText(postPaperRsBean.getData().getCorrectQuestionCount() + "题");
            // Types 12 and 13 never show the score toggle, so its click handler can only run for
            // other types.
            if (type != 12 && type != 13){
                tvtransition.setVisibility(View.VISIBLE);
            }else {
                tvtransition.setVisibility(View.GONE);
            }
            // Advice is only written when it is non-null and non-empty; otherwise the layout text
            // remains.
            if (postPaperRsBean.getData().getExpertAdvice() != null && !postPaperRsBean.getData().getExpertAdvice().isEmpty()) {
                tvGoalSuggestion.setText(postPaperRsBean.getData().getExpertAdvice());
            }
            toolbar.setShow(true, false);
            // Back action: returns result code 250 with an empty Intent, posts a questionUpdata
            // event to listeners, then finishes.
            toolbar.setOnClickListener((OnClickLinear<Object>) o -> {
                setResult(250, new Intent());
                //通知上一界面刷新数据
                EventBusUtils.sendEvent(new EventMessage<>("questionUpdata"));
                finish();
            });

            tvtransition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forward switch. reScore starts as "0" and is only replaced when the rule's
                    // count limit holds (ruleId 1: count at most 3; ruleId 2: at most 5); over the
                    // limit rtvtransition is shown instead and nothing swaps. Example: ruleId 1,
                    // count 2, getReScore 85 puts "85" on screen and sets transition false; count
                    // 4 leaves the score and shows rtvtransition. Any other ruleId, or a
                    // getReScore of 0, also leaves the score unchanged.
                    if (transition == true) {
                        String reScore = "0";
                        if (postPaperRsBean.getData().getRuleId() == 1) {
                            if (postPaperRsBean.getData().getCount() <= 3) {
                                rtvtransition.setVisibility(View.GONE);
                                reScore = String.valueOf(postPaperRsBean.getData().getReScore());
                            } else {
                                rtvtransition.setVisibility(View.VISIBLE);
                            }
                        } else if (postPaperRsBean.getData().getRuleId() == 2) {
                            if (postPaperRsBean.getData().getCount() <= 5) {
                                rtvtransition.setVisibility(View.GONE);
                                reScore = String.valueOf(postPaperRsBean.getData().getReScore());
                            } else {
                                rtvtransition.setVisibility(View.VISIBLE);
                            }
                        }
                        if (!reScore.equals("0")) {
                            // The text changes before the flip starts, so the new value is already
                            // in place while the container turns.
                            tvGoalScore.setText(reScore);
                            transition = false;
                            tvtransition.setText("做题得分");
                            applyRotation(0, 90);
                        }
                    } else {
                        // The reverse switch always succeeds: it restores getScore, hides
                        // rtvtransition and resets transition to true.
                        rtvtransition.setVisibility(View.GONE);
                        tvGoalScore.setText(String.valueOf(postPaperRsBean.getData().getScore()));
                        transition = true;
                        tvtransition.setText("实际得分");
                        applyRotation(0, 90);
                    }
                }
            });

            rtvtransition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a CountPop anchored to rtvtransition, built with 6 for ruleId 2 and 4
                    // for ruleId 1; any other ruleId does nothing.
                    if (postPaperRsBean.getData().getRuleId() == 2) {
                        new XPopup.Builder(mContext)
                                .atView(rtvtransition)
                                .asCustom(new CountPop(mContext, 6))
                                .show();
                    } else if (postPaperRsBean.getData().getRuleId() == 1) {
                        new XPopup.Builder(mContext)
                                .atView(rtvtransition)
                                .asCustom(new CountPop(mContext, 4))
                                .show();
                    }
                }
            });
        }
    }


    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param start the start angle at which the rotation must begin
     * @param end   the end angle of the rotation
     */
    private void applyRotation(float start, float end) {
        // Find the center of the container
        final float centerX = rlGoal.getWidth() / 2.0f;
        final float centerY = rlGoal.getHeight() / 2.0f;
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        // First half of the flip: 500 ms from start to end with acceleration, pivoting on the
        // centre of rlGoal as measured now; both callers pass 0 to 90. Because of setFillAfter the
        // container holds its edge-on pose, and the listener must chain the second half or it
        // would stay turned.
        rotation.setDuration(500);//耗时
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView());
        rlGoal.startAnimation(rotation);
    }


    /**
     * This class listens for the end of the first half of the animation. It then
     * posts a new action that starts the second half of the rotation.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posting instead of starting directly means the second half begins on a later pass of
            // the UI thread, not inside the first animation's end callback.
            rlGoal.post(new SwapViews());
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This class is responsible for starting the second half of the animation.
     */
    private final class SwapViews implements Runnable {

        @Override
        public void run() {
            // The centre is measured again, so any size change of rlGoal during the first half is
            // used for the second.
            final float centerX = rlGoal.getWidth() / 2.0f;
            final float centerY = rlGoal.getHeight() / 2.0f;
            cpvGoal.requestFocus();
            // Turns from 90 back to 0 over 500 ms with deceleration; the last argument is false
            // here, unlike the true of the first half, and fillAfter leaves the container at rest
            // facing forward.
            final Rotate3dAnimation rotation =
                    new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            rlGoal.startAnimation(rotation);
        }
    }


    @OnClick(R.id.tv_goal_check_answer)
    public void onViewClicked() {
        // Logs the static QuestionChildFragment bean as JSON before choosing which bean to send.
        MyLog.INSTANCE.Logd("交卷数据===qaq=====" + new Gson().toJson(QuestionChildFragment.anwserQuestionAboutLocalBean));
        if (type == 13 || type == 12) {
            // Types 12 and 13 send the bean from this screen's HightChapterData extra, together
            // with the int type.
            QuestionAboutLocalBean nowQuestionAboutLocalBean = questionAboutLocalBean;
            startActivity(new Intent(GoalActivity.this, ExaminationActivity.class)
                    .putExtra("TYPE", type)
                    .putExtra("DATA", nowQuestionAboutLocalBean)
                    .putExtra("IS_ANALYSIS", true)
                    .putExtra("IS_GOALFROM", true)
                    .putExtra("SUB_COURSE_ID", -2));
        } else {
            // Other types prefer the static bean on QuestionChildFragment and fall back to the one
            // on BaseApplication. TYPE goes as the String "5", not an int, so the receiver must
            // read it as a string.
            QuestionAboutLocalBean nowQuestionAboutLocalBean = QuestionChildFragment.anwserQuestionAboutLocalBean != null ? QuestionChildFragment.anwserQuestionAboutLocalBean : BaseApplication.anwserQuestionAboutLocalBean;
            startActivity(new Intent(GoalActivity.this, ExaminationActivity.class)
                    .putExtra("TYPE", "5")
                    .putExtra("DATA", nowQuestionAboutLocalBean)
                    .putExtra("IS_ANALYSIS", true)
                    .putExtra("IS_GOALFROM", true)
                    .putExtra("IS_ZGZ", isZGZ)
                    .putExtra("SUB_COURSE_ID", -2));


        }
        // Finishing here removes the result screen, so going back from the analysis does not
        // return to it.
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_goal;
    }


}
