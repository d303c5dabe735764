/*
 * Builds the request body that records a login for a phone number. The envelope holds tranCode and
 * isEncryption. The nested BizContentBean carries the phone number, a clientId and a tag. It is
 * filled by its three-argument constructor or the setters, then attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：保存登录信息的请求体
 * <p>
 * {
 * "bizContent": {
 * "clientId": "12121212212"
 * },
 * "isEncryption": 0,
 * "tranCode": 50009
 * }
 */

public class LoginRequest {

    /**
     * bizContent : {"clientId":"12121212212"}
     * isEncryption : 0
     * tranCode : 50009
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
         * clientId : 12121212212
         */

        private String telphone;
        /**
         * A String, so long digit runs such as the sample's 12121212212 are kept as written; that
         * value would overflow an int, whose limit is 2147483647.
         */
        private String clientId;
        /**
         * Not in the sample JSON, but it is sent along when set.
         */
        private String tag;

        public BizContentBean() {
        }

        /**
         * Order is telphone, clientId, tag. All three are Strings, so a misordered call still
         * compiles.
         */
        public BizContentBean(String telphone, String clientId, String tag) {
            this.telphone = telphone;
            this.clientId = clientId;
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
