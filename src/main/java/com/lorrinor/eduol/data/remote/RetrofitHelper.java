/*
 * Builds two shared OkHttp clients at class load, hands out Retrofit service proxies bound to
 * them, and supplies Rx transformers that unwrap the server's response wrappers. Every getter
 * builds a fresh Retrofit on mOkHttpClient except getApiCertification, which uses
 * mOkHttpClientCertification; the two clients differ only in their cookie interceptor.
 * transformer() reads an integer code and data, while transformers() parses a string code S and
 * reads V. Both emit the payload only on Success with non-null data and otherwise end in
 * ErrorHandle.ServiceError. Login timeouts from either feed the shared counter in
 * countLoginTimeout, which may call MyUtils.userLogin.
 */
package com.lorrinor.eduol.data.remote;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorrinor.eduol.api.Api;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.data.remote.api.CourseService;
import com.lorrinor.eduol.data.remote.api.QuestionService;
import com.lorrinor.eduol.data.remote.api.StudyService;
import com.lorrinor.eduol.data.remote.api.UserService;
import com.lorrinor.eduol.utils.AddCookiesInterceptor;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.utils.NullOnEmptyConverterFactory;
import com.lorrinor.eduol.utils.impl.AddCertificationCookiesInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务的初始化.
 */
public class RetrofitHelper {

    /**
     * Built once by the static block, with body logging, AddCookiesInterceptor and 30 s connect /
     * 20 s read and write timeouts. Every service from createApi shares this client and so shares
     * its connection pool.
     */
    public static OkHttpClient mOkHttpClient;
    /**
     * Same settings as mOkHttpClient, except that AddCertificationCookiesInterceptor takes the
     * place of AddCookiesInterceptor; only createApiCertification uses it.
     */
    public static OkHttpClient mOkHttpClientCertification;
    /**
     * times and time are shared by transformer() and transformers(), so login timeouts from either
     * response type count toward the same limit of three userLogin calls. time is set when a
     * timeout arrives with times at 0, or when the counter resets ten seconds or more after time.
     * Both are read and written only while holding the RetrofitHelper class lock.
     */
    static int times = 0;
    static long time;

    /**
     * Counts a login timeout from either response type.
     * Worked example: timeouts arrive at 0 s, 2 s and 4 s. The first records time, and the three
     * raise times to 1, 2 and 3, each calling userLogin. A fourth at 6 s finds times == 3 and
     * resets it to 0. Since that is under 10 s after the first, it shows the toast and returns
     * without another login attempt.
     */
    private static synchronized void countLoginTimeout() {
        if (times == 0) {
            time = System.currentTimeMillis();
        } else if (times == 3) {
            times = 0;
            if (System.currentTimeMillis() - time < 10 * 1000) {
                // This runs on the io thread; a toast needs the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> Toast.makeText(BaseApplication.getContext(), "登陆超时，请退出重新登陆或稍后再试", Toast.LENGTH_SHORT).show());
                return;
            }
            // Ten seconds or more have passed since the window opened, so the window restarts now
            // and this timeout counts as the first of a new round, leaving times at 1.
            time = System.currentTimeMillis();
        }
        // times never exceeds 3 and arrives here as 0, 1 or 2, so every call that reaches this
        // line increments it and starts a login.
        if (times < 3) {
            times++;
            MyUtils.userLogin(null);
        }
    }

    //用静态代码块加载
    static {
        // Runs once when the class is first used, so both clients exist before any getter or
        // createApi call reads them; the JVM already serializes class initialization.
        initOkHttpClient();
        initOkHttpClientCertification();
    }

    /**
     * Retrofit 学习服务
     */
    public static StudyService getStudyService() {
        // Each call builds a new Retrofit and proxy, so callers that keep the returned service
        // avoid rebuilding it; the OkHttp client underneath is shared either way.
        return createApi(StudyService.class, ApiConstants.API_BASE_URL);
    }

    /**
     * Retrofit 题库服务
     */
    public static QuestionService getQuestionService() {
        return createApi(QuestionService.class, ApiConstants.API_BASE_URL);
    }

    /**
     * Retrofit 用户信息服务
     */
    public static UserService getUserService() {
        return createApi(UserService.class, ApiConstants.API_BASE_URL);
    }

    /**
     * Retrofit 专业信息
     */
    public static CourseService getCourseService() {
        return createApi(CourseService.class, ApiConstants.API_BASE_URL);
    }

    /**
     * Retrofit App接口
     */
    public static Api getApi() {
        return createApi(Api.class, ApiConstants.API_BASE_URL);
    }

    /**
     * Retrofit 认证信息接口
     */
    public static Api getApiCertification() {
        // Same Api interface as getApi, but requests pass through
        // AddCertificationCookiesInterceptor rather than AddCookiesInterceptor.
        return createApiCertification(Api.class, ApiConstants.API_BASE_URL);
    }


    /**
     * 创建Retrofit服务
     */
    private static <T> T createApi(Class<T> serviceClass, String baseUrl) {
        // Retrofit asks converter factories in the order they were added and uses the first that
        // returns a converter. GsonConverterFactory accepts any type, so it sits last and the two
        // before it get first claim on each type. RxJava2CallAdapterFactory.create() runs each
        // call on the subscribing thread, which the transformers' subscribeOn sets to io.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonDecodeConverterFactory.create(new Gson()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * 创建认证服务
     */
    private static <T> T createApiCertification(Class<T> serviceClass, String baseUrl) {
        // Mirrors createApi step for step and only the client differs, so a change to converters
        // or adapters must be made in both.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClientCertification)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonDecodeConverterFactory.create(new Gson()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }


    /**
     * 初始化 okhttp
     */
    private static void initOkHttpClient() {
        // The logger receives every line the interceptor produces, including the request line and
        // headers. The filter below passes only lines that begin with '{', such as JSON object
        // bodies, and drops the rest, JSON arrays included.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        if (message.startsWith("{")) {
                            Log.i("xy:response", message);
                        }
                    }
                }
        );
        // At BODY level the interceptor reads whole request and response bodies in order to print
        // them, even though the filter then drops most lines.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // Application interceptors run in the order added, so logging runs before
                    // AddCookiesInterceptor and prints the request as it was before that
                    // interceptor sees it.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            .addInterceptor(new AddCookiesInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    /**
     * 初始化 okhttp 认证
     */
    private static void initOkHttpClientCertification() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        if (message.startsWith("{")) {
                            Log.i("xy:response", message);
                        }
                    }
                }
        );
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (mOkHttpClientCertification == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClientCertification == null) {
                    // Built like mOkHttpClient; keep the two builders in step when changing
                    // timeouts or logging.
                    mOkHttpClientCertification = new OkHttpClient.Builder()
                            .addInterceptor(httpLoggingInterceptor)
                            .addInterceptor(new AddCertificationCookiesInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    /**
     * Unwraps BaseResult. Code Success (1) with non-null data emits the data and then completes;
     * code LoginTimeout (1001) fails and counts the timeout; any other code fails. Every failure
     * is an ErrorHandle.ServiceError holding the code and the message.
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> transformer() {
        return new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> tObservable) {
                // flatMap swaps each wrapper for a one-shot Observable. subscribeOn puts the
                // upstream call, and with it the timeout counting, on the io scheduler, while
                // observeOn moves onNext, onComplete and onError to the main thread.
                return tObservable.flatMap(new Function<BaseResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseResult<T> tBaseResult) throws Exception {
                        // Codes are matched against the enum's nCode. Success is 1, not
                        // LoginSuccess (1000), so a body with code 1000 falls through to the final
                        // else and fails.
                        if (tBaseResult.getCode() == State.Success.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    // A Success body with null data still fails, with a
                                    // ServiceError whose code is 1. For example, code 1 with data
                                    // null reaches onError, not onNext, so callers must treat that
                                    // pairing as an error.
                                    if (tBaseResult.getData() == null) {
                                        observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));
                                    } else {
                                        observer.onNext(tBaseResult.getData());
                                        observer.onComplete();
                                    }

                                }
                            };

                        } else if (tBaseResult.getCode() == State.LoginTimeout.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    // onError is called before countLoginTimeout, so the error is
                                    // queued for the main thread before any re-login starts. The
                                    // counting then happens on the io thread, whatever the
                                    // subscriber does with the error.
                                    observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));

                                    countLoginTimeout();
                                }
                            };
                        } else if (tBaseResult.getCode() == State.UserError.nCode) {
                            // UserError, SmsError, NoRights and UserExists each have their own
                            // branch, but each produces the same ServiceError as the final else;
                            // only Success and LoginTimeout behave differently.
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));
                                }
                            };
                        } else if (tBaseResult.getCode() == State.SmsError.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));
                                }
                            };
                        } else if (tBaseResult.getCode() == State.NoRights.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));
                                }
                            };
                        } else if (tBaseResult.getCode() == State.UserExists.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));
                                }
                            };
                        } else {
                            // Reached for every other code, for example 0, -1, 1000 or 2000, each
                            // turned into a ServiceError with the server's code and message.
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(tBaseResult.getCode(), tBaseResult.getMessage()));
                                }
                            };
                        }

                    }
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same mapping as transformer(), for wrappers whose status is the string S, whose payload is V
     * and whose text comes from getMsg(); S is parsed with Integer.valueOf before each comparison.
     */
    public static <T> ObservableTransformer<BaseResultString<T>, T> transformers() {
        return new ObservableTransformer<BaseResultString<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResultString<T>> tObservable) {
                return tObservable.flatMap(new Function<BaseResultString<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseResultString<T> tBaseResult) throws Exception {
                        // == unboxes the Integer, so values are compared, not references. Worked
                        // example: S "1001" parses to 1001 and takes the LoginTimeout branch. A
                        // null or non-numeric S throws NumberFormatException, which flatMap turns
                        // into onError instead of a ServiceError.
                        if (Integer.valueOf(tBaseResult.getS()) == State.Success.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    // As in transformer(), Success with a null V fails with code
                                    // 1, and the code passed on is parsed from S again.
                                    if (tBaseResult.getV() == null) {
                                        observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));
                                    } else {
                                        observer.onNext(tBaseResult.getV());
                                        observer.onComplete();
                                    }

                                }
                            };

                        } else if (Integer.valueOf(tBaseResult.getS()) == State.LoginTimeout.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    // S is parsed again inside subscribeActual; the branch test
                                    // above has already parsed the same string, so this parse does
                                    // not throw as long as getS returns the same value.
                                    observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));

                                    countLoginTimeout();
                                }
                            };
                        } else if (Integer.valueOf(tBaseResult.getS()) == State.UserError.nCode) {
                            // As in transformer(), these four codes and the final else all yield
                            // the same ServiceError.
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));
                                }
                            };
                        } else if (Integer.valueOf(tBaseResult.getS()) == State.SmsError.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));
                                }
                            };
                        } else if (Integer.valueOf(tBaseResult.getS()) == State.NoRights.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));
                                }
                            };
                        } else if (Integer.valueOf(tBaseResult.getS()) == State.UserExists.nCode) {
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));
                                }
                            };
                        } else {
                            // Covers every code not matched above, including the remaining enum
                            // codes and any value the enum lacks.
                            return new Observable<T>() {
                                @Override
                                protected void subscribeActual(Observer<? super T> observer) {
                                    observer.onError(new ErrorHandle.ServiceError(Integer.valueOf(tBaseResult.getS()), tBaseResult.getMsg()));
                                }
                            };
                        }

                    }
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }




    /**
     * 返回状态类型
     */
    public enum State {
        /**
         * Server status codes. The transformers use only nCode, comparing it with the code in each
         * response body.
         */
        Success(1),
        Faile(0),
        Error(-1),
        LoginSuccess(1000),
        LoginTimeout(1001),
        UserError(1002),
        SmsError(1003),
        NoRights(1004),
        UserExists(1005),
        IllegalError(1006),
        ParamEmpty(1007),
        ParamFormatError(1008),
        DataNoMatch(1009),
        DataRepeat(1010),
        SessionFailure(1011),
        CheckTimeOut(1012),
        NoData(2000);
        /**
         * Private, yet RetrofitHelper reads it directly because the enum is nested inside it.
         */
        private int nCode;

        State(int nCode) {
            this.nCode = nCode;
        }

        @Override
        public String toString() {
            // Prints the numeric code, so LoginTimeout shows as "1001", while name() still yields
            // the constant's name.
            return String.valueOf(this.nCode);
        }
    }

    /**
     * 定制缓存策略
     */
    private static class CacheInterceptor implements Interceptor {

        /**
         * Logs the full URL, query included, and then forces the request past any cache to the
         * network.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            MyLog.INSTANCE.Logd("request url is " + request.url().toString());
            Response originalResponse = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
            int maxAge = 10;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxAge)
                    .build();
        }
    }


    /**
     * Rebuilds each request without its query string, keeping the method, body, headers and tags.
     * Any failure is printed, and null is returned in place of a response.
     */
    static class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = null;
            try {
                Request request = chain.request();


                HttpUrl url = request.url();
                Map<String, String> parms = new HashMap<>();

                // Only the first value of a repeated parameter is kept: for a=1&a=2 the map holds
                // a mapped to 1.
                for (String p : url.queryParameterNames()) {
                    List<String> values = url.queryParameterValues(p);
                    if (!values.isEmpty()) {
                        parms.put(p, values.get(0));
                    }
                }
                // 截掉查询参数，只保留 "?" 之前的地址
                String totalUrl = url.toString();
                // Adding one to indexOf keeps the '?', so a URL ending "path?a=1" becomes one
                // ending "path?". With no '?', indexOf gives -1 and the cut falls at 0.
                // HttpUrl.parse then gets an empty string and returns null, and building the
                // request throws into the catch below.
                HttpUrl newUrl = HttpUrl.parse(totalUrl.substring(0, totalUrl.indexOf("?") + 1));
                Request.Builder builder = new Request.Builder();

                // 通过反射把原请求的 tags 复制到新的 Builder
                Field tagField = request.getClass().getDeclaredField("tags");
                // The private field named tags is read from the request by reflection. If the
                // Request class in use has no such field, the NoSuchFieldException lands in the
                // catch below.
                tagField.setAccessible(true);
                Object tagValue = tagField.get(request);


                Field builderTagsField = builder.getClass().getDeclaredField("tags");
                builderTagsField.setAccessible(true);
                // Field.set stores the very object held by the request in the new builder, so both
                // refer to one tags object rather than a copy. This has to happen before build().
                builderTagsField.set(builder, tagValue);

                // Method and body are passed together, so a GET keeps its null body and a POST
                // keeps its body; the headers are copied whole.
                builder.url(newUrl).method(request.method(), request.body()).headers(request.headers());
                response = chain.proceed(builder.build());

            } catch (Exception e) {
                // Any exception from parsing, reflection or the network call is only printed;
                // response stays null, and that null is what intercept returns.
                e.printStackTrace();
            }


            return response;
        }
    }


}
