/*
 * Holds a request of two int codes, tranCode and isEncryption, plus a nested BizContentBean
 * pairing a long bizId with an int grade. The bean is filled through its constructor or setters
 * and attached with setBizContent, and no value is checked.
 */
package com.fenvinia.hyt.bean.upload;

public class PeriodRequest {

    /**
     * Null until setBizContent is called, since the outer class has only the implicit no-argument
     * constructor.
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

        private long bizId;
        private int grade;

        public BizContentBean() {
        }

        public BizContentBean(long bizId, int grade) {
            this.bizId = bizId;
            this.grade = grade;
        }

        public long getBizId() {
            return bizId;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
