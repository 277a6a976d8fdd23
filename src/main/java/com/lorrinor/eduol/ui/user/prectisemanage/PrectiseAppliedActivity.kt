/*
 * Shows the courses being paid for and their total price, lets the user pick one of two payment
 * methods, and hands the payment bean to the matching pay service. The companion startActivity
 * packs the course list, price and payment bean into the Intent, and initData reads them back
 * under the same keys. initViews must run initData before initView, because initView hands
 * dataList to the adapter and the pay handlers use payParamDataBean.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.paymodule.AliPayTypeFactory
import com.lorrinor.eduol.paymodule.WechatPayTypeFactory
import com.lorrinor.eduol.paymodule.service.IPay
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.PrectiseAppliedRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean

import kotlinx.android.synthetic.main.activity_prectise_applied.*

class PrectiseAppliedActivity : RxBaseActivity() {


    // Null when the "data" extra is missing or is not an ArrayList, because of the safe cast in
    // initData.
    private var dataList: ArrayList<PayCourseitemDataBean>? = ArrayList();
    private var price: String = "";
    private lateinit var prectiseAppliedRecycleViewAdapter: PrectiseAppliedRecycleViewAdapter;
    private lateinit var pay: IPay;
    private lateinit var payParamDataBean: PayParamDataBean;
    override fun getLayoutId(): Int {

        return R.layout.activity_prectise_applied;

    }

    override fun initViews(savedInstanceState: Bundle?) {

        initData();
        initView();

    }


    private fun initData() {
        // Precondition: the caller must supply a list here; otherwise dataList stays null and
        // creating the adapter in initView throws on the non-null assertion.
        dataList = intent.getSerializableExtra("data") as? ArrayList<PayCourseitemDataBean>;
        // A missing "price" extra gives the text "null" here rather than an exception, because
        // toString is called on the nullable result.
        price = intent.getStringExtra("price").toString();
        // Unlike the list above, this hard cast throws if "payInfo" is absent.
        payParamDataBean = intent.getSerializableExtra("payInfo") as PayParamDataBean;
        // The activity is stored in the bean before any pay() call receives it.
        payParamDataBean.content = this;
        payInfoTextView.text = price;
    }

    private fun initView() {
        // Together the two listeners keep the boxes mutually exclusive: checking one unchecks the
        // other, so through the UI at most one is checked.
        selectCheckBox1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectCheckBox2.isChecked = false;
            }
        }
        selectCheckBox2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectCheckBox1.isChecked = false;
            }
        }
        payTextView.setOnClickListener {

            // With neither box checked, the toast asks for a choice and neither branch below runs,
            // so nothing is paid.
            if (selectCheckBox1.isChecked && selectCheckBox2.isChecked) {
                return@setOnClickListener
            } else if (selectCheckBox1.isChecked || selectCheckBox2.isChecked) {

            } else {
                Toast.makeText(this, "请选择其中一种支付方式", Toast.LENGTH_SHORT).show()
            }
            // Box 1 uses WechatPayTypeFactory and box 2 uses AliPayTypeFactory; in both cases the
            // activity finishes right after pay() is called.
            if (selectCheckBox1.isChecked) {
                pay = WechatPayTypeFactory().getPayType();
                pay.pay(payParamDataBean);
                finish();
            }
            if (selectCheckBox2.isChecked) {
                pay = AliPayTypeFactory().getPayType();
                pay.pay(payParamDataBean);
                finish();
            }

        }

        prectiseAppliedRecycleViewAdapter = PrectiseAppliedRecycleViewAdapter(this, dataList!!);
        recyclerView.adapter = prectiseAppliedRecycleViewAdapter;
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

    }


    companion object {
        fun startActivity(
            content: Activity,
            dataList: ArrayList<PayCourseitemDataBean>,
            price: String,
            payParamDataBean: PayParamDataBean
        ) {
            // The keys "data", "price" and "payInfo" must match the ones initData reads.
            content.startActivity(
                Intent(content, PrectiseAppliedActivity::class.java).putExtra(
                    "data",
                    dataList
                ).putExtra("price", price)
                    .putExtra("payInfo", payParamDataBean)
            )
        }


    }
}
