/*
 * Builds the request body for property notices. It holds only the two envelope ints, and both stay
 * 0 until their setters run.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    物业机构公告请求体
 * {
 * "bizContent": {},
 * "isEncryption": 0,
 * "tranCode": 200011
 * }
 */

public class ManageNoticeRequest {

    /**
     * isEncryption : 0
     * tranCode : 200011
     */

   // bizContent 为空的就不需要写成json了。
    private int isEncryption;
    /**
     * Must be set explicitly, because no constructor here assigns it.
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
}
