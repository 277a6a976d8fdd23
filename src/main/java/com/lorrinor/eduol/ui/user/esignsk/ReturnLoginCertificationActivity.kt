/*
 * Shows the outcome of a login identity check and picks the title, image and button from the
 * integer extra "type": 1 means success and 2 means failure. On success it reads the cached
 * SignBean and resolves the account and seal ids, falling back to cache lookups keyed by phone. It
 * then asks the certification API for the student status and stores it in loginCertification, and
 * typeText uses that status to set the button label. Tapping the button routes on the same stored
 * status in loginsign, so the label and the destination always come from one value. On failure the
 * button only closes the screen.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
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
import com.lorrinor.eduol.widget.CustomToolBar

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe

class ReturnLoginCertificationActivity : RxBaseActivity() {
    /**
     * Student status from getStudentStatus. It stays 0 until that response arrives, and loginsign
     * treats 0 as no action, so a tap before the reply does nothing.
     */
    private var loginCertification: Int = 0
    private var qianshu: Int = 0
    /**
     * Cached signing data, read once in initViews. loginsign, loadStuts and the request builders
     * dereference it with !!, so they expect it to be set.
     */
    private var sign: SignBean? = null
    private var accountId: String = "";
    private var sealId: String = "";
    private var companySealId: String = "";
    private var flowId: String = "";
    override fun getLayoutId(): Int {
        return R.layout.activity_returncertification;
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Every id below comes from this bean. When the bean is null, accountId and sealId take
        // the ?: fallback and companySealId keeps its initial value.
        sign = ACacheUtils.getInstance().signBean;
        if (sign != null) {
            companySealId = sign!!.companySealId;
        }
        if (sign != null) {
            // If the bean has no accountId, it is looked up in the cache by the bean's phone.
            // sealId below follows the same pattern through getCreateSeal.
            if (sign!!.accountId == null) {
                accountId = ACacheUtils.getInstance().getAccountId(sign!!.phone);
            } else {
                accountId = sign!!.accountId
            }
        } else {
            accountId = sign?.accountId ?: ""
        }
        if (sign != null) {
            if (sign!!.sealId == null) {
                sealId = ACacheUtils.getInstance().getCreateSeal(sign!!.phone);
            } else {
                sealId = sign!!.sealId
            }
        } else {
            sealId = sign?.sealId ?: ""
        }
        // A type other than 1 or 2 keeps the layout's default text and image, and the button
        // listener then does nothing.
        val type = intent.getIntExtra("type", 0);
        // The toolbar title is the same for both outcomes; only the result text, image and button
        // differ.
        findViewById<CustomToolBar>(R.id.customToolBar).setCustomTitle("登录认证");
        if (type == 1) {
            findViewById<TextView>(R.id.tvSucceceFail).text = "认证成功"
            // Only the success path fetches the status, so after a failure loginCertification is
            // never filled.
            loadStuts();
            Glide.with(this@ReturnLoginCertificationActivity).load(R.mipmap.icon_cerifiation).into(findViewById<ImageView>(R.id.ivMagPic))

        } else if (type == 2) {
            findViewById<TextView>(R.id.tvSucceceFail).text = "认证失败"
            Glide.with(this@ReturnLoginCertificationActivity).load(R.mipmap.icon_cerfiation_fail).into(findViewById<ImageView>(R.id.ivMagPic))
            // On failure the button text becomes a retry label, but the click handler below only
            // finishes this screen, returning to whatever started it.
            findViewById<Button>(R.id.butCertifications).text = "重新验证"
        }
        // The listener captures type, so its branch is fixed when the listener is set. On success
        // it routes by the status fetched later, not by type.
        findViewById<Button>(R.id.butCertifications).setOnClickListener {
            if (type == 1) {
                loginsign(loginCertification)
            } else if (type == 2) {
                finish();
            }

        }
    }


    /**
     * EventBus handler for results from the e-sign SDK. The raw result string is logged and then
     * parsed with Gson into AuthEventResult, whose res field is compared with "success".
     */
    @Subscribe
    fun processResult(event: AuthEvent) {
        Log.e("eeeeeeeee", event.getResult().toString());

        val result: AuthEventResult = Gson().fromJson(event.getResult(), AuthEventResult::class.java);

        if ("success".equals(result.res)) {
            //签署成功

        } else {
            //签署失败
        }
    }

    private fun loadData() {
        showProgressBar()
        val data = mutableMapOf<String, Any>();
        data.put("accountId", accountId);
        data.put("initiatorAuthorizedAccountId", sign!!.companyAccountId)
        data.put("sealId", sealId)
        RetrofitHelper.getApiCertification()
                .signContract(CommonEncryptionUtils.getEncryptionMap(data))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<PersonflowId> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        Log.e("sss", "")
                    }

                    override fun onNext(t: PersonflowId) {
                        flowId = t.flowId;
                        loadDataflowId(t.flowId)
                        loadDataplatformSign(t.flowId);
                    }
                })
    }

    private fun loadDataflowId(flowid: String) {
        val data = mutableMapOf<String, Any>();
        data.put("flowId", flowid)
        RetrofitHelper.getApiCertification()
                .openFlow(CommonEncryptionUtils.getEncryptionMap(data))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        loadDataExecuteUrl(flowid)
                        Log.e("sss", "")
                    }

                    override fun onNext(t: Any) {
                        loadDataExecuteUrl(flowid)
                    }
                })

    }

    private fun loadDataplatformSign(flowid: String) {
        val data = mutableMapOf<String, Any>();
        data.put("authorizedAccountId", sign!!.companyAccountId)
        data.put("accountId", accountId)
        data.put("flowId", flowid)
        data.put("sealId", companySealId)
        RetrofitHelper.getApiCertification()
                .platformSign(CommonEncryptionUtils.getEncryptionMap(data))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<PlatformSignBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        Log.e("sss", "")
                    }

                    override fun onNext(t: PlatformSignBean) {
                    }
                })

    }

    private fun loadDataExecuteUrl(flowid: String) {
        val data = mutableMapOf<String, Any>();
        data.put("flowId", flowid)
        data.put("accountId", accountId)
        RetrofitHelper.getApiCertification()
                .getExecuteUrl(CommonEncryptionUtils.getEncryptionMap(data))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ExecuteUrlBean> {

                    override fun onError(e: Throwable) {
                        hideProgressBar()
                        try {
                            Toast.makeText(this@ReturnLoginCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                            Log.e("sss", "")

                        } catch (e: Exception) {
                            Toast.makeText(this@ReturnLoginCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                            Log.e("sss", "")
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ExecuteUrlBean) {
                        hideProgressBar()
                        EsignSdk.getInstance().startH5Activity(this@ReturnLoginCertificationActivity, t.url)

                    }
                })
    }

    private fun loadStuts() {
        val data = mutableMapOf<String, Any>();
        // dlId and phone are added only when present, so the encrypted request may carry one key,
        // both or neither.
        if (sign!!.dlId != null) {
            data.put("dlId", sign!!.dlId.toString())
        }
        if (sign!!.phone != null) {
            data.put("phone", sign!!.phone.toString())
        }

        RetrofitHelper.getApiCertification()
                .getStudentStatus(CommonEncryptionUtils.getEncryptionMap(data))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Int> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // On error the status stays 0. The button keeps its layout text and a tap
                    // falls into loginsign's empty else branch.
                    override fun onError(e: Throwable) {
                        Log.e("", "")
                        Toast.makeText(this@ReturnLoginCertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }

                    // The status is stored before the label is set, so a later tap uses the same
                    // value that chose the label.
                    override fun onNext(status: Int) {
                        loginCertification = status
                        typeText(status)

                    }
                })
    }

    /**
     * 判断登录逻辑
     */
    private fun loginsign(type: Int) {
        // Name and dlId from the cached SignBean are copied onto the cached user record. Only the
        // login branch passes that record on, to LoginUntils.login.
        val signUserRs = ACacheUtils.getInstance().getSignUserRs();
        signUserRs.fullName= sign!!.fullName
        signUserRs.dlId= sign!!.dlId
        // Example: status 9 makes typeText show the payment label, and here it opens
        // OnLinePaymentActivityNew. Statuses 2, 4 and 5 get no label change in typeText but still
        // open their screens. Unlisted values such as 0 do nothing.
        when (type) {
            1, 3, 7, 8, 10
            -> {//登录
                LoginUntils.login(this@ReturnLoginCertificationActivity, signUserRs, true)
            }
            4
            -> {
                // Status 4 opens EsignActivityone with no extras; the cached data it needs is not
                // passed here.
                startActivity(Intent(this@ReturnLoginCertificationActivity, EsignActivityone::class.java))
            }
            9
            -> {
                startActivity(Intent(this@ReturnLoginCertificationActivity, OnLinePaymentActivityNew::class.java))

            }
            2
            -> {
                // Status 2 opens LoginEsignActivity with no extras.
                startActivity(Intent(this@ReturnLoginCertificationActivity, LoginEsignActivity::class.java))

            }
            6
            -> {
                val intent = Intent(this@ReturnLoginCertificationActivity, ReturnCertificationActivity::class.java)
                // Status 6 opens ReturnCertificationActivity with extra type 1, which matches the
                // contract-signing label that typeText sets for 6.
                intent.putExtra("type", 1)
                startActivity(intent)
            }
            5
            -> {
                startActivity(Intent(this@ReturnLoginCertificationActivity
                        , CertificationActivity::class.java))
            }
            else -> {
            }
        }
    }

    /**
     * 根据状态设置按钮文字
     */
    private fun typeText(type: Int) {
        // Keep these groups in step with loginsign: 6, 9 and 1/3/7/8/10 appear in both when
        // blocks. A status added to one needs matching handling in the other. Otherwise the label
        // and the destination disagree.
        when (type) {
            6
            -> findViewById<Button>(R.id.butCertifications).text = "前往签署合同"
            // Statuses 1, 3, 7, 8 and 10 share the start-learning label, and in loginsign they
            // share the login call.
            1, 3, 7, 8, 10 ->
            {
                findViewById<Button>(R.id.butCertifications).text = "开始学习"
            }
            9
            -> {
                findViewById<Button>(R.id.butCertifications).text = "开始缴费"
            }
            else -> {
            }
        }
    }

}
