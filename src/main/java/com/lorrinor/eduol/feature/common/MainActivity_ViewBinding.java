/*
 * Looks up MainActivity's views by id inside a root view and stores them in the activity's fields,
 * and wires the close icon and the pop_crade card to the activity's OnClick handler. The
 * one-argument constructor uses the activity window's decor view as that root. unbind reverses
 * every assignment and detaches both click listeners. It may run only once per binding: a second
 * call throws IllegalStateException because target has already been nulled.
 */
package com.lorrinor.eduol.feature.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CircularProgressView;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    /**
     * Keeps the iv_close view so unbind can remove its click listener; view7f0803c5 does the same
     * for pop_crade.
     */
    private View view7f08027e;
    private View view7f0803c5;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view is not of the given class, so the layout must contain all nine ids.
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.tlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tlMain'", CommonTabLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
        target.course_pic = Utils.findRequiredViewAsType(source, R.id.course_pic, "field 'course_pic'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view7f08027e = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'OnClick'");
        target.iv_close = Utils.castView(view7f08027e, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a
        // rapid double tap reaches OnClick once.
        view7f08027e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view7f0803c5 = Utils.findRequiredView(source, R.id.pop_crade, "field 'pop_crade' and method 'OnClick'");
        target.pop_crade = Utils.castView(view7f0803c5, R.id.pop_crade, "field 'pop_crade'", CardView.class);
        view7f0803c5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ro_progress = Utils.findRequiredViewAsType(source, R.id.ro_progress, "field 'ro_progress'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second call fail at the check above rather
        // than reach the listener fields that are already null.
        this.target = null;

        target.vpMain = null;
        target.tlMain = null;
        target.llMain = null;
        target.course_pic = null;
        target.tvCourseName = null;
        target.tv_time = null;
        target.iv_close = null;
        target.pop_crade = null;
        target.ro_progress = null;

        // Detaching the listeners drops the references the anonymous listeners hold to the
        // activity.
        view7f08027e.setOnClickListener(null);
        view7f08027e = null;
        view7f0803c5.setOnClickListener(null);
        view7f0803c5 = null;
    }
}
