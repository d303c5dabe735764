/*
 * Holds the reply to an SMS code check. It is a status envelope of msg, msgCode, tranCode and
 * isEncryption around an empty bizContent object. Every field has a plain getter and setter and is
 * read as stored.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：校验短信验证码bean
 */

public class CheckCodeResult {


    /**
     * bizContent : {}
     * isEncryption : 0
     * msg : 校验成功
     * msgCode : 0000
     * tranCode : 10002
     */

    private BizContentBean bizContent;
    private int isEncryption;
    private String msg;
    /**
     * Typed int, so a reply value written as 0000 is held as 0.
     */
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
     * Declares no fields, so it carries no data from the reply's bizContent.
     */
    public static class BizContentBean {
    }
}
