/*
 * Holds one answer that lists business types: the outer envelope of five fields wraps
 * BizContentBean, whose data list holds one DataBean per type. Every member is a plain get/set
 * pair with no checks, so a missing list stays null and an unset id reads 0.
 */
package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：获取业务类型列表bean（tranCode 1027）
 */
public class ManagesReslut {

    private BizContentBean bizContent;
    private int isEncryption;
    private String msg;
    private int msgCode;
    private int tranCode;

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getTranCode() {
        return tranCode;
    }

    public void setTranCode(int tranCode) {
        this.tranCode = tranCode;
    }

    public static class BizContentBean {
        /**
         * Null until set, and possibly empty; the order is whatever the setter received.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Stored as a long, so ids beyond the int range, such as 3000000000, are kept whole.
             */
            private long id;
            /**
             * type is a String here, not an int, so comparisons need equals rather than ==.
             */
            private String type;
            private String name;
            /**
             * summary is a separate field from name, and neither is trimmed or checked.
             */
            private String summary;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }
}
