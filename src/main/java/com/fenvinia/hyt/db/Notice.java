package com.fenvinia.hyt.db;

/**
 * A notice text sent by the server (tranCode 1090): the text shown for a key such as
 * hyt_no_network. Stored by NoticeDao; a text with an id already stored replaces it.
 */
public class Notice {
    private Long id;
    private String noticeKey;
    private String noticeStr;

    public Notice() {
    }

    public Notice(Long id, String noticeKey, String noticeStr) {
        this.id = id;
        this.noticeKey = noticeKey;
        this.noticeStr = noticeStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeKey() {
        return noticeKey;
    }

    public void setNoticeKey(String noticeKey) {
        this.noticeKey = noticeKey;
    }

    public String getNoticeStr() {
        return noticeStr;
    }

    public void setNoticeStr(String noticeStr) {
        this.noticeStr = noticeStr;
    }
}
