/*
 * Shows a centered dialog whose text and visible buttons depend on type: 1 asks for storage access
 * before an update, 2 warns that an important update is needed or the app must be left, and 3 and
 * 4 show the caller's content with grant and decline labels. Each button first dismisses the popup
 * and then reports the same type to the listener through premissionOk or premisssionExit, so the
 * caller decides what happens next. Only the popup_tv_ok button also records a true flag under
 * "Premission_Popup" in shared preferences.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.utils.SharedPreferencesUtil

class Premission_Popup(context: Context, var type: Int, var content: String, private val onclick: OnClickListener)
    : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.premission_popup
    }

    override fun onCreate() {
        super.onCreate()
        //  1,更新前申请存储权限   2,强制更新提示   3、4,显示传入内容的授权提示
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.popup_tv_content).text = "为了完成更新，我们需要访问你的存储空间以下载和安装最新版本\n\n请授权存储权限以继续，进行新版本的更新"
                findViewById<RTextView>(R.id.popup_tv_ok).visibility = View.VISIBLE
                findViewById<RTextView>(R.id.zbsq_exit).visibility = View.VISIBLE
            }
            // Type 2 makes a separate pair of buttons visible (popup_ljUpdata and exit_app), but
            // their handlers below call the same two listener methods as the type 1, 3 and 4
            // buttons.
            2 -> {
                findViewById<TextView>(R.id.popup_tv_content).text = "本次涉及重要功能更新,不更新无法使用最新的功能,若选择不更新，将需要退出APP"
                findViewById<RTextView>(R.id.popup_ljUpdata).visibility = View.VISIBLE
                findViewById<RTextView>(R.id.exit_app).visibility = View.VISIBLE
            }
            // Types 3 and 4 differ only in the confirm label; only these two show content, which
            // types 1 and 2 ignore.
            3 -> {
                findViewById<TextView>(R.id.popup_tv_content).text = content
                findViewById<RTextView>(R.id.popup_tv_ok).text = "同意授权"
                findViewById<RTextView>(R.id.zbsq_exit).text = "暂不授权"
                findViewById<RTextView>(R.id.popup_tv_ok).visibility = View.VISIBLE
                findViewById<RTextView>(R.id.zbsq_exit).visibility = View.VISIBLE
            }
            4 -> {
                findViewById<TextView>(R.id.popup_tv_content).text = content
                findViewById<RTextView>(R.id.popup_tv_ok).text = "授权验证"
                findViewById<RTextView>(R.id.zbsq_exit).text = "暂不授权"
                findViewById<RTextView>(R.id.popup_tv_ok).visibility = View.VISIBLE
                findViewById<RTextView>(R.id.zbsq_exit).visibility = View.VISIBLE
            }
        }
        // The listener call is passed to dismissWith, so it runs once the dismissal has finished
        // rather than while the popup is still showing.
        findViewById<RTextView>(R.id.popup_tv_ok).setOnClickListener {
            if (onclick != null) {
                dismissWith {
                    onclick.premissionOk(type)
                }
            }
            // This flag is written on each tap of popup_tv_ok for types 1, 3 and 4, but never by
            // the type 2 update button.
            SharedPreferencesUtil.putBoolean(context, "Premission_Popup", true)
        }
        findViewById<RTextView>(R.id.zbsq_exit).setOnClickListener {
            if (onclick != null) {
                dismissWith {
                    onclick.premisssionExit(type)
                }
            }
        }
        findViewById<RTextView>(R.id.popup_ljUpdata).setOnClickListener {
            if (onclick != null) {
                dismissWith {
                    onclick.premissionOk(type)
                }
            }
        }
        findViewById<RTextView>(R.id.exit_app).setOnClickListener {
            if (onclick != null) {
                dismissWith {
                    onclick.premisssionExit(type)
                }
            }
        }
    }

    /**
     * Both callbacks receive the popup's type, so one implementation can tell which case was
     * confirmed or declined.
     */
    interface OnClickListener {
        fun premissionOk(type: Int)

        fun premisssionExit(type: Int)
    }
}
