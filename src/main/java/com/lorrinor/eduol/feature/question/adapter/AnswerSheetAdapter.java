/*
 * Shows an answer sheet as a grid in which section title rows span the full width and question
 * cells fill six columns. Each bean's type drives three things that must agree: the view type
 * chosen in getItemViewType, the holder built in onCreateViewHolder, and the span returned by the
 * lookup installed in onAttachedToRecyclerView. Question cells show a 1-based number and are
 * colored by result. Tapping a cell passes its bean to the listener given at construction.
 * setNewData swaps the whole list and rebinds every row.
 */
package com.lorrinor.eduol.feature.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.AnswerSheetLocalBean;

import java.util.List;

/**
 * 描述: 答题卡适配器
 */
public class AnswerSheetAdapter extends RecyclerView.Adapter<AnswerSheetAdapter.ViewHolder> {

    /**
     * 列数
     */
    public static final int columnNum = 6;

    /**
     * The view type constants double as bean type values: getType 0 is a title row and 1 is a
     * question cell.
     */
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private LayoutInflater mInflater;
    private GridLayoutManager gridLayoutManager;
    private List<AnswerSheetLocalBean> answerSheetLocalBeans;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public AnswerSheetAdapter(Context context, List<AnswerSheetLocalBean> answerSheetLocalBeans, OnItemClickListener onItemClickListener) {
        this.answerSheetLocalBeans = answerSheetLocalBeans;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 布局管理器
     *
     * @param gridLayoutManager
     */
    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public AnswerSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type would leave this null, but getItemViewType only ever returns the two
        // constants.
        ViewHolder viewHolder = null;
        // The inflater comes from the stored context, not from the parent.
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                // title
                viewHolder = new HolderTitle(mInflater.inflate(R.layout.item_rv_answer_sheet_title, parent, false));
                break;
            case VIEW_TYPE_ITEM:
                // item
                viewHolder = new HolderItem(mInflater.inflate(R.layout.item_rv_answer_sheet, parent, false));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    public void setNewData(List<AnswerSheetLocalBean> answerSheetLocalBean) {
        this.answerSheetLocalBeans = answerSheetLocalBean;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding switches on the bean type directly. A title holder sets only mTitle and an item
        // holder sets only mItem, so this depends on getItemViewType having chosen the matching
        // holder. A type other than 0 or 1 gets a title holder, falls to default here, and keeps
        // whatever text it had before.
        switch (answerSheetLocalBeans.get(position).getType()) {
            case VIEW_TYPE_TITLE:
                holder.mTitle.setText(answerSheetLocalBeans.get(position).getTypeName());
                break;
            case VIEW_TYPE_ITEM:
                // getPosition is 0-based, so a bean with position 0 shows "1".
                holder.mItem.setText(String.valueOf(answerSheetLocalBeans.get(position).getPosition() + 1));

                // resultType 1 uses the theme color and 2 the skin theme color, both with white
                // text; every other value falls back to light gray with gray text.
                switch (answerSheetLocalBeans.get(position).getResultType()) {
                    case 1:
                        holder.mItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.themeColor));
                        holder.mItem.setTextColor(mContext.getResources().getColor(R.color.white));
                        break;
                    case 2:
                        holder.mItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.skin_themeColor));
                        holder.mItem.setTextColor(mContext.getResources().getColor(R.color.white));
                        break;
                    //默认
                    default:
                        holder.mItem.setBackgroundColorNormal(mContext.getResources().getColor(R.color.light_gray));
                        holder.mItem.setTextColor(mContext.getResources().getColor(R.color.location_gray));
                        break;
                }

                // The tap reads the bean at the position captured when the row was bound. The
                // listener passed to the constructor must be non-null, or the tap throws.
                holder.mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v,answerSheetLocalBeans.get(position));
                    }
                });

                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Unknown types fall back to the title view type, so they also take a full row.
        switch (answerSheetLocalBeans.get(position).getType()) {
            case VIEW_TYPE_ITEM:
                return VIEW_TYPE_ITEM;
            case VIEW_TYPE_TITLE:
                return VIEW_TYPE_TITLE;
            default:
                return VIEW_TYPE_TITLE;
        }
    }

    /**
     * The RecyclerView must already have a GridLayoutManager when the adapter is attached, or the
     * cast or the call throws. Its span count should be columnNum, because titles span columnNum.
     * Example: a title followed by eight items gives a title row, then a row of six cells, then a
     * row of two.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //把自己的spanSizeLookup设置到GridLayoutManager，标题占一整行
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return answerSheetLocalBeans.get(position).getType() == VIEW_TYPE_ITEM ? 1 : columnNum;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Both branches rebind the full row, so payloads never lead to a partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setNewData(null) clears the sheet.
        return answerSheetLocalBeans == null ? 0 : answerSheetLocalBeans.size();
    }

    /**
     * head布局的标题
     */
    public class HolderTitle extends ViewHolder {

        public HolderTitle(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_item_answer_sheet_title);
        }
    }

    /**
     * 答题卡Item
     */
    public class HolderItem extends ViewHolder {

        public HolderItem(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.tv_item_answer_sheet);
        }
    }

    /**
     * Base holder with slots for both views; each subclass fills only its own slot and leaves the
     * other null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 作为一整行的标题
         */
        public TextView mTitle;

        /**
         * 题号
         */
        public RTextView mItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped view and its bean; title rows never fire it, since only question cells
     * get a click listener.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, AnswerSheetLocalBean answerSheet);
    }
}
