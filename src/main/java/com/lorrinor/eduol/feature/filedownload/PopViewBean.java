/*
 * Carries the content and layout choices for a dialog: title, message, the two button labels,
 * whether each button shows, an optional header drawable and a free style code. Every setter
 * returns the same instance, so a caller can build one in a single chained expression, and the
 * string getters turn null into an empty string.
 */
package com.lorrinor.eduol.feature.filedownload;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 弹窗不同样式的Bean类
 */
public class PopViewBean implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 提示
     */
    private String message;
    /**
     * 按钮名称-取消
     */
    private String btnNoName;
    /**
     * 按钮名称-确定
     */
    private String btnYesName;
    /**
     * 是否显示取消
     */
    private boolean isShowBtnNo = true;
    /**
     * 是否显示确定
     */
    private boolean isShowBtnYes = true;
    /**
     * 图片-从本地添加
     * 比如：
     * Drawable drawable = mContext.getResources().getDrawable(R.drawable.xxx)
     * .setImgHeader(drawable);
     */
    private Drawable imgHeader;


    /**
     * Returns -1 until setShowType is called, since the field starts at -1.
     */
    public int getShowType() {
        return showType;
    }

    public PopViewBean setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    /**
     * 弹窗样式，自由定义
     */
    private int showType = -1;


    /**
     * Null becomes "", so a caller can pass the result straight to a text view; getMessage and
     * both button-name getters do the same.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public PopViewBean setTitle(String title) {
        this.title = title;
        return this;
    }


    public String getMessage() {
        return message == null ? "" : message;
    }

    public PopViewBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getBtnNoName() {
        return btnNoName == null ? "" : btnNoName;
    }

    public PopViewBean setBtnNoName(String btnNoName) {
        this.btnNoName = btnNoName;
        return this;
    }

    public String getBtnYesName() {
        return btnYesName == null ? "" : btnYesName;
    }

    public PopViewBean setBtnYesName(String btnYesName) {
        this.btnYesName = btnYesName;
        return this;
    }

    /**
     * Both button flags start true, so a dialog shows both buttons unless told otherwise.
     */
    public boolean isShowBtnNo() {
        return isShowBtnNo;
    }

    public PopViewBean setShowBtnNo(boolean showBtnNo) {
        isShowBtnNo = showBtnNo;
        return this;
    }

    public boolean isShowBtnYes() {
        return isShowBtnYes;
    }

    public PopViewBean setShowBtnYes(boolean showBtnYes) {
        isShowBtnYes = showBtnYes;
        return this;
    }

    /**
     * Unlike the string getters, this passes null through when no header image was set.
     */
    public Drawable getImgHeader() {
        return imgHeader;
    }

    public PopViewBean setImgHeader(Drawable imgHeader) {
        this.imgHeader = imgHeader;
        return this;
    }

}
