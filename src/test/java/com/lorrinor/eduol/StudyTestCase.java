package com.lorrinor.eduol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.widget.MyVideoPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reaches the study, live and course screens as a student does. */
public abstract class StudyTestCase extends AppTestCase {

    /** Logs in, picks exam type row (0 自考, 1 资格证书) and its major via 切换证书: Main at the 1-based page. */
    protected Activity main(String phone, int type, int page) {
        login(phone);
        Activity select = launch(SelectCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectCourseActivity.class).putExtra("canBack", true).putExtra("currentPage", page));
        row(select, R.id.title_recycler_view, type).performClick();
        row(select, R.id.content_recycler_view, 0).performClick();
        settle();
        return next(select);
    }

    /** Taps the main tab bar's tab (0 首页 … 4 我的). */
    protected void tab(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    /** The item view at the position of the list (scrolled into view). */
    protected View row(Activity activity, int list, int position) {
        return row(activity.getWindow().getDecorView(), list, position);
    }

    protected View row(View root, int list, int position) {
        RecyclerView view = root.findViewById(list);
        view.scrollToPosition(position);
        settle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static MyVideoPlayer player(Activity activity) {
        return activity.findViewById(R.id.detail_player);
    }

    /** The latest toast's text, also of blankj's ToastUtils (a toast with its own view). */
    protected String toast() {
        settle();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view != null ? text(view, android.R.id.message) : ShadowToast.getTextOfLatestToast();
    }

    /** The class of the activity started last (left for next()), or null. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
