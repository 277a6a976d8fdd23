/*
 * Centered tip popup with a single button, whose message is chosen by an integer type. Pressing
 * the button calls the OnClickLinear callback with null and then closes the popup. The dismiss
 * happens only after the callback returns. Width and height are capped at the window size.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.OnClickLinear;

public class FaceDetectTipPop extends CenterPopupView implements View.OnClickListener {

    private Context mContext;

    private TextView content;
    private TextView buttom;
    private OnClickLinear onClickLinear;
    /**
     * Only 1, 2 and 3 select a message; any other value leaves whatever text the layout defines.
     */
    private int type;


    public FaceDetectTipPop(Context context, int type, OnClickLinear onClickLinear) {
        super(context);
        mContext = context;
        this.onClickLinear = onClickLinear;
        this.type = type;

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        buttom = findViewById(R.id.buttom);
        content = findViewById(R.id.content);
        buttom.setOnClickListener(this);

        // Type 1 explains face capture on first login, type 2 asks for face verification that the
        // user is acting in person, and type 3 asks for video-recording verification.
        if (type == 1) {
            content .setText("为确保学习的真实有效性 \n 首次登录需进行人脸的采集");
        } else if (type == 2) {
            content .setText("为验证是您本人操作 \n 需要进行人脸验证");
        } else if (type == 3) {
            content .setText("为确保学习的真实有效性 \n 需进行视屏录制验证");
        }

    }





    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(mContext);
    }
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.buttom) {
            // Passes null because the callback carries no data here, so implementations must not
            // rely on its argument.
            onClickLinear.onClick(null);
            dismiss();
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.face_detect_tip_layout;
    }


}
