/*
 * Keeps a list of added items. commit() hands a copy of that list to a PagerAdapter, which makes
 * one ImageView per item; commit also fills the dot row and schedules the next Runnable. That
 * Runnable advances the ViewPager and reposts itself on a main-thread handler. Every page change
 * calls showPosition, which lights the matching dot and shows that item's title. Adding or
 * clearing images changes nothing on screen until commit runs again.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: pages of images (loaded with Glide from a URL, or a drawable resource) in a
 * ViewPager with dots and an optional title, moving to the next page every delay ms. Add the
 * images, set the delay and listener, then call commit().
 */
public class ImageSlideShow extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * One page. A non-null url wins over res. With no url and a res of 0 the page stays blank. The
     * title may be null.
     */
    private static class Item {
        final String url;
        final String title;
        final int res;

        Item(String url, String title, int res) {
            this.url = url;
            this.title = title;
            this.res = res;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final TextView titleView;
    /**
     * Bound to the main looper, so each auto-advance step runs on the UI thread where the
     * ViewPager may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    private int delay;

    /**
     * Each step reposts itself, which forms a chain. Only removeCallbacks in commit,
     * releaseResource or onDetachedFromWindow stops it. The modulo wraps the last page to the
     * first: with 3 items, page 2 goes to (2 + 1) % 3 = 0. With one item or none it neither moves
     * nor reposts, which ends the chain.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, delay);
            }
        }
    };

    public ImageSlideShow(Context context) {
        this(context, null);
    }

    public ImageSlideShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All children are built in code. FrameLayout draws later children on top, so the bottom
        // bar added after the pager lies over the images.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        // Zero width with weight 1 lets the title take whatever width the dots leave. The title is
        // kept to one line.
        bottom.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Every page change, by swipe or by the next step, goes through showPosition.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    /** Adds one page per URL, after the pages already added. */
    public void addImageUrl(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            items.add(new Item(url, null, 0));
        }
    }

    /** Adds one page: the image at url, or the drawable res when url is null, with its title. */
    public void addImageTitle(String url, String title, int res) {
        items.add(new Item(url, title, res));
    }

    public void clearImageUrl() {
        items.clear();
    }

    /** Time in ms each page stays before the next one; 0 or less turns auto-advance off. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Builds the pages from the added images and starts moving through them. */
    public void commit() {
        // Removing the pending step first keeps repeated commits from running two chains at the
        // same time.
        handler.removeCallbacks(next);
        // The adapter gets its own copy, so later addImageUrl or clearImageUrl calls leave the
        // shown pages alone until the next commit.
        viewPager.setAdapter(new Adapter(new ArrayList<>(items)));
        dots.removeAllViews();
        // A single image gets no dots at all.
        if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(4);
                dots.addView(dot, lp);
            }
        }
        // Lights the first dot and shows the first title right away, instead of waiting for a page
        // change.
        showPosition(0);
        // Auto-advance needs a positive delay and at least two pages; otherwise nothing is posted.
        if (delay > 0 && items.size() > 1) {
            handler.postDelayed(next, delay);
        }
    }

    /** Stops the auto-advance; call when the host goes away. */
    public void releaseResource() {
        // Only the pending step is dropped. The pages stay, and a later commit starts the chain
        // again.
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the handler would keep posting steps after the view leaves the window.
        // Reattaching does not restart the chain; only commit does.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showPosition(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The current page's dot is opaque white and the others are half-transparent white. A
            // null title, or a position past the list, shows empty text.
            dots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
        String title = position < items.size() ? items.get(position).title : null;
        titleView.setText(title == null ? "" : title);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 6 dp at density 2.75 is 16.5, and adding 0.5
        // gives 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each page object is the ImageView itself. That is why isViewFromObject compares identity and
     * destroyItem removes that same object from the container.
     */
    private class Adapter extends PagerAdapter {
        private final List<Item> pages;

        Adapter(List<Item> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Item item = pages.get(position);
            if (item.url != null) {
                Glide.with(container.getContext()).load(item.url).into(imageView);
            } else if (item.res != 0) {
                imageView.setImageResource(item.res);
            }
            // Reports the page's position in this adapter's list, fixed when the page view is
            // made.
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
