/*
 * Shows a notice fetched from the server, makes the user accept it with a checkbox, then creates a
 * person account from the cached SignBean's phone, ID number and name, and opens
 * LoginCertificationActivity. initViews loads the bean into a field, starts the notice request,
 * and wires the checkbox and the button. The button calls loadData, which sends the request. On
 * success, loadData caches the returned accountId under the phone number. On failure, it looks for
 * an id already cached before moving on.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.zzhoujay.richtext.RichText
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginEsignActivity : RxBaseActivity() {
    /**
     * Read once in initViews; while it is null, pressing the button sends nothing and shows
     * nothing.
     */
    private var sign: SignBean? = null
    /**
     * Written in onNext with the id from the response.
     */
    private var accountId: String? = ""

    /**
     * 加载数据
     */
    private fun loadData(account: String, idCard: String, name: String) {
        // Re-read from the cache instead of using the field; a null bean skips both checks and the
        // request is still sent.
        val sign = ACacheUtils.getInstance().getSignBean()
        // Both checks return before showProgressBar, so no progress bar is left to hide on these
        // paths.
        if (sign != null && TextUtils.isEmpty(sign.iDCard)) {
            Toast.makeText(
                this@LoginEsignActivity, "请联系老师完善身份证信息", Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (sign != null && TextUtils.isEmpty(sign.stuName)) {
            Toast.makeText(
                this@LoginEsignActivity, "请联系老师完善身份证信息", Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Each path through onNext and onError hides this again.
        showProgressBar()
        // The plain map is passed through getEncryptionMap before it goes into the request.
        val params: MutableMap<String, Any> = HashMap()
        params["account"] = account // 手机号码
        params["idNo"] = idCard // 证件号
        params["name"] = name // 姓名
        RetrofitHelper.getApiCertification().createPersonAccount(CommonEncryptionUtils.getEncryptionMap(params))
            .compose(RetrofitHelper.transformer()).subscribe(object : Observer<PersonAccount> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: PersonAccount) {
                    hideProgressBar()
                    accountId = t.accountId

                    //保存用户accountId
                    ACacheUtils.getInstance().setAccountId(account, t.accountId)
                    val i = Intent(this@LoginEsignActivity, LoginCertificationActivity::class.java)
                    startActivity(i)
                }

                override fun onError(e: Throwable) {
                    // Any exception thrown while handling the failure is printed here and not
                    // thrown further.
                    try {
                        hideProgressBar()
                        // On failure, move on if the cached bean already has an accountId.
                        // Otherwise use the id saved for this phone number. With neither, the user
                        // is shown an error message.
                        if (sign!!.accountId != null && "" != sign.accountId) {
                            val i =
                                Intent(this@LoginEsignActivity, LoginCertificationActivity::class.java)
                            startActivity(i)
                        } else {
                            // The fallback cache is filled by onNext in an earlier successful call
                            // for this phone number.
                            val accountId = ACacheUtils.getInstance().getAccountId(account)
                            if (accountId != null && "" != accountId) {
                                val i = Intent(
                                    this@LoginEsignActivity,
                                    LoginCertificationActivity::class.java
                                )
                                startActivity(i)
                            } else {
                                // Uses the error's own message, or "请求失败" when it has none.
                                Toast.makeText(
                                    this@LoginEsignActivity,
                                    e.message ?: "请求失败", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onComplete() {}
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_esign
    }

    override fun initViews(savedInstanceState: Bundle?) {
        sign = ACacheUtils.getInstance().getSignBean()
        initContent()
        val sk_cb_check_box = findViewById<CheckBox>(R.id.cb_esign_protect_login)
        // Only changes the button colour; the click handler checks isChecked again, so the colour
        // never decides whether a request is sent.
        sk_cb_check_box.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<RTextView>(R.id.btuLoginSign).setBackgroundColorNormal(
                    resources.getColor(R.color.themeColor)
                )
            } else {
                findViewById<RTextView>(R.id.btuLoginSign).setBackgroundColorNormal(
                    resources.getColor(
                        R.color.login_gray
                    )
                )
            }
        }
        findViewById<RTextView>(R.id.btuLoginSign).setOnClickListener { view ->
            val sk_cb_check_box: CheckBox = findViewById<CheckBox>(R.id.cb_esign_protect_login)
            // Unchecked: show a hint and send nothing.
            if (!sk_cb_check_box.isChecked) {
                Toast.makeText(
                    this@LoginEsignActivity,
                    "请阅读并同意以上须知", Toast.LENGTH_SHORT
                ).show()
            } else {
                // The bean's phone, ID number and name are passed in that order to account, idCard
                // and name.
                if (sign != null) loadData(
                    sign!!.phone,
                    sign!!.iDCard,
                    sign!!.stuName
                )
            }
        }
    }

    /**
     * 获取须知内容
     */
    private fun initContent() {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = "1"
        // Encrypted the same way as the account request in loadData.
        RetrofitHelper.getApiCertification().getNoticeContent(CommonEncryptionUtils.getEncryptionMap(params))
            .compose(RetrofitHelper.transformer()).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: String) {
                try {
                    // The HTML response is rendered into loginContent with clicking turned off; a
                    // rendering failure only prints a stack trace.
                    RichText.fromHtml(t).clickable(false)
                        .into(findViewById<TextView>(R.id.loginContent))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failed notice request is ignored, so loginContent keeps whatever the layout gave
            // it.
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }
}
