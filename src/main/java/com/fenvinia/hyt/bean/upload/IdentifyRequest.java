/*
 * Builds an outgoing body rather than holding an answer: unlike the result holders, it has only
 * bizContent, isEncryption and tranCode, with no msg or msgCode. Callers fill BizContentBean
 * through either its empty constructor plus setters or its five-argument constructor, then set it
 * and tranCode on the outer object.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：身份认证的请求体（tranCode 1018），含认证的房间、姓名、手机号及身份类型（1 业主，2 租户，4 家庭成员）
 */
public class IdentifyRequest {

    private BizContentBean bizContent;
    private int isEncryption;
    /**
     * tranCode defaults to 0 until setTranCode runs, so a request built without it carries 0.
     */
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
        private long propertyId;
        private String name;
        private String telephone;
        private int type;
        private int origin;

        public BizContentBean() {
        }

        /**
         * Arguments go in field order: propertyId, name, telephone, type, origin. name and
         * telephone are both Strings, so swapping them compiles and goes unnoticed; the same is
         * true of type and origin, which are both ints.
         */
        public BizContentBean(long propertyId, String name, String telephone, int type, int origin) {
            this.propertyId = propertyId;
            this.name = name;
            this.telephone = telephone;
            this.type = type;
            this.origin = origin;
        }

        public long getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(long propertyId) {
            this.propertyId = propertyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }
    }
}
