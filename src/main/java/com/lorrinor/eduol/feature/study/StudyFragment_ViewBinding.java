/*
 * Connects four views of the fragment's layout to StudyFragment.onViewClicked and detaches them
 * again. The constructor looks up each id, stores the view in a field and attaches a debouncing
 * click listener. unbind may run only once, after construction: it nulls the target first, so a
 * second call throws, and then removes each listener.
 */
package com.lorrinor.eduol.feature.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class StudyFragment_ViewBinding implements Unbinder {
    private StudyFragment target;

    private View tvStudyVideo;
    private View ivLB;
    private View tvStudyReview;
    private View ivHF;

    @UiThread
    public StudyFragment_ViewBinding(final StudyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails right away if the id is absent from source, and the message names
        // the method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_study_video, "method 'onViewClicked'");
        tvStudyVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLB, "method 'onViewClicked'");
        ivLB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_study_review, "method 'onViewClicked'");
        tvStudyReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivHF, "method 'onViewClicked'");
        ivHF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null only after a previous unbind, so this guard rejects repeated calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        tvStudyVideo.setOnClickListener(null);
        tvStudyVideo = null;
        ivLB.setOnClickListener(null);
        ivLB = null;
        tvStudyReview.setOnClickListener(null);
        tvStudyReview = null;
        ivHF.setOnClickListener(null);
        ivHF = null;
    }
}
