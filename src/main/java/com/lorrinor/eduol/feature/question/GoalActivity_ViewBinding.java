/*
 * Connects GoalActivity's annotated fields to views. The constructor looks up each id under the
 * given root, casts the view to the field's type, stores it in the activity and hooks the
 * check-answer view to onViewClicked. unbind reverses this once, clearing every field and that
 * listener; a second call throws.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CircularProgressView;
import com.lorrinor.eduol.widget.CustomToolBar;

public class GoalActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private GoalActivity target;

    /**
     * Keeps the check-answer view so unbind can still detach its click listener after the
     * activity's field is cleared.
     */
    private View view7f080649;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public GoalActivity_ViewBinding(GoalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoalActivity_ViewBinding(final GoalActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing from the layout or its view has a different
        // type, naming the field in the message.
        target.rlGoal = Utils.findRequiredViewAsType(source, R.id.rlGoal, "field 'rlGoal'", RelativeLayout.class);
        target.cpvGoal = Utils.findRequiredViewAsType(source, R.id.cpv_goal, "field 'cpvGoal'", CircularProgressView.class);
        target.tvGoalScore = Utils.findRequiredViewAsType(source, R.id.tv_goal_score, "field 'tvGoalScore'", TextView.class);
        // This view is fetched once and then both cast for the field and kept for listener setup,
        // since it is a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_goal_check_answer, "field 'tvGoalCheckAnswer' and method 'onViewClicked'");
        target.tvGoalCheckAnswer = Utils.castView(view, R.id.tv_goal_check_answer, "field 'tvGoalCheckAnswer'", TextView.class);
        view7f080649 = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap reaches onViewClicked once and does not start ExaminationActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivGoalAll = Utils.findRequiredViewAsType(source, R.id.iv_goal_all, "field 'ivGoalAll'", ImageView.class);
        target.tvGoalAllTag = Utils.findRequiredViewAsType(source, R.id.tv_goal_all_tag, "field 'tvGoalAllTag'", TextView.class);
        target.tvGoalAll = Utils.findRequiredViewAsType(source, R.id.tv_goal_all, "field 'tvGoalAll'", TextView.class);
        target.ivGoalDone = Utils.findRequiredViewAsType(source, R.id.iv_goal_done, "field 'ivGoalDone'", ImageView.class);
        target.tvGoalDoneTag = Utils.findRequiredViewAsType(source, R.id.tv_goal_done_tag, "field 'tvGoalDoneTag'", TextView.class);
        target.tvGoalDone = Utils.findRequiredViewAsType(source, R.id.tv_goal_done, "field 'tvGoalDone'", TextView.class);
        target.ivGoalRight = Utils.findRequiredViewAsType(source, R.id.iv_goal_right, "field 'ivGoalRight'", ImageView.class);
        target.tvGoalRightTag = Utils.findRequiredViewAsType(source, R.id.tv_goal_right_tag, "field 'tvGoalRightTag'", TextView.class);
        target.tvGoalRight = Utils.findRequiredViewAsType(source, R.id.tv_goal_right, "field 'tvGoalRight'", TextView.class);
        target.ivGoalAccuracy = Utils.findRequiredViewAsType(source, R.id.iv_goal_accuracy, "field 'ivGoalAccuracy'", ImageView.class);
        target.tvGoalAccuracyTag = Utils.findRequiredViewAsType(source, R.id.tv_goal_accuracy_tag, "field 'tvGoalAccuracyTag'", TextView.class);
        target.tvGoalAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_goal_accuracy, "field 'tvGoalAccuracy'", TextView.class);
        target.tvGoalSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_goal_suggestion, "field 'tvGoalSuggestion'", TextView.class);
        // The toolbar id comes from com.luck.picture.lib.R, matching the annotation in
        // GoalActivity, so the layout must use that id.
        target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
        target.tvtransition = Utils.findRequiredViewAsType(source, R.id.tvtransition, "field 'tvtransition'", TextView.class);
        target.rtvtransition = Utils.findRequiredViewAsType(source, R.id.rtvtransition, "field 'rtvtransition'", RTextView.class);
    }

    @Override
    public void unbind() {
        GoalActivity target = this.target;
        // target is nulled just below, so a second unbind fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGoal = null;
        target.cpvGoal = null;
        target.tvGoalScore = null;
        target.tvGoalCheckAnswer = null;
        target.ivGoalAll = null;
        target.tvGoalAllTag = null;
        target.tvGoalAll = null;
        target.ivGoalDone = null;
        target.tvGoalDoneTag = null;
        target.tvGoalDone = null;
        target.ivGoalRight = null;
        target.tvGoalRightTag = null;
        target.tvGoalRight = null;
        target.ivGoalAccuracy = null;
        target.tvGoalAccuracyTag = null;
        target.tvGoalAccuracy = null;
        target.tvGoalSuggestion = null;
        target.toolbar = null;
        target.tvtransition = null;
        target.rtvtransition = null;

        // Removing the listener drops its reference to the activity, which it holds through the
        // final target parameter.
        view7f080649.setOnClickListener(null);
        view7f080649 = null;
    }
}
