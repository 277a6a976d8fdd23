/*
 * Helpers that reach MainActivity through SelectCourseActivity by tapping an exam-type row, then a
 * major row, and return the activity that screen starts. Other helpers read a tab's fragment from
 * Main's pager adapter or tap a tab's view in the tab bar.
 */
package com.lorrinor.eduol.feature.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;

/** Reaches MainActivity as a user does: (log in,) pick an exam type and major. */
public abstract class MainTestCase extends AppTestCase {

    /** Picks the exam type at the given row and its major at the given position; returns Main. */
    protected Activity openMain(int type, int major) {
        return pick((SelectCourseActivity) launch(SelectCourseActivity.class), type, major);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so both
     * positions must be visible without scrolling. settle between the taps lets the majors list
     * fill for the chosen type.
     */
    protected Activity pick(SelectCourseActivity select, int type, int major) {
        ((RecyclerView) select.findViewById(R.id.title_recycler_view))
                .findViewHolderForAdapterPosition(type).itemView.performClick();
        settle();
        ((RecyclerView) select.findViewById(R.id.content_recycler_view))
                .findViewHolderForAdapterPosition(major).itemView.performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        return next(select);
    }

    protected static Fragment tab(Activity main, int index) {
        // Reads the fragment from the pager's adapter by index rather than from the screen.
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter()).getItem(index);
    }

    /**
     * The first child of tl_main holds one view per tab, in order from the left.
     */
    protected void clickTab(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }
}
