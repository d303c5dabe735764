/*
 * Builds the request body that checks an SMS code. The envelope holds tranCode and isEncryption.
 * The nested BizContentBean pairs a phone number with the code the user typed, and it is attached
 * with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    校验短信验证码的请求体
 * {
 * "bizContent": {
 * "code": "1234"
 * },
 * "isEncryption": 0,
 * "tranCode": 10002
 * }
 */

public class CheckCodeRequest {

    /**
     * bizContent : {"code":"1234"}
     * isEncryption : 0
     * tranCode : 10002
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
        /**
         * code : 1234
         */

        private String telphone;
        /**
         * A String rather than a number, so a code such as 0123 keeps its leading zero.
         */
        private String code;

        public BizContentBean() {
        }

        /**
         * Order is telphone then code. Both are Strings, so the compiler cannot catch the two
         * being swapped.
         */
        public BizContentBean(String telphone, String code) {
            this.telphone = telphone;
            this.code = code;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
