/*
 * One convenience-service listing. The id is an int while every other field is a string. picture
 * and pictureList both hold comma-separated paths that must be split, and created is a text
 * timestamp that needs parsing before comparison.
 */
package com.brinezo.bean;

/** 便民服务信息 */
public class Classify {
    private int id;
    private String title;
    private String introduce;
    private String created;    // yyyy-MM-dd HH:mm:ss
    private String telephone;
    private String picture;    // 逗号分隔的图片路径
    private String pictureList;    // 逗号分隔的图片路径
    private String categoryCode;
    private String keywords;
    private String infoHtml;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getIntroduce() { return introduce; }
    public String getCreated() { return created; }
    public String getTelephone() { return telephone; }
    public String getPicture() { return picture; }
    public String getPictureList() { return pictureList; }
    public String getCategoryCode() { return categoryCode; }
    public String getKeywords() { return keywords; }
    public String getInfoHtml() { return infoHtml; }
}
