package com.fenvinia.hyt.bean.result;

/**
 * 描述：获取短信验证码bean（tranCode 2012），只读取msgCode和msg
 */
public class GetCodeResult {

    private int isEncryption;
    private String msg;
    private int msgCode;
    private int tranCode;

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
}
