/*
 * Holds one page of a paged list answer: the five envelope fields wrap BizContentBean, which pairs
 * this page's data rows with totalPage, an int page count. Each DataBean row has a long id and
 * four strings. All members are plain get/set pairs and no paging logic lives here, so callers
 * compare their own page number with totalPage.
 */
package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：报事或业务列表分页bean（tranCode 5038）
 */
public class ReportListResult {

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
         * The stored reference is the same list that was passed to setData, so later changes to
         * that list show through here.
         */
        private List<DataBean> data;
        /**
         * Defaults to 0 when unset, so a loop that runs while page < totalPage does nothing at
         * all. With totalPage 3, by contrast, page 1 still has more pages to load.
         */
        private int totalPage;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class DataBean {
            private long id;
            private String code;
            /**
             * createdTime and status are Strings, so no date parsing or status mapping happens
             * here.
             */
            private String createdTime;
            private String content;
            private String status;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
