/*
 * Loads the list of practice materials the student can submit and shows it in a RecyclerView, or
 * an empty page when the list is empty or the request fails. finishCreateView hands the
 * RecyclerView to setStatusView and calls initData. initData subscribes to getGxPracticeMaterial,
 * and a non-empty result replaces dataList and is pushed into the adapter that getDapter creates
 * on first use. onEmptyClick and an event whose action is "PrectiseSubmit" both run initData
 * again. Tapping a row opens PrectiseSubmitMaterialActivity with the tapped bean.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.PrectiseSubmitMaterialRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

//学工课学生实践材料主界面
class PrectiseSubmitMaterialFragment : RxLazyFragment() {
    private var dataList: ArrayList<PracticeGradeDataBean> = arrayListOf()
    /**
     * Created only in getDapter, on the first non-empty response; every read goes through
     * getDapter, which checks isInitialized first.
     */
    private lateinit var prectiseSubmitMaterialRecycleViewAdapter: PrectiseSubmitMaterialRecycleViewAdapter
    override fun getLayoutResId(): Int {
        return R.layout.fragment_prectise_submit_material_layout
    }

    override fun finishCreateView(state: Bundle?) {
        setStatusView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        initData()
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    private fun getDapter(): PrectiseSubmitMaterialRecycleViewAdapter {
        // The first call builds the adapter over dataList and attaches it with a vertical
        // LinearLayoutManager; later calls return the same instance.
        if (!this::prectiseSubmitMaterialRecycleViewAdapter.isInitialized) {
            prectiseSubmitMaterialRecycleViewAdapter =
                PrectiseSubmitMaterialRecycleViewAdapter(
                    activity!!, dataList,
                    object : OnItemViewClickListener<PracticeGradeDataBean> {
                        override fun onItemViewClick(position: Int, data: PracticeGradeDataBean) {
                            // The tapped bean goes to the material screen under the "data" extra.
                            startActivity(
                                Intent(
                                    context,
                                    PrectiseSubmitMaterialActivity::class.java
                                ).putExtra("data", data)
                            )
                        }
                    }
                )
            with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
                adapter = prectiseSubmitMaterialRecycleViewAdapter
                layoutManager = LinearLayoutManager(
                    activity!!, LinearLayoutManager.VERTICAL, false
                )

            }
        }
        return prectiseSubmitMaterialRecycleViewAdapter
    }

    /**
     * 获取可提交的实践材料列表
     */
    private fun initData() {
        // The request passes through RetrofitHelper.transformer() and then bindToLifecycle(),
        // which ties the subscription to this fragment's lifecycle.
        RetrofitHelper.getApi()
            .getGxPracticeMaterial()
            .compose(RetrofitHelper.transformer()).compose(bindToLifecycle())
            .subscribe(object : Observer<ArrayList<PracticeGradeDataBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ArrayList<PracticeGradeDataBean>) {
                    // A response of three beans shows the success layout and replaces the data; a
                    // response of zero beans keeps the old dataList and shows the empty page.
                    if (t.size > 0) {
                        statusLayoutManager.showSuccessLayout()
                        //适配器数据源更新
                        dataList = t
                        // The adapter is handed the new list because it still holds the previous
                        // one; notifyDataSetChanged then redraws every row.
                        getDapter().data = dataList
                        getDapter().notifyDataSetChanged()
                    } else {
                        statusLayoutManager.showEmptyLayout()
                        showEmpty()
                    }
                }

                // A failed request looks the same as an empty result, and onEmptyClick reruns
                // initData to retry.
                override fun onError(e: Throwable) {
                    statusLayoutManager.showEmptyLayout()
                    showEmpty()
                }
            })
    }

    /**
     * 空页面
     */
    private fun showEmpty() {
        val drawable = resources.getDrawable(R.mipmap.icon_no_thesis_submit)
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first or the icon would not show.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        statusLayoutManager.emptyLayout.findViewById<TextView>(emptyClickViewID)
            .setCompoundDrawables(null, drawable, null, null)
        statusLayoutManager.emptyLayout.findViewById<TextView>(emptyClickViewID).text = "暂无可提交的实践"
    }

    override fun onEventBus(eventMessage: EventMessage<Any>?) {
        super.onEventBus(eventMessage)
        eventMessage!!.run {
            // Only the "PrectiseSubmit" action reloads the list; other actions do nothing here.
            when (action) {
                "PrectiseSubmit" -> {
                    initData()
                }

            }
        }
    }
}
