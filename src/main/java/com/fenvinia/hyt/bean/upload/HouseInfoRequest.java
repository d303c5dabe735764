/*
 * Builds the request body for a person's list of houses. The envelope holds tranCode and
 * isEncryption, and the nested bean carries the phone number. Neither class has a constructor with
 * arguments, so everything is filled through setters.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取个人的房子列表bean
 * {
 * "bizContent": {
 * "telphone": "..."
 * },
 * "isEncryption": 0,
 * "tranCode": 50001
 * }
 */

public class HouseInfoRequest {

    /**
     * isEncryption : 0
     * tranCode : 50001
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
     * Has only the implicit no-arg constructor, so telphone stays null until setTelphone is
     * called.
     */
    public static class BizContentBean {
        private String telphone;

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
