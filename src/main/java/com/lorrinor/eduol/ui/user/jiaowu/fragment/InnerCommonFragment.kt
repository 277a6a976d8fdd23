/*
 * Shows a titled, vertical list of CommonDialogDataBean items in a RecyclerView, using a
 * CommonButtomJiaowuRecycleViewAdapter built with isMutable set to false. The title and items may
 * arrive through a constructor and are pushed to the view in initView and initData. Callers can
 * also replace them later with setTitle and setData.
 */
package com.lorrinor.eduol.ui.user.jiaowu.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.adapter.CommonButtomJiaowuRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.viewmodel.ViewModelFragment

/**
 * 教务常用- 内部视图
 */
class InnerCommonFragment : ViewModelFragment {
    private var title = ""
    private var mData = ArrayList<CommonDialogDataBean>()
    /**
     * Created in initView, and setData uses it, so calling setData before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCommonButtomJiaowuRecycleViewAdapter: CommonButtomJiaowuRecycleViewAdapter

    constructor(title: String, data: ArrayList<CommonDialogDataBean>) {
        this.title = title
        this.mData = data
    }

    constructor(title: String) {
        this.title = title
    }

    constructor()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_jiaowu_inner_common
    }

    override fun initView() {
        mCommonButtomJiaowuRecycleViewAdapter = CommonButtomJiaowuRecycleViewAdapter(
            requireActivity(),
            object : OnItemViewClickListener<ArrayList<Int>> {},
            isHaveContent = true,
            isMutable = false
        )
        // Items given to the constructor are handed over only now, because the adapter exists at
        // this point; with an empty list the adapter is left as it was created.
        if (!mData.isNullOrEmpty()) {
            setData(mData)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mCommonButtomJiaowuRecycleViewAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun initData() {
        setTitle(title)
    }

    /**
     * Uses requireView(), so it only works while the fragment's view exists.
     */
    fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.titleTextView).text = title
    }

    fun setData(data: ArrayList<CommonDialogDataBean>) {
        this.mData = data
        mCommonButtomJiaowuRecycleViewAdapter.setData(true, mData)
    }
}
