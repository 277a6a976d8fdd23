/*
 * Shows the user's book orders for one order state, loaded from the remote API, and sends each
 * tapped row control to a dialog, a view model call or another screen. finishCreateView runs
 * initView before initData, because the request callback in initData writes into the adapter and
 * status layout that initView sets up. Confirm-receipt and cancel requests go through
 * BookOrderDetailViewModel, and every result it posts on bookStateChange shows a toast and reloads
 * the whole list. The order-state filter is read again from the fragment arguments on each load.
 */
package com.lorrinor.eduol.ui.user.order

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.BookCommentActivity
import com.lorrinor.eduol.ui.bookshop.BookOrderDetailActivity
import com.lorrinor.eduol.ui.bookshop.DeliveryActivity
import com.lorrinor.eduol.ui.bookshop.OrderComfirmActivity
import com.lorrinor.eduol.ui.bookshop.dialog.DeleteAddressDialog
import com.lorrinor.eduol.ui.bookshop.dialog.DialogType
import com.lorrinor.eduol.ui.bookshop.dialog.KefuDialog
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookOrderDetailViewModel
import com.lorrinor.eduol.ui.user.order.adapter.BookListRecycleViewAdapter
import com.lorrinor.eduol.ui.user.order.model.OrderListDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.disposables.Disposable

class BookOrderListFragment : RxLazyFragment() {
    private lateinit var mBookOrderDetailViewModel: BookOrderDetailViewModel

    /**
     * Placeholder until the first initData call, which overwrites it from the "state" argument;
     * Bundle.getInt gives 0 if that key is absent.
     */
    private var state = -10

    /**
     * Order matters: initData's callback uses mBookListRecycleViewAdapter, which is lateinit and
     * only assigned in initView.
     */
    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private lateinit var mBookListRecycleViewAdapter: BookListRecycleViewAdapter
    private fun initView() {
        setStatusView(view!!.findViewById<RecyclerView>(R.id.recyclerView))

        mBookOrderDetailViewModel = ViewModelProviders.of(this).get(BookOrderDetailViewModel::class.java)
        // Each posted message both shows a toast and re-runs initData, so the list reflects the
        // changed order after a confirm or cancel.
        mBookOrderDetailViewModel.bookStateChange.observe(this, Observer { result ->
            Toast.makeText(activity!!, result, Toast.LENGTH_SHORT).show()
            initData()
        })

        mBookListRecycleViewAdapter = BookListRecycleViewAdapter(activity!!, object : OnItemViewClickListener<OrderListDataBean> {
            // index tells which control in the row was tapped; position is not used here.
            override fun onItemViewClick(index: Int, position: Int, data: OrderListDataBean) {
                MyLog.Logd("mBookListRecycleViewAdapter index is $index")
                // Indexes with no branch, such as 5, do nothing.
                when (index) {
                    1 -> {
                        // Outside touches are ignored, so this dialog closes only through its own
                        // controls; its callback is empty, so nothing here reacts to them.
                        XPopup.Builder(activity!!)
                                .dismissOnTouchOutside(false)
                                .asCustom(KefuDialog(activity!!, object : OnItemViewClickListener<Any> {
                                    override fun onItemViewClick(index: Int) {
                                    }
                                }))
                                .show()
                    }
                    3 -> {
                        XPopup.Builder(activity!!)
                                .dismissOnTouchOutside(false)
                                .asCustom(DeleteAddressDialog(activity!!, DialogType.CONFIRM_RECEIPT, object : OnItemViewClickListener<Any> {
                                    override fun onItemViewClick(index: Int) {
                                        // Only a dialog result of 1 sends the confirm-receipt
                                        // request; any other value sends nothing.
                                        if (index == 1) {
                                            mBookOrderDetailViewModel.comfirmReceipt(data.orderNo)

                                        }
                                    }
                                }))
                                .show()
                    }
                    2 -> {
                        startActivity(Intent(activity!!, DeliveryActivity::class.java).apply {
                            putExtra("name", data.kcname)
                            putExtra("url", data.picUrl)
                            putExtra("no", data.orderNo)
                        })
                    }
                    7 -> {
                        startActivity(Intent(activity!!, OrderComfirmActivity::class.java).apply {
                            // putExtra accepts this bean only because it is Serializable or
                            // Parcelable, so the receiving screen gets the whole order object.
                            putExtra("data",data)
                        })
                    }
                    4 -> {
                        startActivity(Intent(activity!!, BookCommentActivity::class.java).apply {
                            putExtra("orderId", data.orderNo)
                        })
                    }
                    8 -> {//取消订单
                        // No dialog asks first; the result comes back through bookStateChange,
                        // which reloads the list.
                        mBookOrderDetailViewModel.cancelOrder(orderId = data.orderNo)
                    }
                    6 -> {
                        startActivity(Intent(activity!!, BookOrderDetailActivity::class.java).apply {
                            putExtra("orderId", data.orderNo)
                        })
                    }
                }
            }

        })
        // This is the same RecyclerView given to setStatusView, so the loading and empty layouts
        // take its place while they are shown.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mBookListRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)

    }


    private fun initData() {
        // The loading layout stays until onNext or onError replaces it.
        statusLayoutManager.showLoadingLayout()
        state = arguments!!.getInt("state")
        val map = HashMap<String, Any>()
        map["state"] = state
        map["type"] = 1
        map["dlId"] = BaseApplication.getInstance().dlId
        // For one app mode the app's course id is sent as courseId; otherwise courseId is fixed at
        // 491 and the app's course id goes out as majorId.
        if (BaseApplication.getIsZGZ()) {
            map["courseId"] = BaseApplication.getCourseId()
            MyLog.Logd("state is $state type is 1 courseId ${BaseApplication.getCourseId()}")
        } else {
            map["courseId"] = 491
            map["majorId"] = BaseApplication.getCourseId()
            MyLog.Logd("state is $state type is 1 majorId ${BaseApplication.getCourseId()}")
        }
        // The parameters are passed through getEncryptionMap before sending, and bindToLifecycle
        // ties the subscription to the fragment's lifecycle.
        RetrofitHelper.getApi()
                .getMyOrderList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : io.reactivex.Observer<ArrayList<OrderListDataBean>> {
                    override fun onComplete() {
                        MyLog.Logd("getMyOrderList onSubscribe ")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getMyOrderList onSubscribe ")
                    }

                    override fun onNext(data: ArrayList<OrderListDataBean>) {
                        MyLog.Logd("getMyOrderList onNext is ${Gson().toJson(data)}")
                        // An empty list shows the empty layout and leaves the adapter's earlier
                        // rows as they were.
                        if (data.size > 0) {
                            statusLayoutManager.showSuccessLayout()
                            mBookListRecycleViewAdapter.setData(true, data)
                        } else {
                            statusLayoutManager.showEmptyLayout()
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getMyOrderList onError is $e")
                        // Failures show the same empty layout as an empty result; there is no
                        // separate error view.
                        statusLayoutManager.showEmptyLayout()
                    }

                })


    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_order_list_layout
    }

}
