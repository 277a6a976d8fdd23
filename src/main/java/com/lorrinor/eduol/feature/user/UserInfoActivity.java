/*
 * Profile detail screen that requests the user's info once on creation and fills its rows. It also
 * wires the postage address row to PostageAddressActivity. The request uses the same encrypted
 * courseId/dlId map as the schedule list, with the same getIsZGZ rule for the course id. It runs
 * on the io scheduler and is handled on the main thread. A success fills the text rows through
 * MyUtils.setNoNullText, toggles one section by judgeState and picks a portrait by sex. Any other
 * code shows the server message in a toast and fills the phone from the cached user.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.ui.bookshop.PostageAddressActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends RxBaseActivity {


    @BindView(R.id.iv_user_info_pic)
    ImageView ivUserInfoPic;
    @BindView(R.id.tv_user_info_birth)
    TextView tvUserInfoBirth;
    @BindView(R.id.tv_user_info_politics)
    TextView tvUserInfoPolitics;
    @BindView(R.id.tv_user_info_address)
    TextView tvUserInfoAddress;
    @BindView(R.id.tv_user_info_school)
    TextView tvUserInfoSchool;
    @BindView(R.id.tv_user_info_roll)
    TextView tvUserInfoRoll;
    @BindView(R.id.tv_user_info_dir)
    TextView tv_user_info_dir;
    /**
     * Shown or hidden from judgeState in the reply.
     */
    @BindView(R.id.showzigezheng)
    LinearLayout showzigezheng;
    @BindView(R.id.tv_user_info_zigezheng)
    TextView tv_user_info_zigezheng;
    @BindView(R.id.tv_user_info_phone)
    TextView tvUserInfoPhone;
    @BindView(R.id.postageAddressLinearLayout)
    LinearLayout postageAddressLinearLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        // The only click wiring on this screen; every other row is display only.
        postageAddressLinearLayout.setOnClickListener(view -> startActivity(new Intent(UserInfoActivity.this, PostageAddressActivity.class)));
    }

    private void initData() {
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Shown before the request; both callbacks hide it as their first step.
        showProgressBar();
        int courseId;
        // If getIsZGZ is false, the fixed id 491 is sent, as in the schedule list.
        if(BaseApplication.getIsZGZ()){
            courseId = BaseApplication.getCourseId();
        }else {
            courseId = 491;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("dlId", BaseApplication.getInstance().getDlId());
        RetrofitHelper
                .getUserService()
                .getUserInfo(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    hideProgressBar();
                    switch (bean.getCode()) {
                        case "1":
                            // A null data object returns after the progress bar is hidden, leaving
                            // every row at its layout default.
                            if (bean.getData() == null) return;
                            tvUserInfoBirth.setText(MyUtils.setNoNullText(bean.getData().getBirthday()));
                            tvUserInfoPolitics.setText(MyUtils.setNoNullText(bean.getData().getPoliticalOutlook()));
                            tvUserInfoAddress.setText(MyUtils.setNoNullText(bean.getData().getProvinceName()));
                            tvUserInfoSchool.setText(MyUtils.setNoNullText(bean.getData().getCollegeName()));
                            tvUserInfoRoll.setText(MyUtils.setNoNullText(bean.getData().getStudentNo()));
                            // Only 1 and 0 change the section's visibility; any other value leaves
                            // it as it was. The course name text below is set either way.
                            if (bean.getData().getJudgeState() == 1) {
                                showzigezheng.setVisibility(View.VISIBLE);
                            } else if (bean.getData().getJudgeState() == 0) {
                                showzigezheng.setVisibility(View.GONE);
                            }
                            tv_user_info_zigezheng.setText(MyUtils.setNoNullText(bean.getData().getCourseName()));
                            tv_user_info_dir.setText(MyUtils.setNoNullText(bean.getData().getDirectionLevelName()));
                            tvUserInfoPhone.setText(MyUtils.setNoNullText(bean.getData().getPhone()));
                            // Sex 1 selects the men's card image and 2 the women's; any other
                            // value keeps the layout's image.
                            if (bean.getData().getSex() == 1) {
                                ivUserInfoPic.setImageResource(R.mipmap.icon_user_deflute_idcard_men);
                            } else if (bean.getData().getSex() == 2) {
                                ivUserInfoPic.setImageResource(R.mipmap.icon_user_deflute_idcard_women);
                            }

                            break;
                        default:
                            // Shows the server's message for any code other than "1".
                            Toast.makeText(UserInfoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            // Fall back to the phone number of the cached user
                            tvUserInfoPhone.setText(MyUtils.setNoNullText(ACacheUtils.getInstance().getUserInfo().getData().getPhone()));
                            break;
                    }
                }, throwable -> {
                    // Failures only hide the progress bar and print the trace, so the rows keep
                    // their layout defaults and no message is shown.
                    hideProgressBar();
                    throwable.printStackTrace();
                });
    }


}
