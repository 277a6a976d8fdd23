/*
 * Runs a real-name verification from the student's cached sign data. Tapping the button posts the
 * encrypted identity fields to the no-login certification endpoint, and a successful reply leads
 * to the face-recognition request, whose URL opens in the EsignSdk H5 activity. The outcome comes
 * back as an AuthEvent to processResult. The showRetun flag lets only an event following an H5
 * start be acted on. A "success" result, or the server reporting the account as already verified,
 * posts signedStatus 2 and opens ReturnCertificationActivity with type 1. Other outcomes open it
 * with type 2.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.esign.esignsdk.EsignSdk
import com.esign.esignsdk.data.AuthEvent
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.PermissionUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe

import pub.devrel.easypermissions.EasyPermissions

class CertificationActivity : RxBaseActivity() {

    /**
     * Set to true just before the H5 page opens and reset after one event is handled, so
     * processResult ignores events outside that window and never opens two result screens for one
     * run.
     */
    private var showRetun = false
    /**
     * These identity fields start as empty strings and are filled once from the cached signBean.
     * If the cache holds none, every request sends the empty values.
     */
    private var idCard = ""
    private var name = ""
    private var account = ""
    private var accountId = ""
    private var gxStuId = ""
    private var sealId = ""

    override fun initViews(savedInstanceState: Bundle?) {
        // When no signBean is cached, the fields stay empty and initView is skipped, so the labels
        // keep their layout text.
        val signBean = ACacheUtils.getInstance().signBean
        if (null != signBean) {
            account = signBean.phone
            idCard = signBean.iDCard
            name = signBean.stuName
            accountId = signBean.accountId
            sealId = signBean.sealId
            gxStuId = signBean.gxStuId
            initView()
        }

        // The permission request runs whether or not cached sign data was found.
        checkPermission()
        (findViewById<View>(R.id.tv_select) as TextView).text = "实名认证"
        (findViewById<View>(R.id.butCertification) as Button).text = "开始实名"
        findViewById<View>(R.id.butCertification).setOnClickListener {
            if (accountId != null || "" != accountId) {
                initCertification()
            }
        }
    }

    private fun initCertification() {
        // The map is turned into an encrypted map by CommonEncryptionUtils before it is sent, so
        // the keys here are what the encryption step receives.
        val params = HashMap<String, Any>()
        if (null != idCard)
            params["idNo"] = idCard
        if (null != name)
            params["name"] = name
        if (null != account)
            params["account"] = account

        RetrofitHelper.getApiCertification()
                .certificationNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<CertificationBean> {
                    override fun onComplete() {

                    }
                    override fun onSubscribe(d: Disposable) {
                    }
                    // Reaching onNext starts the face step, so face recognition runs only after
                    // this certification call succeeds.
                    override fun onNext(t: CertificationBean) {
                        loadFaceData()
                    }

                    override fun onError(e: Throwable) {
                        // A failure here ends the flow with a toast of the error message, and no
                        // face step or result screen follows.
                        hideProgressBar()
                        Toast.makeText(this@CertificationActivity, e.message, Toast.LENGTH_SHORT).show()
                    }

                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certification
    }

    private fun initView() {
        // The account id cached under the phone number takes precedence. The accountId from
        // signBean is shown only when that lookup returns null.
        val accountId = ACacheUtils.getInstance().getAccountId(account)
        if (accountId != null) {
            (findViewById<View>(R.id.tvCardeIdNumber) as TextView).text = accountId.toString()
        } else (findViewById<View>(R.id.tvCardeIdNumber) as TextView).text = this.accountId.toString()
        (findViewById<View>(R.id.tvCradeName) as TextView).text = name.toString()
        (findViewById<View>(R.id.tvIdCard) as TextView).text = idCard.toString()
    }

    /**
     * Reports the signing status for gxStuId. In this activity it is called only with 2, after a
     * success or an already-verified reply. Its response is not acted on, and only an error
     * produces a toast.
     */
    private fun initUpLoad(number: Int) {
        val map = HashMap<String, Any>()
        map["signedStatus"] = number.toString()
        map["gxStuId"] = gxStuId.toString()
        RetrofitHelper.getApiCertification()
                .UpdateSignAndPayStatus(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<String> {

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: String) {

                    }

                    override fun onError(e: Throwable) {
                        try {
                            Toast.makeText(this@CertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                            Log.e("sss", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
    }

    private fun loadFaceData() {
        val map = HashMap<String, Any>()
        // All four identity fields go to the face-recognition endpoint, including the accountId
        // read from signBean.
        map["account"] = account
        map["accountId"] = accountId
        map["idNo"] = idCard
        map["name"] = name
        RetrofitHelper.getApiCertification()
                .faceRecognitionNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<AppFaceRecognitionNoLoginBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: AppFaceRecognitionNoLoginBean) {
                        // Raising the flag before launching the SDK page is what lets the
                        // AuthEvent posted after the H5 flow get past the guard in processResult.
                        showRetun = true
                        EsignSdk.getInstance().startH5Activity(this@CertificationActivity, t.url)

                    }

                    override fun onError(e: Throwable) {
                        try {
                            // The server reports an already-verified account through the error
                            // path with this exact message. It is treated like a success: toast,
                            // status 2, result screen type 1. Any other error message opens the
                            // result screen with type 2.
                            if ("账号已实名，无需重复实名" == e.message) {
                                Toast.makeText(this@CertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                                initUpLoad(2)
                                val intent = Intent(this@CertificationActivity, ReturnCertificationActivity::class.java)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                            } else {
                                val intent = Intent(this@CertificationActivity, ReturnCertificationActivity::class.java)
                                intent.putExtra("type", 2)
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            // The catch block reruns the already-verified branch using the message
                            // of the exception caught while handling the error.
                            if ("账号已实名，无需重复实名" == e.message) {
                                Toast.makeText(this@CertificationActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                                initUpLoad(2)
                                val intent = Intent(this@CertificationActivity, ReturnCertificationActivity::class.java)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                            }
                            e.printStackTrace()
                        }
                        Log.e("sss", "")
                    }

                })
    }

    /**
     * 返回实名
     */
    @Subscribe
    fun processResult(event: AuthEvent) {
        Log.e("eeeeeeeee", event.result.toString())
        if (showRetun) {
            // The event result is read as JSON into AuthEventResult, and only res matters. For
            // example, {"key":"k","res":"success"} leads to status 2 and type 1, while any other
            // res value leads to type 2.
            if ("success" == Gson().fromJson(event.result, AuthEventResult::class.java).res) {
                initUpLoad(2)
                val intent = Intent(this@CertificationActivity, ReturnCertificationActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
                // Clearing the flag after each branch means a later duplicate event is ignored
                // until a new H5 flow starts.
                showRetun = false
            } else {
                val intent = Intent(this@CertificationActivity, ReturnCertificationActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
                showRetun = false
            }
        }
    }

    /**
     * Asks PermissionUtils for storage, phone-state and camera access with request code 4 and an
     * explanatory text.
     */
    private fun checkPermission() {
        PermissionUtils.requestPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            4,
            "为了上传实践材料，我们需要访问你的存储空间。请授权存储权限：允许我们保存文件以便查看存档,此权限仅限于当前上传操作.",
            object : PermissionUtils.OnPermissionCallBack {

                override fun onRequestFail() {
                    // On refusal, only a toast is shown, and the certification button stays
                    // usable.
                    Toast.makeText(
                        this@CertificationActivity.mContext,
                        "您拒绝了存储和相机权限，我们将无法为您提供人脸识别和身份验证的功能" + ",您可以在应用设置-应用权限中打开存储和相机权限！", Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onRequestSucc() {
                    val permissions: Array<String>
                    permissions = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                    )
                    // After the PermissionUtils request succeeds, EasyPermissions is asked again
                    // for the same three permissions under request code 0.
                    EasyPermissions.requestPermissions(
                        this@CertificationActivity,
                        "本应用需要以下权限，请允许", 0, *permissions
                    )
                }
            })
    }
}
