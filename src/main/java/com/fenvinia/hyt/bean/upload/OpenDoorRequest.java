/*
 * Holds a request made of two int codes, tranCode and isEncryption, and a nested BizContentBean
 * carrying an int type with two long ids, operateId and physicId. The outer object and its bean
 * are built separately and joined through setBizContent, and nothing here checks any value.
 */
package com.fenvinia.hyt.bean.upload;

public class OpenDoorRequest {

    /**
     * Null until setBizContent runs.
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

        private int type;
        private long operateId;
        private long physicId;

        public BizContentBean() {
        }

        /**
         * operateId and physicId are both long, so passing them in the wrong order compiles and
         * goes unnoticed.
         */
        public BizContentBean(int type, long operateId, long physicId) {
            this.type = type;
            this.operateId = operateId;
            this.physicId = physicId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getOperateId() {
            return operateId;
        }

        public void setOperateId(long operateId) {
            this.operateId = operateId;
        }

        public long getPhysicId() {
            return physicId;
        }

        public void setPhysicId(long physicId) {
            this.physicId = physicId;
        }
    }
}
