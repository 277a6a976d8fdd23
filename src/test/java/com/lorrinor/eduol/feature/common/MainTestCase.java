package com.lorrinor.eduol.feature.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.utils.LoginUntils;

/** Reaches MainActivity as a user does: (log in,) pick an exam type and major. */
public abstract class MainTestCase extends AppTestCase {

    protected static final String ACCOUNT = "13800138000";

    /** Stores the user as the app's login does with the login answer's data (until login lands). */
    protected static void login() {
        LoginUntils.INSTANCE.setuserData(new Gson().fromJson("{\"account\":\"" + ACCOUNT + "\",\"phone\":\""
                + ACCOUNT + "\",\"id\":1001,\"gxStuId\":\"2001\",\"nickName\":\"张晓明\",\"dlId\":12,"
                + "\"tkMsg\":\"A1B2C3\",\"userManager\":{\"majorId\":1203,\"courseId\":491,\"dlId\":12},"
                + "\"gxShowExercise\":{\"dlId\":12}}", UserRsBean.DataBean.class));
    }

    /** Picks the exam type at the given row and its major at the given position; returns Main. */
    protected Activity openMain(int type, int major) {
        return pick((SelectCourseActivity) launch(SelectCourseActivity.class), type, major);
    }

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
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter()).getItem(index);
    }

    protected void clickTab(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }
}
