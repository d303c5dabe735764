/*
 * Holds one user info answer whose data list uses the db package's House class, wrapped in the
 * five envelope fields; all members are plain get/set pairs.
 */
package com.fenvinia.hyt.bean.result;

import com.fenvinia.hyt.db.House;
import java.util.List;

/**
 * 描述：获取用户信息bean（tranCode 1013），房产直接读入House
 */
public class UserInfoResult {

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
         * Because these are House objects, the list can go straight to
         * DBManager.insertOrReplaceHouse(List<House>, String, int). That method sets each house's
         * customer phone and then replaces every stored house, so an empty list clears them.
         */
        private List<House> data;

        public List<House> getData() {
            return data;
        }

        public void setData(List<House> data) {
            this.data = data;
        }
    }
}
