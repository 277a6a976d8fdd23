/*
 * RecyclerView adapter that lists unpaid thesis applications, each row with an image, a major
 * name, schedule text, a price and a checkbox. The selection is kept as a set of row positions in
 * selectData. Checkbox clicks, selectAll and unSelectAll change that set, and getSelect hands it
 * out. Each checkbox click also reports its position to onItemViewClickListener. A checkbox's
 * shown state on bind comes from the item's isCheck, not from selectData.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisApplyToPayDataBean

class ThesisNoPayRecycleViewAdapter(val context: Context, var data: List<GxThesisApplyToPayDataBean>, val onItemViewClickListener: OnItemViewClickListener<GxThesisApplyToPayDataBean>) : RecyclerView.Adapter<ThesisNoPayRecycleViewAdapter.ThesisNoPayRecycleViewAdapterViewHolder>() {
    /**
     * Holds positions into data, not the items themselves; because it is a set, adding a position
     * twice keeps it only once.
     */
    var selectData = HashSet<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThesisNoPayRecycleViewAdapterViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.itemview_thesis_no_pay_adapter_layout, parent, false)
        return ThesisNoPayRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ThesisNoPayRecycleViewAdapterViewHolder, position: Int) {
        if (data.size == position){
            holder.ll_info!!.visibility = View.GONE
        }else{
            holder.ll_info!!.visibility = View.VISIBLE
        }
        // Glide loads subCourseUrl into the row's image view without blocking the bind.
        Glide.with(context).load(data[position].subCourseUrl).into(holder.imageView!!)
        holder.nameTextView!!.text = data[position].majorName
        // Each day count appears twice, so a reportDay of 30 yields "30天(报名后30天内提交开题报告)" on the
        // second line.
        holder.infoTextView!!.text="申请时间：" + data[position].recordTime + " \n开题报告时间：" + data[position].reportDay + "天(报名后" + data[position].reportDay + "天内提交开题报告)" +
                "  \n论文报告时间：" + data[position].thesisDay + "天(报名后" + data[position].thesisDay + "天内论文报告)"
        holder.priceTextView!!.text = "￥" + data[position].expenses
        holder.selectCheckBox!!.setChecked(data[position].isCheck)
        // The checkbox has already toggled when onClick runs, so isChecked gives the new state.
        // position is captured when the row is bound.
        holder.selectCheckBox!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (holder.selectCheckBox!!.isChecked()) {
                    selectData.add(position)
                } else {
                    selectData.remove(position)
                }
                onItemViewClickListener.onItemViewClick(position)
            }
        })
    }

    /**
     * Fills selectData with every index from 0 to size-1. Only the set changes: no checkbox,
     * isCheck flag or notify call is touched here.
     */
    fun selectAll() {
        selectData.clear()
        for (i in data.indices) {
            selectData.add(i);
        }
    }

    /**
     * Empties the set and, like selectAll, leaves the views and the items' isCheck flags
     * unchanged.
     */
    fun unSelectAll() {
        selectData.clear()
    }

    /**
     * Returns the adapter's own set rather than a copy, so changes made by the caller also change
     * the adapter's selection.
     */
    fun getSelect(): HashSet<Int> {
        return selectData
    }


    /**
     * Looks up each child view once, when the holder is created, so that binds reuse the stored
     * references.
     */
    inner class ThesisNoPayRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectCheckBox: CheckBox? = null
        var imageView: ImageView? = null
        var nameTextView: TextView? = null
        var infoTextView: TextView? = null
        var examTimeTextView: TextView? = null
        var priceTextView: TextView? = null
        var ll_info: LinearLayout? = null

        init {
            selectCheckBox = itemView.findViewById(R.id.cb_checked)
            imageView = itemView.findViewById(R.id.iv_thesis_no_pay_icon)
            nameTextView = itemView.findViewById(R.id.tv_thesis_name)
            infoTextView = itemView.findViewById(R.id.tv_thesis_time)
            examTimeTextView = itemView.findViewById(R.id.tv_exam_time)
            priceTextView = itemView.findViewById(R.id.tv_thesis_price)
            ll_info = itemView.findViewById(R.id.ll_info)
        }

    }
}
