/*
 * Holds one answer listing the nodes below a project: the envelope of five fields wraps
 * BizContentBean, whose children list holds one ChildrenBean per node. Each node carries a name, a
 * long bizId and an int grade, all plain get/set fields with no checks.
 */
package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：获取项目下一级节点bean（tranCode 2002），每个节点带有自己的级别
 */
public class PeriodResult {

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
         * Null until set, and possibly empty. The setter stores the list it is given rather than a
         * copy, so later changes to that list show through here.
         */
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
            private String name;
            /**
             * bizId is a long, so values past 2147483647 keep their full value.
             */
            private long bizId;
            /**
             * grade is an int that defaults to 0 when never set, so a 0 cannot be told apart from
             * a missing grade.
             */
            private int grade;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
}
