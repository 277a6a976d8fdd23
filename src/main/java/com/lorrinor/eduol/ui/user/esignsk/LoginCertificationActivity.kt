/*
 * Runs a no-login identity check for the student cached in ACacheUtils. The button sends the ID
 * number, name and phone to the certification endpoint, and on success asks the server for a
 * face-recognition URL, which the e-sign SDK opens in its H5 page. The SDK's verdict arrives later
 * as an AuthEvent, and the showRetun flag ties that event to the face step this screen started. A
 * pass, or a server error saying the account is already verified, records the sign-in status for
 * gxStuId and opens ReturnLoginCertificationActivity with type 1; a failed check opens it with
 * type 2. Every request map passes through CommonEncryptionUtils before sending, and all requests
 * share the account fields below.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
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

import kotlinx.android.synthetic.main.activity_certification.*

import org.greenrobot.eventbus.Subscribe

import pub.devrel.easypermissions.EasyPermissions

class LoginCertificationActivity : RxBaseActivity() {
    /**
     * True only from the moment a face-recognition URL is opened until the first AuthEvent is
     * handled after it; processResult ignores events while this is false.
     */
    private var showRetun = false
    private var type = 0
    private var idCard = ""
    private var name = ""
    private var account = ""
    /**
     * Taken from the cached sign bean. When blank, it is filled from the per-phone cache, and
     * loadData replaces it after creating an account.
     */
    private var accountId = ""
    private var sealId = ""
    private var gxStuId = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_certification
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // When no sign bean is cached, nothing is filled or shown, so the fields stay empty
        // strings and later requests send them as such.
        ACacheUtils.getInstance().signBean?.let {
            account = it.phone
            idCard = it.iDCard
            name = it.stuName
            accountId = it.accountId
            sealId = it.sealId
            gxStuId = it.gxStuId
            // A blank id in the bean falls back to the one cached under the phone number, such as
            // an id stored earlier by loadData.
            if (accountId == null || "" == accountId) {
                accountId = ACacheUtils.getInstance().getAccountId(account)
            }
            initView()
        }
        // Permissions are requested every time the screen opens, before the user taps anything.
        checkPermission()
        butCertification.text = "确认认证"
        tv_select.text = "登录认证"
        customToolBar.setCustomTitle("登录认证")
        // A tap starts the chain initCertification, then loadFaceData, then the SDK page.
        butCertification.setOnClickListener {
            if (accountId != null || "" != accountId) {
                initCertification()
            }
        }


    }

    /**
     * Sends the identity triple to the no-login certification endpoint. Only a successful reply
     * moves on to the face step; an error hides the progress bar and shows its message.
     */
    private fun initCertification() {
        val map = hashMapOf<String, Any>()
        idCard?.let { map["idNo"] = it }
        name?.let { map["name"] = it }
        account?.let { map["account"] = it }

        RetrofitHelper.getApiCertification()
                .certificationNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer<CertificationBean>())
                .subscribe(object : Observer<CertificationBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // The reply body is not read; reaching onNext is what counts as passing.
                    override fun onNext(t: CertificationBean) {
                        loadFaceData()
                    }

                    override fun onError(e: Throwable) {
                        hideProgressBar()
                        Toast.makeText(this@LoginCertificationActivity, e.message, Toast.LENGTH_SHORT).show()
                    }

                })
    }

    private fun initView() {
        // Shows the id cached for this phone when there is one, else the field value, so an id
        // that loadData writes to the cache appears on the next call.
        ACacheUtils.getInstance().getAccountId(account)?.let {
            tvCardeIdNumber.text = "${it}"
        } ?: let {
            tvCardeIdNumber.text = "${accountId}"
        }
        tvCradeName.text = "${name}"
        tvIdCard.text = "${idCard}"


    }

    /**创建实名账号*/
    private fun loadData() {
        // Creates the account from phone, ID number and name. The returned accountId is stored in
        // the field and in the per-phone cache, the labels are refreshed, and a seal is then
        // created for that id.
        val map = hashMapOf<String, Any>()
        map["account"] = account
        map["idNo"] = idCard
        map["name"] = name
        RetrofitHelper.getApiCertification()
                .createPersonAccount(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer<PersonAccount>())
                .subscribe(object : Observer<PersonAccount> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: PersonAccount) {
                        accountId = "${t.accountId}"
                        ACacheUtils.getInstance().setAccountId(account, "${t.accountId}")
                        initView()
                        sale("${t.accountId}")
                    }

                    override fun onError(e: Throwable) {
                        try {
                            Toast.makeText(this@LoginCertificationActivity, "${e.message}", Toast.LENGTH_SHORT).show()
                            // The labels are redrawn even on failure, showing whatever id is
                            // already cached or held.
                            initView()
                            Log.e("sss", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                })
    }

    /**签章*/
    private fun sale(accountId: String) {
        // Requests a seal for the given account id and caches the returned sealId under the phone
        // number; the sealId field itself is not updated.
        val map = hashMapOf<String, Any>()
        map["accountId"] = accountId
        RetrofitHelper.getApiCertification()
                .createSeal(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer<CreateSealBean>())
                .subscribe(object : Observer<CreateSealBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: CreateSealBean) {
                        ACacheUtils.getInstance().setCreateSeal(account, "${t.sealId}")
                        initView()
                    }

                    override fun onError(e: Throwable) {
                        try {
                            Toast.makeText(this@LoginCertificationActivity, "${e.message}", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Log.e("sss", "")
                    }

                })
    }


    private fun initUpLoad() {
        // Reports sign-in verification status "1" for gxStuId. The reply is ignored and errors are
        // only logged, so navigation never waits on this call.
        val map = hashMapOf<String, Any>()
        map["signInVerificationStatus"] = "1"
        map["gxStuId"] = "${gxStuId}"
        RetrofitHelper.getApiCertification()
                .UpdateSignAndPayStatus(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer<String>())
                .subscribe(object : Observer<String> {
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


    private fun loadFaceData() {
        // Asks for a face-recognition URL using all four account fields. On success, showRetun is
        // set before the URL goes to the e-sign SDK, so the later AuthEvent is accepted.
        showProgressBar()
        //无登录人脸识别
        val map = hashMapOf<String, Any>()
        map["account"] = account
        map["accountId"] = accountId
        map["idNo"] = idCard
        map["name"] = name

        RetrofitHelper.getApiCertification()
                .faceRecognitionNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer<AppFaceRecognitionNoLoginBean>())
                .subscribe(object : Observer<AppFaceRecognitionNoLoginBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: AppFaceRecognitionNoLoginBean) {
                        showRetun = true
                        hideProgressBar()
                        val url = t.url
                        EsignSdk.getInstance().startH5Activity(this@LoginCertificationActivity, url)
                    }

                    override fun onError(e: Throwable) {
                        hideProgressBar()
                        try {
                            // The server reports an already verified account as an error with this
                            // exact message, and the code treats it as a pass, just like a success
                            // event in processResult.
                            if ("账号已实名，无需重复实名" == e.message) {
                                Toast.makeText(this@LoginCertificationActivity, "${e.message}", Toast.LENGTH_SHORT).show()
                                initUpLoad()
                                val intent=Intent(this@LoginCertificationActivity, ReturnLoginCertificationActivity::class.java)
                                intent.putExtra("type",1)
                                startActivity(intent)
                            } else {
                                Toast.makeText(this@LoginCertificationActivity, "${e.message}", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            // Here e is the exception caught from the block above, so this branch
                            // runs only when that exception carries the same message.
                            if ("账号已实名，无需重复实名" == e.message) {
                                Toast.makeText(this@LoginCertificationActivity, "${e.message}", Toast.LENGTH_SHORT).show()
                                initUpLoad()
                                val intent=Intent(this@LoginCertificationActivity, ReturnLoginCertificationActivity::class.java)
                                intent.putExtra("type",1)
                                startActivity(intent)
                            }
                            e.printStackTrace()
                        }
                        Log.e("sss", "")
                    }
                })

    }


    @Subscribe
    fun processResult(event: AuthEvent) {
        Log.e("eeeeeeeee", "${event.result}")
        if (showRetun) {
            val result = event.result
            val gson = Gson()
            val authResult = gson.fromJson(result, AuthEventResult::class.java)
            if ("success" == authResult.res) {
                initUpLoad()
                val intent = Intent(this@LoginCertificationActivity, ReturnLoginCertificationActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
                showRetun = false
            } else {
                val intent = Intent(this@LoginCertificationActivity, ReturnLoginCertificationActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
                showRetun = false
            }

        }
    }

    /**
     * 动态权限
     */
    private fun checkPermission() {
        // Asks for storage, camera and phone-state permissions with request code 4 and a rationale
        // about face recognition. When that reports success, EasyPermissions requests the same
        // three again under code 0; a refusal only shows a toast.
        PermissionUtils.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                4,
                "为了保证的账户安全，我们需要使用你的相机来进行人脸识别,为了验证身份使用,仅在认证过程中使用相机,不会保存或分享的图像资料。\n请授权相机权限，进行登录认证操作",
                object : PermissionUtils.OnPermissionCallBack {
                    override fun onRequestSucc() {
                        EasyPermissions.requestPermissions(this@LoginCertificationActivity,
                                "本应用需要以下权限，请允许",
                                0,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE)
                    }

                    override fun onRequestFail() {
                        Toast.makeText(mContext, "您拒绝了存储和相机权限，我们将无法为您提供打开人脸识别的功能,您可以在应用设置-应用权限中打开存储和相机权限！", Toast.LENGTH_SHORT).show()
                    }
                })
    }
}
