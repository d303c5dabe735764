/*
 * Holds a reply that only reports an outcome message, such as an update succeeding. The status
 * envelope is msg, msgCode, tranCode and isEncryption, and bizContent has no fields. Its shape
 * matches CheckCodeResult field for field, but the two are separate types and are not
 * interchangeable.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：单纯的提示信息的bean，例如修改xx成功
 */

public class CommonResult {

    /**
     * bizContent : {}
     * isEncryption : 0
     * msg : 修改成功
     * msgCode : 0
     * tranCode : 12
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
     * Empty by design of the reply, so bizContent holds no readable values.
     */
    public static class BizContentBean {
    }
}
