/*
 * Loads a student's pending tuition order, shows its name, price, course breakdown and an expiry
 * countdown, and starts WeChat Pay or Alipay. initViews wires listeners and the course list before
 * getPaymentData fetches the order; the response fills mOnLinePaymentBean and starts the countdown
 * that later sets payTimeOut. The pay button checks in turn that an order exists, that its state
 * is not 5 and that it has not timed out, opening OnLinePayResultActivity for the last two cases.
 * Alipay results return through mHandler, and a "refresh_payment" event resets the timeout and
 * refetches the order.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.user.OnLinePaymentBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.filedownload.AliPayDataBean;
import com.lorrinor.eduol.feature.filedownload.PayResult;
import com.lorrinor.eduol.feature.filedownload.WeChatPayDataBean;
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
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

public class OnLinePaymentActivity extends RxBaseActivity {
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_wxpay)
    TextView tv_wxpay;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_commodity)
    ImageView iv_commodity;
    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_commodity_price)
    TextView tv_commodity_price;
    @BindView(R.id.tv_timeout)
    TextView tv_timeout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CourseAdapter mCourseAdapter;
    /**
     * The adapter is built on this same list instance, so setOrderData clears and refills it in
     * place and then notifies the adapter, rather than replacing it.
     */
    List<OnLinePaymentBean.GxCourseListBean> courseList = new ArrayList<>();
    private CountDownTimer countDownTimer;
    /**
     * This is the last order returned by the server. It is null before the first response and
     * after a failed one, and the pay button then only toasts an order-info error.
     */
    OnLinePaymentBean mOnLinePaymentBean;

    /**
     * 1微信支付，2支付宝支付
     */
    private int payOrder;
    /**
     * Set only by the countdown's onFinish and cleared only by onRefreshEvent.
     */
    private boolean payTimeOut = false; //订单状态 true超时

    @Override
    public void initViews(Bundle savedInstanceStatus) {
        // Views and the adapter must exist before initData, because the response callbacks write
        // into them.
        initViewAndListener();
        initData();
    }

    private void initData() {
        getPaymentData();
    }

    private void getPaymentData() {
        // If there is neither a logged-in user nor a cached sign-up record, dlId stays 0 and
        // gxStuId stays empty, and the request is still sent with those values.
        int dlId = 0;
        String gxStuId = "";
        //判断本地是否有登录，有就用本地学生id，没有就用缓存的报名信息
        UserRsBean userinfo = ACacheUtils.getInstance().getUserInfo();
        if (userinfo != null) {
            dlId = userinfo.getData().getDlId();
            gxStuId = userinfo.getData().getGxStuId();
            MyLog.INSTANCE.Loge("代理id="+dlId + ",学生id="+gxStuId);
        }else {
            SignBean signBean =  ACacheUtils.getInstance().getSignBean();
            if (signBean != null) {
                dlId =  signBean.getDlId();
                gxStuId =  signBean.getGxStuId();
            }
        }

        //获取订单信息
        Map<String, Object> map = new HashMap<>();
        map.put("dlId", dlId);
        // A null student id leaves the stuId key out of the map rather than sending it as null.
        if (gxStuId != null)
            map.put("stuId", gxStuId);

        // The parameter map goes through CommonEncryptionUtils.getEncryptionMap before sending.
        // bindToLifecycle ties the request to this activity, and callbacks run on the main thread,
        // so they can update views directly.
        RetrofitHelper.getApiCertification().getMajorPlanOrderMesNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<OnLinePaymentBean>() {
                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        // Clears the shown order and any earlier order, so the pay button has
                        // nothing to act on.
                        mOnLinePaymentBean = null;
                        setOrderData(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable mDisposable) {

                    }

                    @Override
                    public void onNext(OnLinePaymentBean onLinePaymentBean) {
                        MyLog.INSTANCE.Loge(onLinePaymentBean.toString());
                        if (onLinePaymentBean != null) {
                            mOnLinePaymentBean = onLinePaymentBean;

                            setOrderData(mOnLinePaymentBean);

                        } else {
                            // An empty response closes the screen instead of showing a blank
                            // order.
                            ToastUtils.showShort("订单数据空了");
                            finish();
                        }
                    }
                });

    }


    private void setOrderData(OnLinePaymentBean onLinePaymentBean) {
        if (onLinePaymentBean != null) {
            //需要支付的专业名称、图片、总价
            tv_commodity_name.setText(onLinePaymentBean.getPayName());
            tv_commodity_price.setText("¥" + onLinePaymentBean.getAllPrice());
            tv_total_price.setText("¥" + onLinePaymentBean.getAllPrice());
            GlideImageLoader.create(iv_commodity).load(onLinePaymentBean.getUrl());

            //费用详情——课程明细
            onLinePaymentBean.getGxStudent();
            // The list is cleared before refilling, so a refresh replaces the previous breakdown
            // instead of appending to it.
            if(null != courseList && courseList.size()>0)courseList.clear();
            if (onLinePaymentBean.getGxCourseList() != null && onLinePaymentBean.getGxCourseList().size() > 0) {
                courseList.addAll(onLinePaymentBean.getGxCourseList());
            }
            mCourseAdapter.notifyDataSetChanged();

            //订单失效计时
            countDownOrderTime(onLinePaymentBean.getOrderTime());
            countDownTimer.start();
        } else {
            //清空所有数据
            courseList.clear();
            mCourseAdapter.notifyDataSetChanged();
            tv_commodity_name.setText("");
            tv_commodity_price.setText("¥" );
            tv_total_price.setText("¥" );
            tv_timeout.setText("00 分 00 秒");
        }
    }

    private void initViewAndListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payOrder picks the method, 1 for WeChat and 2 for Alipay, and the two tabs'
                // selected states are kept mutually exclusive.
                payOrder = 1;
                tv_alipay.setSelected(false);
                tv_wxpay.setSelected(true);
            }
        });
        tv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder = 2;
                tv_alipay.setSelected(true);
                tv_wxpay.setSelected(false);
            }
        });
        // WeChat is preselected until the user taps Alipay.
        tv_wxpay.setSelected(true);
        payOrder = 1;

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLinePaymentBean == null) {
                    ToastUtils.showShort("订单信息错误");
                } else {
                    // State 5 is checked before the timeout, so an order in error shows the error
                    // page even after its countdown has ended.
                    if (mOnLinePaymentBean.getState()==5){
                        startActivity(new Intent(OnLinePaymentActivity.this,OnLinePayResultActivity.class).putExtra("state", 5));
                        return;
                    }
                    if (payTimeOut) {
                        startActivity(new Intent(OnLinePaymentActivity.this,OnLinePayResultActivity.class).putExtra("state", -1));
                        return;
                    }
                    // Any payOrder other than 1 falls through to Alipay.
                    if (payOrder == 1) {
                        wxPayMethod();
                    } else {
                        aliPayMethod();
                    }
                }
            }
        });
        initRV();


    }

    private void initRV() {
        mCourseAdapter = new CourseAdapter(courseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so scroll gestures on this list are not dispatched as nested
        // scrolls to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mCourseAdapter);

    }

    /**
     * 订单失效计时
     *
     * @param orderTime 失效时间，分
     */
    private void countDownOrderTime(int orderTime) {
        // orderTime is in minutes; for example 15 gives 60 * 15 * 1000 = 900000 ms, ticking once a
        // second. A value of 0 makes start() call onFinish at once, which marks the order as timed
        // out.
        countDownTimer = new CountDownTimer(60 * orderTime * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before dividing; for example 125400 ms gives 125 s, which is 2
                // minutes and 5 seconds and is shown as "02 分 05 秒".
                int totalSeconds = (int) millisUntilFinished / 1000;
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                String minuteText = minutes < 10 ? "0" + minutes : "" + minutes;
                String secondText = seconds < 10 ? "0" + seconds : "" + seconds;
                // The null check skips the update once the bound view field has been cleared.
                if (tv_timeout != null) tv_timeout.setText(minuteText + " 分 " + secondText + " 秒");
            }

            @Override
            public void onFinish() {
                if (tv_timeout != null) tv_timeout.setText("00 分 00 秒");
                // From this point on, tapping pay opens the result screen in timeout state (-1)
                // instead of paying.
                payTimeOut =true;
            }
        };
    }

    /**
     * 调起支付宝支付
     */
    private void aliPayMethod() {
        if (mOnLinePaymentBean == null) {
            ToastUtils.showShort("无订单信息");
            return;
        }
        //获取订单信息
        Map<String, Object> map = new HashMap<>();
        // With no order id, payNo is omitted. The response's orderStr is the string handed to the
        // Alipay SDK.
        if (mOnLinePaymentBean.getOrderId() != null)
            map.put("payNo", mOnLinePaymentBean.getOrderId());
        RetrofitHelper.getApiCertification().toPayWebAliNew(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<AliPayDataBean>() {
                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        ToastUtils.showShort("支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable mDisposable) {

                    }

                    @Override
                    public void onNext(AliPayDataBean aliPayDataBean) {
                        MyLog.INSTANCE.Loge(aliPayDataBean);

                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread and passes the raw result string back through mHandler under
                        // SDK_PAY_FLAG.
                        new Thread(() -> {
                            Log.i("aliPayStr", aliPayDataBean.toString());
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(OnLinePaymentActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(aliPayDataBean.getOrderStr(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }).start();

                    }
                });


    }

    /**
     * 调起微信支付
     */
    private void wxPayMethod() {
        if (mOnLinePaymentBean == null) {
            ToastUtils.showShort("无订单信息");
            return;
        }
        //获取订单信息
        Map<String, Object> map = new HashMap<>();
        // The WeChat endpoint takes the same order id, but under the key orderId instead of payNo.
        if (mOnLinePaymentBean.getOrderId() != null)
            map.put("orderId", mOnLinePaymentBean.getOrderId());
        RetrofitHelper.getApiCertification().toAppPayByWXNew(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<WeChatPayDataBean>() {
                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Loge(e.getMessage());
                        ToastUtils.showShort("支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable mDisposable) {

                    }

                    @Override
                    public void onNext(WeChatPayDataBean weChatPayDataBean) {
                        MyLog.INSTANCE.Loge(weChatPayDataBean.toString());
                        wxRealPay(weChatPayDataBean);
                    }
                });
    }

    private void wxRealPay(WeChatPayDataBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Every PayReq field except extData is copied from the server's response, including sign,
        // so no signature is computed on the device. extData carries this activity's simple class
        // name.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackage();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        req.extData = this.getClass().getSimpleName(); // optional
        api.sendReq(req);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built with the no-arg constructor uses the looper of the thread that creates the
     * activity, so handleMessage runs on the main thread and can start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。
                     同步通知参数的支付结果不是最终结果，支付结果不代表支付成功。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // For example, "9000" opens the result page with state 1, "8000" only toasts
                    // that the result is being confirmed and stays here, and any other status
                    // toasts failure and opens the page with state 0.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(mContext,OnLinePayResultActivity.class).putExtra("state",1));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort("支付结果确认中");

                    } else {
                        ToastUtils.showShort("支付失败");
                        startActivity(new Intent(mContext,OnLinePayResultActivity.class).putExtra("state",0));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from firing after the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_online_payment;
    }

    /**
     * Binds one course per item_online_payment row, showing its name, course type and credit.
     */
    class CourseAdapter extends BaseQuickAdapter<OnLinePaymentBean.GxCourseListBean, BaseViewHolder> {

        public CourseAdapter(List<OnLinePaymentBean.GxCourseListBean> data) {
            super(R.layout.item_online_payment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnLinePaymentBean.GxCourseListBean item) {

            TextView tv_course_name = helper.getView(R.id.item_tv_course_name);
            TextView tv_course_type = helper.getView(R.id.item_tv_course_test_type);
            TextView tv_course_credit = helper.getView(R.id.item_tv_course_price);


            tv_course_name.setText(item.getName());
            tv_course_type.setText(item.getCourseType());
            // Concatenating with "" turns the credit into a String, so setText receives text.
            tv_course_credit.setText(""+item.getCredit());
        }
    }

    /**
     * 刷新缴费订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventMessage event) {
        if (!TextUtils.isEmpty(event.getAction())) {
            if ("refresh_payment".equals(event.getAction())) {
                // Cancelling the old timer and clearing payTimeOut before refetching gives the new
                // order a fresh countdown; initData then runs the same load as at startup.
                if (countDownTimer != null)countDownTimer.cancel();
                payTimeOut = false;
                initData();
            }

        }
    }

}
