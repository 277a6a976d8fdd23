/*
 * Drives the login form against the test server: SMS-code and password logins for two students,
 * the input checks, the slider captcha, the one-key and forgotten-password buttons, and the extra
 * steps certain accounts get after login (choosing an identity, a forced password change, face
 * collection, choosing a college). The form is kept in a field so that started() can inspect what
 * it launched. started() only peeks, so next(form) or getNextStartedActivity can still take the
 * same intent afterwards.
 */
package com.lorrinor.eduol.feature.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.user.SelectSchoolActivity;
import com.lorrinor.eduol.ui.user.esignsk.SelecterStatusActivity;
import com.lorrinor.eduol.ui.user.setting.ChangePasswordActivity;
import com.lorrinor.eduol.utils.ACacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    /**
     * Set by smsLogin, passwordLogin or the test itself; started() reads its launches.
     */
    private LoginActivity form;

    /** Opens the form and logs in by SMS code, up to the tap on 登录. */
    private void smsLogin(String phone, String code) {
        form = launch(LoginActivity.class);
        type(form, R.id.et_login_phone, phone);
        requestCode(form, R.id.count_dowm_text_view);
        type(form, R.id.et_login_code, code);
        // The protect box must be ticked, or the form stops at the agreement toast, as
        // theFormRefusesMissingOrWrongInput shows.
        click(form, R.id.cb_login_protect);
        click(form, R.id.rtv_login);
        settle();
    }

    private String started() {
        Intent next = shadowOf(form).peekNextStartedActivity();
        // null means the form has started nothing yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void smsCodeLoginStoresTheStudentAndOpensMain() {
        login();
        // The captcha check goes out with type 2, and the code request with the typed 246810.
        assertEquals("2", server.lastRequest("captcha/checkNoLogin").get("type"));
        assertEquals("246810", server.lastRequest("appCheckCodeNoLogin").get("checksms"));
        assertEquals(ZK_PHONE, SPUtils.getInstance().getString("USER_ACCOUNT"));
        assertEquals("session-zk-20481", BaseApplication.getSessionId());
        assertEquals(1001, BaseApplication.getCourseId());
        assertEquals(3, ACacheUtils.getInstance().getSubCourseList().size());
        assertEquals("汉语言文学", ACacheUtils.getInstance().getCorrentSelectCoursesBean().getName());
    }

    @Test
    public void aCertificateStudentGetsTheCertificatesSubjects() {
        login(ZGZ_PHONE);
        // The certificate student's subjects are fetched by id 520, which also becomes the course
        // id.
        assertEquals("520", server.lastRequest("getThreeGxCourseNoLogin").get("id"));
        assertEquals(520, BaseApplication.getCourseId());
        assertEquals("综合素质", ACacheUtils.getInstance().getDefaultSubCourseCollection().get(0).getName());
    }

    @Test
    public void theFormRefusesMissingOrWrongInput() {
        form = launch(LoginActivity.class);
        // The checks run in order: without a phone the code button asks for 11 digits, and
        // 15412345678 has 11 digits but fails the format check.
        click(form, R.id.count_dowm_text_view);
        assertEquals("请输入11位正确账号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_login_phone, "15412345678");
        click(form, R.id.count_dowm_text_view);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_login_phone, ZK_PHONE);
        // With a phone but no code the login button asks for the password, and with a code but the
        // box unticked it asks for agreement; none of these reach the server.
        click(form, R.id.rtv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_login_code, "246810");
        click(form, R.id.rtv_login);
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("appCheckCodeNoLogin"));

        // From here the box is ticked, so the remaining refusals come from the server's answers
        // for an empty phone and for WRONG_CODE, hence the waits.
        click(form, R.id.cb_login_protect);
        type(form, R.id.et_login_phone, "");
        click(form, R.id.rtv_login);
        waitFor(() -> "手机号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_login_phone, ZK_PHONE);
        type(form, R.id.et_login_code, WRONG_CODE);
        click(form, R.id.rtv_login);
        waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseApplication.isLogin());
        // A refused login starts no screen.
        assertNull(started());
    }

    @Test
    public void theCaptchaRefusesAMisplacedBlockAndOffersANewOne() {
        form = launch(LoginActivity.class);
        type(form, R.id.et_login_phone, ZK_PHONE);
        click(form, R.id.count_dowm_text_view);
        // The test waits until the dragView exists and its slider is enabled before sliding.
        waitFor(() -> form.findViewById(R.id.dragView) != null && slider(form).isEnabled());
        // Kept by reference, so that a newer getNoLogin request can be told apart below.
        Object firstCaptcha = server.lastRequest("getNoLogin");
        // A slide of 250 is recorded as pointJson.x 25.0 and refused with the retry message.
        slide(slider(form), 250);
        waitFor(() -> withText(form.findViewById(R.id.dragView), "验证失败，请重试") != null);
        assertEquals("25.0", server.lastRequest("checkNoLogin").get("pointJson.x"));
        // After the refusal a new captcha is fetched, and the code button still shows its first
        // label, so no code was sent.
        waitFor(() -> server.lastRequest("getNoLogin") != firstCaptcha && slider(form).isEnabled());
        assertEquals("获取验证码", text(form, R.id.count_dowm_text_view));

        // A slide of 500 is accepted, and the button starts a countdown whose text ends in 秒.
        slide(slider(form), 500);
        waitFor(() -> text(form, R.id.count_dowm_text_view).endsWith("秒"));
    }

    /** Opens the form and logs in with account and password, up to the tap on 登录. */
    private void passwordLogin(String account, String password) {
        form = launch(LoginActivity.class);
        // Drains every intent started earlier, including those started for a result, so that
        // started() afterwards sees only what this login starts.
        while (shadowOf(form).getNextStartedActivity() != null || shadowOf(form).getNextStartedActivityForResult() != null) {
            // drops what was started before
        }
        // Switches the form to account and password; the same two fields then hold the account and
        // the password.
        click(form, R.id.mimaLinearLayout);
        type(form, R.id.et_login_phone, account);
        type(form, R.id.et_login_code, password);
        click(form, R.id.cb_login_protect);
        click(form, R.id.rtv_login);
    }

    @Test
    public void passwordLoginAnswersTheAccountsOwnStudentAndRefusesAWrongPassword() {
        passwordLogin(ZK_PHONE, "eduol2023");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());

        // Retyping only the password on the same form retries the login.
        type(form, R.id.et_login_code, "Eduol2024");
        click(form, R.id.rtv_login);
        waitFor(() -> MainActivity.class.getName().equals(started()));
        settle();
        assertTrue(BaseApplication.isLogin());
        assertEquals("张晓明", ACacheUtils.getInstance().getUserInfo().getData().getStuName());
        assertEquals(1001, BaseApplication.getCourseId());

        // A second password login on a fresh form replaces the first student's name, session and
        // course id with the other student's.
        passwordLogin(ZGZ_PHONE, "Eduol2024");
        waitFor(() -> MainActivity.class.getName().equals(started()));
        settle();
        assertEquals("李佳怡", ACacheUtils.getInstance().getUserInfo().getData().getStuName());
        assertEquals("session-zgz-20517", BaseApplication.getSessionId());
        assertEquals(520, BaseApplication.getCourseId());
    }

    @Test
    public void oneKeyLoginIsUnavailableSoTheFormStays() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM makes the one-key button visible; tapping it leaves the form in place and
        // sends no flashRegistLoginNoLogin request.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        form = launch(LoginActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.yijiandenglu).getVisibility());
        click(form, R.id.yijiandenglu);
        settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout).getVisibility());
        assertNull(server.lastRequest("flashRegistLoginNoLogin"));
        assertNull(started());
    }

    @Test
    public void forgottenPasswordOpensTheWebPageOnTheServer() {
        form = launch(LoginActivity.class);
        click(form, R.id.tv_login_forget_pwd);
        Activity web = next(form);
        assertEquals("修改密码", text(web, R.id.tv_user_agreement_title));
        WebView page = web.findViewById(R.id.wv_user_agreement);
        // The page is loaded from h5/editPwd.html under the test server's base URL.
        assertEquals(server.baseUrl() + "h5/editPwd.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aStudentWithSeveralIdentitiesPicksOneFirst() {
        // For 13700137003 the login opens SelecterStatusActivity instead of Main, and it caches
        // the signed user.
        smsLogin("13700137003", "246810");
        assertEquals(SelecterStatusActivity.class.getName(), started());
        Activity status = next(form);
        assertTrue(withText(status.getWindow().getDecorView(), "湖北大学") != null);
        assertEquals("刘洋", ACacheUtils.getInstance().getSignUserRs().getStuName());
    }

    /** Types the old and new password on the forced change screen that the login opened, and submits. */
    private Activity changePassword(IntentForResult change, String old, String changed) {
        // Robolectric only records started intents, so the change screen is launched by hand from
        // the intent the form started.
        assertEquals(ChangePasswordActivity.class.getName(), change.intent.getComponent().getClassName());
        Activity screen = launch(ChangePasswordActivity.class, change.intent);
        type(screen, R.id.oldPasswordEditText, old);
        type(screen, R.id.newPasswordEditText, changed);
        type(screen, R.id.againNewPasswordEditText, changed);
        click(screen, R.id.submitTextView);
        settle();
        return screen;
    }

    @Test
    public void aForcedPasswordChangeComesBeforeTheApp() {
        smsLogin("13700137001", "246810");
        // For 13700137001 the login first starts the password change for a result, and Main comes
        // only after it.
        IntentForResult change = shadowOf(form).getNextStartedActivityForResult();
        Activity screen = changePassword(change, "Eduol2024", "Eduol2025");
        waitFor(screen::isFinishing);
        assertEquals("Eduol2025", server.lastRequest("editPassword").get("newPassword"));

        // Hands the change screen's result back to the form, which then goes on to MainActivity.
        shadowOf(form).receiveResult(change.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> MainActivity.class.getName().equals(started()));

        // the changed password logs in (to the change again), the former one is refused, also as the old one
        passwordLogin("13700137001", "Eduol2024");
        // After the change to Eduol2025, the old Eduol2024 is refused.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_login_code, "Eduol2025");
        click(form, R.id.rtv_login);
        // Every password login of this account starts the forced change again.
        waitFor(() -> ChangePasswordActivity.class.getName().equals(started()));
        change = shadowOf(form).getNextStartedActivityForResult();
        // The same intent opens a new screen each time: with a wrong old password it stays open
        // after the toast, and with the right one it finishes.
        screen = changePassword(change, "Eduol2024", "Study2024");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        screen = changePassword(change, "Eduol2025", "Study2024");
        waitFor(screen::isFinishing);

        // After the second change, only Study2024 logs this account in.
        passwordLogin("13700137001", "Eduol2025");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_login_code, "Study2024");
        click(form, R.id.rtv_login);
        waitFor(() -> ChangePasswordActivity.class.getName().equals(started()));
    }

    @Test
    public void theFaceCheckStandInFailsSoTheLoginIsUndone() {
        // For 13700137002 the login asks for face collection before anything else.
        smsLogin("13700137002", "246810");
        assertTrue(withText(form.getWindow().getDecorView(), "为确保学习的真实有效性 \n 首次登录需进行人脸的采集") != null);
        click(form, R.id.buttom);
        IntentForResult face = shadowOf(form).getNextStartedActivityForResult();
        // The collection screen is launched from the intent the form started for a result, and
        // clicking its first content child sets the result that is handed back.
        Activity check = launch(com.baidu.idl.face.platform.ui.face.StartToFaceCollectActivity.class, face.intent);
        ((ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(form).receiveResult(face.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        settle();
        // The result logs out with key 20602, leaves the app logged out and empties the phone
        // field.
        assertEquals("20602", server.lastRequest("apploginout").get("key"));
        assertFalse(BaseApplication.isLogin());
        assertEquals("", text(form, R.id.et_login_phone));
    }

    @Test
    public void aStudentWithoutACollegePicksOneAndEntersTheApp() {
        // For 13700137004 the login opens SelectSchoolActivity instead of Main.
        smsLogin("13700137004", "246810");
        assertEquals(SelectSchoolActivity.class.getName(), started());
        // The college is chosen by clicking the parent of the text view that shows its name.
        Activity schools = next(form);
        ((View) withText(schools.getWindow().getDecorView(), "华中师范大学").getParent()).performClick();
        // Main is started only after the choice has been saved, so the test waits for the start.
        waitFor(() -> shadowOf(schools).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(schools).getNextStartedActivity().getComponent().getClassName());
        // The chosen college is saved with collegeId 88, and three subjects are cached.
        assertEquals("88", server.lastRequest("saveUserManager").get("collegeId"));
        assertEquals(3, ACacheUtils.getInstance().getSubCourseList().size());
    }
}
