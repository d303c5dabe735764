/*
 * Holds one announcement detail answer: the five envelope fields and a BizContentBean with
 * content, title and publishTime, all of them strings. Members are plain get/set pairs, so nothing
 * is parsed or checked here.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：获取公告详情bean（tranCode 2103）
 */
public class NoticeDetailResult {

    /**
     * Null until set; the int envelope fields read 0 in that case.
     */
    private BizContentBean bizContent;
    private int isEncryption;
    private String msg;
    private int msgCode;
    private int tranCode;

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getTranCode() {
        return tranCode;
    }

    public void setTranCode(int tranCode) {
        this.tranCode = tranCode;
    }

    public static class BizContentBean {
        /**
         * content is held unchanged, with no length limit and no escaping.
         */
        private String content;
        private String title;
        /**
         * publishTime stays a String, so any date parsing or formatting must happen in the caller,
         * and this class fixes no format.
         */
        private String publishTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
