/*
 * Finds the activity's player, tab, list and study-progress views by resource id, stores them in
 * the activity's fields, and routes two buttons to onViewClicked() and onFeedbackClicked(). The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root; both need the content view already set. unbind runs once: it nulls every bound field
 * and removes both listeners, which are kept in the two private View fields for that purpose.
 */
package com.lorrinor.eduol.feature.study;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;

public class RecordedBroadcastActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as cleared and makes a repeat unbind throw
     * IllegalStateException.
     */
    private RecordedBroadcastActivity target;

    /**
     * Held only so unbind can detach the cut button's click listener.
     */
    private View viewVideoOrReviewCut;

    /**
     * Held only so unbind can detach the feedback button's click listener.
     */
    private View viewVideoOrReviewFeedback;

    /**
     * The decor view is the root of the whole window, so every id set through setContentView can
     * be found from it.
     */
    public RecordedBroadcastActivity_ViewBinding(RecordedBroadcastActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * A required lookup throws as soon as an id is missing from source, naming the field in the
     * message, so an incomplete layout fails here rather than on a later null field.
     */
    public RecordedBroadcastActivity_ViewBinding(final RecordedBroadcastActivity target, View source) {
        this.target = target;

        View view;
        target.flVideoOrReviewPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_or_review_player, "field 'flVideoOrReviewPlayer'", FrameLayout.class);
        target.tvVideoOrReviewName = Utils.findRequiredViewAsType(source, R.id.tv_video_or_review_name, "field 'tvVideoOrReviewName'", TextView.class);
        // Found as a plain View so the same instance can be cast into the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.rtv_video_or_review_cut, "field 'rtvVideoOrReviewCut' and method 'onViewClicked'");
        target.rtvVideoOrReviewCut = Utils.castView(view, R.id.rtv_video_or_review_cut, "field 'rtvVideoOrReviewCut'", RTextView.class);
        viewVideoOrReviewCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the fragment binding, the handler takes no arguments, so it does not
                // receive the clicked view.
                target.onViewClicked();
            }
        });
        target.rvVideoOrReview = Utils.findRequiredViewAsType(source, R.id.rv_video_or_review, "field 'rvVideoOrReview'", RecyclerView.class);
        target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceview'", SurfaceView.class);
        target.catalogLinearLayout = Utils.findRequiredViewAsType(source, R.id.catalogLinearLayout, "field 'catalogLinearLayout'", LinearLayout.class);
        target.catalogTextView = Utils.findRequiredViewAsType(source, R.id.catalogTextView, "field 'catalogTextView'", TextView.class);
        // Bound as a plain View with no type cast, so any view type with this id is accepted; the
        // same holds for courseDetailView and pptView.
        target.catalogView = Utils.findRequiredView(source, R.id.catalogView, "field 'catalogView'");
        target.courseDetailLinearLayout = Utils.findRequiredViewAsType(source, R.id.courseDetailLinearLayout, "field 'courseDetailLinearLayout'", LinearLayout.class);
        target.courseDetailTextView = Utils.findRequiredViewAsType(source, R.id.courseDetailTextView, "field 'courseDetailTextView'", TextView.class);
        target.courseDetailView = Utils.findRequiredView(source, R.id.courseDetailView, "field 'courseDetailView'");
        target.pptLinearLayout = Utils.findRequiredViewAsType(source, R.id.pptLinearLayout, "field 'pptLinearLayout'", LinearLayout.class);
        target.pptTextView = Utils.findRequiredViewAsType(source, R.id.pptTextView, "field 'pptTextView'", TextView.class);
        target.pptView = Utils.findRequiredView(source, R.id.pptView, "field 'pptView'");
        view = Utils.findRequiredView(source, R.id.rtv_video_or_review_feedback, "field 'rtv_video_or_review_feedback' and method 'onFeedbackClicked'");
        // The cast checks the view is an ImageView and throws if the layout holds another type
        // under this id.
        target.rtv_video_or_review_feedback = Utils.castView(view, R.id.rtv_video_or_review_feedback, "field 'rtv_video_or_review_feedback'", ImageView.class);
        viewVideoOrReviewFeedback = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap
        // triggers onFeedbackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackClicked();
            }
        });
        target.huyaTextView = Utils.findRequiredViewAsType(source, R.id.huyaTextView, "field 'huyaTextView'", TextView.class);
        target.lvboLinearLayout = Utils.findRequiredViewAsType(source, R.id.lvboLinearLayout, "field 'lvboLinearLayout'", LinearLayout.class);
        target.tvWran = Utils.findRequiredViewAsType(source, R.id.tvWran, "field 'tvWran'", TextView.class);
        target.llStudyFinsh = Utils.findRequiredViewAsType(source, R.id.llStudyFinsh, "field 'llStudyFinsh'", LinearLayout.class);
        target.checkStudy = Utils.findRequiredViewAsType(source, R.id.checkStudy, "field 'checkStudy'", CheckBox.class);
        target.tvStudyNumber = Utils.findRequiredViewAsType(source, R.id.tvStudyNumber, "field 'tvStudyNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordedBroadcastActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above rejects any later unbind.
        this.target = null;

        target.flVideoOrReviewPlayer = null;
        target.tvVideoOrReviewName = null;
        target.rtvVideoOrReviewCut = null;
        target.rvVideoOrReview = null;
        target.mSurfaceview = null;
        target.catalogLinearLayout = null;
        target.catalogTextView = null;
        target.catalogView = null;
        target.courseDetailLinearLayout = null;
        target.courseDetailTextView = null;
        target.courseDetailView = null;
        target.pptLinearLayout = null;
        target.pptTextView = null;
        target.pptView = null;
        target.rtv_video_or_review_feedback = null;
        target.huyaTextView = null;
        target.lvboLinearLayout = null;
        target.tvWran = null;
        target.llStudyFinsh = null;
        target.checkStudy = null;
        target.tvStudyNumber = null;

        // The anonymous listeners capture the activity, so detaching them stops these views from
        // keeping it reachable after unbind.
        viewVideoOrReviewCut.setOnClickListener(null);
        viewVideoOrReviewCut = null;
        viewVideoOrReviewFeedback.setOnClickListener(null);
        viewVideoOrReviewFeedback = null;
    }
}
