/*
 * Shows a major's teaching-plan courses for one of three course types at a time, picked with a
 * radio group. Each choice calls initData with 1, 2 or 3, which sends that number as courseType to
 * the plan list API and puts the returned list into an adapter built on first use. A status layout
 * switches between loading, content and empty around each request. planDisposable holds the
 * current request, so a new choice or leaving the screen cancels the previous one.
 */
package com.lorrinor.eduol.ui.user.majorplan

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import io.reactivex.disposables.Disposable

class MajorPlanActivity:RxBaseActivity() {
    private var list: MutableList<MajorPlanBean> = mutableListOf()
    private var majorPlanAdapter: MajorPlanAdapter?=null
    /**
     * Subscription of the latest request, or null before the first one starts.
     */
    private var planDisposable: Disposable?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_major_plan
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_custom_tool_bar_title).text="专业计划详情"
        findViewById<TextView>(R.id.tv_custom_tool_bar_right).visibility=View.GONE
        setStatusView(findViewById(R.id.rv_major_plan))

        // Loads type 1 before the listener is attached, because the listener only reacts to later
        // changes of the checked button.
        initData(1)

        findViewById<RadioGroup>(R.id.rg_plan).setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_public -> {
                        initData(1)
                    }
                    R.id.rb_course -> {
                        initData(2)
                    }
                    R.id.rb_change_course -> {
                        initData(3)
                    }
                }
        }

        findViewById<ImageView>(R.id.iv_custom_tool_bar_back).setOnClickListener {
            finish()
        }

    }

    private fun getAdapter():MajorPlanAdapter{
        // Built on the first successful response, which is also when the RecyclerView gets its
        // layout manager and adapter.
        if (majorPlanAdapter==null){
            majorPlanAdapter= MajorPlanAdapter(list)
            findViewById<RecyclerView>(R.id.rv_major_plan).apply {
                layoutManager = LinearLayoutManager(this@MajorPlanActivity, RecyclerView.VERTICAL, false)
                adapter = majorPlanAdapter
            }
        }
        return majorPlanAdapter!!
    }

    override fun onDestroy() {
        planDisposable?.dispose()
        super.onDestroy()
    }

    private fun initData(type: Int) {
        statusLayoutManager.showLoadingLayout()
        // Cancels the previous request, so a slower earlier response cannot replace the list for
        // the newly chosen type.
        planDisposable?.dispose()
        val map: MutableMap<String, String> = HashMap()
            map.put("courseType", type.toString())
        RetrofitHelper.getApi().getGxTeachPlansList(map)
                .compose(RetrofitHelper.transformer())
                .subscribe(object : io.reactivex.Observer<java.util.ArrayList<MajorPlanBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        planDisposable = d
                    }

                    override fun onNext(t: java.util.ArrayList<MajorPlanBean>) {
                        statusLayoutManager.showSuccessLayout()
                        getAdapter().setNewData(t)
                    }

                    override fun onError(e: Throwable) {
                        // Any failure shows the empty layout; no error detail reaches the user.
                        statusLayoutManager.showEmptyLayout()
                    }
                })
    }
}
