/*
 * Acts as a menu screen where each text view opens another activity. The three approval counters
 * open ApproveActivity with a state extra, and the cancel entry checks counts loaded by
 * ApplyCountViewModel. initView wires the clicks and then the observer, initData requests the
 * counts, and each result relabels the three counters.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.content.Intent
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.dialog.XianxiaBaokao
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ApplyCountViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class JiaowuManagerActivity : ViewModelActivity() {

    private lateinit var mApplyCountViewModel : ApplyCountViewModel
    override fun initView() {
        findViewById<TextView>(R.id.pengingTextView).setOnClickListener {
            // The state extras pair each counter with the count shown on it: 0 with notState, 2
            // with notPassState, and 1 with passState.
            val intent = Intent(this,ApproveActivity::class.java)
            intent.putExtra("state",0)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.rejectTextView).setOnClickListener {
            val intent = Intent(this,ApproveActivity::class.java)
            intent.putExtra("state",2)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.passTextView).setOnClickListener {
            val intent = Intent(this,ApproveActivity::class.java)
            intent.putExtra("state",1)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.changeMajTextView).setOnClickListener {
            startActivity(Intent(this,ChangeMajActivity::class.java))
        }
        findViewById<TextView>(R.id.dropTextView).setOnClickListener {
            startActivity(Intent(this,DropActivity::class.java))
        }
        findViewById<TextView>(R.id.changeCourseTextView).setOnClickListener {
            startActivity(Intent(this,ChangeCourseActivity::class.java))
        }
        findViewById<TextView>(R.id.dropCourseTextView).setOnClickListener {
            startActivity(Intent(this,DropClassActivity::class.java))
        }
        findViewById<TextView>(R.id.againCourseTextView).setOnClickListener {
            startActivity(Intent(this,RebuildActivity::class.java))
        }
        findViewById<TextView>(R.id.cancelTextView).setOnClickListener {
            // Reads the last loaded counts. While none have arrived the value is null, and the
            // user goes straight to CancelBaokaoActivity. Only loaded counts with flags false show
            // the XianxiaBaokao popup instead.
            val applyCountDataBean = mApplyCountViewModel.applyCountData.value
            if (applyCountDataBean != null){
                if (!applyCountDataBean.flags){
                    XPopup.Builder(this)
                        .asCustom(XianxiaBaokao(this))
                        .show()
                    return@setOnClickListener
                }
            }
            startActivity(Intent(this,CancelBaokaoActivity::class.java))
        }
        // The listeners above read this field only when clicked, after initView has ended, but it
        // must be set before the observe call below and before initData.
        mApplyCountViewModel = ViewModelProviders.of(this).get(ApplyCountViewModel::class.java)
        mApplyCountViewModel.applyCountData.observe(this,Observer {
            findViewById<TextView>(R.id.pengingTextView).text = "待审批(${it.notState})"
            findViewById<TextView>(R.id.rejectTextView).text = "已驳回(${it.notPassState})"
            findViewById<TextView>(R.id.passTextView).text = "已通过(${it.passState})"
        })

    }

    override fun initData() {
        mApplyCountViewModel.getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jiaowu_manager
    }
}
