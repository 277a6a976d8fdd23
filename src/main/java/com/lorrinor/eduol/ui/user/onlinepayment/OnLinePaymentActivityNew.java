/*
 * Shows a study-plan order loaded from the server, counts down the time left to pay for it, and
 * hands payment to a web page, the Alipay SDK or the WeChat SDK. getPaymentData reads the agent
 * and student ids from cache and requests the order. It passes the reply to setOrderData, which
 * fills the header, the course list and the optional platform row, chooses which payment views to
 * show, and starts a countdown of the order's minutes. mOnLinePaymentBean and payTimeOut are state
 * shared by the click handlers. Alipay results come back on a worker thread and reach the UI
 * through mHandler. Both tv_refresh and a "refresh_payment" event reload the order.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.constants.Config;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.user.OnLinePaymentBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.filedownload.AliPayDataBean;
import com.lorrinor.eduol.feature.filedownload.PayResult;
import com.lorrinor.eduol.feature.filedownload.WeChatPayDataBean;
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader;
import com.lorrinor.eduol.ui.user.adapter.OrderZXPTAdapter;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.ui.user.onlinepayment.pop.OrderHintPop;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线支付跳转二维码页面
 */
public class OnLinePaymentActivityNew extends RxBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_commodity)
    ImageView iv_commodity;
    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_commodity_price)
    TextView tv_commodity_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_timeout)
    TextView tv_timeout;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_refresh_one)
    TextView tv_refresh_one;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_buttom)
    LinearLayout ll_buttom;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.tv_major_name)
    TextView tv_major_name;
    @BindView(R.id.tv_refresh_ts)
    TextView tv_refresh_ts;
    @BindView(R.id.rlPayType)
    RelativeLayout rlPayType;
    @BindView(R.id.tvstudyPriceJF)
    TextView tvstudyPriceJF;
    @BindView(R.id.tv_study_course)
    TextView tv_study_course;

    @BindView(R.id.llZX)
    LinearLayout llZX;
    @BindView(R.id.rvZXPT)
    RecyclerView rvZXPT;


    @BindView(R.id.tv_alipay)//	支付宝支付
    TextView tv_alipay;
    @BindView(R.id.tv_wxpay)//	微信支付
    TextView tv_wxpay;


    /**
     * The last order the server returned. It is null until a load succeeds and is reset to null by
     * a failed load, and each payment action checks it before doing anything.
     */
    OnLinePaymentBean mOnLinePaymentBean;
    /**
     * Backing list owned by mCourseAdapter. setOrderData clears and refills this same instance
     * rather than replacing it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    List<OnLinePaymentBean.GxCourseListBean> courseList = new ArrayList<>();
    CourseAdapter mCourseAdapter;

    /**
     * A new instance is built on every successful load by countDownOrderTime. onDestroy and
     * onRefreshEvent cancel whichever instance is current.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only the timer's onFinish sets this to true. Each tick and each refresh event set it back to
     * false, and tv_pay refuses to open the payment page while it is true.
     */
    private boolean payTimeOut = false;
    private int dlId = 0;
    /**
     * Filled by getPaymentData from cached data. It is sent as stuId in the order request and
     * appended to the web payment URL in jhPay.
     */
    private String gxStuId = "";

    private OrderZXPTAdapter orderZXPTAdapter;
    /**
     * Holds at most one entry, the order's platform map, and is the same list handed to
     * orderZXPTAdapter.
     */
    private List<OnLinePaymentBean.GxPlatformMap> zxptList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_payment_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order of these two calls matters: initRV, reached through initViewAndListener,
        // creates mCourseAdapter, and setOrderData calls notifyDataSetChanged on it.
        initViewAndListener();
        initData();
    }

    private void initData() {
        getPaymentData();

    }

    /**
     * 订单数据获取
     */
    private void getPaymentData() {
        // Cached user info takes priority and the cached sign data is the fallback. If neither
        // exists, dlId and gxStuId keep their current values, which are 0 and an empty string on
        // the first load.
        UserRsBean userInfo = ACacheUtils.getInstance().getUserInfo();
        if (userInfo != null) {
            dlId = userInfo.getData().getDlId();
            gxStuId = userInfo.getData().getGxStuId();
            MyLog.INSTANCE.Loge("代理id="+dlId+",学生id="+gxStuId);
        } else {
            SignBean signBean = ACacheUtils.getInstance().getSignBean();
            if (signBean != null) {
                dlId = signBean.getDlId();
                gxStuId = signBean.getGxStuId();
            }
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("dlId", dlId);
        maps.put("paySource", 2);
        // stuId is left out of the request when the id is null. paySource is always 2, which
        // matches the payScoure=2 that jhPay puts in its URL.
        if (gxStuId != null) {
            maps.put("stuId", gxStuId);
        }

        // The parameter map is encrypted by CommonEncryptionUtils before sending. The request is
        // tied to the activity lifecycle, runs on the io scheduler and delivers on the main
        // thread, because onNext updates views.
        RetrofitHelper.getApiCertification()
                .getMajorPlanOrderMesNoLoginAndroid(CommonEncryptionUtils.getEncryptionMap(maps))
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<OnLinePaymentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnLinePaymentBean onLinePaymentBean) {
                        MyLog.INSTANCE.Loge(onLinePaymentBean.toString());
                        if (onLinePaymentBean != null) {
                            mOnLinePaymentBean = onLinePaymentBean;
                            setOrderData(mOnLinePaymentBean);
                        } else {
                            ToastUtils.showShort("订单数据空了");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        // Clears the display through the null branch of setOrderData and drops
                        // any earlier order, so tv_pay then refuses to pay. No timer is started.
                        mOnLinePaymentBean = null;
                        setOrderData(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Asks the server for the payment status of one order. A successful reply is only logged,
     * while a failed request shows the OrderHintPop popup.
     */
    private void payState(String OrderId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("orderId", OrderId);

        RetrofitHelper.getApiCertification()
                .checkPayStatus(CommonEncryptionUtils.getEncryptionMap(stringObjectMap))
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        MyLog.INSTANCE.Loge(s.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        initPOp();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * With data, fills name, price and image, replaces the course rows, shows or hides the
     * platform row, picks the payment views from expenseState and platformState, and starts a new
     * countdown of getOrderTime minutes. With null, it empties the list, resets the texts and the
     * timer label, and hides the major name without starting a timer.
     */
    private void setOrderData(OnLinePaymentBean data) {
        if (data != null) {
            tv_commodity_name.setText("专业:" + data.getGxStudent().getMajorName());
            // The item price and the total both show getAllPrice, so an allPrice of 1280 displays
            // as ¥1280 in both places.
            tv_commodity_price.setText("¥" + data.getAllPrice() + "");
            tv_total_price.setText("¥" + data.getAllPrice() + "");
            GlideImageLoader.create(iv_commodity).load(data.getUrl());

            data.getGxStudent();
            // The list is cleared before the new courses are added so that a reload does not
            // append to the rows of the previous order.
            if (courseList != null && courseList.size() > 0) {
                courseList.clear();
            }
            if (data.getGxCourseList() != null && data.getGxCourseList().size() > 0) {
                courseList.addAll(data.getGxCourseList());
            }


            int expenseState = data.getExpenseState();
            mCourseAdapter.notifyDataSetChanged();

            int platformState = 0;
            if (data.getGxPlatformMap() != null) {
                llZX.setVisibility(View.VISIBLE);
                zxptList.clear();
                zxptList.add(data.getGxPlatformMap());
                getOrderZXPAdapter().setNewData(zxptList);
                // The platform state also feeds the branch choice below. A state of 1 hides tv_sm,
                // and any other value shows it.
                platformState = data.getGxPlatformMap().getState();
                if (platformState == 1) {
                    tv_sm.setVisibility(View.GONE);
                } else {
                    tv_sm.setVisibility(View.VISIBLE);
                }
            } else {
                llZX.setVisibility(View.GONE);
            }
            // platformState stays 0 when there is no platform map. Any pair not listed here, such
            // as expenseState 0 with platformState 0, matches no branch and leaves the views as
            // they were. The first branch does not touch ll_buttom.
            if (platformState == 1 && expenseState == 1) {
                rlPayType.setVisibility(View.VISIBLE);
                tvstudyPriceJF.setVisibility(View.GONE);
                tv_study_course.setVisibility(View.GONE);
            } else if (expenseState == 1 && platformState == 0) {
                rlPayType.setVisibility(View.GONE);
                tvstudyPriceJF.setVisibility(View.VISIBLE);
                tv_study_course.setVisibility(View.GONE);
                ll_buttom.setVisibility(View.GONE);
            } else if (expenseState == 0 && platformState == 1) {
                rlPayType.setVisibility(View.VISIBLE);
                tvstudyPriceJF.setVisibility(View.GONE);
                tv_study_course.setVisibility(View.GONE);
                ll_buttom.setVisibility(View.VISIBLE);
            }


            // countDownOrderTime only builds the timer, so it must be started here. Each tick then
            // resets payTimeOut and hides the refresh controls.
            countDownOrderTime(data.getOrderTime());
            countDownTimer.start();


        } else {
            courseList.clear();
            mCourseAdapter.notifyDataSetChanged();
            tv_commodity_name.setText("");
            tv_commodity_price.setText("¥");
            tv_total_price.setText("¥");
            tv_timeout.setText("00 分 00 秒");
            tv_major_name.setVisibility(View.GONE);
        }
    }

    private int payOrder;

    private void initViewAndListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payOrder = 1;

        tv_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPayMethod();
            }
        });
        tv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayMethod();
            }
        });

        // Payment through the web page is allowed only when an order is loaded and its countdown
        // has not finished.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLinePaymentBean == null) {
                    ToastUtils.showShort("订单信息错误");
                    return;
                }
                if (payTimeOut) {
                    ToastUtils.showShort("订单已超时,请刷新");
                    return;
                }
                jhPay();
            }
        });
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads without cancelling the timer here. The new order's setOrderData builds
                // and starts a fresh timer, and countDownTimer then points at it.
                getPaymentData();
            }
        });
        initRV();
    }

    private void jhPay() {
        // The URL joins Config.URL_ORDER_ERWEIMA with the dlId held by BaseApplication (not the
        // dlId field), the student id, payScoure=2 and the current time in milliseconds, so each
        // opened URL differs. Finishing afterwards removes this screen from the back stack.
        startActivity(CommonWebActivity.getIntent(this, Config.URL_ORDER_ERWEIMA
                + BaseApplication.getInstance().getDlId() + "&stuId=" + gxStuId + "&payScoure=2&" + System.currentTimeMillis(), "支付详情"));
        finish();
    }


    /**
     * The course list is not scrolled on its own: nested scrolling is off, so the outer layout
     * scrolls it.
     */
    private void initRV() {
        mCourseAdapter = new CourseAdapter(courseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mCourseAdapter);
    }

    /**
     * Creates the platform adapter lazily. The first call sets the layout manager and binds the
     * adapter to rvZXPT, and later calls return the same adapter. It is reached only from
     * setOrderData when the order has a platform map.
     */
    private OrderZXPTAdapter getOrderZXPAdapter() {
        if (orderZXPTAdapter == null) {
            rvZXPT.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            orderZXPTAdapter = new OrderZXPTAdapter(R.layout.item_oline_payment_zx, zxptList);
            orderZXPTAdapter.bindToRecyclerView(rvZXPT);
            rvZXPT.setHasFixedSize(true);
            rvZXPT.setNestedScrollingEnabled(false);
        }
        return orderZXPTAdapter;
    }

    class CourseAdapter extends BaseQuickAdapter<OnLinePaymentBean.GxCourseListBean, BaseViewHolder> {

        public CourseAdapter(List<OnLinePaymentBean.GxCourseListBean> data) {
            super(R.layout.item_online_payment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnLinePaymentBean.GxCourseListBean item) {
            TextView item_tv_course_name = helper.getView(R.id.item_tv_course_name);
            TextView item_tv_course_test_type = helper.getView(R.id.item_tv_course_test_type);
            TextView item_tv_course_price = helper.getView(R.id.item_tv_course_price);

            item_tv_course_name.setText(item.getName());
            item_tv_course_test_type.setText(item.getCourseType());
            item_tv_course_price.setText("" + item.getCredit());
        }
    }

    /**
     * Ticks once a second for the given number of minutes. For example, 15 minutes gives 900000
     * ms. A tick with 754000 ms left gives time 754, minute 12 and second 34, shown as "12 分 34
     * 秒".
     */
    private void countDownOrderTime(int minutes) {
        long totalMillis = minutes * 60 * 1000;
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                payTimeOut = false;
                // While counting, the countdown area and its hint are shown and both refresh
                // controls are hidden. onFinish reverses all four.
                ll1.setVisibility(View.VISIBLE);
                tv_refresh_ts.setVisibility(View.VISIBLE);

                tv_refresh_one.setVisibility(View.GONE);
                tv_refresh.setVisibility(View.GONE);
                int time = (int) millisUntilFinished / 1000;
                int minute = time / 60;
                int second = time % 60;
                // Pads single digits to two places, so 5 becomes "05".
                String sMinute = minute < 10 ? "0" + minute : minute + "";
                String sSecond = second < 10 ? "0" + second : second + "";
                if (tv_timeout != null) {
                    tv_timeout.setText(sMinute + " 分 " + sSecond + " 秒");
                }
            }

            @Override
            public void onFinish() {
                if (tv_timeout != null) {
                    tv_timeout.setText("00 分 00 秒");
                }
                // From here on, tv_pay shows the timeout toast until a reload or a refresh event
                // starts a new countdown.
                payTimeOut = true;

                ll1.setVisibility(View.GONE);
                tv_refresh_ts.setVisibility(View.GONE);
                tv_refresh_one.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.VISIBLE);
            }
        };
    }

    private void initPOp() {
        new XPopup
                .Builder(this)
                .asCustom(new OrderHintPop(this))
                .show();
    }

    /**
     * The what code the Alipay pay thread puts on its message. handleMessage acts only on this
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string returned by PayTask.pay into its result and
                    // status parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        startActivity(new Intent(mContext, OnLinePayResultActivity.class).putExtra("state", 1));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // This status opens no result screen; it only shows a toast. Only
                            // "9000" leads to the success screen with state 1, and every other
                            // status leads to the failure screen with state 0.
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShort("支付失败");
                            startActivity(new Intent(mContext, OnLinePayResultActivity.class).putExtra("state", 0));
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void aliPayMethod() {
        // Requires a loaded order. If the order has no id, the request is still sent, only without
        // payNo.
        if (mOnLinePaymentBean == null) {
            ToastUtils.showShort("无订单信息");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        if (mOnLinePaymentBean.getOrderId() != null) {
            paramsMap.put("payNo", mOnLinePaymentBean.getOrderId());
        }
        RetrofitHelper.getApiCertification()
                .toPayWebAliNew(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<AliPayDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliPayDataBean aliPayDataBean) {
                        MyLog.INSTANCE.Loge(aliPayDataBean);
                        // PayTask.pay does not return until the Alipay flow ends. For that reason
                        // it runs on a new thread, and its result goes back through mHandler with
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = () -> {
                            Log.i("aliPayStr", aliPayDataBean.toString());
                            PayTask alipay = new PayTask(OnLinePaymentActivityNew.this);
                            String orderInfo = aliPayDataBean.getOrderStr();
                            String result = alipay.pay(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        ToastUtils.showShort("支付请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * 微信支付
     */
    private void wxPayMethod() {
        if (mOnLinePaymentBean == null) {
            ToastUtils.showShort("无订单信息");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        if (mOnLinePaymentBean.getOrderId() != null) {
            // WeChat sends the same order id under the key orderId, while the Alipay request uses
            // payNo.
            paramsMap.put("orderId", mOnLinePaymentBean.getOrderId());
        }
        RetrofitHelper.getApiCertification()
                .toAppPayByWXNew(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<WeChatPayDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeChatPayDataBean weChatPayDataBean) {
                        MyLog.INSTANCE.Loge(weChatPayDataBean.toString());
                        wxRealPay(weChatPayDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        ToastUtils.showShort("支付请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void wxRealPay(WeChatPayDataBean data) {

        // Copies the server-signed prepay fields into a PayReq and sends it to the WeChat app.
        // extData carries this activity's simple class name. sendReq only launches the request,
        // and no payment result comes back to this method.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payReq = new PayReq();
        payReq.appId = data.getAppid();
        payReq.partnerId = data.getPartnerid();
        payReq.prepayId = data.getPrepayid();
        payReq.packageValue = data.getPackage();
        payReq.nonceStr = data.getNoncestr();
        payReq.timeStamp = data.getTimestamp();
        payReq.sign = data.getSign();
        payReq.extData = getClass().getSimpleName();
        api.sendReq(payReq);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventMessage event) {
        if (!TextUtils.isEmpty(event.getAction()) && "refresh_payment".equals(event.getAction())) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            payTimeOut = false;
            initData();
        }
    }
}
