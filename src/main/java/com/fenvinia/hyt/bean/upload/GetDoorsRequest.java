/*
 * Builds the request body for the door access list of one property. The envelope holds tranCode
 * and isEncryption, and the nested BizContentBean carries only propertyId. The nested bean is
 * attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取门禁列表的请求体
 * {
 * "bizContent": {
 * "propertyId": "21"
 * },
 * "isEncryption": 0,
 * "tranCode": 10007
 * }
 */

public class GetDoorsRequest {

    /**
     * bizContent : {"propertyId":"21"}
     * isEncryption : 0
     * tranCode : 10007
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
     * propertyId is held as a long, whereas the sample shows it as the quoted text "21".
     */
    public static class BizContentBean {
        /**
         * propertyId : 21
         */

        private long propertyId;

        /**
         * Leaves propertyId at 0 until setPropertyId is called.
         */
        public BizContentBean() {
        }

        /**
         * Takes the numeric id directly, e.g. 21.
         */
        public BizContentBean(long propertyId) {
            this.propertyId = propertyId;
        }

        public long getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(long propertyId) {
            this.propertyId = propertyId;
        }
    }
}
