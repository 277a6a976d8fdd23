/*
 * Lists exam registrations from AppRegisterExamDataBean items and hands a tapped row's item to the
 * caller's OnItemViewClickListener. The list is filled through setData, which redraws every row.
 * onBindViewHolder copies each item's fields into the row's TextViews, turns the numeric state
 * into a label, and wires the detail view's click. The view holder finds its TextViews once per
 * inflated row.
 */
package com.lorrinor.eduol.ui.user.baokao.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.baokao.model.AppRegisterExamDataBean

import java.util.ArrayList

class RegisterExamRecycleViewAdapter(val context: Context, private val itemChildClickListener: OnItemViewClickListener<AppRegisterExamDataBean>) :
        RecyclerView.Adapter<RegisterExamRecycleViewAdapter.RegisterExamRecycleViewAdapterViewHolder>() {

    private var mDataList = ArrayList<AppRegisterExamDataBean>()

    /**
     * isClear true replaces the list and false appends to it. Either way every row is redrawn.
     */
    fun setData(isClear: Boolean, data: ArrayList<AppRegisterExamDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegisterExamRecycleViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.itemview_register_exam_recycleview, parent, false)
        return RegisterExamRecycleViewAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")

    override fun onBindViewHolder(holder: RegisterExamRecycleViewAdapterViewHolder, position: Int) {
        holder.kaoqiTextView.setText(mDataList.get(position).examDate)
        holder.nameTextView.setText(mDataList.get(position).name)
        holder.courseTextView.setText(mDataList.get(position).allSubCourseName)
        holder.addressTextView.setText(mDataList.get(position).allExamAdressName)
        holder.timeTextView.setText(mDataList.get(position).applyCycle)
        // States 0 to 3 each map to a fixed label. Any other value leaves stateTextView as it was,
        // so a recycled row keeps its last label.
        if (mDataList.get(position).state == 0){
            holder.stateTextView.setText("已删除")
        } else if (mDataList.get(position).state == 1){
            holder.stateTextView.setText("未开始")
        } else if (mDataList.get(position).state == 2){
            holder.stateTextView.setText("进行中")
        } else if (mDataList.get(position).state == 3){
            holder.stateTextView.setText("已结束")
        }
        // The listener is set again on every bind, so a recycled holder reports the item it now
        // shows. It passes the position captured at bind time, e.g. 2 for the third row, with that
        // row's item.
        holder.detailTextView.setOnClickListener { itemChildClickListener.onItemViewClick(position, mDataList.get(position)) }
    }

    /**
     * Caches each row's TextViews at inflation so binding needs no view lookups.
     */
    inner class RegisterExamRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var kaoqiTextView = itemView.findViewById<TextView>(R.id.kaoqiTextView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var courseTextView = itemView.findViewById<TextView>(R.id.courseTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        var addressTextView = itemView.findViewById<TextView>(R.id.addressTextView)
        var addressTextView1 = itemView.findViewById<TextView>(R.id.addressTextView1)
        var stateTextView = itemView.findViewById<TextView>(R.id.stateTextView)
        var detailTextView = itemView.findViewById<TextView>(R.id.detailTextView)
    }

}
