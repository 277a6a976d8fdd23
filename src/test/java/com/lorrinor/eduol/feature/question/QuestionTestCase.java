package com.lorrinor.eduol.feature.question;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;

/** Reaching the 题库 tab; rows and texts. */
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
            // drops what the other tabs opened
        }
        return main;
    }

    /** The row of a list, once it has loaded. */
    protected View item(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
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
}
