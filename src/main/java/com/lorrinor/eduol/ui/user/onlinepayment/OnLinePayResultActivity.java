/*
 * Shows the result of a payment attempt, chosen by the "state" int extra, and sends the user on
 * from it. initViews reads the extra once into payState, picks one of four layouts, then both
 * click listeners branch on that stored value. Failure, timeout and order-error results close the
 * screen and post "refresh_payment" over EventBus, which OnLinePaymentActivity.onRefreshEvent
 * handles by reloading the order. State 1 instead logs in with the cached sign-up record and
 * leaves.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.LoginUntils;

import org.greenrobot.eventbus.EventBus;

public class OnLinePayResultActivity extends RxBaseActivity {
    @BindView(R.id.iv_fail)
    ImageView iv_fail;
    @BindView(R.id.iv_success)
    ImageView iv_success;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_not_sure)
    TextView tv_not_sure;

    /**
     * Result code from the launching intent: 0 is failure and also the default when the extra is
     * missing, -1 timeout, 5 order error, and any other value gets the success layout.
     */
    private int payState = 0;

    @Override
    public void initViews(Bundle savedInstanceStatus) {
        Intent mIntent = getIntent();

        payState = mIntent.getIntExtra("state", 0);
        if (payState == 0) {
            initFailLayout();
        } else if (payState == -1) {
            initTimeOutLayout();
        } else if (payState == 5) {
            initOrderErrorLayout();
        } else {
            initSucLayout();
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 1 logs in; a value such as 2 still shows the success layout, but its
                // button falls to default and just closes the screen.
                switch (payState) {
                    //分发页面——需要跳主页面
                    case 1:
                        gotoMainActivity();
                        break;
                    //重新走缴费流程的
                    case 5:
                    case 0:
                    case -1:
                        // This is the same exit as tv_not_sure: close, then ask the payment screen
                        // to fetch a fresh order so the user can try again.
                        finish();
                        EventBus.getDefault().post(new EventMessage("refresh_payment"));
                        break;
                    default:
                        finish();
                }
            }
        });
        // The secondary button is visible only in the timeout and order-error layouts, so in
        // practice it is only reachable after states -1 and 5.
        tv_not_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new EventMessage("refresh_payment"));
            }
        });


    }

    /**
     * 已缴费，登录后跳转分发页
     */
    private void gotoMainActivity() {
        showProgressBar();
        // Logs in with the sign-up record cached by ACacheUtils rather than a logged-in user. The
        // activity finishes right after login is called and does not wait for any result shown
        // here.
        UserRsBean.DataBean userinfo = ACacheUtils.getInstance().getSignUserRs();
        LoginUntils.INSTANCE.login(this,userinfo,true);
        finish();

    }

    /**
     * Each layout method sets both icons, both texts and the secondary button's visibility, so
     * exactly one icon is shown whichever branch runs.
     */
    private void initFailLayout(){
        iv_fail.setVisibility(View.VISIBLE);
        iv_success.setVisibility(View.GONE);
        tv_sure.setText("重新缴费");
        tv_state.setText("支付失败");
        tv_not_sure.setVisibility(View.GONE);
    }

    private void initSucLayout(){
        iv_fail.setVisibility(View.GONE);
        iv_success.setVisibility(View.VISIBLE);
        tv_sure.setText("开始学习");
        tv_state.setText("支付成功");
        tv_not_sure.setVisibility(View.GONE);
    }

    /**
     * Order errors keep the retry text but also show the secondary button, and their message tells
     * the user to contact the school administrator.
     */
    private void initOrderErrorLayout(){
        iv_fail.setVisibility(View.VISIBLE);
        iv_success.setVisibility(View.GONE);
        tv_sure.setText("重新缴费");
        tv_state.setText("订单异常\n\n请联系院校管理员");
        tv_not_sure.setVisibility(View.VISIBLE);
    }

    private void initTimeOutLayout(){
        iv_fail.setVisibility(View.VISIBLE);
        iv_success.setVisibility(View.GONE);
        tv_sure.setText("重新缴费");
        tv_state.setText("支付超时");
        tv_not_sure.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_pay_result;
    }
}
