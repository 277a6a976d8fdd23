/*
 * Shows the courses being bought with their total price, and takes payment through one of two
 * payment types. The list, price and payment parameters arrive as intent extras, which are written
 * by the companion `startActivity` under the keys that `initView` reads back. Two check boxes act
 * as a single choice. The confirm button picks the matching pay factory and hands it the parameter
 * bean, with this activity attached.
 */
package com.lorrinor.eduol.ui.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.paymodule.AliPayTypeFactory
import com.lorrinor.eduol.paymodule.WechatPayTypeFactory
import com.lorrinor.eduol.paymodule.service.IPay
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.course.adapter.CourseConfirmOrderRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean

class CourseConfirmOrderActivity : RxBaseActivity() {
    /**
     * Courses to list, taken from the "data" extra. The same list is passed to the adapter.
     */
    private var dataList = ArrayList<PayCourseitemDataBean>()
    /**
     * Total price shown as text. `toString()` on a missing extra yields the text "null" rather
     * than failing.
     */
    private var price : String = ""
    private lateinit var courseConfirmOrderRecycleViewAdapter: CourseConfirmOrderRecycleViewAdapter
    private lateinit var payParamDataBean: PayParamDataBean;
    private lateinit var pay: IPay;


    override fun initViews(savedInstanceState: Bundle?) {
        initView();
    }

    private fun initView() {
        // Every extra read below must use the same key as the companion `startActivity`: "data",
        // "price" and "payInfo".
        dataList = intent.getSerializableExtra("data") as ArrayList<PayCourseitemDataBean>
        price = intent.getStringExtra("price").toString()
        payParamDataBean = intent.getSerializableExtra("payInfo") as PayParamDataBean
        // Attaches this activity to the payment parameters before they reach `IPay.pay`.
        payParamDataBean.content = this
        courseConfirmOrderRecycleViewAdapter = CourseConfirmOrderRecycleViewAdapter(this, dataList)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = courseConfirmOrderRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<TextView>(R.id.payInfoTextView).text = price
        val selectCheckBox1 = findViewById<CheckBox>(R.id.selectCheckBox1)
        val selectCheckBox2 = findViewById<CheckBox>(R.id.selectCheckBox2)
        // Checking one box unchecks the other, so at most one stays checked. Unchecking a box
        // leaves both clear.
        selectCheckBox1.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                selectCheckBox2.isChecked = false
            }
        }
        selectCheckBox2.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                selectCheckBox1.isChecked = false
            }
        }
        // With neither box checked, only the toast appears and no payment starts. Box 1 pays
        // through the WeChat factory and box 2 through the Alipay factory.
        findViewById<TextView>(R.id.confirmTextView).setOnClickListener {
            if(selectCheckBox1.isChecked && selectCheckBox2.isChecked){
                return@setOnClickListener
            }
            if(!selectCheckBox1.isChecked && !selectCheckBox2.isChecked){
                Toast.makeText (this,"请选择其中一种支付方式",Toast.LENGTH_SHORT).show()

            }
            if(selectCheckBox1.isChecked){
                 pay=WechatPayTypeFactory().getPayType()
                 pay.pay(payParamDataBean)
            }
            if(selectCheckBox2.isChecked){
                pay=AliPayTypeFactory().getPayType()
                pay.pay(payParamDataBean)
            }
        }
    }


    companion object {
        /**
         * Callers should open this screen through here, so the three extras get the keys that
         * `initView` expects.
         */
        public fun startActivity(
            content: Activity,
            dataList: ArrayList<PayCourseitemDataBean>,
            price: String,
            payParamDataBean: PayParamDataBean
        ) {
            content.startActivity(
                Intent(content, CourseConfirmOrderActivity::class.java)
                    .putExtra("data", dataList)
                    .putExtra("price", price)
                    .putExtra("payInfo", payParamDataBean)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_confirm_order
    }
}
