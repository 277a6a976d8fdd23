/*
 * Shows the result of a contract signing and sends the student on to the next screen. initViews
 * copies ids from the cached SignBean, then uses the "type" extra to choose the success or failure
 * look. On success, loadStuts asks the server for the student's status code. The reply is kept in
 * loginCertification, and typeText turns it into the button label. A click then hands that same
 * code to loginsign, which opens the matching screen; on failure the click just closes this
 * screen.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.bumptech.glide.Glide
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

/**
 * 描述：青书认证结果
 */
class ReturnQianShuCertificationActivity : RxBaseActivity() {


    override fun getLayoutId() = R.layout.activity_returncertification

    // Last status code from the server. It stays 0 until loadStuts gets a reply, and 0 matches no
    // branch in loginsign, so a click before then does nothing.
    private var loginCertification: Int = 0
    private var qianshu: Int = 0
    // Read once from the cache, on first use. initViews checks it for null, but loadStuts and
    // loginsign dereference it with !!.
    private val sign by lazy { ACacheUtils.getInstance().signBean }
    private var accountId = ""
    private var sealId = ""
    private var companySealId = ""
    private var  flowId = ""

    override fun initViews(savedInstanceState: Bundle?) {
        if (sign != null){
            companySealId = sign.companySealId
            // Uses the account id on the bean when it is non-null and non-empty; otherwise falls
            // back to the id the cache keeps under the bean's phone.
            if(sign!!.accountId != null && sign!!.accountId!="") {
                accountId = sign!!.accountId
            }else {
                accountId = ACacheUtils.getInstance().getAccountId(sign!!.phone)
            }
            // Same fallback as for the account id, applied to the seal id.
            if(sign!!.sealId != null && sign!!.sealId!="") {
                sealId = sign!!.sealId
            }else {
                sealId = ACacheUtils.getInstance().getCreateSeal(sign!!.phone)
            }
        }
        // A missing extra gives 0, which matches neither branch below: the title is set, but no
        // result text, image or click action follows.
        val type = intent?.getIntExtra("type", 0)!!
        customToolBar.setCustomTitle("签署合同")
        if (type == 1) {
            tvSucceceFail.text = "签署成功"
            Glide.with(this).load(R.mipmap.icon_cerifiation).into(ivMagPic)
            // Only the success case asks for the status, so with type 2 loginCertification stays
            // 0.
            loadStuts() //获取当前学生认证状态

        } else if (type == 2) {
            tvSucceceFail.text = "签署失败"
            Glide.with(this).load(R.mipmap.icon_cerfiation_fail).into(ivMagPic)
            butCertifications.text = "重新签署"
        }

        // The click acts on the type read above. Type 1 routes by the later status code, and type
        // 2 closes the screen.
        butCertifications.setOnClickListener {
            when (type) {
                1 -> {
                    loginsign(loginCertification) //创建登陆的学生信息


                }
                2 -> {
                    finish()
                }
            }
        }

    }


    /**
     * 获取当前认证状态
     */
    private fun loadStuts() {
        // Request body holds dlId as text, plus phone only when the bean has one. The map goes
        // through CommonEncryptionUtils before it is sent.
        val map = HashMap<String, Any>()
        sign!!.let {
            map["dlId"] = it.dlId.toString()
            if (it.phone != null) {
                map["phone"] = it.phone.toString()
            }
        }
        RetrofitHelper.getApiCertification()
                .getStudentStatus(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Int> {
                    override fun onNext(int: Int) {
                        // Saves the code first so a later click uses it, then refreshes the label.
                        loginCertification = int
                        typeText(loginCertification)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // On failure the code stays 0 and the label is not changed, so a click does
                    // nothing.
                    override fun onError(e: Throwable) {
                        Log.e("", "")
                    }

                    override fun onComplete() {}
                })
    }


    /**
     * 登陆用户的认证信息
     */
    private fun loginsign(status: Int) {
        // The cached user gets the bean's name and dlId before any branch, so LoginUntils.login
        // below works with this identity.
        val user = ACacheUtils.getInstance().signUserRs
        user.fullName = sign!!.fullName
        user.dlId = sign!!.dlId
        // Example: a reply of 9 opens the payment screen, and 6 opens ReturnCertificationActivity
        // with type 1. Codes not listed, such as 0, do nothing.
        when (status) {
            2 -> {
                startActivity(Intent(this, LoginEsignActivity::class.java))

            }
            6 -> {
                val intent = Intent(this, ReturnCertificationActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
            }


            1, 3, 7, 8, 10 -> {//状态码为1，3，7，8，10时，进入学习界面
                LoginUntils.login(this, user, true)
            }
            4 -> {
                val intent = Intent(this, EsignActivityone::class.java)
                startActivity(intent)
            }
            5 -> {
                val intent = Intent(this, CertificationActivity::class.java)
                startActivity(intent)
            }

            9 -> {
                startActivity(Intent(this, OnLinePaymentActivityNew::class.java))
            }
        }
    }


    /**
     * type文本转换
     */
    private fun typeText(type: Int) {
        // Labels follow the same codes as loginsign, but 5 and unlisted codes leave the button
        // text unchanged, even though loginsign still opens CertificationActivity for 5.
        when (type) {
            2 -> {
                butCertifications.text = "登录认证"
            }
            // 6 and 4 share a label, though loginsign sends them to different screens.
            6 -> {
                butCertifications.text = "前往签署合同"
            }
            4 -> {
                butCertifications.text = "前往签署合同"
            }
            1, 3, 7, 8, 10 -> {//状态码为1，3，7，8，10时，进入学习界面
                butCertifications.text = "开始学习"
            }
            9 -> {
                butCertifications.text = "开始缴费"
            }
        }
    }

}
