/*
 * Holds a request made of two int codes, tranCode and isEncryption, plus a nested BizContentBean
 * carrying paging values and a property id. Callers build the inner bean, attach it with
 * setBizContent and set the codes. No method checks or links these values, so any of them can be
 * left at its default of 0 or null.
 */
package com.fenvinia.hyt.bean.upload;

public class NoticeRequest {

    /**
     * Stays null until setBizContent is called, because the outer class has only the implicit
     * no-argument constructor.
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

    public static class BizContentBean {

        private int pageSize;
        private long propertyId;
        private int pageNo;

        public BizContentBean() {
        }

        /**
         * pageSize comes first and pageNo last, and both are int, so passing them in swapped order
         * still compiles.
         */
        public BizContentBean(int pageSize, long propertyId, int pageNo) {
            this.pageSize = pageSize;
            this.propertyId = propertyId;
            this.pageNo = pageNo;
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

        public long getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(long propertyId) {
            this.propertyId = propertyId;
        }
    }
}
