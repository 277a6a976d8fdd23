/*
 * Shows a list of image URLs in a full-window PopupWindow. A ViewPager builds one Glide-loaded
 * ImageView per page, and a page listener keeps a top-centred "n/total" label in step. The list is
 * copied when the viewer is built, so later changes to the caller's list do not reach the adapter.
 * A tap on a picture or on the dark background dismisses the popup. showAsDropDown is overridden
 * to centre the popup over the anchor's window, and only while the activity and the window are
 * still alive.
 */
package com.lorrinor.eduol.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen picture viewer: the images (loaded with Glide) on a dark background, one per
 * page, with "n/total" when there are several. A tap on a picture closes it.
 */
public class ImageDialog extends PopupWindow {
    private final Activity activity;

    public ImageDialog(Activity activity, List<String> imageUrls) {
        super(activity);
        this.activity = activity;
        final List<String> urls = imageUrls == null ? new ArrayList<>() : new ArrayList<>(imageUrls);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0xE6000000);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(0xFFFFFFFF);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The label is hidden for zero or one image. With three images it starts as "1/3".
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        indicator.setText(urls.isEmpty() ? "" : "1/" + urls.size());

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that leave the pager's window are removed here and built again when
                // revisited.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the label adds one: position 2 of 3 shows "3/3".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        root.setOnClickListener(v -> dismiss());

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events, so Back closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** Shows the viewer over the whole window that holds the anchor. */
    @Override
    public void showAsDropDown(View anchor) {
        // Showing a popup without a window token, or over a finishing activity, throws a window
        // error, so the call returns silently instead.
        if (activity == null || activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
