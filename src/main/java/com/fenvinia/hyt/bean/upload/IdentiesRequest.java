/*
 * Builds the request body that asks for a verification code. The envelope holds tranCode and
 * isEncryption. The nested BizContentBean carries a phone number and an origin value, and it is
 * attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取验证码的请求体
 * <p>
 * {
 * "isEncryption": 0,
 * "tranCode": 2,
 * "bizContent": {
 * "origin": 1
 * }
 * }
 */

public class IdentiesRequest {

    /**
     * bizContent : {"origin":1}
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
         * origin : 1
         */

        private String telephone;
        /**
         * An int passed through as given, e.g. 1 in the sample. It stays 0 if never set.
         */
        private int origin;

        public BizContentBean() {
        }

        /**
         * Order is telephone then origin. The key is spelled telephone here, while the other
         * request beans use telphone.
         */
        public BizContentBean(String telephone, int origin) {
            this.telephone = telephone;
            this.origin = origin;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }
    }
}
