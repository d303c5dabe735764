/*
 * Builds the request body for the city list. It holds only the two envelope ints and has no
 * bizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    获取城市列表的请求体
 *                     {
 *                     "tranCode": 1,
 *                     "isEncryption": 0
 *                     }
 */

public class CityRequest {

    /**
     * isEncryption : 0
     * tranCode : 1
     */

    private int isEncryption;
    private int tranCode;

    public CityRequest() {
    }

    /**
     * Order is isEncryption then tranCode: new CityRequest(0, 1) matches the sample, while (1, 0)
     * would send tranCode 0.
     */
    public CityRequest(int isEncryption, int tranCode) {
        this.isEncryption = isEncryption;
        this.tranCode = tranCode;
    }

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
