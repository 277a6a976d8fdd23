/*
 * Holds one course record as a plain mutable bean with fifteen private fields, each reached only
 * through a matching getter and setter that store and return the value unchanged. No method
 * validates, converts or links fields, so any relation between them rests on the code that fills
 * the object. A fresh instance has null in every String field, 0 in every int and 0.0 in the
 * double.
 */
package com.lorrinor.eduol.data.model.course;

public class HomeCourseBean {
    private String banxingTypeName;
    private String picUrl;
    /**
     * A plain int with no ordering logic in this class; no comparator here reads it.
     */
    private int orderIndex;
    private int kcValid;
    private String kcname;
    /**
     * id and courseid are separate fields; nothing here copies one into the other, so each must be
     * set on its own.
     */
    private int id;
    /**
     * The only floating-point field, stored with no range check; the getter returns exactly what
     * the setter was given.
     */
    private double xkwMoneyPercent;
    /**
     * price and disPrice are int, so they hold whole numbers only; a fractional amount has to be
     * rounded or scaled before it is set.
     */
    private int price;
    private String disInfo;
    private int keshi;
    /**
     * Kept as a raw String; nothing in this class parses it.
     */
    private String config;
    private String itemContent;
    /**
     * Independent of picUrl; either URL may be null while the other is set.
     */
    private String bigPicUrl;

    private int courseid;
    private int disPrice;

    public String getBanxingTypeName() {
        return banxingTypeName;
    }

    public void setBanxingTypeName(String banxingTypeName) {
        this.banxingTypeName = banxingTypeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getKcValid() {
        return kcValid;
    }

    public void setKcValid(int kcValid) {
        this.kcValid = kcValid;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getXkwMoneyPercent() {
        return xkwMoneyPercent;
    }

    public void setXkwMoneyPercent(double xkwMoneyPercent) {
        this.xkwMoneyPercent = xkwMoneyPercent;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public int getKeshi() {
        return keshi;
    }

    public void setKeshi(int keshi) {
        this.keshi = keshi;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }
}
