/*
 * Screen for changing the password. It checks the old, new and confirmation fields locally, then
 * sends the old and new values to ChangePasswordViewModel. When the ViewModel's result text
 * contains the success phrase, the screen returns result code 10086 with isChangePsd set to true
 * and closes. Each password field has a toggle that shows or hides its text. The isFromLogin extra
 * decides whether the toolbar or the type label is hidden.
 */
package com.lorrinor.eduol.ui.user.setting

import android.content.Intent
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.setting.viewmodel.ChangePasswordViewModel
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.showToastOnUiThread
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity: ViewModelActivity() {

    // Checks run in a fixed order, and the first failure shows its toast and returns false. For
    // example, "abc12345" passes the length check but fails the pattern because it has no
    // uppercase letter.
    private fun check():Boolean {
        if (oldPasswordEditText.text.toString().isEmpty()) {
            showToastOnUiThread("请输入原始密码")
            return false
        }
        if (newPasswordEditText.text.toString().isEmpty()) {
            showToastOnUiThread("请输入新密码")
            return false
        }
        if (againNewPasswordEditText.text.toString().isEmpty()) {
            showToastOnUiThread("请输入确认密码")
            return false
        }
        // Length uses the raw text: 7 characters are rejected and 16 are accepted.
        if (newPasswordEditText.text.toString().length !in 8..16) {
            MyLog.Logd("length is ${newPasswordEditText.text.toString().length}")
            showToastOnUiThread("输入8-16位含大小字母+数字格式密码")
            return false
        }

        // Mismatch is checked before strength, so two different weak entries report the mismatch
        // rather than the format.
        if(againNewPasswordEditText.text.toString()
                != newPasswordEditText.text.toString()) {
            showToastOnUiThread("两次密码不一致")
            return false
        }

        // The lookaheads require at least one digit, one lowercase and one uppercase letter
        // anywhere: "Abcdefg1" matches, "abcdefg1" does not.
        val pat = Regex("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}\$")

        if(!pat.matches(newPasswordEditText.text.toString())) {
            showToastOnUiThread("输入8-16位含大小字母+数字格式密码")
            return false
        }

        return true
    }


    private lateinit var mChangePasswordViewModel: ChangePasswordViewModel

    override fun initView() {

        oldStateView.setOnCheckedChangeListener { buttonView, isChecked ->
            setPasswordEye(oldPasswordEditText)
        }

        newStateView.setOnCheckedChangeListener { buttonView, isChecked ->
            setPasswordEye(newPasswordEditText)
        }

        newAgainStateView.setOnCheckedChangeListener { buttonView, isChecked ->
            setPasswordEye(againNewPasswordEditText)
        }

        submitTextView.setOnClickListener {
            if(check()) {
                mChangePasswordViewModel.submitChangePSD(oldPasswordEditText.text.toString(),
                        newPasswordEditText.text.toString())
            }
        }

        mChangePasswordViewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel::class.java)

        // Null or empty results are ignored. Success is detected only by the substring match.
        mChangePasswordViewModel.changePasswordDataResult.observe(this, androidx.lifecycle.Observer {

            if (it == "" || it == null) {
                return@Observer
            }
            if (it.contains("重置密码成功")) {
                val intent = Intent();
                intent.putExtra("isChangePsd", true)
                this@ChangePasswordActivity.setResult(10086, intent)

                finish()
            }
        })

        mChangePasswordViewModel.changePasswordDataResult.observe(this, androidx.lifecycle.Observer {

        })
    }

    private fun setPasswordEye(editText: EditText) {
        // Toggles between visible and hidden password text.
        if (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD == (editText.inputType)) {

            editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Keeps the cursor at the end of the text after the type change.
        editText.setSelection(editText.text.toString().length)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_password
    }

    override fun initData() {

        val isFromLogin = intent.getBooleanExtra("isFromLogin", false)
        // When true, the toolbar is hidden; otherwise typeTextView is removed from layout.
        if (isFromLogin) {

            customToolBar.setShow(false, false)
        } else {
            typeTextView.visibility = View.GONE
        }
    }
}
