/*
 * Account cancellation screen. Tapping the confirm text opens WriteOffTipPop, and that popup's
 * callback calls writeoff. The second text opens CommonWebActivity with page type 5 and the
 * cancellation-notice title. writeoff calls cancellationRegistUser. On code 1 it shows a toast,
 * starts LoginActivity, finishes this screen and asks AppManager to close MainActivity. Any other
 * code, or a failure, leaves the user on this screen with a toast.
 */
package com.lorrinor.eduol.feature.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.AppManager
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.CommonWebActivity
import com.lorrinor.eduol.feature.common.MainActivity
import com.lorrinor.eduol.feature.user.login.LoginActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_write_off.*

class WriteOffActivity : RxBaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        // dismissOnTouchOutside(false) means the popup can only close through its own controls, so
        // a tap outside it can neither confirm nor dismiss.
        confirmTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(this@WriteOffActivity)
                        .dismissOnTouchOutside(false)
                        .asCustom(WriteOffTipPop(this@WriteOffActivity,
                                object : OnClickLinear<Any?> {
                                    override fun onClick(data: Any?) {
                                        writeoff()
                                    }
                                }))
                        .show()

            }
        })
        textView2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(CommonWebActivity.getIntent(mContext, 5,
                        "账户注销须知"))

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_write_off
    }

    internal fun writeoff() {
        // The request runs on the io scheduler and results are handled on the main thread, which
        // the Toast and startActivity calls require.
        RetrofitHelper.getUserService()
                .cancellationRegistUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResult<String>> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    // A result without code 1 shows the server's message and keeps the screen open.
                    override fun onNext(t: BaseResult<String>) {
                        if (t.code != 1) {
                            Toast.makeText(this@WriteOffActivity, t.message, Toast.LENGTH_SHORT).show()
                            return
                        }
                        Toast.makeText(this@WriteOffActivity,"注销成功",Toast.LENGTH_SHORT).show()
                        // LoginActivity is started before finish so that a screen is still open
                        // once this one closes.
                        startActivity(Intent(this@WriteOffActivity, LoginActivity::class.java))
                        finish()
                        // If AppManager reports MainActivity as its current activity, the
                        // no-argument finishActivity is used; otherwise MainActivity's class is
                        // passed. Both branches aim at the main screen.
                        if (AppManager.getAppManager().currentActivity() is MainActivity) {
                            AppManager.getAppManager().finishActivity()
                        } else {
                            AppManager.getAppManager().finishActivity(MainActivity::class.java)
                        }
                    }

                    // A failed request only shows a toast and keeps the screen open, so the user
                    // can press confirm again to retry.
                    override fun onError(e: Throwable) {
                        Toast.makeText(this@WriteOffActivity,"注销失败",Toast.LENGTH_SHORT).show()
                    }

                })
    }

}
