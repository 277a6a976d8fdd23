/*
 * Binds live course cards with an image, a title and a fixed price label of 免费 (free), and sets
 * three click handlers on every bind. Tapping the image parses the item's config string into a
 * list of sub-course ids and opens RecordedBroadcastActivity with that list and the item's ids.
 * The price label and the study button act the same way: without an account they open the login
 * screen, and with one they either show a toast when getDlId() is -1 or open CommonWebActivity
 * with type 4.
 */
package com.lorrinor.eduol.feature.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.model.course.HomeCourseBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.utils.ShapeImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程列表
 */
public class ZhiBoCourseAdapter extends BaseQuickAdapter<HomeCourseBean, BaseViewHolder> {

    /**
     * Used to start activities and to make Glide requests, while the intents themselves are built
     * with the inherited mContext.
     */
    private Context context;

    public ZhiBoCourseAdapter(Context context, int layoutResId, List<HomeCourseBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseBean item) {
        ShapeImageView shapePic = helper.getView(R.id.riv_pic);
        TextView tv_course_title = helper.getView(R.id.tv_course_title);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_study = helper.getView(R.id.tv_study);
        // fallback shows the default picture when the picture URL is null.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.defultpicture)
                .error(R.mipmap.defultpicture)
                .fallback(R.mipmap.defultpicture);
        Glide.with(context)
                .load(item.getPicUrl())
                .apply(myOptions)
                .into(shapePic);
        // An empty or null course name shows as an empty string.
        tv_course_title.setText(TextUtils.isEmpty(item.getKcname())?"":item.getKcname());
        tv_money.setText("免费");


        //选择课程
        shapePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty config the list stays empty and the activity still opens.
                List<SubCourseLocalBean> courseList = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getConfig())) {
                    String s = item.getConfig();
                    Log.d("MoreZhiBoCourseActivity",">>>"+s);
                    // config is a "|"-separated list of entries, each starting with the course id before ","
                    if (s.contains("|")) {
                        // Example: a config of 12,a|15,b gives the ids 12 and 15. The text before
                        // the first comma of every entry must parse as an integer.
                        String[] split = s.split("\\|");
                        for (int i = 0; i <split.length ; i++) {
                            Log.d("MoreZhiBoCourseActivity",">>>"+split[i]);
                            String[] strs = split[i].split(",");
                            Log.d("MoreZhiBoCourseActivity",">>>"+strs[0]);
                            // Each id is paired with the item's getBanxingTypeName value and an
                            // empty third argument.
                            courseList.add(new SubCourseLocalBean(item.getBanxingTypeName(), (Integer.valueOf(strs[0])),""));
                        }

                    } else {
                        // Without a | the whole config is a single entry, so 7,x gives only the id
                        // 7.
                        String[] strs = s.split(",");
                        Log.d("MoreZhiBoCourseActivity",">>strs》》》>"+strs[0]);
                        courseList.add(new SubCourseLocalBean(item.getBanxingTypeName(), (Integer.valueOf(strs[0])),""));

                    }
                }
                //跳转到课程列表
                Intent intent = new Intent(mContext, RecordedBroadcastActivity.class);
                // The list is an ArrayList, which implements Serializable, so the cast holds.
                intent.putExtra("courseList", (Serializable) courseList);
                intent.putExtra("TAG_VIDEO", 4);
                intent.putExtra("FROM_HOME_MORE_COURSE", true);
                intent.putExtra("COURSEID", item.getCourseid());
                intent.putExtra("ITEMID", item.getId());

                context.startActivity(intent);

            }
        });


        //点击免费领取
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account string means no user is logged in, so the login screen opens
                // instead.
                if (!TextUtils.isEmpty(BaseApplication.getAccount())) {
                    // A getDlId() of -1 blocks course claiming and shows 暂未开通此功能 (this feature is
                    // not available yet).
                    if (BaseApplication.getInstance().getDlId() == -1) {
                        ToastUtils.showShort("暂未开通此功能");
                    } else {
                        mContext.startActivity(CommonWebActivity.getIntent(mContext, 4, "领取课程"));
                    }
                } else {
                    context.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        //立即学习
        tv_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same checks and opens the same targets as the price label, so both lead
                // to the claim page.
                if (!TextUtils.isEmpty(BaseApplication.getAccount())) {
                    if (BaseApplication.getInstance().getDlId() == -1) {
                        ToastUtils.showShort("暂未开通此功能");
                    } else {
                        mContext.startActivity(CommonWebActivity.getIntent(mContext, 4, "领取课程"));
                    }
                } else {
                    context.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });


    }
}
