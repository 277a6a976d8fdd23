/*
 * Binds each SignBean to one item_selecter_status row showing its fullName and
 * belongingCollegeName. Row clicks pass their position and bean to the listener given by the
 * owning screen. Rows are read from dataList on every bind, so the owner changes the list's
 * contents and then calls notifyDataSetChanged.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener

class SignAdapter(
        var context: Context,
        var dataList: List<SignBean>,
        private val itemChildClickListener: OnItemViewClickListener<SignBean>) : RecyclerView.Adapter<SignAdapter.ViewHolderSign>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderSign {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_selecter_status, parent, false)
        return ViewHolderSign(view)
    }

    override fun onBindViewHolder(holder: ViewHolderSign, position: Int) {
        holder.tvSignName.text = dataList[position].fullName
        holder.tvSchoolName.text = dataList[position].belongingCollegeName
        // The click keeps the position from bind time, which stays correct as long as the owner
        // only refreshes the whole list.
        holder.item.setOnClickListener{
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemViewClick(position, dataList[position])
            }
        }

    }

    /**
     * The row count is read from dataList on each call, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return dataList.size


    }

    inner class ViewHolderSign(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var item:View = itemView
        var imgPic = itemView.findViewById<ImageView>(R.id.tvUserImg)
        var tvSignName = itemView.findViewById<TextView>(R.id.tvSignName)
        var tvSchoolName = itemView.findViewById<TextView>(R.id.tvSchoolName)
    }

}
