/*
 * Lists the user's unpaid practice applications, lets them pick rows, shows the running total, and
 * turns the picked rows into a payment order. finishCreateView wires the views and adapter, then
 * initData fetches the list. The adapter's select holds indices into dataList, and the select-all
 * box, the item callback and generatePractisePayNo all read those indices to sum expenses.
 * Pressing pay posts the picked rows to savePracticeManager and opens PrectiseAppliedActivity with
 * the returned payNo. A refresh event or a tap on the empty view reloads and replaces dataList.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.PrectiseNoPayRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeApplyToPayDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeManagerDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.text.DecimalFormat

class PrectiseNoPayFragment : RxLazyFragment() {
    private lateinit var prectiseNoPayRecycleViewAdapter: PrectiseNoPayRecycleViewAdapter
    /**
     * Replaced, not refilled, on each load, and the adapter gets the new list through its data
     * property, so the adapter's selected indices are always read against whichever list is
     * current here.
     */
    private var dataList = arrayListOf<PracticeApplyToPayDataBean>()
    override fun onEventBus(message: EventMessage<Any>?) {
        // A null message throws at the !!, and only the THESIS_REFRUSH action triggers a reload;
        // other actions are ignored.
        when (message!!.action) {
            "THESIS_REFRUSH" -> {
                initData()
            }
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_prectise_no_pay_layout
    }

    override fun finishCreateView(state: Bundle?) {
        // initView must run before initData because onNext writes to the lateinit adapter, which
        // only initView creates.
        initView()
        initData()
    }

    override fun getEmptyView(): Int {
        return super.getEmptyView()
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // Retries the fetch after a failed load has shown the empty layout.
        initData()
    }

    private fun initView() {
        // Hands the recycler view to the base class's status handling, which initData later
        // switches between its success and empty layouts.
        setStatusView(view?.findViewById(R.id.recyclerView))
        // OnClickListener fires only on user taps, so setting isChecked from the item callback
        // below does not re-enter this handler.
        requireView().findViewById<CheckBox>(R.id.selectCheckBox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (requireView().findViewById<CheckBox>(R.id.selectCheckBox).isChecked) {
                    prectiseNoPayRecycleViewAdapter.selectAll()
                    // Sums every row rather than the adapter's select, since selectAll has just
                    // marked them all.
                    var expenses = 0f
                    dataList.forEach {
                        it.isCheck = true
                        expenses += it.expenses
                    }
                    val df = DecimalFormat("0.00")//格式化小数
                    // Going through Float.toString keeps the BigDecimal at the float's short
                    // decimal form; for example, rows of 100.5 and 200.25 give 300.75, and the
                    // label reads 合计：￥300.75.
                    val b = BigDecimal(java.lang.Float.valueOf(expenses).toString())
                    requireView().findViewById<TextView>(R.id.payInfoTextView).text = "合计：￥${df.format(b.toDouble())}"
                    // Each bean's isCheck is kept in step with the adapter's own selection before
                    // the list is redrawn.
                    prectiseNoPayRecycleViewAdapter.data = dataList
                    prectiseNoPayRecycleViewAdapter.notifyDataSetChanged()
                } else {
                    prectiseNoPayRecycleViewAdapter.unSelectAll()
                    // Unchecking sets the total to a bare 0, without the two decimals used
                    // elsewhere.
                    requireView().findViewById<TextView>(R.id.payInfoTextView).text = "合计：￥0"
                    dataList.forEach {
                        it.isCheck = false
                    }
                    prectiseNoPayRecycleViewAdapter.data = dataList
                    prectiseNoPayRecycleViewAdapter.notifyDataSetChanged()
                }

            }

        })
        requireView().findViewById<TextView>(R.id.payTextView).setOnClickListener {
            generatePractisePayNo()
        }
        prectiseNoPayRecycleViewAdapter = PrectiseNoPayRecycleViewAdapter(requireActivity(), dataList, object : OnItemViewClickListener<PracticeApplyToPayDataBean> {
            override fun onItemViewClick(position: Int) {
                // Recomputes the total from scratch on each item tap instead of adjusting it,
                // using the indices the adapter reports as selected.
                val select = prectiseNoPayRecycleViewAdapter.select
                var expenses = 0f
                select.forEach {
                    expenses += dataList[it].expenses
                }
                val df = DecimalFormat("0.00")//格式化小数
                val b = BigDecimal(java.lang.Float.valueOf(expenses).toString())
                requireView().findViewById<TextView>(R.id.payInfoTextView).text = "合计：￥${df.format(b.toDouble())}"

                // Ticks the select-all box only when every row is selected, and unticks it as soon
                // as one row is not.
                requireView().findViewById<CheckBox>(R.id.selectCheckBox).isChecked = select.size == dataList.size
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = prectiseNoPayRecycleViewAdapter
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun initData() {
        // The subscription is bound to the fragment lifecycle, so these callbacks stop once the
        // fragment is torn down.
        RetrofitHelper.getApi()
                .getGxPracticeApplyToPay()
                .compose(RetrofitHelper.transformer())
                .compose<ArrayList<PracticeApplyToPayDataBean>>(this.bindToLifecycle<ArrayList<PracticeApplyToPayDataBean>>())
                .subscribe(object : Observer<ArrayList<PracticeApplyToPayDataBean>> {
                    override fun onComplete() {
                        MyLog.Logd("getGxPracticeApplyToPay onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxPracticeApplyToPay onSubscribe")
                    }

                    override fun onNext(t: ArrayList<PracticeApplyToPayDataBean>) {
                        MyLog.Logd("getGxPracticeApplyToPay onNext is ${Gson().toJson(t)}")
                        // Empties the previous list object before it is swapped out for the
                        // response.
                        if (dataList != null && dataList.size > 0) {
                            dataList.clear()
                        }
                        getStatusLayoutManager().showSuccessLayout()
                        this@PrectiseNoPayFragment.dataList = t
                        prectiseNoPayRecycleViewAdapter.data = dataList
                        prectiseNoPayRecycleViewAdapter.notifyDataSetChanged()
                        // The pay bar is shown after any successful response, even one with no
                        // rows.
                        showBottomButtom()
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxPracticeApplyToPay onError is ${Gson().toJson(e)}")
                        // On failure the pay bar is hidden and the empty layout is shown, from
                        // which onEmptyClick retries.
                        hineBottomButtom()
                        getStatusLayoutManager().showEmptyLayout()
                    }
                })
    }


    private fun generatePractisePayNo() {
        // One pass over the selected indices builds three things: the per-row maps sent to the
        // server, the exact total, and the display items for the next screen.
        var list = arrayListOf<HashMap<String, String>>()
        var postList = arrayListOf<PayCourseitemDataBean>()
        var totalMoney = BigDecimal.ZERO
        prectiseNoPayRecycleViewAdapter.select.forEach {
            val hashMap = HashMap<String, String>()
            hashMap.put("name", dataList[it].name)
            hashMap.put("phone", dataList[it].phone)
            hashMap.put("majorName", dataList[it].majorName)
            hashMap.put("subCourseName", dataList[it].subCourseName)
            hashMap.put("expenses", dataList[it].expenses.toString())
            hashMap.put("id", dataList[it].gxOrderId)
            // Every row carries the same dlId, taken from the application singleton.
            hashMap.put("dlId", BaseApplication.getInstance().dlId.toString())
            list.add(hashMap)
            // Totals with BigDecimal built from each float's string form, so 0.1 plus 0.2 gives
            // exactly 0.3 rather than a float sum.
            totalMoney = totalMoney.add(BigDecimal(dataList[it].expenses.toString()))
            postList.add(PayCourseitemDataBean(
                    dataList[it].subCourseUrl,
                    dataList[it].subCourseName,
                    "考试时间：${dataList[it].examMonth}", "￥${dataList[it].expenses}",
                    "所属专业：${dataList[it].majorName}"))
        }
        MyLog.Logd("savePracticeManager data is ${Gson().toJson(list)}")
        val hashMap = HashMap<String, Any>()
        // The rows travel as one JSON string under the key json, with state fixed at 1, and the
        // whole map goes through CommonEncryptionUtils before posting. With nothing selected, json
        // is [] and the total is 0.
        hashMap.put("json", Gson().toJson(list))
        hashMap.put("state", 1)
        RetrofitHelper.getApi()
                .savePracticeManager(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())
                .compose<ArrayList<PracticeManagerDataBean>>(this.bindToLifecycle<ArrayList<PracticeManagerDataBean>>())
                .subscribe(object : Observer<ArrayList<PracticeManagerDataBean>> {
                    override fun onComplete() {
                        MyLog.Logd("savePracticeManager onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("savePracticeManager onSubscribe")
                    }

                    override fun onNext(t: ArrayList<PracticeManagerDataBean>) {
                        MyLog.Logd("savePracticeManager onNext is ${Gson().toJson(t)}")

                        // Only the first returned record's payNo is used, and the same total is
                        // passed both as the ￥ label and as the amount string in PayParamDataBean.
                        PrectiseAppliedActivity.startActivity(requireActivity(), postList, "￥${totalMoney}", PayParamDataBean(null, t[0].payNo, totalMoney.toString(), 1))
                    }

                    override fun onError(e: Throwable) {
                        // A failed save only logs, so the user stays on this screen with the
                        // selection unchanged.
                        MyLog.Logd("savePracticeManager onError is ${Gson().toJson(e)}")
                    }
                })
    }

    private fun hineBottomButtom() {
        // Writes visibility only when it differs from the target, so repeated calls change
        // nothing.
        if (requireView().findViewById<LinearLayout>(R.id.bottomButtom).visibility != View.GONE) {
            requireView().findViewById<LinearLayout>(R.id.bottomButtom).visibility = View.GONE
        }
    }

    private fun showBottomButtom() {
        // Same guard as hineBottomButtom, but toward VISIBLE.
        if (requireView().findViewById<LinearLayout>(R.id.bottomButtom).visibility != View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.bottomButtom).visibility = View.VISIBLE
        }
    }
}
