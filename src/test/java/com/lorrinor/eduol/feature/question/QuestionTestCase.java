package com.lorrinor.eduol.feature.question;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;

/** Reaching the 题库 tab; rows, texts and exam pages. */
public abstract class QuestionTestCase extends AppTestCase {

    /**
     * Picks the first major of the given group (0 自学考试, 1 资格证书) in the course choice that
     * LaunchActivity opens, then opens the 题库 tab of the MainActivity it starts.
     */
    protected MainActivity questionTab(int group) {
        SelectCourseActivity select = launch(SelectCourseActivity.class);
        item(select, R.id.title_recycler_view, group).performClick();
        item(select, R.id.content_recycler_view, 0).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        MainActivity main = launch(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3);
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the other tabs opened on their own
        }
        return main;
    }

    /** The row of a list, once it has loaded. */
    protected View item(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The tab titles of the 题库 tab, joined with "|". */
    protected static String tabs(Activity main) {
        SlidingTabLayout tabs = main.findViewById(R.id.tl_question);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : "|").append(tabs.getTitleView(i).getText());
        }
        return titles.toString();
    }

    /** The first visible view under root that shows exactly this text. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the exam page now shown. */
    protected static View page(Activity exam) {
        ViewPager pager = exam.findViewById(R.id.vp_examination);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
