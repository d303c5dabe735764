package com.fenvinia.hyt.bean.result;

/**
 * One ad of the home list (GET advertisements?projectId=), a plain array element.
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
