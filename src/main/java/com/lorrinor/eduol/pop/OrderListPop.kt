/*
 * Shows the ListBean list given to the constructor in a centered popup, in a vertical RecyclerView
 * backed by PayMentAdapter. The close icon dismisses it.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.beforeexam.bean.ListBean
import com.lorrinor.eduol.ui.user.onlinepayment.PayMentAdapter

import java.util.ArrayList

class OrderListPop(context: Context, var listBean : ArrayList<ListBean>) : CenterPopupView(context) {
    private var payMentAdapter: PayMentAdapter?=null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_order_list
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        getAdapter().setNewData(listBean)
    }

    /**
     * Builds the adapter lazily: the first call attaches the layout manager and adapter, and later
     * calls reuse it. initView then sets the same list again through setNewData.
     */
    private fun getAdapter(): PayMentAdapter {

        if (payMentAdapter == null) {
            payMentAdapter = PayMentAdapter(R.layout.item_online_payment, listBean)
            findViewById<RecyclerView>(R.id.rv_order_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rv_order_list).adapter = payMentAdapter
        }
        return payMentAdapter!!
    }
}
