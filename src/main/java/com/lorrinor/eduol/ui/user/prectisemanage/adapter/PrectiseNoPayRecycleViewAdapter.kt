/*
 * Lists unpaid practice applications with a checkbox per row and keeps the positions the user has
 * ticked in selectData, which callers read through `select`. onBindViewHolder fills in the image,
 * name, exam month, registration time and price, restores the checkbox from the record's isCheck,
 * then attaches a listener that adds or removes the position and tells the supplied listener which
 * position changed. selectAll and unSelectAll change only the position set; they don't write
 * isCheck or refresh any row.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeApplyToPayDataBean

class PrectiseNoPayRecycleViewAdapter(
    val context: Context,
    var data: List<PracticeApplyToPayDataBean>,
    val onItemViewClickListener: OnItemViewClickListener<PracticeApplyToPayDataBean>
) :
    RecyclerView.Adapter<PrectiseNoPayRecycleViewAdapter.PrectiseNoPayRecycleViewAdapterViewHolder?>() {
    /**
     * 记录选择成功的数据
     */
    var selectData = HashSet<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrectiseNoPayRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_no_pay_adapter_layout, parent, false)
        return PrectiseNoPayRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PrectiseNoPayRecycleViewAdapterViewHolder, position: Int) {
        // RoundedCorners(20) rounds the image corners with a radius of 20 pixels before it is
        // shown.
        Glide.with(context).load(data[position].subCourseUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(holder.imageView)
        holder.nameTextView.text = data[position].subCourseName
        holder.examTimeTextView.text = "考试时间：" + data[position].examMonth
        // The exam month appears both here and in examTimeTextView.
        holder.infoTextView.text = "报名时间：" + data[position].recordTime + " \n考试时间：" + data[position].examMonth
        // Price gets a yuan sign, so expenses of 30 shows as "￥30".
        holder.priceTextView.text = "￥" + data[position].expenses
        // Detach the listener of a recycled holder so restoring the state doesn't fire it for another position
        holder.selectCheckBox.setOnCheckedChangeListener(null)
        // With the listener detached, this restore doesn't touch selectData, so the set changes
        // only on user taps or selectAll and unSelectAll.
        holder.selectCheckBox.isChecked = data[position].isCheck
        holder.selectCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, select: Boolean) {
                // selectData is a HashSet, so adding a position already present or removing one
                // that is absent leaves it unchanged.
                if (select) {
                    selectData.add(position)
                } else {
                    selectData.remove(position)
                }
                // Called on every toggle, checking or unchecking, with only the position.
                onItemViewClickListener.onItemViewClick(position)
            }
        })
    }

    /**
     * Fills positions 0 until data.size, so three items give {0, 1, 2}; an empty list leaves the
     * set empty.
     */
    fun selectAll() {
        selectData.clear()
        for (i in data.indices) {
            selectData.add(i)
        }
    }

    fun unSelectAll() {
        selectData.clear()
    }

    /**
     * 获取选中的数据集合
     */
    val select: HashSet<Int>
        get() = selectData

    /**
     * Looks up each row view once when the holder is created, so binds reuse the same references.
     */
    inner class PrectiseNoPayRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView = itemView.findViewById<ImageView>(R.id.imageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var selectCheckBox = itemView.findViewById<CheckBox>(R.id.selectCheckBox)
        var infoTextView = itemView.findViewById<TextView>(R.id.infoTextView)
        var examTimeTextView = itemView.findViewById<TextView>(R.id.examTimeTextView)
        var priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)
    }
}
