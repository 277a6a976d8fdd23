/*
 * Static helpers for screens across the app: login checks and login popups, share popups, image
 * loading with placeholders and rounded corners, text formatting for times, prices and durations,
 * download error codes, permission-free dialogs and click debouncing. Most methods are independent
 * and only read their arguments or app state. A few share static state: lastClickTime ties every
 * isValidClick call together, getToday reuses one lazily created formatter, and the two image
 * loaders overwrite optionsRound on each call. userLogin reads the saved account and, on a reply,
 * writes the session, phone and course values into BaseApplication.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.model.study.VideoTypeLocalBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.SharePop;
import com.lorrinor.eduol.feature.user.AlertLoginPop;
import com.lorrinor.eduol.utils.impl.OnUserLoginCallBack;
import com.lorrinor.eduol.widget.SweetAlertDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 工具类
 */
public class MyUtils {
    /**
     * Created on the first getToday call and reused by every later call, so all of them use the
     * default locale and time zone captured at creation.
     */
    private static SimpleDateFormat simpleDateFormat;
    private static RequestOptions options;
    /**
     * Rebuilt from scratch by each setRoundImage and setUserPic call, so one call's placeholder or
     * corner radius never carries into the next.
     */
    private static RequestOptions optionsRound; //圆角
    /**
     * Shared by every caller of isValidClick, so a tap on one view also starts the one-second
     * window for all others.
     */
    private static long lastClickTime;
    //使用一个标识，用来表示时间上次点击的时间
    // 设置一个中间值为1000ms，即1s

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 读取AndroidManifest文件中的 <meta-data android:name="appNmme" android:value="VALUE"/>
     *
     * @context 上下文
     * @key 要读取的meta-data中的name属性名
     */
    public static String getAppInfo(Context context, String key) {
        // Any failure returns "", including a missing package or an app without meta-data, where
        // metaData is null and the call throws. A key that is absent from existing meta-data makes
        // Bundle.getString return null, not "".
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Checks only that cached user info exists, not its code. When it is missing, the login popup
     * is shown as a side effect before false is returned.
     */
    public static boolean isLogin(Context context) {
        if (ACacheUtils.getInstance().getUserInfo() == null) {
            showAlertLoginPop(context);
            return false;
        }
        return true;
    }

    private static void showAlertLoginPop(Context context) {
        new XPopup.Builder(context)
                .asCustom(new AlertLoginPop(context))
                .show();
    }

    /**
     * Builds a new SharePop on each call and shows it at once; typeId and isCouser are passed
     * through unchanged.
     */
    public static void showSharePop(Context context, int typeId, boolean isCouser) {
        new XPopup.Builder(context)
                .asCustom(new SharePop(context, typeId, isCouser))
                .show();
    }

    public static void showSharePop(Context context, int typeId, boolean isCouser, String shareTitle, String shareContent, String shareUrl) {
        new XPopup.Builder(context)
                .asCustom(new SharePop(context, typeId, isCouser, shareTitle, shareContent, shareUrl))
                .show();
    }

    /**
     * Defaults to typeId 1 and isCouser false.
     */
    public static void showSharePop(Context context) {
        showSharePop(context, 1, false);
    }

    /**
     * Stricter than isLogin(Context): the cached user must also carry code "1". It shows no popup,
     * and a null code would throw.
     */
    public static boolean isLogin() {
        return ACacheUtils.getInstance().getUserInfo() != null
                && ACacheUtils.getInstance().getUserInfo().getCode().equals("1");
    }

    public interface OnPostsLikeResultListener {
        void onSuccess();
    }

    /**
     * 字符串是否不为null
     *
     * @param text 文字
     * @return 返回文字
     */
    public static String setNoNullText(Object text) {
        return text == null ? "" : text.toString();
    }

    /**
     * 字符串是否不为null
     *
     * @param text 文字
     * @return 返回文字
     */
    public static String setHintText(Object text) {
        // Null and the empty string both become "暂无". A whitespace-only string is returned as it
        // is.
        return text == null || TextUtils.isEmpty(text.toString()) ? "暂无" : text.toString();
    }

    /**
     * 根据日期返回{刚刚..}
     **/
    public static String convertTimeToFormat(long date) {
        // Both values are cut to whole seconds before subtracting. A date later than now gives a
        // negative diff, matches no branch and keeps the initial "刚刚".
        long diff = System.currentTimeMillis() / 1000 - date / 1000;
        String str = "刚刚";
        if ((diff < 60)
                && (diff >= 0)) {
            str = "刚刚";
        } else if (diff >= 60
                && diff < 60 * 60) {
            // Integer division drops the remainder. For diff 7500 s, 7500 / 60 = 125, which falls
            // in the next branch, and 7500 / 3600 = 2 gives "2小时前".
            str = diff / 60 + "分钟前";
        } else if (diff >= 60 * 60
                && diff < 60 * 60 * 24) {
            str = diff / 60 / 60 + "小时前";
        } else if (diff >= 60 * 60
                * 24
                && diff < 60 * 60
                * 24 * 30) {
            str = diff / 60 / 60 / 24
                    + "天前";
        } else if ((diff >= 60 * 60
                * 24 * 30)
                && (diff < 60 * 60
                * 24 * 30 * 12)) {
            // Months are fixed at 30 days and years at 12 of them, or 360 days. 400 days is
            // 34,560,000 s; divided by 31,104,000 that is 1, so the result is "1年前".
            str = diff / 60 / 60 / 24
                    / 30 + "个月前";
        } else if (diff >= 60 * 60
                * 24 * 30 * 12) {
            str = diff / 60 / 60 / 24
                    / 30 / 12 + "年前";
        }
        return str;
    }


    /**
     * 加载圆角图
     */
    public static void setRoundImage(Context context, ImageView iv, String url, int type) {
        // type is a corner radius in dp, converted to pixels. Center-crop runs before rounding, so
        // the corners are cut from the cropped image.
        optionsRound = new RequestOptions();
        optionsRound.placeholder(R.mipmap.icon_normal_placeholder)
                .error(R.mipmap.icon_normal_placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(type)));
        Glide.with(context).load(url).apply(optionsRound).into(iv);
    }

    /**
     * 加载圆型头像
     */
    public static void setUserPic(Context context, ImageView iv, String url) {
        // A fixed 500 px corner radius after center-crop rounds the avatar into a circle for
        // typical avatar sizes. The user placeholder shows while loading and on error.
        optionsRound = new RequestOptions();
        optionsRound.placeholder(R.mipmap.icon_user_placeholder)
                .error(R.mipmap.icon_user_placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(500));
        Glide.with(context).load(url).apply(optionsRound).into(iv);
    }

    /**
     * 加载正常图片
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // No placeholder or error image is set, so the view keeps its current content until the
        // load succeeds.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop())
                .into(iv);
    }

    /**
     * 加载圆角图
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int source, int dp) {
        // Loads a resource id, not a URL, center-crops it, then applies GlideRoundTransform with
        // dp. The builder is returned for the caller to finish with into().
        return Glide.with(context)
                .load(source)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new GlideRoundTransform(dp)));
    }

    /*
     *  把一些比较长的地名缩短为前三个字加省略号
     * */
    public static String changeName(String name) {
        // Only these exact full names are shortened. Any other name is returned unchanged, and a
        // null name throws at the first equals.
        if (name.equals("澳门特别行政区")) {
            name = "澳门特...";
        }
        if (name.equals("广西壮族自治区")) {
            name = "广西壮...";
        }
        if (name.equals("宁夏回族自治区")) {
            name = "宁夏回...";
        }
        if (name.equals("内蒙古自治区")) {
            name = "内蒙古...";
        }
        if (name.equals("西藏自治区")) {
            name = "西藏自...";
        }
        if (name.equals("新疆维吾尔族自治区")) {
            name = "新疆维...";
        }
        return name;
    }

    /*获取Version的方法*/
    public static String getVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String code = "";
        try {
            // Flag 0 asks for no extra package data; only versionName is read. It can be null if
            // the manifest sets none.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            code = "未知";
        }
        return code;
    }


    /**
     * 获取今天的日期
     */
    public static String getToday() {
        // The formatter is created on first use and cached in simpleDateFormat.
        if (simpleDateFormat == null)
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Matches exception class names inside e.toString(), so the first name found in this order
     * decides the code: 1 no space, 2 path conflict, 3 HTTP, 4 retry given up, 5 network policy. A
     * null or unmatched error gives -1.
     */
    public static Integer DownloadError(Throwable e) {
        String error;
        error = e != null ? e.toString() : "";
        Integer type = -1;
        Integer NoSpace = error.indexOf("FileDownloadOutOfSpaceException");//储存空间不足
        Integer PathIn = error.indexOf("PathConflictException");//路径冲突
        Integer Connect = error.indexOf("FileDownloadHttpException");//网络波动
        Integer RetryException = error.indexOf("FileDownloadGiveUpRetryException");//重试中断
        Integer Network = error.indexOf("FileDownloadNetworkPolicyException");//无网络
        // The order of checks matters only when a message contains several names; the earlier one
        // wins.
        if (NoSpace != -1)
            type = 1;
        else if (PathIn != -1)
            type = 2;
        else if (Connect != -1)
            type = 3;
        else if (RetryException != -1)
            type = 4;
        else if (Network != -1) type = 5;
        return type;
    }


    /**
     * 生成一个包含4条测试文字的LIST
     *
     * @return
     */
    public static List<String> getStringList() {
        return getStringList(4);
    }

    /**
     * 生成一个包含m条测试文字的LIST
     *
     * @return
     */
    public static List<String> getStringList(int m) {
        // m of 0 or less gives an empty list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < m; i++) {
            list.add("测试");
        }
        return list;
    }

    /**
     * 给TextView图片设置大小
     */
    public static Drawable getDrawableBounds(Context mContext, int rid) {
        // TextView.setCompoundDrawables draws nothing without bounds, so they are set to the
        // drawable's minimum size here.
        Drawable dr = mContext.getResources().getDrawable(rid);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        return dr;
    }

    /**
     * 设置字的颜色
     */
    public static SpannableString setTextColorSpan(String text, String strstart, String last, String colorHex) {
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(colorHex));
        // Colors from the first occurrence of strstart up to but not including the first
        // occurrence of last. For "a[b]c" with "[" and "]", "[b" is colored. Both markers must
        // occur with strstart first, or setSpan throws.
        sp.setSpan(span, sp.toString().indexOf(strstart), sp.toString().indexOf(last), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 设置字的颜色
     */
    public static SpannableString setTextColorSpan(String text, int strstart, int last, String colorHex) {
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(colorHex));
        // Colors the half-open index range [strstart, last). Both indices must lie inside text,
        // with strstart not past last.
        sp.setSpan(span, strstart, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Skips the network login entirely when no user is cached.
     */
    public static void userLogin() {
        if (ACacheUtils.getInstance().getUserInfo() == null) {
            return;
        }
        userLogin(null);
    }

    /**
     * The callback runs only if a request is sent. An empty saved account returns early without
     * calling onSuccess or onFail.
     */
    public static void userLogin(OnUserLoginCallBack l) {
        MyLog.INSTANCE.Logd("1112==================================================");
        MyLog.INSTANCE.Logd("1112================1111==================================");
        if (SPUtils.getInstance().getString("USER_ACCOUNT").isEmpty()
        ) {
            return;
        }
        // The parameters go through CommonEncryptionUtils.getEncryptionMap before the request, so
        // the service receives the transformed map rather than these raw keys.
        Map<String, Object> mapparm = new HashMap<>();
        mapparm.put("checksms", "YOUR_CHECK_CODE");
        mapparm.put("phone", SPUtils.getInstance().getString("USER_ACCOUNT"));
        mapparm.put("registrationID", BaseApplication.getInstance().registrationID);
        RetrofitHelper.getUserService()
                .appCheckCodeLogin(CommonEncryptionUtils.getEncryptionMap(mapparm))
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<UserRsBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserRsBean.DataBean dataBean) {
                        // Session and phone id are stored before the userManager null check, so
                        // they update even when the reply has no user manager.
                        BaseApplication.setSessionId(dataBean.getTkMsg());
                        BaseApplication.setPhoneId(dataBean.getPhoneId());
                        if (dataBean.getUserManager() == null) return;

                        // Course id 491 is replaced by the user's majorId, and any other course id
                        // is stored as it is.
                        if (dataBean.getUserManager().getCourseId() == 491)
                            BaseApplication.setCourseId(dataBean.getUserManager().getMajorId());
                        else
                            BaseApplication.setCourseId(dataBean.getUserManager().getCourseId());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are printed and passed to the callback, so the session, phone
                        // and course values stay as they were.
                        e.printStackTrace();
                        if (l != null) l.onFail();
                    }

                    @Override
                    public void onComplete() {
                        // onSuccess fires on stream completion, not in onNext, so the
                        // BaseApplication values are already written when the callback runs.
                        if (l != null) l.onSuccess();
                    }
                });

    }

    /**
     * Returns a new list each call, always in the order 1 精讲, 2 冲刺, 3 押题.
     */
    public static List<VideoTypeLocalBean> getVideoTypeData() {
        List<VideoTypeLocalBean> data = new ArrayList<>();
        VideoTypeLocalBean jz = new VideoTypeLocalBean(1, "精讲");
        VideoTypeLocalBean cj = new VideoTypeLocalBean(2, "冲刺");
        VideoTypeLocalBean yt = new VideoTypeLocalBean(3, "押题");
        data.add(jz);
        data.add(cj);
        data.add(yt);
        return data;
    }


    public static String splitCreateTime(String createTime, String sign) {
        // Returns the text before the first occurrence of sign. For "12 34" with sign " ", it
        // returns "12". Without sign, the whole string comes back. A null createTime throws.
        if (!createTime.isEmpty() && createTime.contains(sign)) {
            return createTime.substring(0, createTime.indexOf(sign));
        }
        return createTime.isEmpty() ? "" : createTime;
    }

    /**
     * 是否为有效点击，距上次点击不足1秒的快速点击返回false
     *
     * @return
     */
    public static boolean isValidClick() {
        // A click counts as valid when at least MIN_CLICK_DELAY_TIME ms have passed since the last
        // call to this method from anywhere.
        boolean flag = true;//默认非快速点击
        // 当前时间
        long currentClickTime = System.currentTimeMillis();
        // 比较上次点击时间值
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            //大于一定数值，说明是非快速点击
            flag = true;
        } else {
            flag = false;
        }
        // The time is stored even for rejected clicks, so steady taps keep restarting the window.
        // Taps at 0, 600 and 1200 ms: the last two are both rejected, because each gap is only 600
        // ms.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * title is parsed as HTML. An empty cancelText or confirmText skips setting that button's
     * text and listener. Neither may be null.
     */
    public static SweetAlertDialog EduAlertDialog(Context mContext, String title, String cancelText, String confirmText, SweetAlertDialog.OnSweetClickListener cancelListener, SweetAlertDialog.OnSweetClickListener confirmListener) {
        // The dialog is built and returned without a call to show here; the caller decides when to
        // show it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
        sweetAlertDialog.setTitleText(Html.fromHtml(title));
        // Only the cancel button is explicitly made visible. The confirm branch sets just its text
        // and listener.
        if (!cancelText.equals("")) {
            sweetAlertDialog.setCancelText(cancelText);
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setCancelClickListener(cancelListener);
        }
        if (!confirmText.equals("")) {
            sweetAlertDialog.setConfirmText(confirmText);
            sweetAlertDialog.setConfirmClickListener(confirmListener);
        }
        return sweetAlertDialog;
    }


    public static Integer randomChars(int length) {
        char[] chars = {'0', '1', '2',
                '3', '4', '5', '6', '7', '8', '9'};
        Random random = new Random();
        //参数length，表示生成几位随机数
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(chars[random.nextInt(chars.length)]);
        }
        // Integer.valueOf drops leading zeros, so four drawn digits "0057" return 57 and the
        // result can have fewer digits than length.
        return Integer.valueOf(sb.toString());
    }

    public static String secondsToHMS(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;
        // Hours are not wrapped at 24. 3725 s gives "01:02:05", and 90000 s gives "25:00:00".
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * Positive values are rounded half-up to one decimal and trailing zeros are stripped: 12.36
     * gives "12.4", 5.0 gives "5". Zero and negative values give "0".
     */
    public static String showPices(double pices) {
        return pices > 0 ?
                new BigDecimal(pices)
                        .setScale(1, RoundingMode.HALF_UP)
                        .stripTrailingZeros()
                        .toPlainString() : "0";
    }

}
