/*
 * Shows one tab's list of course orders. On view creation it wires a vertical RecyclerView to
 * OrderListRecycleViewAdapter, then requests the orders for the state passed in its arguments and
 * switches the status layout between loading, content and empty. Tapping a row sends that order's
 * number to a second request, and the list that comes back is shown in an OrderListPop popup.
 * initView has to run before initData, because the response handler writes into the adapter that
 * initView creates. Both requests are composed with bindToLifecycle, which ties them to the
 * fragment's lifecycle.
 */
package com.lorrinor.eduol.ui.user.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.pop.OrderListPop
import com.lorrinor.eduol.ui.user.beforeexam.bean.ListBean
import com.lorrinor.eduol.ui.user.order.adapter.OrderListRecycleViewAdapter
import com.lorrinor.eduol.ui.user.order.model.OrderListDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

/**
 * 课程订单列表
 */
class CourseOrderListFragment : RxLazyFragment() {
    /**
     * Holds -10 only until initData overwrites it with the "state" argument; OrderFragment passes
     * -1, 0, 1 or 3.
     */
    private var state = -10
    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_order_list_layout
    }

    private lateinit var mOrderListRecycleViewAdapter: OrderListRecycleViewAdapter
    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        setStatusView(
            requireView().findViewById(R.id.recyclerView)
        )
        // The click listener ignores viewId, so any view the adapter reports for a row opens the
        // same popup for that row's order.
        mOrderListRecycleViewAdapter =
            OrderListRecycleViewAdapter(requireActivity(), object :
                OnItemViewClickListener<OrderListDataBean> {
                override fun onItemViewClick(viewId: Int, position: Int, data: OrderListDataBean) {
                    val orderNo = data.orderNo
                    popList(orderNo)
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            mOrderListRecycleViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.VERTICAL,
                false
            )
    }

    private fun initData() {
        statusLayoutManager.showLoadingLayout()
        // requireArguments throws if the fragment has no arguments. If the bundle lacks "state",
        // getInt returns 0, which is the value the 待付款 tab passes.
        state = requireArguments().getInt("state")
        val map: MutableMap<String, Any> = HashMap()
        map["state"] = state
        map["type"] = 0
        map["dlId"] = BaseApplication.getInstance().dlId
        // When getIsZGZ is true, the app's course id is sent as courseId. Otherwise a fixed
        // courseId of 491 is sent and the app's course id goes under majorId instead.
        if (BaseApplication.getIsZGZ()) {
            map["courseId"] = BaseApplication.getCourseId()
        } else {
            map["courseId"] = 491
            map["majorId"] = BaseApplication.getCourseId()
        }
        // The parameter map goes through CommonEncryptionUtils.getEncryptionMap, and the result of
        // that call is what getMyOrderList receives.
        RetrofitHelper.getApi()
            .getMyOrderList(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : Observer<ArrayList<OrderListDataBean>> {
                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getMyOrderList onSubscribe ")
                }

                override fun onNext(t: ArrayList<OrderListDataBean>) {
                    MyLog.Logd("getMyOrderList onNext is ${Gson().toJson(t)}")
                    // An empty list shows the empty layout, the same as onError below. Only a
                    // non-empty list reaches the adapter, through setData(true, t).
                    if (t.size > 0) {
                        statusLayoutManager.showSuccessLayout()
                        mOrderListRecycleViewAdapter.setData(true,t)
                    } else {
                        statusLayoutManager.showEmptyLayout()
                    }
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("getMyOrderList onError is ${Gson().toJson(e)}")
                    statusLayoutManager.showEmptyLayout()
                }

                override fun onComplete() {
                    MyLog.Logd("getMyOrderList onSubscribe ")
                }
            })
    }

    /**
     * Receives the row's orderNo and sends it under the "orderId" key to getConfirmByOrderId. On
     * failure only a log line is written and no popup opens.
     */
    private fun popList(orderId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["orderId"] = orderId
        RetrofitHelper.getApi()
            .getConfirmByOrderId(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : Observer<ArrayList<ListBean>> {
                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getMyOrderList onSubscribe ")
                }

                // There is no size check here, so the popup is built for whatever list comes back,
                // including an empty one.
                override fun onNext(t: ArrayList<ListBean>) {
                    MyLog.Logd("getMyOrderList onNext is ${Gson().toJson(t)}")
                    XPopup.Builder(context)
                        .asCustom(OrderListPop(requireContext(), t))
                        .show()
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("getMyOrderList onError is ${Gson().toJson(e)}")
                }

                override fun onComplete() {
                    MyLog.Logd("getMyOrderList onSubscribe ")
                }
            })
    }

}
