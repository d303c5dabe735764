/*
 * Builds the request body that asks for an SMS code to be sent. The envelope holds tranCode and
 * isEncryption. The nested BizContentBean gives the phone number and an expire value, and it is
 * attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取短信验证码bean
 * <p>
 * {
 * "tranCode": "2",
 * "bizContent": {
 * "expire": 1800
 * },
 * "isEncryption": "0"
 * }
 */

public class GetCodeRequest {

    /**
     * bizContent : {"expire":1800}
     * isEncryption : 0
     * tranCode : 2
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
         * expire : 1800
         */

        private String telphone;
        /**
         * An int passed through as given, for example 1800 in the sample. It stays 0 if never set.
         */
        private int expire;

        public BizContentBean() {
        }

        /**
         * Order is telphone then expire. For example, new BizContentBean(phone, 1800) reproduces
         * the sample's expire value.
         */
        public BizContentBean(String telphone, int expire) {
            this.telphone = telphone;
            this.expire = expire;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }
}
