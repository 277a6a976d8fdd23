package com.lorrinor.eduol.ui.bookshop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;

import java.util.function.Consumer;

import org.robolectric.annotation.Config;

/** Reads and taps the bookshop, order and payment screens, on a screen tall enough for every row. */
@Config(qualifiers = "h2000dp")
public abstract class ShopTestCase extends AppTestCase {

    /** The visible texts under the view (pops included), each followed by "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the last visible view showing this text, or the row or tab around it that takes the tap. */
    protected void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        while (!view.isClickable() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), text);
            found = child != null ? child : found;
        }
        return view.getVisibility() == View.VISIBLE ? found : null;
    }

    protected static View row(View root, int list, int index) {
        return ((ViewGroup) root.findViewById(list)).getChildAt(index);
    }

    /** The page that the screen's pager shows. */
    protected static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    /** Opens the screen the caller started for a result, acts there, and hands the result back. */
    protected void forResult(Activity caller, Consumer<Activity> act) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity callee = next(caller);
        act.accept(callee);
        shadowOf(caller).receiveResult(intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }
}
