/*
 * Shows a centered popup with a close icon and two share targets, friends chat and moments, and
 * sends the given link to WeChat through its open SDK. The type field chosen at construction
 * decides the message: 0 shares a mini program card opening path, and 1 shares a plain webpage.
 * onClick dismisses the popup and only then runs the share, passing scene 1 for friends and 2 for
 * moments. Thumbnails are decoded from app resources and shrunk by bitmap2Bytes before being
 * attached, and the popup may grow to the full window size.
 */
package com.lorrinor.eduol.feature.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.ConvertUtils;

import java.io.ByteArrayOutputStream;

public class SharePop extends CenterPopupView implements View.OnClickListener {

    /**
     *  0 小程序
     *  1 网页
     */
    private int type;

    /**
     * Mini program page opened from the shared card; only shareApplet reads it.
     */
    private String path = "pages/home/index/page";

    //是否展示朋友圈选项
    private boolean isShowMoments = true;

    private TextView tvFriends;
    private TextView tvMoments;

    private ImageView ivDismiss;

    private Context mContext;

    /**
     * Picks the thumbnail resource in shareApplet and getThumb: 1 selects icon_applet_share, and
     * any other value, including the default 0, selects icon_thumb_share.
     */
    private int imageType;

    /**
     * Link, title and description passed to every share; only the six-argument constructor sets
     * them, so with the three-argument one they stay null.
     */
    private String url;
    private String urlTitle;
    private String urlContext;

    public SharePop(Context context, int type, boolean isShowMoments) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.isShowMoments = isShowMoments;
    }

    public SharePop(Context context, int type, boolean isShowMoments, String url, String urlTitle, String urlContext) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.isShowMoments = isShowMoments;
        this.url = url;
        this.urlTitle = urlTitle;
        this.urlContext = urlContext;
    }

    /**
     * Returns the bitmap as PNG if that already fits in maxlength bytes, otherwise re-encodes it
     * as JPEG with falling quality until it fits. Quality drops by 10 after each pass and the loop
     * stops once it reaches 10, so the lowest JPEG quality tried is 20 and the result may still
     * exceed maxlength. Example: an image that never fits goes PNG, then JPEG at 100, 90 and so on
     * down to 20, nine JPEG passes, and the last one is returned.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxlength) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // PNG is lossless, so the quality argument has no effect on this first encoding.
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
        while (baos.toByteArray().length > maxlength && quality != 10) {
            // reset discards the previous encoding so each pass measures only the new one.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * Crops the top-left square whose side is the shorter of width and height, draws it into an
     * RGB_565 bitmap and encodes that as JPEG at quality 10. For a 300 by 200 bitmap the square is
     * 200 by 200. With needRecycle the source bitmap is recycled right after drawing, so the
     * caller must not use it afterwards; the cropped copy is recycled after encoding.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            // Source and destination rectangles are equal, so the square is copied pixel for pixel
            // without scaling.
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 10, localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
            }
            i = bmp.getHeight();
            j = bmp.getHeight();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These views come from the layout named by getImplLayoutId.
        ivDismiss = findViewById(R.id.iv_pop_share_wechat_dismiss);
        tvFriends = findViewById(R.id.tv_pop_share_wechat_friends);
        tvMoments = findViewById(R.id.tv_pop_share_wechat_moments);

        // GONE removes the moments label from the layout and it receives no clicks, leaving only
        // dismiss and friends usable.
        if (!isShowMoments) {
            tvMoments.setVisibility(GONE);
        }

        ivDismiss.setOnClickListener(this);
        tvFriends.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Friends sends scene 1 and moments scene 2 to the share methods; a type other than 0 or 1
        // leaves the popup open and shares nothing.
        switch (v.getId()) {
            case R.id.iv_pop_share_wechat_dismiss://关闭
                this.dismiss();
                break;
            case R.id.tv_pop_share_wechat_friends://微信好友
                switch (type) {
                    case 0:
                        // dismissWith runs the share after the dismiss finishes, so the popup is
                        // already gone when the request is sent.
                        this.dismissWith(() -> {
                            shareApplet(1, url, urlTitle, urlContext);
                        });
                        break;
                    case 1:
                        this.dismissWith(() -> {
                            shareUrl(1, url, urlTitle, urlContext);
                        });
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_pop_share_wechat_moments://朋友圈
                switch (type) {
                    case 0:
                        this.dismissWith(() -> {
                            shareApplet(2, url, urlTitle, urlContext);
                        });
                        break;
                    case 1:
                        this.dismissWith(() -> {
                            shareUrl(2, url, urlTitle, urlContext);
                        });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Here type is the scene, 1 for friends and anything else for moments, and it hides the field
     * of the same name. Returns without sending anything when the WeChat app is not installed.
     */
    private void shareApplet(int type, String url, String title, String content) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = url;
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = content;               // 小程序消息desc
        Bitmap bitmap;
        if (imageType == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_applet_share);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb_share);
        }
        // No PNG or JPEG encoding fits in 25 bytes, so bitmap2Bytes runs all its passes and
        // returns the JPEG at quality 20.
        msg.thumbData = bitmap2Bytes(bitmap, 25);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the prefix followed by the current time in milliseconds.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//好友分享
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈分享
        }
        api.sendReq(req);
    }

    /**
     * 分享地址
     *
     * @param type      分享类型  1是微信好友  2是微信朋友圈
     * @param linkUrl   网页链接地址
     * @param linkTitle 网页链接标题
     * @param desc      分享描述
     */
    private void shareUrl(int type, String linkUrl, String linkTitle, String desc) {
        // As in shareApplet, type is the scene; the thumbnail here is always icon_applet_share,
        // whatever imageType holds.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;//网页链接地址
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = linkTitle;
        msg.description = desc;

        //缩略图
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_applet_share);
        // As in shareApplet, the 25-byte limit makes this the quality 20 JPEG.
        msg.thumbData = bitmap2Bytes(thumb, 25);   //设置缩略图

        //准备向微信后台请求发送信息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//好友分享
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈分享
        }
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        api.sendReq(req);
    }

    /**
     * 构造一个用于请求的唯一标识
     */
    private String buildTransaction(String type) {
        // Two calls with the same prefix within the same millisecond produce the same id.
        return (type + System.currentTimeMillis());
    }

    /**
     * 图片转成byte[]
     */
    private byte[] getThumb() {
        // Encodes the icon chosen by imageType as full-quality PNG with no size limit, unlike the
        // thumbnails built in the share methods.
        Bitmap bitmap;
        if (imageType == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_applet_share);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb_share);
        }
        return ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    @Override
    protected int getMaxWidth() {
        // Bounds the popup by the full window width; getMaxHeight does the same for the height.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout holding the dismiss icon and the friends and moments labels that onCreate looks
        // up.
        return R.layout.layout_pop_share;
    }
}
