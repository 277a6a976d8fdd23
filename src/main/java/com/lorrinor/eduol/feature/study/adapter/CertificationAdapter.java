/*
 * Binds rows of certification child categories, each with a name, an icon loaded by Glide and a
 * coloured circle behind it. The circle colour comes from the row's adapter position, not from the
 * item, so the same item can change colour when it moves in the list.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.course.HomeProjectTypeBean;
import com.lorrinor.eduol.utils.CircleRelativeLayout;

import java.util.List;

public class CertificationAdapter extends BaseQuickAdapter<HomeProjectTypeBean.ChildrensBean, BaseViewHolder> {

    /**
     * Used for the Glide requests and the colour lookups for as long as the adapter lives.
     */
    private Context context;

    public CertificationAdapter(Context context, int layoutResId, List<HomeProjectTypeBean.ChildrensBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProjectTypeBean.ChildrensBean bean) {
        CircleRelativeLayout circleView = helper.getView(R.id.circle);
        ImageView imageView = helper.getView(R.id.riv_pic);
        // An item with id -1 gets no icon request, so a recycled ImageView is cleared instead.
        if (bean.getId() != -1) {
            // A missing or failing icon URL shows the default picture, both while loading and on
            // error.
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.mipmap.defultpicture)
                    .error(R.mipmap.defultpicture);
            Glide.with(context)
                    .load(bean.getIconUrl())
                    .apply(myOptions)
                    .into(imageView);
        } else {
            Glide.with(context).clear(imageView);
        }

        ((TextView) helper.getView(R.id.tv_course_title)).setText(bean.getName());
        // background colour of the circle depends on the item position
        switch (helper.getAdapterPosition() % 8) {
            // Positions 0 to 7 map to four colours. Position 8 and beyond repeat the same
            // pattern every eight items.
            case 0:
            // Example: position 14 gives 14 % 8 = 6, which is the same colour as position 0. A row
            // with no adapter position returns -1, and -1 % 8 is -1, so no case matches and the
            // circle keeps the colour from its previous binding.
            case 6:
                circleView.setColor(context.getResources().getColor(R.color.color_F78666));
                break;
            case 1:
            case 4:
            case 7:
                circleView.setColor(context.getResources().getColor(R.color.color_F2C472));
                break;
            case 2:
                circleView.setColor(context.getResources().getColor(R.color.color_8ED8A8));
                break;
            case 3:
            case 5:
                circleView.setColor(context.getResources().getColor(R.color.color_86DAFB));
                break;
        }
    }
}
