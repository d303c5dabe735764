/*
 * Builds the request body for one management organisation's details. The envelope holds tranCode
 * and isEncryption, and the nested BizContentBean carries only the numeric id. The nested bean is
 * attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取管理机构详情请求体
 * {
 * "bizContent": {
 * "id": 21
 * },
 * "isEncryption": 0,
 * "tranCode": 40003
 * }
 */

public class ManageDetailRequest {

    /**
     * bizContent : {"id":21}
     * isEncryption : 0
     * tranCode : 40003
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
     * The id is a long, e.g. 21 in the sample. It stays 0 when the no-arg constructor is used and
     * setId is never called.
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
