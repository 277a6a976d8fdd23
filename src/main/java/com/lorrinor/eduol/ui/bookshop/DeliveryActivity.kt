/*
 * Shows shipment tracking for one order. The book name and image come straight from the intent.
 * The "no" extra goes to PostageInfoViewModel, whose postageInfo fills the carrier and status
 * header and whose postageInfoItemList feeds the tracking list adapter. initView must run before
 * initData so the view model exists and is observed before getData is requested.
 */
package com.lorrinor.eduol.ui.bookshop

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.adapter.PostageInfoListRecycleViewAdapter
import com.lorrinor.eduol.ui.bookshop.model.PostageInfoDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.PostageInfoViewModel
import kotlinx.android.synthetic.main.activity_delivery.*

class DeliveryActivity :RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_delivery
    }

    private lateinit var mPostageInfoViewModel :PostageInfoViewModel
    private lateinit var mPostageInfoListRecycleViewAdapter : PostageInfoListRecycleViewAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }
    private fun initView() {
        mPostageInfoViewModel = ViewModelProviders.of(this).get(PostageInfoViewModel::class.java)
        mPostageInfoViewModel.postageInfo.observe(this, Observer {
            setData(it)
        })
        // The lambda reads the adapter field only when a value arrives, so the adapter assigned
        // just below must exist before the first delivery.
        mPostageInfoViewModel.postageInfoItemList.observe(this, Observer {
            mPostageInfoListRecycleViewAdapter.setData(true,it)
        })
        mPostageInfoListRecycleViewAdapter = PostageInfoListRecycleViewAdapter(this)
        recyclerView.apply {
            adapter =mPostageInfoListRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@DeliveryActivity,RecyclerView.VERTICAL,false)
        }
    }

    private fun initData() {
        val name  = intent.getStringExtra("name")
        val path  = intent.getStringExtra("url")
        val no  = intent.getStringExtra("no")
        if (name != null) {
            nameTextView.text = name
        }

        if (path != null) {
            Glide.with(this).load(path).into(imageView)
        }

        // Without a "no" extra no request is made, and the header and list stay empty.
        if (no != null) {
            mPostageInfoViewModel.getData(no)
        }

    }

    private fun  setData(it : PostageInfoDataBean) {
        // Carrier name and order id are joined with no separator.
        postageTextView.text = it.expName+it.orderId
        // Maps delivery status codes 0 to 6 to labels, for example 3 gives "已签收". Any other code
        // shows an empty status.
        postageStateTextView.text = when (it.deliverystatus) {
          0 ->  "快递收件"
            1->  "在途中"
            2 ->"正在派件"
            3 ->"已签收"
            4->"派送失败"
            5 ->"疑难件"
            6 ->"退件签收"
            else  ->""
        }

    }


}
