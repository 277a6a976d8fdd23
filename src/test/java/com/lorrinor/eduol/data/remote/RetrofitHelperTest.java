/*
 * Runs requests through RetrofitHelper's Api and its transformer against the test server, each
 * call naming its answer in a "fixture" parameter. Before each test, countLogins swaps
 * RetrofitHelper's shared OkHttp client for a copy that counts calls to appCheckCodeNoLogin.do.
 * After each test, restore puts the original client back and removes any stored account. The tests
 * cover the data of a success, ServiceError codes and messages, a capped automatic login on code
 * 1001, null for an empty body, and a form request and a multipart request reaching the server.
 */
package com.lorrinor.eduol.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.NullOnEmptyConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The answer rules every request rests on, through the app's Retrofit set-up and the stand-in. */
public class RetrofitHelperTest extends AppTestCase {

    /**
     * Counts requests to appCheckCodeNoLogin.do, the call the login-timeout path makes, and stays
     * 0 where no login runs again.
     */
    private final AtomicInteger logins = new AtomicInteger();
    private OkHttpClient client;

    @Before
    public void countLogins() {
        // The original client is kept for restore. newBuilder copies its settings, and
        // addInterceptor puts the counter after its existing application interceptors.
        client = RetrofitHelper.mOkHttpClient;
        RetrofitHelper.mOkHttpClient = client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("appCheckCodeNoLogin.do")) {
                logins.incrementAndGet();
            }
            // The request goes on unchanged; the interceptor only counts.
            return chain.proceed(chain.request());
        }).build();
    }

    @After
    public void restore() {
        RetrofitHelper.mOkHttpClient = client;
        // Only the timeout test stores an account; removing it keeps later tests starting without
        // one.
        SPUtils.getInstance().remove("USER_ACCOUNT");
    }

    @Test
    public void successGivesTheDataEvenFromAnEncryptedBodyOtherCodesGiveTheServerMessage() {
        AtomicReference<String> value = new AtomicReference<>();
        // The transformer turns a successful result into its data, here taken from an encrypted
        // body, and value stays null until it arrives.
        call("encrypted").subscribe(value::set, Throwable::printStackTrace);
        waitFor(() -> value.get() != null);
        assertEquals("2024-03-01 09:30:00", value.get());

        // "nodata" fails with errorCode 1 and causes no login call, as the final check of this
        // test confirms.
        assertEquals(1, error("nodata").errorCode);
        ErrorHandle.ServiceError noRights = error("norights");
        assertEquals(1004, noRights.errorCode);
        assertEquals("暂无权限", noRights.errorMsg);
        assertEquals(0, logins.get());
    }

    @Test
    public void loginTimeoutLogsInAgainAtMostThreeTimesThenAsksTheUser() {
        SPUtils.getInstance().put("USER_ACCOUNT", "13812345678");
        Robolectric.buildActivity(Activity.class).setup();
        // Each of the first three timeouts still reaches the subscriber as 1001 and starts one
        // login in the background, with no toast shown.
        for (int i = 0; i < 3; i++) {
            assertEquals(1001, error("timeout").errorCode);
        }
        waitFor(() -> logins.get() == 3);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A fourth timeout makes no further login call (the count stays 3) and shows the toast
        // instead.
        assertEquals(1001, error("timeout").errorCode);
        settle();
        assertEquals(3, logins.get());
        assertEquals("登陆超时，请退出重新登陆或稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** Where it is consulted (before Gson), an empty body reads as null. */
    @Test
    public void anEmptyBodyConvertsToNull() throws Exception {
        // Built without RetrofitHelper so the converter order can be chosen: Retrofit asks its
        // factories in order, so NullOnEmptyConverterFactory comes before Gson.
        Switch api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Switch.class);
        assertNull(api.switchMenu(params("empty")).execute().body());
        // A non-empty body still reaches Gson, which parses its code of 1001.
        assertEquals(1001, api.switchMenu(params("timeout")).execute().body().getCode());
    }

    /** Quiz answers and an application's material go out through the Api service. */
    @Test
    public void quizAnswersAndApplicationMaterialReachTheServer() {
        Map<String, String> answers = new HashMap<>();
        answers.put("chapterId", "7111");
        RetrofitHelper.getApi().submitAnswer(answers).blockingFirst();
        assertEquals("7111", server.lastRequest("submitAnswer").get("chapterId"));

        // The multipart part is a small PDF body named degree.pdf, which the server records under
        // "_upload".
        RetrofitHelper.getApi().uploadApplyMaterial(MultipartBody.Part.createFormData("file", "degree.pdf",
                RequestBody.create("%PDF".getBytes(), MediaType.get("application/pdf")))).blockingFirst();
        assertNotNull(server.lastRequest("uploadApplyMaterial").get("_upload"));
    }

    /**
     * Declares only the switchMenu endpoint, so it can be built on the test's own converter chain.
     */
    interface Switch {
        @POST("gxplatform/app/markerPoint/switchMenu.do")
        Call<BaseResult<String>> switchMenu(@QueryMap Map<String, String> params);
    }

    /**
     * Wraps the fixture name and passes it through CommonEncryptionUtils.getEncryptionMap, so
     * these requests carry parameters in the same form as the app's.
     */
    private static Map<String, String> params(String fixture) {
        Map<String, Object> params = new HashMap<>();
        params.put("fixture", fixture);
        return CommonEncryptionUtils.getEncryptionMap(params);
    }

    /**
     * Composes the app's transformer onto the raw switchMenu observable, which yields either the
     * data or a ServiceError.
     */
    private Observable<String> call(String fixture) {
        return RetrofitHelper.getApi().switchMenu(params(fixture)).compose(RetrofitHelper.<String>transformer());
    }

    /**
     * Waits for the error and casts it, so any throwable other than a ServiceError fails the test
     * with a ClassCastException.
     */
    private ErrorHandle.ServiceError error(String fixture) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        call(fixture).subscribe(v -> { }, error::set);
        waitFor(() -> error.get() != null);
        return (ErrorHandle.ServiceError) error.get();
    }
}
