/*
 * Binds the views of a VideoFragment layout to the fragment's fields and wires two debounced click
 * handlers, then undoes all of it on unbind. The constructor looks up each view by id under the
 * given root view and keeps the two clickable views, so that unbind can detach their listeners
 * after the fragment fields are cleared. unbind may be called only once per binding, and a second
 * call throws.
 */
package com.lorrinor.eduol.feature.study;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomToolBar;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener after the fragment field that
   * points to it is set to null.
   */
  private View rtvVideoOrReviewCutView;

  private View rtvVideoOrReviewFeedbackView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong type throws during binding,
    // and the quoted field description goes into the message.
    target.flVideoOrReviewPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_or_review_player, "field 'flVideoOrReviewPlayer'", FrameLayout.class);
    target.tvVideoOrReviewName = Utils.findRequiredViewAsType(source, R.id.tv_video_or_review_name, "field 'tvVideoOrReviewName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_video_or_review_cut, "field 'rtvVideoOrReviewCut' and method 'onViewClicked'");
    target.rtvVideoOrReviewCut = Utils.castView(view, R.id.rtv_video_or_review_cut, "field 'rtvVideoOrReviewCut'", RTextView.class);
    rtvVideoOrReviewCutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvVideoOrReview = Utils.findRequiredViewAsType(source, R.id.rv_video_or_review, "field 'rvVideoOrReview'", RecyclerView.class);
    target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceview'", SurfaceView.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'customToolBar'", CustomToolBar.class);
    // The feedback view is bound for its click only, and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.rtv_video_or_review_feedback, "method 'onFeedbackClicked'");
    rtvVideoOrReviewFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVideoOrReviewPlayer = null;
    target.tvVideoOrReviewName = null;
    target.rtvVideoOrReviewCut = null;
    target.rvVideoOrReview = null;
    target.mSurfaceview = null;
    target.customToolBar = null;

    // The listeners are removed because the anonymous listeners hold the fragment, and the views
    // would otherwise keep it reachable.
    rtvVideoOrReviewCutView.setOnClickListener(null);
    rtvVideoOrReviewCutView = null;
    rtvVideoOrReviewFeedbackView.setOnClickListener(null);
    rtvVideoOrReviewFeedbackView = null;
  }
}
