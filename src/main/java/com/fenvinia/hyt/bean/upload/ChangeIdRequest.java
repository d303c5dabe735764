/*
 * Builds the request body that changes a stored visit record. The envelope holds tranCode and
 * isEncryption, both set through setters. The nested BizContentBean names the record by regId
 * together with a type value, and it is attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    修改出入信息请求体
 * {
 * "bizContent": {
 * "regId": 123,
 * "type": 0
 * },
 * "isEncryption": 0,
 * "tranCode": 10000
 * }
 */

public class ChangeIdRequest {

    /**
     * bizContent : {"regId":123,"type":0}
     * isEncryption : 0
     * tranCode : 10000
     */

    private BizContentBean bizContent;
    /**
     * Both envelope ints default to 0 until set, so tranCode must be set explicitly.
     */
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
         * regId : 123
         * type : 0
         */

        private long regId;
        /**
         * Passed through as given; no range check is applied here.
         */
        private int type;

        public BizContentBean() {
        }

        /**
         * Order is regId then type. Both are integer types, so a swapped call such as (0, 123)
         * still compiles.
         */
        public BizContentBean(long regId, int type) {
            this.regId = regId;
            this.type = type;
        }

        public long getRegId() {
            return regId;
        }

        public void setRegId(long regId) {
            this.regId = regId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
