/*
 * Builds the request body for a page of bills. The outer object carries the tranCode and
 * isEncryption envelope and has no constructor, so both are set through setters. The nested
 * BizContentBean names the customer, the property, a type value and the page window. A caller
 * creates the nested bean, attaches it with setBizContent and sets tranCode before sending.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获账单列表的请求体
 * {
 * "bizContent": {
 * "customerId": 1,
 * "pageNo": 1,
 * "pageSize": 30,
 * "propertyId": 1,
 * "type": 1
 * },
 * "isEncryption": 0,
 * "tranCode": 50006
 * }
 */

public class BillRequest {
    /**
     * bizContent : {"customerId":1,"pageNo":1,"pageSize":30,"propertyId":1,"type":1}
     * isEncryption : 0
     * tranCode : 50006
     */

    private BizContentBean bizContent;
    /**
     * Stays 0 unless set, which already matches the unencrypted sample.
     */
    private int isEncryption;
    /**
     * Stays 0 unless setTranCode is called, so a body sent without it carries 0 instead of the
     * sample's code.
     */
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

    public static class BizContentBean {
        /**
         * customerId : 1
         * pageNo : 1
         * pageSize : 30
         * propertyId : 1
         * type : 1
         */

        private long customerId;
        private long propertyId;
        private int type;
        private int pageSize;
        private int pageNo;

        /**
         * Leaves every id and paging value at 0 until the setters fill them.
         */
        public BizContentBean() {
        }

        /**
         * Argument order puts pageSize before pageNo: new BizContentBean(1, 1, 1, 30, 1) gives
         * pageSize 30 and pageNo 1. Swapping the last two would ask for page 30 with one bill per
         * page.
         */
        public BizContentBean(long customerId, long propertyId, int type, int pageSize, int pageNo) {
            this.customerId = customerId;
            this.propertyId = propertyId;
            this.type = type;
            this.pageSize = pageSize;
            this.pageNo = pageNo;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public long getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(long propertyId) {
            this.propertyId = propertyId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }
    }

}
