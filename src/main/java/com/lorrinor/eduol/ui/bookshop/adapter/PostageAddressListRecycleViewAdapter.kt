/*
 * Displays shipping addresses in a RecyclerView. Each row shows the recipient, the phone, the
 * combined address text and a default marker whose color and icon depend on whether the address is
 * the default. Both marker icons are loaded once in init with 12dp bounds and reused for every
 * row. Taps on the marker, the edit and delete links and the row body all go to one listener. They
 * are told apart by an action code from 1 to 4, passed along with the position and the bean.
 */
package com.lorrinor.eduol.ui.bookshop.adapter

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.bookshop.model.AddressDataBean

class PostageAddressListRecycleViewAdapter(private val mContent: Context, private val mOnItemViewClickListener: OnItemViewClickListener<AddressDataBean>) : RecyclerView.Adapter<PostageAddressListRecycleViewAdapter.PostageAddressListItemViewHander>() {

    private var mDataList: ArrayList<AddressDataBean> = ArrayList()

    /**
     * Keyed by "red" and "gray" and filled once in init, so every row shares the same two Drawable
     * instances.
     */
    private var drawableCache = hashMapOf<String, Drawable>()

    class PostageAddressListItemViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)//收货人姓名
        var phoneTextView = itemView.findViewById<TextView>(R.id.phoneTextView)//收货人电话
        var addressTextView = itemView.findViewById<TextView>(R.id.addressTextView)//收货人收货地址
        var isDefaultTextView = itemView.findViewById<TextView>(R.id.isDefaultTextView)//是否是默认地址

        var editTextView = itemView.findViewById<TextView>(R.id.editTextView)//编辑地址
        var deleteTextView = itemView.findViewById<TextView>(R.id.deleteTextView)//删除地址

        var constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.constraintLayout)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostageAddressListItemViewHander {
        val view = LayoutInflater.from(mContent).inflate(R.layout.itemview_postage_address_list_item_layout, parent, false)
        return PostageAddressListItemViewHander(view)
    }

    fun setData(isClear: Boolean, data: ArrayList<AddressDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }


    /**
     * Bounds must be set here because setCompoundDrawables, unlike its WithIntrinsicBounds
     * variant, draws each drawable at the bounds it already has; at density 3.0, 12dp gives 36.5,
     * which truncates to 36 pixels per side.
     */
    init {
        mContent.getDrawable(R.mipmap.address_select_icon)!!.apply {
            bounds = Rect(0, 0, dp2px(12f), dp2px(12f))
            drawableCache["red"] = this
        }

        mContent.getDrawable(R.mipmap.address_unselect_icon)!!.apply {
            bounds = Rect(0, 0, dp2px(12f), dp2px(12f))
            drawableCache["gray"] = this
        }
    }

    override fun onBindViewHolder(holder: PostageAddressListItemViewHander, position: Int) {
        holder.nameTextView.text = "收货人:${mDataList[position].name}"
        holder.phoneTextView.text = mDataList[position].phone
        // The detail address comes before the address field, with no separator between them.
        holder.addressTextView.text = mDataList[position].detailAddress + mDataList[position].address
        holder.isDefaultTextView.run {
            // Only the value 1 marks the default address; any other value gets the gray style.
            if (mDataList[position].isDefault == 1) {
                setTextColor(mContent.getColor(R.color.red))
                setCompoundDrawables(drawableCache["red"], null, null, null)

            } else {
                setTextColor(mContent.getColor(R.color.gray))
                setCompoundDrawables(drawableCache["gray"], null, null, null)

            }
            // Action codes are 1 for the default marker, 2 for edit, 3 for delete and 4 for the
            // row body; the listener receives the code first, then the position and the bean.
            setOnClickListener { mOnItemViewClickListener.onItemViewClick(1, position, mDataList[position]) }
        }
        holder.editTextView.setOnClickListener { mOnItemViewClickListener.onItemViewClick(2, position, mDataList[position]) }
        holder.deleteTextView.setOnClickListener { mOnItemViewClickListener.onItemViewClick(3, position, mDataList[position]) }
        holder.constraintLayout.setOnClickListener { mOnItemViewClickListener.onItemViewClick(4, position, mDataList[position]) }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Adding 0.5 before truncating rounds a positive result to the nearest pixel.
     */
    private fun dp2px(dp: Float): Int {
        val scale = mContent.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
