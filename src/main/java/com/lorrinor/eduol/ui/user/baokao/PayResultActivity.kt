/*
 * Asks the server for an order's payment status and shows a success or failure screen. initData
 * reads orderId from the intent, wraps it with CommonEncryptionUtils.getEncryptionMap and calls
 * checkPayOrderStatus on an IO thread, then handles the reply on the main thread. A result code of
 * 1 fills the success view from the returned data, and any other code shows the failure view with
 * cancel and retry actions. A request error only shows a toast. The subscription is kept so that
 * onDestroy can dispose it.
 */
package com.lorrinor.eduol.ui.user.baokao

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.course.model.PayOrderStatusDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pay_result2.*
import java.util.HashMap

class PayResultActivity : ViewModelActivity() {

    /**
     * Set in onSubscribe; disposing it in onDestroy stops the callbacks from touching views after
     * the activity has gone.
     */
    private var disposable: Disposable? = null

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_result2
    }

    override fun initView() {
    }

    override fun initData() {
        val orderId = intent.getStringExtra("orderId").toString()
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        RetrofitHelper.getUserService().checkPayOrderStatus(CommonEncryptionUtils.getEncryptionMap(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResult<PayOrderStatusDataBean>> {
                override fun onNext(t: BaseResult<PayOrderStatusDataBean>) {
                    MyLog.Logd("checkPayOrderStatus onNext is ${Gson().toJson(t)}")
                    // Only code 1 counts as paid; every other code returned by the server leads to
                    // the failure screen.
                    if (t.code == 1) {
                        showSuccess(t.data)
                    } else {
                        showFail()
                    }
                }

                // On a network or parsing error no status view is filled, so the layout keeps its
                // initial state and only the toast appears.
                override fun onError(e: Throwable) {
                    MyLog.Logd("checkPayOrderStatus onError is ${Gson().toJson(e)}")
                    Toast.makeText(this@PayResultActivity, "获取信息失败，稍后再试", Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

            })
    }

    /**
     * Builds the message from the student name and exam batch name, then shows the detail link,
     * which opens RegisterExamActivity and closes this screen.
     */
    private fun showSuccess(data: PayOrderStatusDataBean) {
        customToolBar.setCustomTitle("报考成功")
        Glide.with(this).load(R.mipmap.baokao_pay_success_icon).into(stateImageView)
        stateTextView.text = "报考成功"
        contentTextView.text = data.studentName + "同学" + data.examBatchName + "，请留意考试开考时间做好考试准备，如果有任何疑问可随时联系平台客服。"
        detailTextView.visibility = View.VISIBLE
        detailTextView.setOnClickListener {
            startActivity(Intent(this, RegisterExamActivity::class.java))
            finish()
        }
    }

    /**
     * Shows the two-button row: cancel only closes this screen, while the retry button goes back
     * to RegisterExamActivity and closes this one.
     */
    private fun showFail() {
        customToolBar.setCustomTitle("报考失败")
        Glide.with(this).load(R.mipmap.baokao_pay_fail_icon).into(stateImageView)
        stateTextView.text = "报考失败"
        contentTextView.text = "该订单支付异常，请尝试重新支付"
        linearLayout.visibility = View.VISIBLE
        cancelTextView.setOnClickListener {
            finish()
        }
        againTextView.setOnClickListener {
            startActivity(Intent(this, RegisterExamActivity::class.java))
            finish()
        }
    }
}
