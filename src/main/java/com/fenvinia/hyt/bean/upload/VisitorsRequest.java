/*
 * Holds a request of two int codes, tranCode and isEncryption, and a nested BizContentBean
 * carrying one customerId. The bean is built by its constructor or setter and attached with
 * setBizContent, and nothing is checked.
 */
package com.fenvinia.hyt.bean.upload;

public class VisitorsRequest {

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

        /**
         * Typed as String here, whereas ReportListRequest and SubmitReportRequest keep customerId
         * as a long, so values moved between them need converting.
         */
        private String customerId;

        public BizContentBean() {
        }

        public BizContentBean(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
