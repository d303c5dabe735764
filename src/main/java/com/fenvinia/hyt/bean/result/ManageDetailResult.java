/*
 * Holds one parsed answer as a plain get/set object: five envelope fields on the outer class and
 * the payload in the nested BizContentBean, which carries two strings. Nothing is checked or
 * converted, so unset objects stay null and unset ints stay 0.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：业务类型详情bean（tranCode 1028），含HTML内容和简介
 */
public class ManageDetailResult {

    /**
     * Null until setBizContent runs, so callers must check it before reading content or summary.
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

    /**
     * Keeps content and summary exactly as given; neither string is parsed, trimmed or checked
     * here.
     */
    public static class BizContentBean {
        private String content;
        private String summary;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
