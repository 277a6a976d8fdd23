/*
 * Shows the outcome of real-name verification and sends the student on to the next step of
 * enrolment. The Intent extra "type" chooses the success (1) or failure (2) view. On success, the
 * student's status code is fetched and stored in loginCertification, which sets the button label
 * and later picks where a tap leads. Status 6 starts contract signing: signContract returns a
 * flowId, which feeds openFlow and platformSign at the same time. After openFlow, getExecuteUrl
 * opens the e-sign SDK H5 page. The SDK result comes back as an AuthEvent to processResult, which
 * acts only while showRetun is set.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.esign.esignsdk.EsignSdk
import com.esign.esignsdk.data.AuthEvent
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.onlinepayment.OnLinePaymentActivityNew
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.LoginUntils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_returncertification.*

import org.greenrobot.eventbus.Subscribe

/**
 * 实名认证页页面
 */
class ReturnCertificationActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_returncertification
    }

    /**
     * Holds the status code from getStudentStatus. It stays 0 until that call returns, and 0
     * matches no branch in loginsign, so a tap before then does nothing.
     */
    private var loginCertification: Int = 0
    /**
     * Set to true only just before the H5 signing page opens, and cleared after the first
     * AuthEvent is handled. AuthEvents that arrive at any other time are ignored.
     */
    private var showRetun: Boolean = false
    /**
     * Read from the cache in initViews. loadData, loadDataplatformSign, initUpLoad, loadStuts and
     * loginsign dereference it with !!, so each of them needs it to be non-null.
     */
    private var sign: SignBean? = null
    /**
     * An empty string means "not resolved". initViews fills these from the cached bean or from
     * per-phone cache entries, and the request maps send them as they are.
     */
    private var accountId = ""
    private var sealId = ""
    private var companySealId = ""
    private var flowId = ""

    override fun initViews(savedInstanceState: Bundle?) {
        sign = ACacheUtils.getInstance().signBean
        sign?.let {
            companySealId = it.companySealId
            // Uses the bean's accountId if it is non-empty; otherwise looks up the id cached under
            // the bean's phone.
            if (it.accountId != null && "" != it!!.accountId) {
                accountId = it!!.accountId
            } else {
                accountId = ACacheUtils.getInstance().getAccountId(it!!.phone)
            }
            // Same fallback for the personal seal. The cache read is wrapped in try, so a failure
            // there leaves sealId as "" and the seal-creation branch below runs.
            if (it.sealId != null && "" != it!!.sealId) {
                sealId = it!!.sealId
            } else {
                if (it!!.phone != null && "" != it!!.phone) {
                    try {
                        sealId = ACacheUtils.getInstance().getCreateSeal(it!!.phone)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // No seal could be found, so one is created. sale stores the new id only in the cache,
            // keyed by account; the sealId field in this instance stays "".
            if (sealId == "") {
                sale(it!!.account, accountId)
            }
        }
        // A missing extra gives 0, which leaves the layout's default text and image and makes the
        // button do nothing.
        var type = intent.getIntExtra("type", 0)
        customToolBar.setCustomTitle("实名认证")
        if (type == 1) {
            tvSucceceFail.setText("认证成功")
            Glide.with(this@ReturnCertificationActivity).load(R.mipmap.icon_cerifiation).into(ivMagPic)
            // The status is only needed on the success path, because only there does the button
            // route by loginCertification.
            loadStuts()
        } else if (type == 2) {
            tvSucceceFail.setText("认证失败")
            Glide.with(this@ReturnCertificationActivity).load(R.mipmap.icon_cerfiation_fail).into(ivMagPic)
            butCertifications.setText("重新验证")
        }
        butCertifications.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (type == 1) {
                    // Routes by the status code stored by loadStuts; see loginsign for the
                    // mapping.
                    loginsign(loginCertification)
                } else if (type == 2) {
                    finish()
                }
            }
        })

    }

    /**
     * 创建个人印章并缓存印章id
     */
    private fun sale(account: String, accountId: String) {
        // Only accountId is sent; the map is passed through
        // CommonEncryptionUtils.getEncryptionMap, like every request in this class.
        var map: MutableMap<String, Any> = mutableMapOf()
        map["accountId"] = accountId
        RetrofitHelper.getApiCertification().createSeal(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<CreateSealBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: CreateSealBean) {
                // The seal id is turned into a string and cached under the account, so a later
                // initViews can find it through getCreateSeal.
                ACacheUtils.getInstance().setCreateSeal(account, t.sealId.toString())
            }

            override fun onError(e: Throwable) {
                try {
                    Toast.makeText(this@ReturnCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.e("sss", "")
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 回调成功失败判断
     */
    @Subscribe
    public fun processResult(event: AuthEvent) {
        // Every AuthEvent is logged, even the ones ignored because showRetun is false.
        Log.e("eeeeeeeee", event.result.toString())
        if (showRetun) {
            // event.result is a JSON string. Only a res value of exactly "success" counts as
            // success; anything else goes to the failure screen.
            val result = Gson().fromJson(event.result, AuthEventResult::class.java)
            if ("success" == result.res) {
                // Uploads signed status 3 before opening the result screen. The upload does not
                // block navigation, and its errors are only logged.
                initUpLoad(3)
                var intent = Intent(this@ReturnCertificationActivity, ReturnQianShuCertificationActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
                showRetun = false
            } else {
                var intent = Intent(this@ReturnCertificationActivity, ReturnQianShuCertificationActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
                showRetun = false
            }
        }

    }


    /**
     * 发起签署合同流程并获取流程id
     */
    private fun loadData() {
        // The progress bar is hidden in loadDataExecuteUrl's onNext or onError, which ends this
        // chain.
        showProgressBar()
        var map: MutableMap<String, Any> = mutableMapOf()
        map["accountId"] = accountId
        // The contract is started on behalf of the company account, with the student's accountId
        // and personal sealId as signer.
        map["initiatorAuthorizedAccountId"] = sign!!.companyAccountId
        map["sealId"] = sealId
        RetrofitHelper.getApiCertification().signContract(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<PersonflowId> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: PersonflowId) {
                flowId = t.flowId
                // These two calls start one after the other without waiting, so their requests run
                // at the same time and either may finish first.
                loadDataflowId(t.flowId)
                loadDataplatformSign(t.flowId)
            }

            override fun onError(e: Throwable) {
                try {
                    Toast.makeText(this@ReturnCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.e("sss", "")
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 开启签署流程，之后获取签署链接
     */
    private fun loadDataflowId(flowId: String) {
        var map: MutableMap<String, Any> = mutableMapOf()
        map["flowId"] = flowId
        RetrofitHelper.getApiCertification().openFlow(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        // Once the flow is open, fetches the signing URL.
                        loadDataExecuteUrl(flowId)
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // An openFlow error still goes on to fetch the signing URL, so the
                            // student reaches the signing page either way.
                            loadDataExecuteUrl(flowId)
                            Log.e("sss", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * 平台自动签名
     */
    private fun loadDataplatformSign(flowId: String) {
        var map: MutableMap<String, Any> = mutableMapOf()
        // The platform signs as the company account, using companySealId, in the same flow the
        // student signs.
        map["authorizedAccountId"] = sign!!.companyAccountId
        map["accountId"] = accountId
        map["flowId"] = flowId
        map["sealId"] = companySealId
        RetrofitHelper.getApiCertification().platformSign(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<PlatformSignBean> {
            override fun onSubscribe(d: Disposable) {

            }

            // The response is not used; only errors are shown, as a toast.
            override fun onNext(t: PlatformSignBean) {

            }

            override fun onError(e: Throwable) {
                try {
                    Toast.makeText(this@ReturnCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                Log.e("sss", e.message.toString())
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 获取签署链接并打开签署页面
     */
    private fun loadDataExecuteUrl(flowId: String) {
        var map: MutableMap<String, Any> = mutableMapOf()
        map["flowId"] = flowId
        map["accountId"] = accountId
        RetrofitHelper.getApiCertification().getExecuteUrl(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ExecuteUrlBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ExecuteUrlBean) {
                        hideProgressBar()
                        // Set before the SDK page opens so that the AuthEvent sent back from that
                        // page passes the check in processResult.
                        showRetun = true
                        EsignSdk.getInstance().startH5Activity(this@ReturnCertificationActivity, t.url)
                    }

                    override fun onError(e: Throwable) {
                        hideProgressBar()
                        try {
                            Toast.makeText(this@ReturnCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                            Log.e("sss", "")
                        } catch (e1: Exception) {
                            Toast.makeText(this@ReturnCertificationActivity, e1.message.toString(), Toast.LENGTH_SHORT).show()
                            Log.e("sss", "")
                            e1.printStackTrace()
                        }

                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * 上传签字状态
     */
    private fun initUpLoad(number: Int) {
        var map: MutableMap<String, Any> = mutableMapOf()
        // The number is sent as a string; for example, processResult's 3 becomes "3".
        map["signedStatus"] = number.toString()
        map["gxStuId"] = sign!!.gxStuId.toString()
        RetrofitHelper.getApiCertification().UpdateSignAndPayStatus(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: String) {

            }

            override fun onError(e: Throwable) {
                Log.e("sss", "")
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 查询学员当前状态
     */
    private fun loadStuts() {
        var map1: MutableMap<String, Any> = mutableMapOf()
        sign!!.also {
            // This expression has no effect; the next line reads dlId again through sign!!.
            it.dlId
            map1["dlId"] = sign!!.dlId.toString()
            // phone is optional and is left out of the request when null.
            if (it.phone != null) {
                map1["phone"] = it.phone.toString()
            }
        }
        RetrofitHelper.getApiCertification().getStudentStatus(CommonEncryptionUtils.getEncryptionMap(map1)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Any) {
                // The body is expected to be numeric. Going through Number also handles a floating
                // value, so 6.0 becomes 6; any non-numeric value fails the cast inside onNext.
                loginCertification = (t as Number).toInt()
                typeText(loginCertification)
            }

            override fun onError(e: Throwable) {
                try {
                    Toast.makeText(this@ReturnCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                Log.e("sss", e.message.toString())
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 认证成功跳转
     */
    private fun loginsign(type: Int) {
        // The cached sign-in record gets the name and dlId from the bean before any login in the
        // branch below.
        var accountInfo = ACacheUtils.getInstance().getSignUserRs();
        accountInfo.fullName = sign!!.fullName
        accountInfo.dlId = sign!!.dlId
        // Status codes 3, 1, 7, 8 and 10 log in directly; 2, 4 and 5 open an earlier verification
        // step; 6 signs the contract; 9 opens payment. Any other code, including the initial 0,
        // does nothing.
        when (type) {
            3, 1, 7, 8, 10 -> LoginUntils.login(this, accountInfo, true)
            2 -> startActivity(Intent(this, LoginEsignActivity::class.java))
            4 -> startActivity(Intent(this, EsignActivityone::class.java))
            5 -> startActivity(Intent(this, CertificationActivity::class.java))
            // Starts the chain described in loadData, which ends on the H5 signing page.
            6 -> loadData()
            9 -> startActivity(Intent(this, OnLinePaymentActivityNew::class.java))
        }
    }

    /**
     * 设置文字
     */
    private fun typeText(type: Int) {
        // Covers codes 6, 9, 3, 1, 7, 8 and 10. For 2, 4 and 5 the button keeps the label set in
        // initViews, even though loginsign still routes them.
        when (type) {
            6 -> butCertifications.setText("前往签署合同")
            9 -> butCertifications.setText("开始缴费")
            3, 1, 7 -> {
                butCertifications.setText("开始学习")
            }
            8, 10 -> {
                butCertifications.setText("开始学习")
            }

        }
    }
}
