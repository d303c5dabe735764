/*
 * Holds a request of two int codes, tranCode and isEncryption, and a nested BizContentBean whose
 * only value is an int product. The bean is built with its one-argument constructor or with
 * setProduct, and is joined to the outer object through setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

public class UpdateNoticesRequest {

    /**
     * Null until setBizContent is called.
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

        private int product;

        public BizContentBean() {
        }

        public BizContentBean(int product) {
            this.product = product;
        }

        public int getProduct() {
            return product;
        }

        public void setProduct(int product) {
            this.product = product;
        }
    }
}
