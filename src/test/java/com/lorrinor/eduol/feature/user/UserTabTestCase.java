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
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

/** Reaches the 我的 tab (NewUserFragment) of the running app and opens its entries. */
public abstract class UserTabTestCase extends AppTestCase {

    /** Opens MainActivity and taps its last tab, 我的. */
    protected Fragment userTab() {
        Activity main = launch(MainActivity.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(4).performClick();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // logged out, Main also starts the course choice
        }
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewUserFragment) {
                return fragment;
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

    /** Logs the ZK student in, taps the named service of the tab's grid and returns its screen. */
    protected Activity service(String name) {
        return service(ZK_PHONE, name);
    }

    protected Activity service(String student, String name) {
        login(student);
        Fragment tab = userTab();
        RecyclerView grid = tab.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.my_service_item_layout_navigation_name)).getText().toString())) {
                item.performClick();
                return next(tab.requireActivity());
            }
        }
        throw new AssertionError("no service " + name);
    }

    /** Ends a screen opened for a result and hands its result back, as Android does. */
    protected void back(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** The texts a view draws (charts, tables), each with where it is drawn. */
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

    /** Taps a view at a point. */
    protected static void tap(View view, PointF at) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y - 1, 0));
        }
    }

    /** Answers the document picker that the screen opened with a picture, as the user picking one. */
    protected void pickPicture(Activity screen) throws IOException {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File picture = new File(screen.getCacheDir(), "screenshot.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** Waits for a toast (the app's own or blankj's, whose text is in its view) with this text. */
    protected void assertToast(String expected) {
        waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            View view = toast == null ? null : toast.getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            return expected.equals(message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast());
        });
    }

    /** The text of a view found under the given one. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
