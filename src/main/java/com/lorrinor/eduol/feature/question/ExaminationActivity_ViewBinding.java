/*
 * Connects ExaminationActivity's view fields to the views in its layout and routes taps on ten of
 * those views to the activity's single onViewClicked method. The constructor finds each view by id
 * and casts it to the field's type. For tappable views it also installs a debouncing listener and
 * keeps the view, so unbind can take the listener off again. unbind reverses all of this: it
 * clears every field it set on the activity and every listener it installed, and it may run only
 * once.
 */
package com.lorrinor.eduol.feature.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CustomDrawingView;

public class ExaminationActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled first in unbind; a null here marks bindings already
     * cleared.
     */
    private ExaminationActivity target;
    private View ivExaminationBackView;
    private View tvExaminationErrorView;
    private View tvExaminationRemoveView;
    private View tvExaminationAnswerSheetView;
    private View tvExaminationPostView;
    private View tvCGxView;
    private View tvChView;
    private View tvHyView;
    private View tvCleanView;
    private View clickableView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs, or the lookups fail.
     */
    public ExaminationActivity_ViewBinding(ExaminationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the quoted text names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_examination_back, "field 'ivExaminationBack' and method 'onViewClicked'");
        target.ivExaminationBack = Utils.castView(view, R.id.iv_examination_back, "field 'ivExaminationBack'", ImageView.class);
        ivExaminationBackView = view;
        // ButterKnife's DebouncingOnClickListener drops a tap that arrives while it is still
        // disabled from the previous one, until its re-enable posted to the main thread runs, so
        // quick double taps call onViewClicked once. The tapped view is passed on so onViewClicked
        // can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener use findRequiredViewAsType, which finds and casts in one
        // step.
        target.vpExamination = Utils.findRequiredViewAsType(source, R.id.vp_examination, "field 'vpExamination'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_examination_error, "field 'tvExaminationError' and method 'onViewClicked'");
        target.tvExaminationError = Utils.castView(view, R.id.tv_examination_error, "field 'tvExaminationError'", TextView.class);
        tvExaminationErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_remove, "field 'tvExaminationRemove' and method 'onViewClicked'");
        target.tvExaminationRemove = Utils.castView(view, R.id.tv_examination_remove, "field 'tvExaminationRemove'", TextView.class);
        tvExaminationRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_answer_sheet, "field 'tvExaminationAnswerSheet' and method 'onViewClicked'");
        target.tvExaminationAnswerSheet = Utils.castView(view, R.id.tv_examination_answer_sheet, "field 'tvExaminationAnswerSheet'", TextView.class);
        tvExaminationAnswerSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examination_post, "field 'tvExaminationPost' and method 'onViewClicked'");
        target.tvExaminationPost = Utils.castView(view, R.id.tv_examination_post, "field 'tvExaminationPost'", TextView.class);
        tvExaminationPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_c_gx, "field 'tv_c_gx' and method 'onViewClicked'");
        target.tv_c_gx = Utils.castView(view, R.id.tv_c_gx, "field 'tv_c_gx'", TextView.class);
        tvCGxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These five views are only assigned to fields; taps on them are not routed here.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.rlpaite = Utils.findRequiredViewAsType(source, R.id.rlpaite, "field 'rlpaite'", RelativeLayout.class);
        target.llButtom = Utils.findRequiredViewAsType(source, R.id.llButtom, "field 'llButtom'", LinearLayout.class);
        target.cdView = Utils.findRequiredViewAsType(source, R.id.cdView, "field 'cdView'", CustomDrawingView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);


        // The next four views get a click route but no field on the activity, so the local View
        // field is the only reference and is what unbind uses to take the listener off.
        view = Utils.findRequiredView(source, R.id.tv_ch, "method 'onViewClicked'");
        tvChView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hy, "method 'onViewClicked'");
        tvHyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvclean, "method 'onViewClicked'");
        tvCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.clickableView, "method 'onViewClicked'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExaminationActivity target = this.target;
        // A second unbind reaches this throw because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call even if a step
        // below throws.
        this.target = null;

        // Every activity field set in the constructor is cleared here, including those without a
        // listener.
        target.ivExaminationBack = null;
        target.vpExamination = null;
        target.tvExaminationError = null;
        target.tvExaminationRemove = null;
        target.tvExaminationAnswerSheet = null;
        target.tvExaminationPost = null;
        target.tv_c_gx = null;
        target.tvTime = null;
        target.rlpaite = null;

        target.llButtom = null;
        target.cdView = null;
        target.llRoot = null;


        // Each stored tappable view loses its listener, which also drops that listener's hold on
        // the activity, and then the stored reference is released.
        ivExaminationBackView.setOnClickListener(null);
        ivExaminationBackView = null;

        tvExaminationErrorView.setOnClickListener(null);
        tvExaminationErrorView = null;

        tvExaminationRemoveView.setOnClickListener(null);
        tvExaminationRemoveView = null;

        tvExaminationAnswerSheetView.setOnClickListener(null);
        tvExaminationAnswerSheetView = null;

        tvExaminationPostView.setOnClickListener(null);
        tvExaminationPostView = null;
        tvCGxView.setOnClickListener(null);
        tvCGxView = null;

        tvChView.setOnClickListener(null);
        tvChView = null;
        tvHyView.setOnClickListener(null);
        tvHyView = null;
        tvCleanView.setOnClickListener(null);
        tvCleanView = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
