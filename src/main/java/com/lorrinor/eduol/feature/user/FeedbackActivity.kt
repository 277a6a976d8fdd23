/*
 * Sends the text typed into the feedback box, together with the application's dlId, to the
 * question service's addFeedback endpoint, and closes the screen when the call succeeds.
 */
package com.lorrinor.eduol.feature.user

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_error_and_suggestion_back).setOnClickListener { finish() }
        findViewById<RTextView>(R.id.rtv_error_and_suggestion_post).setOnClickListener {
            // Only a truly empty field is skipped; text made only of whitespace is still sent.
            if (findViewById<EditText>(R.id.et_error_and_suggestion_content).text.toString().isEmpty()) {
                return@setOnClickListener
            }
            upLoadMessage()
        }
    }

    private fun upLoadMessage() {
        showProgressBar("移除中请勿操作...")
        val map = HashMap<String, Any>()
        map["content"] = findViewById<EditText>(R.id.et_error_and_suggestion_content).text.toString()
        map["dlId"] = BaseApplication.getInstance().dlId
        // The request runs on the io scheduler and results come back on the main thread. Success
        // finishes the activity, while an error only prints the stack trace and leaves the screen
        // open.
        RetrofitHelper.getQuestionService().addFeedback(CommonEncryptionUtils.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    finish()
                }) { throwable: Throwable -> throwable.printStackTrace() }
    }

}
