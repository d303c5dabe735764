/*
 * Holds the reply to saving a visit record and creating its QR code. It has the usual status
 * envelope of msg, msgCode and tranCode, plus a bizContent whose only value is the visitorSeries
 * number assigned to the record.
 */
package com.fenvinia.hyt.bean.result;

/**
 * 描述：保存出入及生成二维码bean
 * "bizContent": {
 * "visitorSeries": 22022
 * },
 * "isEncryption": 0,
 * "msg": "处理成功",
 * "msgCode": 0,
 * "tranCode": 12
 */

public class CreateIdResult {

    /**
     * bizContent : {"visitorSeries":22022}
     * isEncryption : 0
     * msg : 处理成功
     * msgCode : 0
     * tranCode : 12
     */

    private BizContentBean bizContent;
    /**
     * Typed Object, unlike the int used in the sibling beans, so readers must check its runtime
     * type before using it as a number.
     */
    private Object isEncryption;
    private String msg;
    private int msgCode;
    private int tranCode;

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    public Object getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(Object isEncryption) {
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
     * visitorSeries is a long, so values such as 22022, or ones beyond the int limit of
     * 2147483647, are held exactly.
     */
    public static class BizContentBean {
        /**
         * visitorSeries : 22022
         */

        private long visitorSeries;

        public long getVisitorSeries() {
            return visitorSeries;
        }

        public void setVisitorSeries(long visitorSeries) {
            this.visitorSeries = visitorSeries;
        }
    }
}
