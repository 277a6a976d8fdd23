package com.lorrinor.eduol.feature.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.common.MainTestCase;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** Opens the entries of the "me" tab's service grid (NewUserFragment) as the ZK student. */
public abstract class MyServiceTestCase extends MainTestCase {

    /** Logs in, opens 我的 and taps the entry; returns the screen it starts. */
    protected Activity openService(String name) {
        login();
        Activity main = launch(MainActivity.class);
        clickTab(main, 4);
        for (View row : rows(tab(main, 4).getView(), R.id.recyclerView)) {
            if (name.equals(text(row, R.id.my_service_item_layout_navigation_name))) {
                row.performClick();
                return next(main);
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** The view of a pager's page. */
    protected static View page(Activity activity, int pager, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(pager)).getAdapter()).getItem(index).getView();
    }

    /** The rows of a list, laid out on a tall screen. */
    protected static List<View> rows(View in, int list) {
        View root = in.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        RecyclerView view = in.findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            rows.add(view.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The pop shown last over the page. */
    protected static View pop(Activity page) {
        View pop = null;
        List<View> views = new ArrayList<>(List.of(page.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            pop = view instanceof BasePopupView ? view : pop;
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return pop;
    }

    /** The latest toast's text (blankj's toasts have their own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view != null ? text(view, android.R.id.message) : ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view of a row, a page or a pop. */
    protected static void tap(View in, int id) {
        in.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
