package com.lorrinor.eduol.feature.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

/** The pager pages, long lists and pops of the screens that the 我的 tab's services open. */
public abstract class MyServiceTestCase extends UserTabTestCase {

    /** The view of a pager's page. */
    protected static View page(Activity activity, int pager, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(pager)).getAdapter()).getItem(index).getView();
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

    /** Taps a view of a row, a page or a pop. */
    protected static void tap(View in, int id) {
        in.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
