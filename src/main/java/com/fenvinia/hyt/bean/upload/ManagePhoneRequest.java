/*
 * Builds the request body for an organisation's phone details. The envelope holds tranCode and
 * isEncryption, and the nested BizContentBean carries only the numeric id. Its shape is identical
 * to ManageDetailRequest.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取机构电话详情请求
 * {
 * "bizContent": {
 * "id": 21
 * },
 * "isEncryption": 0,
 * "tranCode": 40007
 * }
 */

public class ManagePhoneRequest {

    /**
     * bizContent : {"id":21}
     * isEncryption : 0
     * tranCode : 40007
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
     * The id is a long, e.g. 21. It stays 0 unless passed to the constructor or set with setId.
     */
    public static class BizContentBean {
        /**
         * id : 21
         */

        private long id;

        public BizContentBean() {
        }

        /**
         * Takes the id directly, e.g. new BizContentBean(21).
         */
        public BizContentBean(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
