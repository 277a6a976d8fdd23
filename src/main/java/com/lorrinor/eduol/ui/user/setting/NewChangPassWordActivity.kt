/*
 * Lets the signed-in user set a new password after passing a captcha and entering a verification
 * code. The account is shown in the phone field. Tapping the code button loads captcha data
 * through EduolGetUtil, then shows a LoginAuthenticationPop, whose result starts the button's
 * countdown. Tapping submit checks the code and both password fields in a fixed order, then calls
 * resetPassword with the account and dlId. On success, or on a service error with code 1, local
 * preferences and the cache are wiped and reLogin is called, then SelectCourseActivity is opened
 * and this screen closes.
 */
package com.lorrinor.eduol.ui.user.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.model.user.CaptchaGetIt
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.user.SelectCourseActivity
import com.lorrinor.eduol.pop.LoginAuthenticationPop
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.text.Regex

import kotlinx.android.synthetic.main.activity_change_password_new.*

class NewChangPassWordActivity : RxBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_change_password_new

    override fun initViews(savedInstanceState: Bundle?) {
        // The phone number sent for captcha and code requests is read back from this field, so it
        // starts out holding the stored account.
        edPhone.text = BaseApplication.getAccount().toString()
        tvCountDownTextViewCode.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val phone = edPhone.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(phone) && phone.length >= 11) {
                    var p: Pattern
                    p = Pattern.compile("^1(3\\d|4\\d|4[5-9]|5[0-35-9]|6[0-9]|7[0-9]|8\\d|9[0-35-9])\\d{8}\$")
                    val matcher: Matcher = p.matcher(phone)
                    if (!matcher.find()) {
                        Toast.makeText(this@NewChangPassWordActivity, "手机格式不正确", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                // The same phone and the type value 1 go both to the captcha loader and to the
                // popup built from its CaptchaGetIt result, so the two calls must agree.
                EduolGetUtil.loadLoginAuthentication(mContext, phone, 1,object : EduolGetUtil.OnClickResultsListener {
                    override fun onResultsClick(captchaGetIt: CaptchaGetIt) {
                        val infoconfirmPop = LoginAuthenticationPop(mContext, phone, 1, captchaGetIt)
                        infoconfirmPop.setOnResultsListener(object : LoginAuthenticationPop.OnResultsListener {
                            override fun onResultsClick(result: String?) {
                                // The countdown starts only when the popup reports a result
                                // through this listener, not when the button is tapped.
                                if (tvCountDownTextViewCode !=null){
                                    tvCountDownTextViewCode!!.startCount()
                                }
                            }
                        })
                        // With dismissOnTouchOutside(false), a tap outside the popup does not
                        // close it.
                        XPopup.Builder(mContext).dismissOnTouchOutside(false).asCustom(infoconfirmPop).show()

                    }

                })

            }

        })



        submitPassWord!!.setOnClickListener {
            // trim with it <= ' ' strips spaces and control characters from both ends, so "
            // Abc12345 " becomes "Abc12345".
            val newPaseWord=newPaseWord!!.text.toString().trim { it <= ' ' }
            val newPaseWordOne=newPaseWordOne!!.text.toString().trim { it <= ' ' }
            val mCode=edCode!!.text.toString().trim { it <= ' ' }

            // The checks run as code, first password, second password, match, then strength. The
            // first failure shows one toast and returns, so each tap reports at most one problem.
            if (TextUtils.isEmpty(mCode)){
                Toast.makeText(this@NewChangPassWordActivity,"验证码不能为空",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(newPaseWord)) {
                Toast.makeText(this@NewChangPassWordActivity, "密码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(newPaseWordOne)){
                Toast.makeText(this@NewChangPassWordActivity, "密码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (newPaseWord != newPaseWordOne){
                Toast.makeText(this@NewChangPassWordActivity, "两次密码不一致", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The lookaheads require at least one digit, one lowercase and one uppercase letter,
            // over 8 to 16 characters of any kind. "Abcdefg1" passes, "abcdefg1" fails for lack of
            // an uppercase letter, and "Ab1" fails on length.
            val regex = Regex("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}\$")
            if(!regex.matches(newPaseWord)){
                Toast.makeText(this@NewChangPassWordActivity, "输入8-16位含大小字母+数字格式密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both fields are known to be equal by now, so passing the second one sends the same
            // value as the first.
            resetPassword(newPaseWordOne,mCode)
        }
    }



    // Posts the phone number as an encrypted map. A service error with errorCode 1 shows the same
    // toast as a normal emission.
    private fun sendCode(account: String) {
        val maps: MutableMap<String, Any> = hashMapOf()
        maps["phoneNumber"] = account
        RetrofitHelper.getUserService().sendCode(CommonEncryptionUtils.getEncryptionMap(maps))
                .compose(RetrofitHelper.transformer<Any>())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        ToastUtils.showShort("发送成功")

                    }

                    override fun onError(e: Throwable) {
                        if ((e as ErrorHandle.ServiceError).errorCode == 1) {
                            ToastUtils.showShort("发送成功")
                        } else {
                            ToastUtils.showShort("发送失败")

                        }
                    }

                })
    }





    // Builds the request from the new password, the code, the app's dlId and the account, encrypts
    // it with CommonEncryptionUtils, runs it on the IO scheduler and delivers results on the main
    // thread.
    private fun resetPassword(pass: String,code: String) {
        val maps: MutableMap<String, Any> = hashMapOf()
        maps["newPassword"] = pass
        maps["code"] = code
        maps["dlId"] = (BaseApplication.getInstance().dlId).toString()
        maps["account"] = (BaseApplication.getAccount()).toString()

        RetrofitHelper.getUserService().resetPassword(CommonEncryptionUtils.getEncryptionMap(maps))
                .compose(RetrofitHelper.transformer<Any>())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {

                    }
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        // clear() wipes every stored preference, so IS_AGREE_PROTECT has to be
                        // written after it; putting it first would erase it again.
                        SPUtils.getInstance().clear()
                        ACacheUtils.getInstance().clear()
                        SPUtils.getInstance().put("IS_AGREE_PROTECT", true)
                        BaseApplication.getInstance().reLogin()
                        // The next screen is started before finish, so the task is not left
                        // without an activity.
                        startActivity(Intent(this@NewChangPassWordActivity, SelectCourseActivity::class.java))
                        Toast.makeText(this@NewChangPassWordActivity, "密码修改成功", Toast.LENGTH_SHORT).show()
                        this@NewChangPassWordActivity.finish()

                    }

                    override fun onError(e: Throwable) {
                        try {
                            // errorCode 1 is handled exactly like onNext, so both branches must be
                            // kept in step when the success steps change.
                            if ((e as ErrorHandle.ServiceError).errorCode == 1) {
                                SPUtils.getInstance().clear()
                                ACacheUtils.getInstance().clear()
                                SPUtils.getInstance().put("IS_AGREE_PROTECT", true)
                                BaseApplication.getInstance().reLogin()
                                startActivity(Intent(this@NewChangPassWordActivity, SelectCourseActivity::class.java))
                                Toast.makeText(this@NewChangPassWordActivity, "密码修改成功", Toast.LENGTH_SHORT).show()
                                this@NewChangPassWordActivity.finish()
                            } else {
                                ToastUtils.showShort("修改失败" + e.message)
                            }
                        } catch (eq: Exception) {
                            ToastUtils.showShort("修改失败" + eq.message)
                            eq.printStackTrace()
                        }

                    }

                })
    }


    override fun onDestroy() {
        super.onDestroy()

    }
}
