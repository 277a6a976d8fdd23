/*
 * Shows thumbnails of PictureOrVideoInfoDataBean items in a RecyclerView and reports taps to one
 * OnItemViewClickListener, passing an integer code and the tapped item. Each bind picks which
 * image source to load. It then uses the item's tag to decide whether the delete icon shows and
 * which code a tap on the image sends.
 */
package com.lorrinor.eduol.widget.selectPictureOrVideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.widget.selectPictureOrVideo.model.PictureOrVideoInfoDataBean

class UploadPictureRecycleViewAdapter(
    val context: Context,
    var data: List<PictureOrVideoInfoDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<PictureOrVideoInfoDataBean>
) : RecyclerView.Adapter<UploadPictureRecycleViewAdapter.UploadPictureRecycleViewAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadPictureRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_uploadpicture_layout, parent, false)
        return UploadPictureRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: UploadPictureRecycleViewAdapterViewHolder, position: Int) {

        // Source priority: a defaultLocalPath other than -1 is loaded first, then a non-empty
        // path; uri is loaded only when neither of those is set.
        if (data[position].defaultLocalPath!=-1){
            Glide.with(context).load(data[position].defaultLocalPath).into(holder.imageView)
        }else{
            if (data[position].path!=""){
                Glide.with(context).load(data[position].path).into(holder.imageView)
            }else{
                Glide.with(context).load(data[position].uri).into(holder.imageView)
            }
        }
        // Items that keep the bean's default tag "bratatia" hide the delete icon and send code 2
        // on an image tap. Any other tag shows the icon and sends code 3.
        if (data[position].tag=="bratatia"){
            holder.deleteImageView.visibility = View.GONE
            holder.imageView.setOnClickListener {
                itemChildClickListener.onItemViewClick(2,data[position])
            }
        }else{
            holder.deleteImageView.visibility = View.VISIBLE
            holder.imageView.setOnClickListener {
                itemChildClickListener.onItemViewClick(3,data[position])
            }
        }
        // The delete listener sending code 1 is set on every bind, including for items whose icon
        // is hidden above.
        holder.deleteImageView.setOnClickListener {
            itemChildClickListener.onItemViewClick(1,data[position])
        }


    }


    /**
     * Looks up both image views once per inflated row, so rebinding a recycled row reuses them.
     */
    inner class UploadPictureRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var deleteImageView: ImageView = itemView.findViewById(R.id.deleteImageView)

    }
}
