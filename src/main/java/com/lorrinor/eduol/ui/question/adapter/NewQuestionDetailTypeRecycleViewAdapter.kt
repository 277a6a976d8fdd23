/*
 * Shows QuestionTypeDataBean entries as rows that each hold an icon, loaded with Glide, and a
 * name. A tap anywhere on a row forwards the row's position and bean to the given
 * OnItemViewClickListener. getItemCount and onBindViewHolder read the public data list directly,
 * so after data is replaced the caller must notify the adapter before the list redraws.
 */
package com.lorrinor.eduol.ui.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.question.model.QuestionTypeDataBean

class NewQuestionDetailTypeRecycleViewAdapter(
        val context: Context, var data: List<QuestionTypeDataBean>,
        private val itemChildClickListener: OnItemViewClickListener<QuestionTypeDataBean>) :
        RecyclerView.Adapter<NewQuestionDetailTypeRecycleViewAdapter.NewQuestionDetailTypeRecycleViewAdapterViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewQuestionDetailTypeRecycleViewAdapterViewHolder =
            NewQuestionDetailTypeRecycleViewAdapterViewHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.itemview_question_type_adapter_layout,
                            parent, false))


    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: NewQuestionDetailTypeRecycleViewAdapterViewHolder, position: Int) {
        // Glide binds the load to context and targets the recycled ImageView, which replaces the
        // image left from the row's previous use.
        Glide.with(context).load(data[position].icon).into(holder.imageView)
        holder.nameTextView.text=data[position].name
        holder.rootView.setOnClickListener {
            itemChildClickListener.onItemViewClick(position,data[position])
        }
    }

    /**
     * Child views are found once when the row is created, so each bind only updates text, image
     * and listener.
     */
    inner class NewQuestionDetailTypeRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.icon)
        var nameTextView = itemView.findViewById<TextView>(R.id.name)
    }

}
