/*
 * Binds each course record to a list row: a Glide-loaded cover, a status dot picked by the
 * open-course state, the name, an expiry label and an optional validity line. Tapping the cover
 * opens RecordedBroadcastActivity with the record passed as the "data" extra and TAG_VIDEO 3. The
 * path it takes depends on the start time and the valid state.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.pop.PopWarn;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.ShapeImageView;

import java.util.List;

public class ZhiBoMyCourseAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    /**
     * Used for Glide, colour lookup and starting the activity, while the Intents and popup use the
     * base class's mContext.
     */
    private Context context;

    public ZhiBoMyCourseAdapter(Context context, int layoutId, List<Data> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Data item) {
        ShapeImageView ivHead = baseViewHolder.getView(R.id.ivHead);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);
        TextView tv_study = baseViewHolder.getView(R.id.tv_study);
        tv_study.setVisibility(View.GONE);
        TextView tv_tiems = baseViewHolder.getView(R.id.tvtiems);
        // On the first bind of a view, the layout's own text colours are saved in a tag keyed by
        // the view's id.
        if (tv_tiems.getTag(R.id.tvtiems) == null) {
            tv_tiems.setTag(R.id.tvtiems, tv_tiems.getTextColors());
        }
        // Restores the saved colours on every bind, so a recycled row last bound in state 2 does
        // not keep the red text.
        tv_tiems.setTextColor((ColorStateList) tv_tiems.getTag(R.id.tvtiems));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defultpicture)//图片加载出来前，显示的图片
                .error(R.mipmap.defultpicture)//图片加载失败后，显示的图片
                .fallback(R.mipmap.defultpicture);//url为空的时候,显示的图片
        Glide.with(context).load(item.getPicUrl()).apply(options).into(ivHead);
        // Maps states 0 to 3 to the green, yellow, grey and grey dot backgrounds.
        if (item.getOpenCourseState() == 0) {
            baseViewHolder.setBackgroundRes(R.id.tvPoin, R.drawable.green_point_bg);

        } else if (item.getOpenCourseState() == 1) {
            baseViewHolder.setBackgroundRes(R.id.tvPoin, R.drawable.yellow_point_bg);

        } else if (item.getOpenCourseState() == 2) {
            baseViewHolder.setBackgroundRes(R.id.tvPoin, R.drawable.grey_point_bg);
            // Only state 2 recolours the validity text. Other states keep the layout's colour.
            baseViewHolder.setTextColor(R.id.tvtiems, Color.parseColor("#ff92171e"));
        } else if (item.getOpenCourseState() == 3) {
            baseViewHolder.setBackgroundRes(R.id.tvPoin, R.drawable.grey_point_bg);
        }
        // A null or empty name shows as blank text.
        tv_name.setText(TextUtils.isEmpty(item.getKcname()) ?
                "" : item.getKcname());
        tv_money.setText("到期时间:" + item.getEtime());
        // This exact start time marks a record with no validity window, so the validity line is
        // hidden. BaseViewHolder.setGone(id, false) sets the view to GONE.
        if ("1900-01-01 00:00:00".equals(item.getValidStartTime())) {
            baseViewHolder.setGone(R.id.tvtiems, false);
        } else {
            // With an empty end time, the row is hidden.
            if (!TextUtils.isEmpty(item.getValidEndTime())) {
                baseViewHolder.setText(R.id.tvtiems, "有效时间:" + item.getValidEndTime());
                baseViewHolder.setGone(R.id.tvtiems, true);
            } else {
                baseViewHolder.setGone(R.id.tvtiems, false);
            }
        }

        // The expiry label is set to grey on every bind, whatever the state.
        tv_money.setTextColor(context.getResources().getColor(R.color.gray));
        ivHead.setOnClickListener(v -> {
            // The no-window case opens the screen directly, without calling entryFeature or adding
            // the "state" extra.
            if ("1900-01-01 00:00:00".equals(item.getValidStartTime())) {
                Intent intent = new Intent(mContext, RecordedBroadcastActivity.class);
                intent.putExtra("FROM_MY_COURSE", true);
                intent.putExtra("data", item);
                intent.putExtra("TAG_VIDEO", 3);
                context.startActivity(intent);
            } else {
                // A valid state of 1 calls entryFeature(5) and opens the screen, adding the state
                // as an extra.
                if (item.getValidstate() == 1) {
                    EduolGetUtil.INSTANCE.entryFeature(5);
                    Intent intent = new Intent(mContext, RecordedBroadcastActivity.class);
                    intent.putExtra("FROM_MY_COURSE", true);
                    intent.putExtra("data", item);
                    intent.putExtra("TAG_VIDEO", 3);
                    intent.putExtra("state", item.getValidstate());
                    context.startActivity(intent);
                } else {
                    // Any other valid state first shows a PopWarn of type 2.
                    new XPopup.Builder(mContext)
                            .asCustom(new PopWarn(mContext, 2, new PopWarn.OnClickLiser() {
                                // The callback ignores its type argument and runs the same steps
                                // as the valid-state branch.
                                @Override
                                public void onClickLister(int type) {
                                    EduolGetUtil.INSTANCE.entryFeature(5);
                                    Intent intent = new Intent(mContext, RecordedBroadcastActivity.class);
                                    intent.putExtra("FROM_MY_COURSE", true);
                                    intent.putExtra("data", item);
                                    intent.putExtra("TAG_VIDEO", 3);
                                    intent.putExtra("state", item.getValidstate());
                                    context.startActivity(intent);
                                }
                            })).show();
                }

            }

        });
    }
}
