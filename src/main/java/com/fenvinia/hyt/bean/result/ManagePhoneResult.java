/*
 * Holds one answer whose payload is a single telephone string, with the usual five envelope fields
 * around it; all members are plain get/set pairs.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：获取物业管家电话bean（tranCode 1029）
 */
public class ManagePhoneResult {

    /**
     * Null until set, so getBizContent().getTelephone() throws a NullPointerException if the
     * payload was never filled.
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
         * Kept as a String rather than a number, so leading zeros and any separators stay as
         * given.
         */
        private String telephone;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
