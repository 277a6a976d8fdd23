/*
 * Drives the 线下报考 screens against the stub server. The tests select exam rows and check the summed
 * fee, the warning dialog, the posted exam ids and the order that reaches the pay page and its
 * result. They also open a registered batch's subjects, download its admission ticket, and rebind
 * recycled rows to check that no text or tick from an earlier binding stays. Each test opens the
 * entry with service("线下报考"). Page 0 of the pager lists batches to register, and page 1 lists
 * registered batches.
 */
package com.lorrinor.eduol.ui.user.baokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.MyServiceTestCase;
import com.lorrinor.eduol.ui.user.baokao.model.StudentOrderDataBean;
import com.lorrinor.eduol.ui.user.baokao.viewmodel.SelectRegisterExamViewModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** 我的 → 线下报考: register and pay; a registered batch and its admission ticket. */
public class RegisterExamActivityTest extends MyServiceTestCase {

    @Test
    public void registeringTotalsTheFeesWarnsOfNewCoursesAndEndsUnpaid() {
        Activity register = service("线下报考");
        // The first batch's detail link opens the exam selection screen.
        View batch = rows(page(register, R.id.viewPager, 0), R.id.recyclerView).get(0);
        tap(batch, R.id.detailTextView);
        Activity select = next(register);
        // 中国现代文学史 at two centres (￥32.5), 外国文学史 at one (￥30, course begun < 3 months ago)
        List<View> rows = rows(select.findViewById(R.id.recyclerView), R.id.recyclerView);
        // Row 2 is tapped twice, so it ends unticked and rows 1 and 4 stay ticked: ￥32.50 + ￥30.00
        // = ￥62.50 for two exams, as the next two assertions check.
        for (int row : new int[] {1, 2, 2, 4}) {
            tap(rows.get(row), R.id.selectCheckBox);
        }
        assertEquals("当前已选择2场考试", text(select, R.id.nummTextView));
        assertEquals("总计报名费用：￥62.50", text(select, R.id.priceTextView));

        // Because 外国文学史 is ticked, confirming first shows the warning about a course begun less
        // than three months ago; the order is awaited only after that dialog's confirm button.
        click(select, R.id.comfirmTextView);
        assertTrue(text(pop(select), R.id.contentTextView).contains("所报考的科目开课时间小于三个月"));
        tap(pop(select), R.id.comfirmTextView);
        // The save runs in the background. Waiting for the started activity ensures that the
        // request and the view model's order are in place before they are read.
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        // The posted ids are comma-joined, one per ticked exam.
        assertEquals("7101,7103", server.lastRequest("saveStudentSignupExam").get("ids"));
        // The order's total matches the price shown on screen.
        assertEquals(62.5, order(select).getAllExamCost(), 0);
        Intent first = shadowOf(select).getNextStartedActivity();

        // 中国现代文学史 at both centres: another order, a fee for each exam
        for (int row : new int[] {4, 2}) {
            tap(rows.get(row), R.id.selectCheckBox);
        }
        assertEquals("总计报名费用：￥65.00", text(select, R.id.priceTextView));
        click(select, R.id.comfirmTextView);
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals("7101,7102", server.lastRequest("saveStudentSignupExam").get("ids"));
        assertEquals(65, order(select).getAllExamCost(), 0);
        String orderId = first.getStringExtra("orderId");
        // Each submission gets its own order id.
        assertNotEquals(orderId, shadowOf(select).getNextStartedActivity().getStringExtra("orderId"));

        // The pay page is built from the first order's intent, so it must load that order's id.
        ActivityController<H5PayActivity> h5 = Robolectric.buildActivity(H5PayActivity.class, first).setup();
        WebView web = h5.get().findViewById(R.id.payWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("payhtml.html?orderId=" + orderId));
        // the pay page hands over to Alipay (not installed); the user comes back
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000125");
        assertEquals(Intent.ACTION_VIEW, shadowOf(h5.get()).getNextStartedActivity().getAction());
        // Pausing and resuming is the return from the payment app. On resume the app asks
        // checkPayOrderStatus for this order and opens the result screen, which shows 报考失败 for the
        // stub's answer.
        h5.pause().resume();
        Activity result = next(h5.get());
        assertEquals(orderId, server.lastRequest("checkPayOrderStatus").get("orderId"));
        assertEquals("报考失败", text(result, R.id.stateTextView));
    }

    @Test
    public void aRowReboundToAnotherCentreShowsThatCentresTick() {
        Activity register = service("线下报考");
        tap(rows(page(register, R.id.viewPager, 0), R.id.recyclerView).get(0), R.id.detailTextView);
        RecyclerView centres = next(register).findViewById(R.id.recyclerView);
        tap(rows(centres, R.id.recyclerView).get(1), R.id.selectCheckBox);
        RecyclerView.ViewHolder row = centres.findViewHolderForAdapterPosition(1);
        centres.getAdapter().bindViewHolder(row, 2);
        assertFalse(((CheckBox) row.itemView.findViewById(R.id.selectCheckBox)).isChecked());
    }

    /** The order the app received for the exams it posted last (the pay page shows its total). */
    private static StudentOrderDataBean order(Activity select) {
        // Reads the view model owned by the selection activity. getValue holds the latest order
        // received, or null before any.
        return ViewModelProviders.of((FragmentActivity) select).get(SelectRegisterExamViewModel.class).getStudentOrderData().getValue();
    }

    @Test
    public void aRegisteredBatchShowsItsSubjectsAndDownloadsTheAdmissionTicket() throws Exception {
        Activity register = service("线下报考");
        // The first registered batch reports one subject; its tvDetail link lists that subject
        // with its room.
        View batch = rows(page(register, R.id.viewPager, 1), R.id.recyclerView).get(0);
        assertEquals("已报考1科", text(batch, R.id.course_text_view));
        tap(batch, R.id.tvDetail);
        View subject = rows(page(next(register), R.id.viewPager, 0), R.id.recyclerView).get(0);
        assertEquals("古代汉语", text(subject, R.id.kaodianTextView));
        assertEquals("第12考场- 23", text(subject, R.id.kaochangTextView));

        // The same batch row's tvprint link opens the admission ticket.
        tap(batch, R.id.tvprint);
        Activity ticket = next(register);
        assertEquals("准考证详情", text(ticket, R.id.tv_title));
        // Saving writes to the public Download folder, which needs both permissions and mounted
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(ticket, R.id.tvSave);
        assertToast("文件下载完成，请到Download文件管理中查看");
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zkz_4002_30217.pdf");
        // The saved file must have the same content as the stub's ticket file.
        assertEquals(Files.readString(Paths.get("stubs/data/upload/admission/zkz_4002_30217.pdf")), Files.readString(pdf.toPath()));

        // The second registered batch opens through detail_text_view, not tvDetail, and its
        // screen's third tab lists the subjects.
        View april = rows(page(register, R.id.viewPager, 1), R.id.recyclerView).get(1);
        assertEquals("已报考2科", text(april, R.id.course_text_view));
        tap(april, R.id.detail_text_view);
        Activity ended = next(register);
        tab(ended, R.id.slidingTabLayout, 2);
        List<View> subjects = rows(page(ended, R.id.viewPager, 2), R.id.recyclerView);
        // The subject request carries this batch's id.
        assertEquals("4001", server.lastRequest("getAppEnterExamSubCourseList").get("batchId"));
        assertEquals(2, subjects.size());
        assertEquals("中国现代文学史 第7考场- 15", text(subjects.get(0), R.id.kaodianTextView) + " " + text(subjects.get(0), R.id.kaochangTextView));
        assertEquals("外国文学史", text(subjects.get(1), R.id.kaodianTextView));
    }

    @Test
    public void aSubjectWithoutARoomShowsNoOtherSubjectsRoom() throws Exception {
        String path = "gxplatform/manager/offlineExam/getAppEnterExamSubCourseList";
        // The key is removed with its trailing comma and space, so the JSON stays valid. If the
        // text does not match exactly, nothing is removed and the final assertion fails.
        server.answer(path, Files.readString(Paths.get("stubs/data/" + path + ".json")).replace("\"examRoomName\": \"第9考场\", ", ""));
        Activity register = service("线下报考");
        tap(rows(page(register, R.id.viewPager, 1), R.id.recyclerView).get(1), R.id.detail_text_view);
        Activity ended = next(register);
        tab(ended, R.id.slidingTabLayout, 2);
        RecyclerView subjects = page(ended, R.id.viewPager, 2).findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = subjects.findViewHolderForAdapterPosition(0);
        assertEquals("第7考场- 15", text(row.itemView, R.id.kaochangTextView));
        subjects.getAdapter().bindViewHolder(row, 1);
        // Name and room are concatenated, so any leftover room text would show up after 外国文学史.
        assertEquals("外国文学史", text(row.itemView, R.id.kaodianTextView) + text(row.itemView, R.id.kaochangTextView));
    }
}
