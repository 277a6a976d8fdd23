/*
 * Robolectric tests of MainActivity's home tab and the screens it opens: banner, news and free
 * courses for a chosen major, and the card and courses of a logged-in student. They also cover
 * claiming a free course and the full course list with its lessons screen. openMain, tab, pick and
 * login come from the base class; the local item and text helpers read rows after forcing a
 * layout, since the home's lists are never laid out on their own here. Some flows replace the
 * home, so its view is read again through tab().
 */
package com.lorrinor.eduol.feature.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.common.MainTestCase;
import com.lorrinor.eduol.feature.course.MoreZhiBoCourseActivity;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.feature.user.login.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CourseFragmentTest extends MainTestCase {

    /**
     * Returns the row at position, or its child with the given id; id 0 means the row itself.
     */
    private static View item(View root, int list, int position, int id) {
        RecyclerView rv = root.findViewById(list);
        // measure(0, 0) passes an unspecified size and layout spans 2000 by 4000 pixels, so rows
        // within that area get bound view holders; a row beyond it gives null and throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 4000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(View root, int list, int position, int id) {
        return ((TextView) item(root, list, position, id)).getText().toString();
    }

    @Test
    public void homeShowsTheBannerNewsAndFreeCoursesOfTheChosenMajor() {
        Activity main = openMain(0, 0);
        View home = tab(main, 0).getView();
        // With no login the student card stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.cardView).getVisibility());
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, holding 2 pages for this major.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_home_course)).getAdapter().getItemCount());
        assertEquals("2024年4月自学考试报名时间公布", text(home, R.id.rv_home_course, 0, R.id.tv_course_title));
        assertEquals("最新", text(home, R.id.rv_home_course, 0, R.id.tv_new));
        assertEquals("推荐课程", text(home, R.id.public_tv));
        assertEquals("汉语言文学精讲班", text(home, R.id.rv_zhibo_course, 0, R.id.tv_course_title));
        // The news and banner requests carry the ids of the chosen major.
        assertEquals("1203", server.lastRequest("getCommonItemNoLogin").get("courseAttrId"));
        assertEquals("491", server.lastRequest("getGxAdimageNoLogin").get("courseId"));

        // 切换证书 to 小学教师资格证: its own banner, news and courses.
        home.findViewById(R.id.tv_custom_tool_bar_right).performClick();
        // Switching opens SelectCourseActivity; after pick(…, 1, 0) the home is read again from
        // tab(), as the old view shows the old major.
        home = tab(pick((SelectCourseActivity) next(main), 1, 0), 0).getView();
        banner = home.findViewById(R.id.banner);
        // The certificate major has one banner page and one news item.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_home_course)).getAdapter().getItemCount());
        assertEquals("小学教师资格证科目二备考要点", text(home, R.id.rv_home_course, 0, R.id.tv_course_title));
        assertEquals("小学综合素质入门课", text(home, R.id.rv_zhibo_course, 0, R.id.tv_course_title));
        assertEquals("5021", server.lastRequest("getGxAdimageNoLogin").get("courseId"));
    }

    @Test
    public void aStudentSeesTheirCardAndCourses() {
        // The login comes first, so the home is built for a logged-in student.
        login();
        Activity main = openMain(0, 0); // their major, which brings their school (dlId)
        View home = tab(main, 0).getView();
        // Logged in, the card shows the student's name and last lesson.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardView).getVisibility());
        assertEquals("张晓明", text(home, R.id.nameTextView));
        assertEquals("最近观看：第一章 先秦文学", text(home, R.id.lastInfoTextView));
        assertEquals("我的课程", text(home, R.id.public_tv));
        assertEquals("中国现代文学史精讲班", text(home, R.id.rv_zhibo_course, 0, R.id.tv_name));

        home.findViewById(R.id.lastInfoTextView).performClick();
        // The last lesson opens the video with its VIDEO_ID.
        assertEquals(88001, shadowOf(main).getNextStartedActivity().getIntExtra("VIDEO_ID", 0));
        // Opening the lesson also sends entryFeature, which must carry index 4.
        waitFor(() -> server.lastRequest("entryFeature") != null
                && "4".equals(server.lastRequest("entryFeature").get("index")));
    }

    @Test
    public void claimingAFreeCourseNeedsALoginAndTheStudentsSchool() {
        Activity main = openMain(0, 0);
        View home = tab(main, 0).getView();
        // The claim button is the tv_money view of the first free course row.
        View claim = item(home, R.id.rv_zhibo_course, 0, R.id.tv_money);
        claim.performClick();
        // Logged out, the claim leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(); // back on this home: the SMS login stores no school (dlId)
        claim.performClick();
        // The toast message is read from the toast's view, so wait until that view exists.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("暂未开通此功能", text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        // Without a school the claim opens no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Picking their major (the home's switch button) brings the student's school; then back here.
        home.findViewById(R.id.tv_custom_tool_bar_right).performClick();
        // Picking the student's major gives the home a school, so the same claim view now opens a
        // page.
        pick((SelectCourseActivity) next(main), 0, 0);
        claim.performClick();
        Activity web = next(main);
        assertTrue(web instanceof CommonWebActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.wv_user_agreement)).getLastLoadedUrl();
        // Only the start of the URL is checked: dlId 1 and the account, with later parameters left
        // open.
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/ledClass.html?dlId=1&account=" + ZK_PHONE + "&"));
    }

    @Test
    public void moreOpensTheFullCourseListAndACourseOpensItsLessons() {
        Activity main = openMain(0, 0);
        tab(main, 0).getView().findViewById(R.id.tv_more_zhibo).performClick();
        Activity more = next(main);
        assertTrue(more instanceof MoreZhiBoCourseActivity);
        View root = more.getWindow().getDecorView();
        // The full list holds 3 courses; row 2 shows its name and price.
        assertEquals(3, ((RecyclerView) more.findViewById(R.id.rv_more_zhibo)).getAdapter().getItemCount());
        assertEquals("汉语言文学全程班", text(root, R.id.rv_more_zhibo, 2, R.id.tv_kc_name));
        assertEquals("¥980", text(root, R.id.rv_more_zhibo, 2, R.id.tv_money));

        // id 0 makes item return the whole row to click.
        item(root, R.id.rv_more_zhibo, 0, 0).performClick();
        Activity lessons = next(more);
        assertTrue(lessons instanceof RecordedBroadcastActivity);
        // The lessons screen receives the course's ITEMID and a course list of 2 lessons.
        assertEquals(301, lessons.getIntent().getIntExtra("ITEMID", 0));
        assertEquals(2, ((List<?>) lessons.getIntent().getSerializableExtra("courseList")).size());
        assertEquals("第一章 先秦文学", text(lessons.getWindow().getDecorView(), R.id.title));
        assertEquals("汉语言文学精讲班|精讲中国古代文学史（一）与现代汉语两门课程，按自考大纲梳理重点、难点和常考题型。", detail(lessons));
        // Each row starts its own lessons screen, so next(more) is taken again.
        item(root, R.id.rv_more_zhibo, 1, 0).performClick();
        lessons = next(more);
        assertEquals("第一讲 自考英语（二）导学", text(lessons.getWindow().getDecorView(), R.id.title));
        assertEquals("自考英语（二）入门课|从词汇、语法和阅读方法入手，帮助零基础考生建立英语（二）的复习框架。", detail(lessons));
    }

    /** 详情 on a course's lessons screen: the title and text it shows. */
    private String detail(Activity lessons) {
        // The detail panel fills in after a click and settle, then title and text are joined with
        // "|".
        click(lessons, R.id.courseDetailLinearLayout);
        settle();
        return text(lessons, R.id.titleCourseDetailTextView) + "|" + text(lessons, R.id.contentCourseDetailTextView);
    }
}
