/*
 * Holds a request of two int codes, tranCode and isEncryption, and a nested BizContentBean that
 * carries a single phone string. The bean is built with its one-argument constructor or with
 * setPhone, and is attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

public class UserInfoRequest {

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

        // Sent under the key "telphone", exposed through the phone accessors
        private String telphone;

        public BizContentBean() {
        }

        /**
         * The phone argument lands in telphone, so the constructor and setPhone fill the same
         * field.
         */
        public BizContentBean(String phone) {
            this.telphone = phone;
        }

        public String getPhone() {
            return telphone;
        }

        public void setPhone(String phone) {
            this.telphone = phone;
        }
    }
}
