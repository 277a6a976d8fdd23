/*
 * Exercises the academic-affairs manager: its three state lists with their counts and detail
 * pages, and six application forms. Each test logs in, opens a form from a fresh manager, picks
 * values in XPopup pops with choose() and tap(), and submits. It then checks the request
 * parameters and reopens the pending list through pending(), whose count must rise from 2 to 3 to
 * 4 as filings land. Most forms are filed twice, so the new row is read at index 2 and then at
 * index 3. turned() rebuilds a page to check that recreation lists each course once.
 */
package com.lorrinor.eduol.ui.user.jiaowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.ui.user.jiaowu.dialog.XianxiaBaokao;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 教务管理: the application lists and the six kinds of application. */
public class JiaowuManagerActivityTest extends AppTestCase {

    /** Opens 教务管理 and taps one of its entries. */
    private Activity open(int entry) {
        // A new manager per call means each form starts from its entry, not from a page left by an
        // earlier step.
        JiaowuManagerActivity manager = launch(JiaowuManagerActivity.class);
        click(manager, entry);
        return next(manager);
    }

    /** The pending list, after checking the count on its entry. */
    private List<View> pending(String count) {
        // The count is asserted on the entry before the list is opened: two applications are
        // pending at the start, so one filing reads 待审批(3) and the next 待审批(4).
        JiaowuManagerActivity manager = launch(JiaowuManagerActivity.class);
        assertEquals(count, text(manager, R.id.pengingTextView));
        click(manager, R.id.pengingTextView);
        // Rows come back in list order, and in these tests a new filing sits after the earlier
        // ones.
        return rows(next(manager).getWindow().getDecorView(), R.id.recyclerView);
    }

    /** Opens the detail page of a listed application. */
    private Activity detail(View row) {
        row.performClick();
        // The row's context is the list activity, so its next started activity is the detail page.
        return next((Activity) row.getContext());
    }

    /** The text of a view in the first row of a detail page's list. */
    private static String firstRow(Activity detail, int list, int id) {
        // The list must have at least one row, or get(0) fails.
        return text(rows(detail.getWindow().getDecorView(), list).get(0), id);
    }

    /**
     * Reads a TextView under any view, so rows and pops can be read as well as whole pages.
     */
    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The pop shown last over the page. */
    private static ViewGroup pop(Activity page) {
        // Children are walked in order and later pops are added after earlier ones, so the last
        // one collected is the one shown last; with none, the assertion fails with "no pop".
        List<View> pops = new ArrayList<>();
        collectPops(page.getWindow().getDecorView(), pops);
        assertFalse("no pop", pops.isEmpty());
        return (ViewGroup) pops.get(pops.size() - 1);
    }

    private static void collectPops(View view, List<View> into) {
        // A matching view is still searched below, so a pop inside a pop is collected too; the
        // loop condition stops at once for a view that is not a ViewGroup.
        if (view instanceof BasePopupView) {
            into.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectPops(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Taps a pop's view. */
    private static void tap(Activity page, int id) {
        pop(page).findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the bottom list pop: taps the row of a single choice, or ticks the rows and confirms. */
    private static void choose(Activity page, int... positions) {
        ViewGroup pop = pop(page);
        List<View> rows = rows(pop, R.id.recyclerView);
        // A visible confirm button marks a multi-choice pop: each given row's checkbox is ticked
        // and the choice is confirmed, so choose(page, 0, 1) ticks rows 0 and 1. Otherwise only
        // positions[0] is used, and that row is tapped.
        if (pop.findViewById(R.id.comfirmTextView).getVisibility() != View.VISIBLE) {
            rows.get(positions[0]).performClick();
        } else {
            for (int position : positions) {
                rows.get(position).findViewById(R.id.checkbox).performClick();
            }
            pop.findViewById(R.id.comfirmTextView).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A parameter of the newest request to the path, or null. */
    private String sent(String path, String name) {
        Map<String, String> request = server.lastRequest(path);
        // Returns null before any request to the path, so waitFor conditions can poll it before
        // the first request arrives.
        return request == null ? null : request.get(name);
    }

    private void submitAndWaitForClose(Activity page) {
        click(page, R.id.submitTextView);
        // Submission leads to finishing asynchronously, so the page is waited on rather than
        // checked once.
        waitFor(page::isFinishing);
    }

    /** Opens the page behind the manager's entry, then turns the phone, so the page is built again. */
    private Activity turned(int entry, Class<? extends Activity> type) {
        JiaowuManagerActivity manager = launch(JiaowuManagerActivity.class);
        click(manager, entry);
        // The started intent is built through a controller so the page can be recreated as on
        // rotation; the settle after setup and after recreate lets each build finish its loads.
        ActivityController<? extends Activity> page = Robolectric.buildActivity(type, shadowOf(manager).getNextStartedActivity()).setup();
        settle();
        page.recreate();
        settle();
        return page.get();
    }

    @Test
    public void applicationsAreListedByStateWithTheirCountsAndDetails() {
        login();
        JiaowuManagerActivity manager = launch(JiaowuManagerActivity.class);
        assertEquals("已通过(2)", text(manager, R.id.passTextView));
        assertEquals("已驳回(2)", text(manager, R.id.rejectTextView));
        // Each list row holds the entry, the expected state parameter and then four values per
        // application: type name, detail class, state text and reject reason. Application i reads
        // from index 2 + 4 * i, so i = 1 uses indices 6 to 9.
        Object[][] lists = {
            {R.id.pengingTextView, "0", "更换专业申请", ChangeMajDetailActivity.class, "审核中...", "",
                "重修申请", RebuildDetailActivity.class, "审核中...", ""},
            {R.id.passTextView, "1", "换课申请", ChangeCourseDetailActivity.class, "已通过", "",
                "退课申请", DropClassDetailActivity.class, "已通过", ""},
            {R.id.rejectTextView, "2", "取消报考申请", CancelBaokaoDetailActivity.class, "已驳回", "考试费用已上缴考试院，无法取消",
                "退学申请", DropDetailActivity.class, "已驳回", "请先结清已购课程费用"}};
        for (Object[] list : lists) {
            click(manager, (Integer) list[0]);
            Activity approve = next(manager);
            // Opening a list posts its state: 0 for pending, 1 for approved, 2 for rejected.
            assertEquals(list[1], sent("getStudentApplyData", "state"));
            List<View> rows = rows(approve.getWindow().getDecorView(), R.id.recyclerView);
            assertEquals(2, rows.size());
            for (int i = 0; i < 2; i++) {
                assertEquals(list[2 + 4 * i], text(rows.get(i), R.id.typeNameTextView));
                assertEquals("张晓明", text(rows.get(i), R.id.nameTextView));
                rows.get(i).performClick();
                Activity detail = next(approve);
                assertEquals(list[3 + 4 * i], detail.getClass());
                assertEquals(list[4 + 4 * i], text(detail, R.id.applyStateTextView));
                assertEquals(list[5 + 4 * i], text(detail, R.id.rejectEditView));
                assertTrue(text(detail, R.id.noTextView).startsWith("申请编号"));
                if ("1".equals(list[1])) { // approved: the time it was processed, not filed
                    assertEquals(i == 0 ? "2024-03-18 16:00:00" : "2024-03-12 15:00:00", text(detail, R.id.applyToTimeTextView));
                }
            }
        }
    }

    @Test
    public void changingMajorShowsTheTipForTheChosenMajorThenFilesAPendingApplication() {
        login();
        Activity page = open(R.id.changeMajTextView);
        assertEquals("汉语言文学", text(page, R.id.nameTextView));
        assertEquals("46", text(page, R.id.majTextView));
        click(page, R.id.constraintLayout);
        choose(page, 1);
        assertEquals("汉语国际教育", text(page, R.id.newMajTextView));
        assertEquals("70分", text(page, R.id.scoreTextView));
        // Submitting first asks getChangeCourse about the chosen major, 1003 for row 1, and then
        // shows a pop; the request is awaited before the pop is read.
        click(page, R.id.submitTextView);
        waitFor(() -> "1003".equals(sent("getChangeCourse", "newMajorId")));
        settle();
        assertEquals("专业课程成绩", text(pop(page), R.id.titleTextView));
        // Cancelling the 专业课程成绩 pop files no change.
        tap(page, R.id.cancelTextView);
        assertNull(server.lastRequest("changeMajor"));

        click(page, R.id.constraintLayout);
        choose(page, 0);
        click(page, R.id.submitTextView);
        waitFor(() -> "1002".equals(sent("getChangeCourse", "newMajorId")));
        settle();
        // Major 1002 from row 0 gets the 课程提示 pop instead, and confirming it files the change.
        assertEquals("课程提示", text(pop(page), R.id.titleTextView));
        tap(page, R.id.comfirmTextView);
        waitFor(page::isFinishing);
        // The change is posted to changeMajor with type 1; withdrawal uses the same path with type
        // 0.
        assertEquals("1", sent("changeMajor", "type"));
        assertEquals("1001", sent("changeMajor", "oldMajorId"));
        assertEquals("30217", sent("changeMajor", "stuId"));

        View filed = pending("待审批(3)").get(2);
        assertEquals("更换专业申请", text(filed, R.id.typeNameTextView));
        assertEquals("新闻学", text(filed, R.id.toTextView));
        // The detail shows the new major's graduation credits with one decimal, 74.0, while the
        // form showed whole numbers such as 70分.
        assertEquals("新专业毕业学分 74.0分", text(detail(filed), R.id.majScoreToTextView));

        page = open(R.id.changeMajTextView);
        click(page, R.id.constraintLayout);
        choose(page, 1);
        click(page, R.id.submitTextView);
        settle();
        // This time the 专业课程成绩 pop for row 1 is confirmed rather than cancelled, filing a second
        // application.
        tap(page, R.id.comfirmTextView);
        waitFor(page::isFinishing);
        filed = pending("待审批(4)").get(3);
        assertEquals("汉语国际教育", text(filed, R.id.toTextView));
        assertEquals("新专业毕业学分 70.0分", text(detail(filed), R.id.majScoreToTextView));
    }

    @Test
    public void withdrawingFilesAPendingApplicationWithTheReason() {
        login();
        Activity page = open(R.id.dropTextView);
        assertEquals("汉语言文学（专升本）2024级", text(page, R.id.majTextView));
        assertEquals("2024春汉语言文学1班", text(page, R.id.classTextView));
        type(page, R.id.dropEditText, "工作调往外省，无法继续学习");
        submitAndWaitForClose(page);
        assertEquals("0", sent("changeMajor", "type"));
        assertEquals("工作调往外省，无法继续学习", sent("changeMajor", "reason"));
        View filed = pending("待审批(3)").get(2);
        assertEquals("退学申请", text(filed, R.id.typeNameTextView));
        Activity first = detail(filed);
        assertEquals("工作调往外省，无法继续学习", text(first, R.id.reasonTextView));

        page = open(R.id.dropTextView);
        type(page, R.id.dropEditText, "家中有事");
        submitAndWaitForClose(page);
        Activity second = detail(pending("待审批(4)").get(3));
        assertEquals("家中有事", text(second, R.id.reasonTextView));
        // Each filing gets its own application number.
        assertFalse(text(first, R.id.noTextView).equals(text(second, R.id.noTextView)));
    }

    @Test
    public void changingACourseNeedsAsManyNewCoursesAsOldOnes() {
        login();
        Activity page = open(R.id.changeCourseTextView);
        click(page, R.id.firstFrameLayout);
        choose(page, 0);
        click(page, R.id.secondFrameLayout);
        // Two new courses against one old one is refused with 提交错误 and sends nothing.
        choose(page, 0, 1);
        click(page, R.id.submitTextView);
        settle();
        assertTrue(ShadowToast.showedToast("提交错误"));
        assertNull(server.lastRequest("updateStuCourse"));

        click(page, R.id.secondFrameLayout);
        // Choosing row 1 alone pairs one new course with the old one, sent as old:new ids,
        // 1103:1202.
        choose(page, 1);
        submitAndWaitForClose(page);
        assertEquals("1103:1202", sent("updateStuCourse", "courseIds"));
        assertEquals("1", sent("updateStuCourse", "type"));
        View filed = pending("待审批(3)").get(2);
        assertEquals("外国文学史", text(filed, R.id.fromTextView));
        assertEquals("语言学概论", text(filed, R.id.toTextView));
        assertWaitingFromToday(detail(filed));

        page = open(R.id.changeCourseTextView);
        click(page, R.id.firstFrameLayout);
        choose(page, 1);
        click(page, R.id.secondFrameLayout);
        choose(page, 0);
        submitAndWaitForClose(page);
        // Swapping the choices to old row 1 and new row 0 gives 1101:1201.
        assertEquals("1101:1201", sent("updateStuCourse", "courseIds"));
        filed = pending("待审批(4)").get(3);
        assertEquals("中国现代文学史", text(filed, R.id.fromTextView));
        Activity detail = detail(filed);
        assertEquals("中国现代文学史", firstRow(detail, R.id.recyclerView1, R.id.tvGuDongName));
        assertEquals("现代汉语", firstRow(detail, R.id.recyclerView2, R.id.tvGuDongName));
        assertWaitingFromToday(detail);
    }

    @Test
    public void afterTurningThePhoneEachBoughtCourseIsOfferedOnceForAChange() {
        login();
        Activity page = turned(R.id.changeCourseTextView, ChangeCourseActivity.class);
        click(page, R.id.firstFrameLayout);
        // After recreation the bought-course pop holds two rows, not the list added again.
        assertEquals(2, rows(pop(page), R.id.recyclerView).size());
        choose(page, 1);
        click(page, R.id.secondFrameLayout);
        choose(page, 0);
        submitAndWaitForClose(page);
        assertEquals("1101:1201", sent("updateStuCourse", "courseIds"));
    }

    /** The 审批流程 part of a new application's detail: its applicant, filed today, and 审核中.... */
    private static void assertWaitingFromToday(Activity detail) {
        assertEquals("审核中...", text(detail, R.id.applyStateTextView));
        assertEquals("张晓明", text(detail, R.id.applyFromNameTextView));
        // The filing time is today's date with a fixed 09:30:00, so the expected value follows the
        // day the test runs.
        assertEquals(java.time.LocalDate.now() + " 09:30:00", text(detail, R.id.applyFromTimeTextView));
    }

    @Test
    public void droppingABoughtCourseFilesAPendingApplication() {
        login();
        Activity page = open(R.id.dropCourseTextView);
        click(page, R.id.firstFrameLayout);
        choose(page, 0);
        // Choosing a course reveals the reason area.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayout).getVisibility());
        type(page, R.id.editText, "课程重复购买");
        submitAndWaitForClose(page);
        assertEquals("1103", sent("updateStuCourse", "courseIds"));
        // A drop uses updateStuCourse with type 0 and the old course id alone in courseIds; a
        // change uses type 1.
        assertEquals("0", sent("updateStuCourse", "type"));
        View filed = pending("待审批(3)").get(2);
        assertEquals("退课申请", text(filed, R.id.typeNameTextView));
        assertEquals("外国文学史", text(filed, R.id.originTextView));
        assertEquals("课程重复购买", text(detail(filed), R.id.reasonTextView));

        page = open(R.id.dropCourseTextView);
        click(page, R.id.firstFrameLayout);
        choose(page, 1);
        type(page, R.id.editText, "已在其他平台学习");
        submitAndWaitForClose(page);
        filed = pending("待审批(4)").get(3);
        assertEquals("中国现代文学史", text(filed, R.id.originTextView));
        assertEquals("中国现代文学史", firstRow(detail(filed), R.id.recyclerView, R.id.tvGuDongName));
    }

    @Test
    public void afterTurningThePhoneEachBoughtCourseIsOfferedOnceToDrop() {
        login();
        Activity page = turned(R.id.dropCourseTextView, DropClassActivity.class);
        click(page, R.id.firstFrameLayout);
        assertEquals(2, rows(pop(page), R.id.recyclerView).size());
        choose(page, 1);
        type(page, R.id.editText, "已在其他平台学习");
        submitAndWaitForClose(page);
        assertEquals("1101", sent("updateStuCourse", "courseIds"));
    }

    @Test
    public void retakingACourseSendsTheCoursesAndWhetherToKeepTheOnlineScore() {
        login();
        Activity page = open(R.id.againCourseTextView);
        assertEquals("汉语言文学", text(page, R.id.nameTextView));
        // cardView opens the course pop, and constraintLayout opens the pop for keeping the online
        // score.
        click(page, R.id.cardView);
        choose(page, 0);
        click(page, R.id.constraintLayout);
        choose(page, 1);
        assertEquals("不保留本次重修课程的线上成绩", text(page, R.id.infoTextView));
        submitAndWaitForClose(page);
        assertEquals("1101", sent("saveRebuildSubCourse", "subCourseIds"));
        assertEquals("1", sent("saveRebuildSubCourse", "isRetain"));
        View filed = pending("待审批(3)").get(2);
        assertEquals("中国现代文学史", text(filed, R.id.originTextView));
        assertEquals("线上成绩保留  不保留", text(detail(filed), R.id.scoreTextView));

        page = open(R.id.againCourseTextView);
        click(page, R.id.cardView);
        choose(page, 1);
        click(page, R.id.constraintLayout);
        choose(page, 0);
        submitAndWaitForClose(page);
        assertEquals("1103", sent("saveRebuildSubCourse", "subCourseIds"));
        filed = pending("待审批(4)").get(3);
        assertEquals("外国文学史", text(filed, R.id.originTextView));
        Activity detail = detail(filed);
        assertEquals("线上成绩保留  保留", text(detail, R.id.scoreTextView));
        assertEquals("外国文学史", firstRow(detail, R.id.recyclerView, R.id.tvNazvanie));
    }

    @Test
    public void cancellingAnExamRegistrationPicksThePeriodThenTheSubjects() {
        login();
        Activity page = open(R.id.cancelTextView);
        // For this user the entry opens the cancel form; the ZGZ_PHONE test shows the offline
        // notice instead.
        assertTrue(page instanceof CancelBaokaoActivity);
        click(page, R.id.cardView);
        choose(page, 0);
        assertEquals("2024年10月自学考试", text(page, R.id.examNameTextView));
        // Choosing period 0 loads its subjects by examinationId 301, and the subject pop is used
        // only after that request and a settle.
        waitFor(() -> "301".equals(sent("getSubCourseByExaminationId", "examinationId")));
        settle();
        click(page, R.id.constraintLayout);
        choose(page, 0);
        submitAndWaitForClose(page);
        // Subject 0 is posted as entry 5101 with subCourseId 1102.
        assertEquals("5101", sent("backApply", "examEntryIds"));
        assertEquals("1102", sent("backApply", "subCourseId"));
        View filed = pending("待审批(3)").get(2);
        assertEquals("取消报考申请", text(filed, R.id.typeNameTextView));
        assertEquals("古代汉语", text(filed, R.id.courseTextView));

        page = open(R.id.cancelTextView);
        click(page, R.id.cardView);
        choose(page, 0);
        // A settle after the period choice, in place of the waitFor above, lets the subjects load
        // before the subject pop opens.
        settle();
        click(page, R.id.constraintLayout);
        choose(page, 1);
        submitAndWaitForClose(page);
        assertEquals("5103", sent("backApply", "examEntryIds"));
        filed = pending("待审批(4)").get(3);
        assertEquals("外国文学史", text(filed, R.id.courseTextView));
        // The detail row starts with the fee and the exam time on separate lines.
        assertTrue(firstRow(detail(filed), R.id.recyclerView, R.id.tvCoupomInfo).startsWith("报考费用 ￥45.0\n考试时间 2024-10-27 14:30"));
    }

    @Test
    public void withoutOnlineCancellingTheOfflineNoticeShowsAndWithoutCoursesNoRetakePicker() {
        login(ZGZ_PHONE);
        JiaowuManagerActivity manager = launch(JiaowuManagerActivity.class);
        assertEquals("待审批(0)", text(manager, R.id.pengingTextView));
        click(manager, R.id.cancelTextView);
        // No activity starts for a user without online cancelling; the entry shows a XianxiaBaokao
        // pop instead.
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertTrue(pop(manager) instanceof XianxiaBaokao);
        tap(manager, R.id.backImageView);

        Activity retake = open(R.id.againCourseTextView);
        click(retake, R.id.cardView);
        // With no retakeable course, tapping cardView shows a toast.
        assertEquals("暂无可重修的课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingWithNothingChosenSendsNothing() {
        login();
        // Five forms, each submitted with nothing chosen, must stay open; the withdrawal form is
        // covered by the empty-reason test.
        for (int entry : new int[] {R.id.changeMajTextView, R.id.changeCourseTextView, R.id.dropCourseTextView,
                R.id.againCourseTextView, R.id.cancelTextView}) {
            Activity page = open(entry);
            click(page, R.id.submitTextView);
            settle();
            assertFalse(page.isFinishing());
        }
        // getChangeCourse is included because the major form queries it before filing anything.
        for (String path : new String[] {"getChangeCourse", "changeMajor", "updateStuCourse", "saveRebuildSubCourse", "backApply"}) {
            assertNull(path, server.lastRequest(path));
        }
    }

    @Test
    public void anEmptyReasonIsRefusedAndNothingIsFiled() {
        login();
        Activity withdraw = open(R.id.dropTextView);
        click(withdraw, R.id.submitTextView);
        // An empty withdrawal reason shows both the reason toast and 提交错误.
        waitFor(() -> ShadowToast.showedToast("请填写退学原因"));
        assertTrue(ShadowToast.showedToast("提交错误"));
        assertFalse(withdraw.isFinishing());

        Activity dropCourse = open(R.id.dropCourseTextView);
        click(dropCourse, R.id.firstFrameLayout);
        choose(dropCourse, 0);
        click(dropCourse, R.id.submitTextView);
        waitFor(() -> ShadowToast.showedToast("请填写退课原因"));
        assertFalse(dropCourse.isFinishing());
        // Both refusals leave the two starting applications as the whole pending list.
        assertEquals(2, pending("待审批(2)").size());
    }
}
