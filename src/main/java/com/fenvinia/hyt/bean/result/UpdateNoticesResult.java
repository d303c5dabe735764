/*
 * Holds one answer whose payload, messages, is a list of the db package's Notice class, alongside
 * the five envelope fields; all members are plain get/set pairs.
 */
package com.fenvinia.hyt.bean.result;

import com.fenvinia.hyt.db.Notice;
import java.util.List;

/**
 * 描述：更新提示文字bean（tranCode 1090），直接读入Notice实体
 */
public class UpdateNoticesResult {

    /**
     * Null until set; the int envelope fields read 0 in that case.
     */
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
         * Null until set. The list is the very one passed to setMessages, so each Notice in it is
         * the same object the caller holds, and a change there shows here too.
         */
        private List<Notice> messages;

        public List<Notice> getMessages() {
            return messages;
        }

        public void setMessages(List<Notice> messages) {
            this.messages = messages;
        }
    }
}
