/*
 * Lets the user pay for a thesis application with WeChat or Alipay, and lists the items being paid
 * for. The companion startActivity puts the item list, the price text and the payment parameters
 * into the intent. initData reads them back before initView builds the list. The two checkboxes
 * work as a pair where at most one is checked. The pay button builds an IPay from the chosen
 * factory, passes it the parameters and finishes the activity.
 */
package com.lorrinor.eduol.ui.user.thesiscenter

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
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.PrectiseAppliedRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean

/**
 * 学论文支付申请界面
 */
class ThesisAppliedActivity : RxBaseActivity() {

    companion object {
        /**
         * payParamDataBean must be Serializable, because initData reads it back with
         * getSerializableExtra; price is shown as given, with no formatting.
         */
        fun startActivity(content: Activity, dataList: ArrayList<PayCourseitemDataBean>, price: String, payParamDataBean: PayParamDataBean) {
            val intent = Intent(content, ThesisAppliedActivity::class.java)
            intent.putExtra("data", dataList)
            intent.putExtra("price", price)
            intent.putExtra("payInfo", payParamDataBean)
            content.startActivity(intent);
        }
    }

    private var dataList: ArrayList<PayCourseitemDataBean>? = ArrayList()
    private var prectiseAppliedRecycleViewAdapter: PrectiseAppliedRecycleViewAdapter? = null
    private var price = ""
    /**
     * Assigned only when the pay button is pressed with a method chosen.
     */
    private lateinit var pay: IPay;
    private lateinit var payParamDataBean: PayParamDataBean;

    override fun getLayoutId() = R.layout.activity_thesis_applied

    override fun initViews(savedInstanceState: Bundle?) {
        // initData must run first, because initView passes dataList to the adapter.
        initData()
        initView()
    }

    private fun initData() {
        // The as? cast gives null when the extra is missing or of another type, and the !! in
        // initView then throws.
        dataList = intent.getSerializableExtra("data") as? ArrayList<PayCourseitemDataBean>

        // A missing price becomes the text "null", because toString is called on a null String.
        price = intent.getStringExtra("price").toString()
        // A hard cast: a missing or wrong-typed extra throws here.
        payParamDataBean = intent.getSerializableExtra("payInfo") as PayParamDataBean
        // Puts this activity into the payment parameters before they are handed to the IPay
        // implementation.
        payParamDataBean.content = this
        findViewById<TextView>(R.id.payInfoTextView).text = price

    }

    private fun initView() {
        // Checking one box clears the other, but unchecking leaves both clear, so the pay handler
        // must also allow for neither being checked.
        findViewById<CheckBox>(R.id.selectCheckBox1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.selectCheckBox2).isChecked = false
            }
        }
        findViewById<CheckBox>(R.id.selectCheckBox2).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.selectCheckBox1).isChecked = false
            }
        }
        findViewById<TextView>(R.id.payTextView).setOnClickListener {
            // Both boxes checked does nothing. Neither checked shows a toast, and then both of the
            // checks below are false, so no payment starts.
            if (findViewById<CheckBox>(R.id.selectCheckBox1).isChecked && findViewById<CheckBox>(R.id.selectCheckBox2).isChecked) {
                return@setOnClickListener
            } else if (!findViewById<CheckBox>(R.id.selectCheckBox1).isChecked && !findViewById<CheckBox>(R.id.selectCheckBox2).isChecked) {
                Toast.makeText(this, "请选择其中一种支付方式", Toast.LENGTH_SHORT).show()
            }
            if (findViewById<CheckBox>(R.id.selectCheckBox1).isChecked) {
                // selectCheckBox1 selects WeChat Pay and selectCheckBox2 selects Alipay. In both
                // cases the activity finishes as soon as pay is called.
                pay = WechatPayTypeFactory().getPayType()
                pay.pay(payParamDataBean)
                finish()
            }
            if (findViewById<CheckBox>(R.id.selectCheckBox2).isChecked) {
                pay = AliPayTypeFactory().getPayType()
                pay.pay(payParamDataBean)
                finish()
            }
        }
        // Shows the intent's item list; this throws if dataList came back null.
        prectiseAppliedRecycleViewAdapter = PrectiseAppliedRecycleViewAdapter(this, dataList!!)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = prectiseAppliedRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }
}
