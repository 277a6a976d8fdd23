/*
 * Finds the fragment's views by resource id in the root view given to the constructor, stores them
 * in the fragment's fields, and attaches two click listeners that both forward to the fragment's
 * onViewClicked(View). The constructor needs the layout already inflated. unbind undoes the work
 * once: it nulls the same fields and detaches both listeners. The two private View fields keep the
 * clickable views so their listeners can still be removed after the fragment's fields are cleared.
 */
package com.lorrinor.eduol.feature.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.utils.ImageSlideShow;
import com.lorrinor.eduol.utils.ShadowLayout;
import com.lorrinor.eduol.widget.CustomToolBar;

public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the binding is already
     * cleared, which makes a second unbind throw.
     */
    private CourseFragment target;

    /**
     * Held only so unbind can detach its click listener without going through the fragment field.
     */
    private View viewMoreZhibo;

    private View viewBookshop;

    /**
     * Each required lookup throws if the id is absent from source, and the quoted description
     * names the field in the error, so one missing view fails the whole binding at construction.
     */
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        View view;
        target.rvhomecourse = Utils.findRequiredViewAsType(source, R.id.rv_home_course, "field 'rvhomecourse'", RecyclerView.class);
        target.rv_zhibo_course = Utils.findRequiredViewAsType(source, R.id.rv_zhibo_course, "field 'rv_zhibo_course'", RecyclerView.class);
        // This view is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_more_zhibo, "field 'tv_more_zhibo' and method 'onViewClicked'");
        target.tv_more_zhibo = Utils.castView(view, R.id.tv_more_zhibo, "field 'tv_more_zhibo'", TextView.class);
        viewMoreZhibo = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
        // forwarding one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so onViewClicked can tell this view from the
                // bookshop image by its id.
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageSlideShow.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.n_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.customtoolBar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'customtoolBar'", CustomToolBar.class);
        target.sl_course = Utils.findRequiredViewAsType(source, R.id.sl_course, "field 'sl_course'", ShadowLayout.class);
        target.sl_zixun = Utils.findRequiredViewAsType(source, R.id.sl_zixun, "field 'sl_zixun'", ShadowLayout.class);
        target.userPictureImageView = Utils.findRequiredViewAsType(source, R.id.userPictureImageView, "field 'userPictureImageView'", ImageView.class);
        target.userIdCardTextView = Utils.findRequiredViewAsType(source, R.id.userIdCardTextView, "field 'userIdCardTextView'", TextView.class);
        target.userExamIdTextView = Utils.findRequiredViewAsType(source, R.id.userExamIdTextView, "field 'userExamIdTextView'", TextView.class);
        target.userMajorTextView = Utils.findRequiredViewAsType(source, R.id.userMajorTextView, "field 'userMajorTextView'", TextView.class);
        target.userSchoolTextView = Utils.findRequiredViewAsType(source, R.id.userSchoolTextView, "field 'userSchoolTextView'", TextView.class);
        target.lastInfoTextView = Utils.findRequiredViewAsType(source, R.id.lastInfoTextView, "field 'lastInfoTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.public_tv = Utils.findRequiredViewAsType(source, R.id.public_tv, "field 'public_tv'", TextView.class);
        // The bookshop image gets no fragment field, only a click listener, so this lookup is kept
        // solely in viewBookshop.
        view = Utils.findRequiredView(source, R.id.bookshopImageView, "method 'onViewClicked'");
        viewBookshop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call hit the guard above.
        this.target = null;

        target.rvhomecourse = null;
        target.rv_zhibo_course = null;
        target.tv_more_zhibo = null;
        target.banner = null;
        target.nestedScrollView = null;
        target.customtoolBar = null;
        target.sl_course = null;
        target.sl_zixun = null;
        target.userPictureImageView = null;
        target.userIdCardTextView = null;
        target.userExamIdTextView = null;
        target.userMajorTextView = null;
        target.userSchoolTextView = null;
        target.lastInfoTextView = null;
        target.nameTextView = null;
        target.cardView = null;
        target.public_tv = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping the fragment reachable.
        viewMoreZhibo.setOnClickListener(null);
        viewMoreZhibo = null;
        viewBookshop.setOnClickListener(null);
        viewBookshop = null;
    }
}
