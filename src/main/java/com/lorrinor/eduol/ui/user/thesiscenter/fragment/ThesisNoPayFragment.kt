/*
 * Loads the unpaid thesis fee record from the API and shows it as a checkable list with a running
 * total. When pay is tapped, it requests a pay number and opens ThesisAppliedActivity.
 * finishCreateView builds the views before loading, because initData's callback uses the adapter
 * that initView creates. dataList is shared by reference with the adapter, and the selection lives
 * in two places: the adapter's selected positions and each item's isCheck flag. A tap on the empty
 * layout or a "THESIS_REFRUSH" event reloads the data.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.ThesisAppliedActivity
import com.lorrinor.eduol.ui.user.thesiscenter.adapter.ThesisNoPayRecycleViewAdapter
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisApplyToPayDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.ThesisPayNoDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class ThesisNoPayFragment : RxLazyFragment() {
    private lateinit var thesisNoPayRecycleViewAdapter: ThesisNoPayRecycleViewAdapter
    /**
     * The same list instance is handed to the adapter, and initData refills it in place. In the
     * shown code it holds at most one record, because onNext clears it and then adds one.
     */
    private  var dataList: ArrayList<GxThesisApplyToPayDataBean> = arrayListOf()
    /**
     * Set only in initData's onNext. generateThesisPayNo reads it for the amount, the student id
     * and the details shown on the pay screen.
     */
    private lateinit var mGxThesisApplyToPayDataBean:GxThesisApplyToPayDataBean

    override fun getLayoutResId(): Int {
        return R.layout.fragment_prectise_no_pay_layout
    }

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    /**
     * Retries loading after onError has switched to the empty layout.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }
    private fun initView() {
        val recyclerView: RecyclerView =requireView().findViewById(R.id.recyclerView)
        // Gives the list to the base class's status handling. initData later calls
        // statusLayoutManager to show either the success layout or the empty layout.
        setStatusView(recyclerView)

        val selectCheckBox: CheckBox =requireView().findViewById(R.id.selectCheckBox)
        // Checking marks every item and totals all expenses; unchecking clears the selection and
        // shows a total of 0. Assigning isChecked in code, as the item click below does, runs this
        // listener only when the state actually changes.
        selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                thesisNoPayRecycleViewAdapter.selectAll()
                // Each expense goes through its string form into BigDecimal, so decimals add
                // exactly. For example, 199.5 plus 0.5 shows 200.0.
                var totalMoney = BigDecimal.ZERO
                for ( data in dataList) {
                    data.isCheck= isChecked
                    totalMoney = totalMoney.add(BigDecimal(data.expenses.toString()))
                }
                val payInfoTextView=requireView().findViewById<TextView>(R.id.payInfoTextView)
                payInfoTextView.text = "合计：￥${totalMoney}"
                thesisNoPayRecycleViewAdapter.data = dataList
                thesisNoPayRecycleViewAdapter.notifyDataSetChanged()
            } else {
                thesisNoPayRecycleViewAdapter.unSelectAll()
                val payInfoTextView=requireView().findViewById<TextView>(R.id.payInfoTextView)
                payInfoTextView.text = "合计：￥0"
                for (data in dataList) {
                    data.isCheck= isChecked
                }
                thesisNoPayRecycleViewAdapter.data = dataList
                thesisNoPayRecycleViewAdapter.notifyDataSetChanged()
            }
        }
        val payTextView: TextView =requireView().findViewById(R.id.payTextView)
        payTextView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                generateThesisPayNo()
            }
        })
        // Tapping an item recomputes the total from the adapter's selected positions instead of
        // from the isCheck flags.
        thesisNoPayRecycleViewAdapter = ThesisNoPayRecycleViewAdapter(
            requireActivity(),
            dataList,
            object :
                OnItemViewClickListener<GxThesisApplyToPayDataBean> {

                override fun onItemViewClick(position: Int) {
                    // The set holds indexes into dataList, so every entry must be smaller than
                    // dataList.size.
                    val select: HashSet<Int> = thesisNoPayRecycleViewAdapter.getSelect()
                    var money = BigDecimal.ZERO
                    for (po in select) {
                        // Example: if the single record with expenses 300 is selected, the total
                        // reads 300.
                        money = money.add(BigDecimal(dataList[po].expenses.toString()))
                    }
                    val payInfoTextView=requireView().findViewById<TextView>(R.id.payInfoTextView)
                    payInfoTextView.text = "合计：${money}"

                    val selectCheckBox: CheckBox =requireView().findViewById(R.id.selectCheckBox)
                    // The select-all box follows the item selection. With one record, selecting it
                    // checks the box, and the listener above then runs selectAll again;
                    // deselecting it unchecks the box and runs unSelectAll.
                    if (select.size == dataList.size) {
                        selectCheckBox.isChecked = true
                    } else {
                        selectCheckBox.isChecked = false
                    }
                }

            })
        // This is the same RecyclerView that was looked up at the top of initView.
        val recyView: RecyclerView =requireView().findViewById(R.id.recyclerView)
        recyView.adapter = thesisNoPayRecycleViewAdapter
        recyView.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
    }

    /**
     * Sends the loaded record's studentId as "id" and its expenses as "payAmount" through
     * CommonEncryptionUtils.getEncryptionMap. It always uses that one record, whatever the
     * checkboxes show.
     */
    private fun generateThesisPayNo() {

        var parmaters = HashMap<String, Any>()

        parmaters["id"] = mGxThesisApplyToPayDataBean.studentId
        parmaters["payAmount"] = mGxThesisApplyToPayDataBean.expenses.toString()
        RetrofitHelper.getApi().saveThesisPayNo(CommonEncryptionUtils.getEncryptionMap(parmaters))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<ThesisPayNoDataBean> {
                override fun onComplete() {
                    MyLog.Logd("saveThesisPayNo onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("saveThesisPayNo onSubscribe")
                }

                // On success, builds a one-item course list and pay parameters that carry the
                // server's payNo, then opens ThesisAppliedActivity with them.
                override fun onNext(t: ThesisPayNoDataBean) {
                    MyLog.Logd("saveThesisPayNo onNext is ${Gson().toJson(t)}")
                    var mDatas = ArrayList<PayCourseitemDataBean>()
                    // The exam-time line shows only its prefix when examMonth is null.
                    var mData: PayCourseitemDataBean =
                        PayCourseitemDataBean(
                            "${mGxThesisApplyToPayDataBean.subCourseUrl}",
                            "${mGxThesisApplyToPayDataBean.majorName}",
                            "考试时间：${if (mGxThesisApplyToPayDataBean.examMonth == null) "" else {
                                mGxThesisApplyToPayDataBean.examMonth
                            }}",
                            "￥${mGxThesisApplyToPayDataBean.expenses}",
                            ""
                        )
                    mDatas?.add(mData)
                    var priceText: String = "￥${mGxThesisApplyToPayDataBean.expenses}"
                    var payData= PayParamDataBean(
                        null,
                        t.payNo,
                        "${mGxThesisApplyToPayDataBean.expenses}",
                        1
                    )
                    ThesisAppliedActivity.startActivity(
                        requireActivity(),
                        mDatas,
                        priceText,
                        payData
                    )
                }

                // Failures are only logged, and the screen stays unchanged.
                override fun onError(e: Throwable) {
                    MyLog.Logd("saveThesisPayNo onError is ${Gson().toJson(e)}")
                }

            })

    }

    /**
     * The request is bound to the fragment lifecycle. onNext replaces the list with the received
     * record and shows the pay bar; onError hides the bar and shows the empty layout.
     */
    private fun initData() {
        RetrofitHelper.getApi().getGxThesisApplyToPay()
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle<GxThesisApplyToPayDataBean>())
            .subscribe(object : Observer<GxThesisApplyToPayDataBean> {
                override fun onComplete() {
                    MyLog.Logd("getGxThesisApplyToPay onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getGxThesisApplyToPay onSubscribe")
                }

                override fun onNext(t: GxThesisApplyToPayDataBean) {
                    MyLog.Logd("getGxThesisApplyToPay onNext is ${Gson().toJson(t)}")
                    // Clearing first keeps reloads from the empty click or the refresh event from
                    // adding duplicate rows.
                    if (dataList != null && dataList.size > 0) {
                        dataList.clear()
                    }
                    statusLayoutManager.showSuccessLayout()
                    mGxThesisApplyToPayDataBean=t
                    dataList.add(t)
                    thesisNoPayRecycleViewAdapter.data = dataList
                    thesisNoPayRecycleViewAdapter.notifyDataSetChanged()
                    showBottomButtom()
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("getGxThesisApplyToPay onError is ${Gson().toJson(e)}")
                    hineBottomButtom()
                    statusLayoutManager.showEmptyLayout()
                }

            })

    }

    /**
     * Hides the pay bar when there is nothing to pay. The visibility check skips setting a value
     * that is already in place.
     */
    private fun hineBottomButtom() {
        val bottomButtom: LinearLayout =requireView().findViewById(R.id.bottomButtom)
        if (bottomButtom.getVisibility() != View.GONE) {
            bottomButtom.setVisibility(View.GONE)
        }
    }
    private fun showBottomButtom() {
        val bottomButtom: LinearLayout =requireView().findViewById(R.id.bottomButtom)
        if (bottomButtom.getVisibility() != View.VISIBLE) {
            bottomButtom.setVisibility(View.VISIBLE)
        }
    }
    override fun getEmptyView(): Int {
        return super.getEmptyView()
    }

    override fun onEventBus(eventMessage: EventMessage<Any>?) {
        // eventMessage must not be null, because the !! throws on null before the action is
        // compared.
        if ("THESIS_REFRUSH" == eventMessage!!.action) {
            initData()
        }
    }
}
