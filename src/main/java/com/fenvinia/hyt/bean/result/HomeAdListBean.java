package com.fenvinia.hyt.bean.result;

/**
 * 描述：首页列表的一条广告（GET advertisements?projectId=），为数组中的一项
 */
public class HomeAdListBean {
    private String link;
    private String title;
    private String picture;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
