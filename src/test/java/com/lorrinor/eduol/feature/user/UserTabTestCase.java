package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

/** Reaches the 我的 tab (NewUserFragment) of the running app and opens its entries. */
public abstract class UserTabTestCase extends AppTestCase {

    /** Opens MainActivity on its 我的 tab. */
    protected Fragment userTab() {
        Activity main = launch(MainActivity.class);
        tab(main, R.id.tl_main, 4);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // logged out, Main also starts the course choice
        }
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewUserFragment) {
                return tab;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Logs the ZK student in, taps the tab's entry and returns the screen it starts. */
    protected Activity open(int entry) {
        login();
        Fragment tab = userTab();
        tab.requireView().findViewById(entry).performClick();
        return next(tab.requireActivity());
    }

    /** Logs the student in and opens the named service of the tab's grid. */
    protected Activity service(String student, String name) {
        login(student);
        return service(userTab(), name);
    }

    /** Taps the named service of the tab's grid and returns the screen it starts. */
    protected Activity service(Fragment tab, String name) {
        RecyclerView grid = tab.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.my_service_item_layout_navigation_name))) {
                grid.getChildAt(i).performClick();
                return next(tab.requireActivity());
            }
        }
        throw new AssertionError(name);
    }

    protected Activity service(String name) {
        return service(ZK_PHONE, name);
    }

    /** Taps a tab of a tab bar. */
    protected void tab(Activity screen, int bar, int index) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(bar)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    protected static View row(View root, int list, int index) {
        return ((RecyclerView) root.findViewById(list)).getChildAt(index);
    }

    protected static View row(Activity screen, int list, int index) {
        return row(screen.getWindow().getDecorView(), list, index);
    }

    /** The texts of views under the given one, joined by spaces. */
    protected static String text(View root, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Ends a screen opened for a result and hands its result back, as Android does. */
    protected void back(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** The texts a view draws (charts, tables) and where. */
    protected static Map<String, PointF> drawn(View view) {
        Map<String, PointF> texts = new LinkedHashMap<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.put(text, new PointF(x, y));
            }
        });
        return texts;
    }

    protected static void tap(View view, PointF at) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y - 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - 1, 0));
    }

    /** Answers the document picker that the screen opened with a picture. */
    protected void pickPicture(Activity screen) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File picture = new File(screen.getCacheDir(), "shot.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** Waits for a toast with this text (blankj's toasts keep it in their view). */
    protected void assertToast(String expected) {
        waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            View view = toast == null ? null : toast.getView();
            return expected.equals(view != null ? text(view, android.R.id.message) : ShadowToast.getTextOfLatestToast());
        });
    }
}
