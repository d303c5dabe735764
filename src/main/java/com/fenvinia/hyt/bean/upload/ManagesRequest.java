/*
 * Builds the request body for the property management organisations under one org. The envelope
 * holds tranCode and isEncryption, and the nested BizContentBean carries only orgId.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    物业管理机构请求
 * {
 * "bizContent": {
 * "orgId": "21"
 * },
 * "isEncryption": 0,
 * "tranCode": 40005
 * }
 */

public class ManagesRequest {

    /**
     * bizContent : {"orgId":"21"}
     * isEncryption : 0
     * tranCode : 40005
     */

    private BizContentBean bizContent;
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
     * orgId is held as a long, while the sample shows it as the quoted text "21".
     */
    public static class BizContentBean {
        /**
         * orgId : 21
         */

        private long orgId;

        /**
         * Leaves orgId at 0 until setOrgId is called.
         */
        public BizContentBean() {
        }

        /**
         * Takes the numeric org id, e.g. new BizContentBean(21).
         */
        public BizContentBean(long orgId) {
            this.orgId = orgId;
        }

        public long getOrgId() {
            return orgId;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }
    }
}
