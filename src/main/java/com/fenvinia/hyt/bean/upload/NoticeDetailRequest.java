/*
 * Builds the request body for one notice's content. The envelope holds tranCode and isEncryption,
 * and the nested BizContentBean names the notice by notifyId. The sample wraps these values in a
 * request object, but this class has no request field and holds only the inner values.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    公告详情内容
 * {
 * "request": {
 * "bizContent": {
 * "notifyId": 1
 * },
 * "isEncryption": "0",
 * "tranCode": "200012"
 * }
 * }
 */

public class NoticeDetailRequest {

    /**
     * bizContent : {"notifyId":1}
     * isEncryption : 0
     * tranCode : 200012
     */

    private BizContentBean bizContent;
    /**
     * Typed int, while the sample shows isEncryption and tranCode as quoted text.
     */
    private int isEncryption;
    private int tranCode;

    public int getTranCode() {
        return tranCode;
    }

    public void setTranCode(int tranCode) {
        this.tranCode = tranCode;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    /**
     * notifyId is a long, e.g. 1 in the sample. It stays 0 when the no-arg constructor is used.
     */
    public static class BizContentBean {
        /**
         * notifyId : 1
         */

        private long notifyId;

        /**
         * Takes the notice id directly, e.g. new BizContentBean(1).
         */
        public BizContentBean(long notifyId) {
            this.notifyId = notifyId;
        }

        public BizContentBean() {
        }

        public long getNotifyId() {
            return notifyId;
        }

        public void setNotifyId(long notifyId) {
            this.notifyId = notifyId;
        }
    }
}
