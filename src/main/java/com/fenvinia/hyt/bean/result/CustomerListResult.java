/*
 * Holds the reply to a customer list request. It has the usual status envelope of msg, msgCode,
 * tranCode and isEncryption, and its bizContent carries the customer data as one string field.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：    获取客户信息列表bean
 */

public class CustomerListResult {
    /**
     * isEncryption : 0
     * msg : 获取客户成功
     * msgCode : 0
     * tranCode : 50008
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
         * Kept as a single String rather than a parsed list, so any structure inside it has to be
         * read by the caller.
         */
        private String visitors;

        public String getVisitors() {
            return visitors;
        }

        public void setVisitors(String visitors) {
            this.visitors = visitors;
        }
    }
}
