/*
 * Holds a paged list request: two int codes, tranCode and isEncryption, wrap a nested
 * BizContentBean that filters by eventType, customerId and a String status and pages by curPage
 * and pageSize. The bean is built through its five-argument constructor or its setters, then
 * attached with setBizContent. No paging bounds are enforced here, so zero or negative page values
 * pass through unchanged.
 */
package com.fenvinia.hyt.bean.upload;

public class ReportListRequest {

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

        private int eventType;
        private long customerId;
        /**
         * status is the only reference field in the bean, so it is null after the no-argument
         * constructor, while the numeric fields start at 0.
         */
        private String status;
        private int curPage;
        private int pageSize;


        public BizContentBean() {
        }

        /**
         * eventType, curPage and pageSize are all int, so misordering them compiles silently and
         * only puts values in the wrong fields.
         */
        public BizContentBean(int eventType, long customerId, String status, int curPage, int pageSize) {
            this.eventType = eventType;
            this.customerId = customerId;
            this.status = status;
            this.curPage = curPage;
            this.pageSize = pageSize;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
