/*
 * Shows one row per exam sub-course in a RecyclerView, built from AppEnterExamSubCourseDataBean
 * items held in a private list. Callers fill the list through setData, which redraws the whole
 * list. RecyclerView then asks getItemCount for the row count, inflates rows through
 * onCreateViewHolder, and fills them in onBindViewHolder. The view holder looks up its TextViews
 * once per inflated row, so binding only sets text.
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
import com.lorrinor.eduol.ui.user.baokao.model.AppEnterExamSubCourseDataBean

import java.util.ArrayList

class RegisterExamDetailRecycleViewAdapter(val context: Context) :
        RecyclerView.Adapter<RegisterExamDetailRecycleViewAdapter.RegisterExamDetailRecycleViewAdapterViewHolder>() {

    private var mDataList = ArrayList<AppEnterExamSubCourseDataBean>()

    /**
     * With isClear true the new items replace the current ones; with false they are appended, so
     * paging callers pass false after the first page. notifyDataSetChanged redraws every row, with
     * no per-item animation.
     */
    fun setData(isClear: Boolean, data: ArrayList<AppEnterExamSubCourseDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegisterExamDetailRecycleViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.itemview_register_exam_detail_recycleview, parent, false)
        return RegisterExamDetailRecycleViewAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")

    override fun onBindViewHolder(holder: RegisterExamDetailRecycleViewAdapterViewHolder, position: Int) {
        // Null text fields become empty strings so a recycled row never keeps text from the item
        // it showed before.
        holder.kaodianTextView.setText(mDataList.get(position).subCourseName ?: "")
        // The separator is always written, so an item with both address parts null shows " - ".
        holder.addressTextView.setText("${mDataList.get(position).examAddressPlace ?: ""} - ${mDataList.get(position).examAddressName ?: ""}")
        // The room and seat line is built only when a room name exists. Otherwise it is cleared,
        // because a recycled holder would still show the previous item's room.
        if (mDataList.get(position).examRoomName != null){
            holder.kaochangTextView.setText("${mDataList.get(position).examRoomName ?: ""}- ${mDataList.get(position).seatNum}")
        } else {
            holder.kaochangTextView.setText("")
        }
        holder.kaozhengTextView.setText(mDataList.get(position).studentNo ?: "")
        holder.startTimeTextView.setText(mDataList.get(position).examCycle ?: "")
        // The cost is turned into a string first; passing a bare Int to setText would be read as a
        // string resource id.
        holder.priceTextView.setText(mDataList.get(position).examCost.toString())
        holder.toolTextView.text = mDataList.get(position).allowHaveTools ?: ""
        holder.zyTextView.text = mDataList.get(position).attentionMatters ?: ""
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter instance.
     */
    inner class RegisterExamDetailRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var kaodianTextView = itemView.findViewById<TextView>(R.id.kaodianTextView)
        var addressTextView = itemView.findViewById<TextView>(R.id.addressTextView)
        var kaochangTextView = itemView.findViewById<TextView>(R.id.kaochangTextView)
        var kaozhengTextView = itemView.findViewById<TextView>(R.id.kaozhengTextView)
        var numTextView = itemView.findViewById<TextView>(R.id.numTextView)
        var startTimeTextView = itemView.findViewById<TextView>(R.id.startTimeTextView)
        var examTimeTextView = itemView.findViewById<TextView>(R.id.examTimeTextView)
        var priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)

        var toolTextView = itemView.findViewById<TextView>(R.id.toolTextView)
        var zyTextView = itemView.findViewById<TextView>(R.id.zyTextView)
    }

}
