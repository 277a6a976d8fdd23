/*
 * Shows a notice fetched from the server and a sign button that only proceeds once the agreement
 * checkbox is ticked. On click it posts a signed status for the student and requests a person
 * account built from the cached SignBean, then opens CertificationActivity. The returned account
 * id is cached per phone, and if account creation fails, that cache or the SignBean's own account
 * id decides whether to continue anyway. `sign` is read from cache in initViews before any handler
 * can use it, and only the account request's subscription is disposed in onDestroy.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.zzhoujay.richtext.RichText

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_esign.*

/**
 * 点击确定提交申请缓存本地跳转到认证
 */
class EsignActivityone : RxBaseActivity() {

    private var accountId = ""
    // Must be non-null by the time the button is clicked, because the click path dereferences it
    // with !!.
    private var sign: SignBean?= null
    // Holds only the account-creation subscription, so disposing it in onDestroy stops its
    // callbacks from starting an activity after this one is gone.
    private var accountDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_esign
    }

    override fun initViews(savedInstanceState: Bundle?) {
        sign = ACacheUtils .getInstance().getSignBean()
        initView()
        initContent()
    }

    // Sends signedStatus "1" for this gxStuId through the encrypted-map wrapper; none of the
    // callbacks act on the result, so navigation never waits on it.
    private fun initUpLoad() {
        val map = HashMap<String?,Any?>()
        map["signedStatus"] = "1"
        map["gxStuId"] = sign!!.gxStuId.toString()
        RetrofitHelper.getApiCertification().UpdateSignAndPayStatus(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<String>{
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(t: String) {
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    fun initView() {
        // Only recolors the button (theme color when ticked, gray otherwise); the click handler
        // checks the box again itself.
        cb_esign_protect.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
                if (z) {
                    btuSigns.setBackgroundColorNormal(resources.getColor(R.color.themeColor))
                } else {
                    btuSigns.setBackgroundColorNormal(resources.getColor(R.color.login_gray))
                }
            }
        })
        btuSigns.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Unticked: shows a prompt to read and accept the notice and returns without
                // sending anything.
                if (!cb_esign_protect.isChecked()) {
                    Toast.makeText(this@EsignActivityone, "请阅读并同意以上须知", Toast.LENGTH_SHORT).show()
                    return
                }
                if (accountId != null || "" != accountId) {
                    // Both requests start together and run independently of each other.
                    initUpLoad()
                    loadData(sign!!.phone, sign!!.iDCard,sign!!.stuName)
                }
            }
        })
    }

    override fun onDestroy() {
        accountDisposable?.dispose()
        super.onDestroy()
    }

    // The phone passed as `account` is both a request field and the key for the cached account id.
    private fun loadData(
        account: String,
        idNo: String,
        name: String
    ) {
        // Hidden again in both onNext and onError.
        showProgressBar()
        val map = HashMap<String, Any>()
        map["account"] = account
        map["idNo"] = idNo
        map["name"] = name
        RetrofitHelper.getApiCertification().createPersonAccount(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<PersonAccount> {
                override fun onSubscribe(d: Disposable) {
                    accountDisposable = d
                }

                override fun onNext(t: PersonAccount) {
                    hideProgressBar()
                    accountId = t!!.accountId
                    // Caching under the phone lets a later failed creation for the same phone find
                    // this id in onError.
                    ACacheUtils.getInstance().setAccountId(account, t.accountId.toString())
                    startActivity(Intent(this@EsignActivityone, CertificationActivity::class.java))
                }

                // Fallback: with a SignBean holding an account id, go straight on; with none
                // there, go on only if the cache has a non-empty id for this phone; otherwise stay
                // here.
                override fun onError(e: Throwable) {
                    // Catches exceptions thrown while starting the next activity so the error path
                    // does not crash.
                    try {
                        hideProgressBar()
                        if (sign != null) {
                            if (sign?.accountId == null || "" == sign?.accountId) {
                                val accountId =
                                    ACacheUtils.getInstance().getAccountId(account)
                                if (accountId != null && "" != accountId) {
                                    startActivity(Intent(this@EsignActivityone, CertificationActivity::class.java))
                                }
                            } else {
                                startActivity(Intent(this@EsignActivityone, CertificationActivity::class.java))
                            }
                        }
                        Log.e("sss", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onComplete() {
                }
            })
    }

    // Requests the type "2" notice; the HTML is rendered into tvContent with links not clickable,
    // and on failure the view is left unchanged.
    private fun initContent() {
        val map = HashMap<String?,Any?>()
        map["type"] = "2"
        RetrofitHelper.getApiCertification().getNoticeContent(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<String>{
            override fun onNext(t: String) {
                try {
                    RichText.fromHtml(t).clickable(false).into(tvContent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
            }
        })
    }

}
