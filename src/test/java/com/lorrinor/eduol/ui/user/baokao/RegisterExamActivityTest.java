package com.lorrinor.eduol.ui.user.baokao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.MyServiceTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** 我的 → 线下报考: register for a batch's subjects and pay (job 69); registered batches, admission ticket (job 70). */
public class RegisterExamActivityTest extends MyServiceTestCase {

    /** The open batch's subject list: 中国现代文学史 (2 centres, ￥32.5), 外国文学史 (1 centre, ￥30, course < 3 months). */
    private Activity subjects() {
        Activity register = openService("线下报考");
        View row = rows(page(register, R.id.viewPager, 0), R.id.recyclerView).get(0);
        assertEquals("2024年10月自学考试", text(row, R.id.nameTextView));
        assertEquals("进行中", text(row, R.id.stateTextView));
        tap(row, R.id.detailTextView);
        return next(register);
    }

    private static void tick(Activity select, int... positions) {
        for (int position : positions) {
            tap(rows(select.findViewById(R.id.recyclerView), R.id.recyclerView).get(position), R.id.selectCheckBox);
        }
    }

    @Test
    public void registeringSubjectsTotalsTheFeesWarnsOfNewCoursesAndEndsUnpaid() {
        Activity select = subjects();
        List<View> rows = rows(select.findViewById(R.id.recyclerView), R.id.recyclerView);
        assertEquals("报考考点 2个", text(rows.get(0), R.id.numTextView));
        assertEquals("考试费用 ￥32.5", text(rows.get(1), R.id.priceeTextView));
        tick(select, 1, 4);
        assertEquals("当前已选择2场考试", text(select, R.id.nummTextView));
        assertEquals("总计报名费用：￥62.50", text(select, R.id.priceTextView));

        click(select, R.id.comfirmTextView);
        assertTrue(text(pop(select), R.id.contentTextView).contains("所报考的科目开课时间小于三个月"));
        tap(pop(select), R.id.comfirmTextView);
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals("7101,7103", server.lastRequest("saveStudentSignupExam").get("ids"));

        ActivityController<H5PayActivity> h5 = Robolectric.buildActivity(H5PayActivity.class,
                shadowOf(select).getNextStartedActivity()).setup();
        WebView web = h5.get().findViewById(R.id.payWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/gx/payhtml.html?orderId=BK20240830101523"));
        // the pay page hands over to the Alipay app, which is not installed; the user comes back
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000125");
        assertEquals(Intent.ACTION_VIEW, shadowOf(h5.get()).getNextStartedActivity().getAction());
        h5.pause().resume();
        Activity result = next(h5.get());
        assertEquals("BK20240830101523", server.lastRequest("checkPayOrderStatus").get("orderId"));
        assertEquals("报考失败", text(result, R.id.stateTextView));
        assertEquals(View.VISIBLE, result.findViewById(R.id.againTextView).getVisibility());
        // paid (only a test says so here): the registration is confirmed
        server.answer("gxplatform/front/payExam/checkPayOrderStatus",
                "{\"code\":1,\"data\":{\"studentName\":\"张晓明\",\"examBatchName\":\"2024年10月自学考试\"}}");
        Activity paid = launch(PayResultActivity.class, result.getIntent());
        assertEquals("报考成功", text(paid, R.id.stateTextView));
        assertTrue(text(paid, R.id.contentTextView).startsWith("张晓明同学2024年10月自学考试，"));
    }

    @Test
    public void subjectsStartedLongAgoAreRegisteredWithoutTheWarning() {
        Activity select = subjects();
        tick(select, 1, 2, 2);
        assertEquals("总计报名费用：￥32.50", text(select, R.id.priceTextView));
        tick(select, 2);
        assertEquals("总计报名费用：￥65.00", text(select, R.id.priceTextView));
        click(select, R.id.comfirmTextView);
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals("7101,7102", server.lastRequest("saveStudentSignupExam").get("ids"));
        assertEquals(H5PayActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCentreIsNavigatedToWithAMapApp() {
        Activity select = subjects();
        View centre = rows(select.findViewById(R.id.recyclerView), R.id.recyclerView).get(1);
        tap(centre, R.id.addressTextView);
        assertEquals("请安装第三方地图方可导航", toast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(select.getPackageManager()).installPackage(baidu);
        tap(centre, R.id.addressTextView);
        ((ViewGroup) pop(select).findViewById(R.id.ll_body)).getChildAt(0).performClick();
        assertEquals("baidumap://map/direction?destination=latlng:30.519,114.361|name:华中师范大学考点&mode=driving",
                shadowOf(select).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aRegisteredBatchShowsItsSubjectsAndDownloadsTheAdmissionTicket() throws Exception {
        Activity register = openService("线下报考");
        List<View> batches = rows(page(register, R.id.viewPager, 1), R.id.recyclerView);
        assertEquals("已报考1科", text(batches.get(0), R.id.course_text_view));
        assertEquals(View.VISIBLE, batches.get(0).findViewById(R.id.llbut).getVisibility());
        assertEquals(View.VISIBLE, batches.get(1).findViewById(R.id.detail_text_view).getVisibility());
        tap(batches.get(0), R.id.tvDetail);
        Activity detail = next(register);
        View subject = rows(page(detail, R.id.viewPager, 0), R.id.recyclerView).get(0);
        assertEquals("古代汉语", text(subject, R.id.kaodianTextView));
        assertEquals("第12考场- 23", text(subject, R.id.kaochangTextView));
        assertEquals("013824101234", text(subject, R.id.kaozhengTextView));

        tap(batches.get(0), R.id.tvprint);
        Activity ticket = next(register);
        assertEquals("准考证详情", text(ticket, R.id.tv_title));
        // the page loads (its view is swapped out for the loading layout until then)
        WebView page = (WebView) ticket.getClass().getMethod("_$_findCachedViewById", int.class).invoke(ticket, R.id.wbview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.contains("studentId=30217&examBatchId=4002"));
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(page, ticket.findViewById(R.id.wbview));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(ticket, R.id.tvSave);
        waitFor(() -> "文件下载完成，请到Download文件管理中查看".equals(toast()));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zkz_4002_30217.pdf");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/upload/admission/zkz_4002_30217.pdf").toPath()),
                Files.readAllBytes(pdf.toPath()));
        assertEquals("4002", server.lastRequest("htmlToPdfAppNoLogin").get("examBatchId"));
    }
}
