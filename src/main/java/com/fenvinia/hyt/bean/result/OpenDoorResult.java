/*
 * Holds one door-opening answer: the five envelope fields wrap a BizContentBean with a single int
 * resultCode.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：开门bean（tranCode 9007），resultCode为0或1表示门已打开
 */
public class OpenDoorResult {

    /**
     * Null until set, so check it before calling getResultCode on it.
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
         * An int field defaults to 0, so a payload that never set resultCode reads the same as one
         * that sent 0; this class cannot tell the two apart.
         */
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
