/*
 * Shows practice records for material submission, each row with the material image, a review-state
 * label, the price and the application, payment and submit times. The constructor takes an
 * Activity, which serves as the Glide context and for toasts and color lookups. Tapping the row
 * reports the position and record to the supplied listener. The upload and download icons do
 * nothing else than show a long toast asking the user to do this on a computer.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean

class PrectiseSubmitMaterialRecycleViewAdapter(
    val context: Activity,
    var data: List<PracticeGradeDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<PracticeGradeDataBean>
) :
    RecyclerView.Adapter<PrectiseSubmitMaterialRecycleViewAdapter.PrectiseSubmitMaterialRecycleViewAdapterViewHolder?>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrectiseSubmitMaterialRecycleViewAdapterViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.itemview_submit_material_adapter_layout, parent, false)
        return PrectiseSubmitMaterialRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PrectiseSubmitMaterialRecycleViewAdapterViewHolder, position: Int) {
        // A null materialUrl falls back to a fixed image address, so Glide always gets a URL to
        // load.
        var materialUrl: String? = data[position].materialUrl
        if (materialUrl == null) {
            materialUrl = "http://www.edu-portal.example/static/custom/gx/kc/zkkc.png"
        }
        // Cleared first so a recycled row doesn't keep an earlier label when studentMaterial is
        // null or pass is none of -1, 0 or 1; only the text is cleared, so the color stays
        // whatever the last bind set.
        holder.tvState.text = ""
        if (data[position].studentMaterial != null) {
            // pass -1 means not submitted, 0 means review failed and 1 means review passed, each
            // with its own color resource; any other value leaves the label empty.
            when (data[position].studentMaterial.pass) {
                -1 -> {
                    holder.tvState.text = "未提交"
                    holder.tvState.setTextColor(context.resources.getColor(R.color.text_333333))
                }
                0 -> {
                    holder.tvState.text = "审核未通过"
                    holder.tvState.setTextColor(context.resources.getColor(R.color.text_EF1010))
                }
                1 -> {
                    holder.tvState.text = "审核通过"
                    holder.tvState.setTextColor(context.resources.getColor(R.color.text_28C445))
                }
            }
        }


        // Glide is bound to the Activity, and loading into a recycled holder's ImageView replaces
        // its earlier request.
        Glide.with(context).load(materialUrl).into(holder.imageView)
        holder.nameTextView.text = data[position].subCourseName
        holder.priceTextView.text = "￥" + data[position].expenses
        // Unlike the grade adapter, this always shows all four lines whatever payState is.
        holder.infoTextView.text = "实践材料：" + data[position].name + "\n申请时间：" + data[position].recordTime + "\n缴费时间：" + data[position].payTime + "\n提交时间：" + data[position].passTime
        // The upload and download icons show the same 请在电脑端操作 (please do this on a computer)
        // toast.
        holder.uploadImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Toast.makeText(context, "请在电脑端操作", Toast.LENGTH_LONG).show()
            }
        })
        holder.downloadImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Toast.makeText(context, "请在电脑端操作", Toast.LENGTH_LONG).show()
            }
        })
        // The listener captures this bind's position and is replaced each time the row is rebound.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemViewClick(position, data[position])
                }
            }
        })
    }

    /**
     * Row views are looked up once per holder; the state label comes from the view with id
     * tv_state.
     */
    inner class PrectiseSubmitMaterialRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.imageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var infoTextView = itemView.findViewById<TextView>(R.id.infoTextView)
        var priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)
        var downloadImageView = itemView.findViewById<ImageView>(R.id.downloadImageView)
        var uploadImageView = itemView.findViewById<ImageView>(R.id.uploadImageView)
        var tvState = itemView.findViewById<TextView>(R.id.tv_state)
    }
}
