/*
 * Checks that the identity list routes each status to its own screen, and runs two whole e-sign
 * flows. Every flow logs in through identities(), taps a college and follows each started screen
 * with next(). signingPageAnswers posts the SDK's closing event, and after each step the test
 * reads the signedStatus or signInVerificationStatus posted to UpdateStudentStatus. The first flow
 * goes from the notice through the identity check, face verification and contract signing to
 * payment. The second goes from the login notice through a failed face check and a retry to course
 * study.
 */
package com.lorrinor.eduol.ui.user.esignsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.esign.esignsdk.EsignSdk;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.ui.user.onlinepayment.OnLinePaymentActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SelecterStatusActivityTest extends SignTestCase {

    @Test
    public void eachStatusLeadsToItsStep() {
        Activity list = identities();
        // Each pair is a college and the activity its identity's status should start; tap returns
        // the list itself, so the started intent is read from the list's shadow.
        Object[][] routes = {{"华中师范大学", EsignActivityone.class}, {"湖北大学", LoginEsignActivity.class},
                {"武汉大学", CertificationActivity.class}, {"华中科技大学", ReturnCertificationActivity.class},
                {"中南财经政法大学", OnLinePaymentActivityNew.class}, {"武汉理工大学", SelectCourseActivity.class}};
        for (Object[] route : routes) {
            // getNextStartedActivity takes the intent off the queue, so each pass checks the
            // screen started by that tap alone.
            Intent started = shadowOf(tap(list, (String) route[0])).getNextStartedActivity();
            assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
        }
        assertEquals("56", server.lastRequest("getStudentStatus").get("dlId"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void aNewStudentReadsTheNoticeLogsInAgainIsVerifiedSignsAndGoesToPay() {
        Activity notice = next(tap(identities(), "华中师范大学"));
        assertTrue(text(notice, R.id.tvContent).contains("实名认证通过后"));
        click(notice, R.id.btuSigns);
        // Signing before ticking the agreement only toasts; the tap after ticking posts
        // signedStatus 1.
        assertEquals("请阅读并同意以上须知", ShadowToast.getTextOfLatestToast());
        click(notice, R.id.cb_esign_protect);
        click(notice, R.id.btuSigns);
        settle();
        assertEquals("1", server.lastRequest("UpdateStudentStatus").get("signedStatus"));

        String account = text(next(notice), R.id.tvCardeIdNumber);
        assertFalse(account.isEmpty());
        // a new login clears the app's cache: the identity answers the account created before
        Activity check = next(tap(identities(), "华中师范大学"));
        assertEquals("陈静", text(check, R.id.tvCradeName));
        assertEquals(account, text(check, R.id.tvCardeIdNumber));
        click(check, R.id.butCertification);
        settle();
        // The face check opens the SDK's H5 page, and lastH5Url holds the address it was given.
        assertTrue(EsignSdk.lastH5Url.contains("identity/face"));
        signingPageAnswers("success");
        assertEquals("2", server.lastRequest("UpdateStudentStatus").get("signedStatus"));

        Activity verified = next(check);
        assertEquals("认证成功", text(verified, R.id.tvSucceceFail));
        assertEquals("前往签署合同", text(verified, R.id.butCertifications));
        click(verified, R.id.butCertifications);
        settle();
        assertEquals(account, server.lastRequest("signAppContract").get("accountId"));
        assertEquals("esign-seal-org-51", server.lastRequest("platformSign").get("sealId"));
        assertTrue(EsignSdk.lastH5Url.contains("sign/contract"));
        signingPageAnswers("success");

        Activity signed = next(verified);
        assertEquals("签署成功", text(signed, R.id.tvSucceceFail));
        assertEquals("开始缴费", text(signed, R.id.butCertifications));
        click(signed, R.id.butCertifications);
        assertEquals(OnLinePaymentActivityNew.class.getName(),
                shadowOf(signed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAuthenticationChecksTheFaceAgainAfterAFailureThenOpensStudy() {
        Activity notice = next(tap(identities(), "湖北大学"));
        assertTrue(text(notice, R.id.loginContent).contains("人脸识别"));
        click(notice, R.id.cb_esign_protect_login);
        click(notice, R.id.btuLoginSign);
        settle();

        Activity check = next(notice);
        assertFalse(text(check, R.id.tvCardeIdNumber).isEmpty());
        click(check, R.id.butCertification);
        settle();
        // A fail answer opens the failure page; its button finishes that page, leaving the check
        // page to try again.
        signingPageAnswers("fail");
        Activity failed = next(check);
        assertEquals("认证失败", text(failed, R.id.tvSucceceFail));
        click(failed, R.id.butCertifications);
        assertTrue(failed.isFinishing());

        click(check, R.id.butCertification);
        settle();
        signingPageAnswers("success");
        // A passed login check is recorded as signInVerificationStatus 1, not as signedStatus.
        assertEquals("1", server.lastRequest("UpdateStudentStatus").get("signInVerificationStatus"));
        Activity passed = next(check);
        assertEquals("认证成功", text(passed, R.id.tvSucceceFail));
        assertEquals("开始学习", text(passed, R.id.butCertifications));
        click(passed, R.id.butCertifications);
        assertEquals(SelectCourseActivity.class.getName(),
                shadowOf(passed).getNextStartedActivity().getComponent().getClassName());
    }
}
