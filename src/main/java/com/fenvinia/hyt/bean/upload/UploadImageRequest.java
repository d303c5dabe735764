/*
 * Holds just two int codes, tranCode and isEncryption, with no nested BizContentBean. toString
 * prints both in the form UploadImageRequest{tranCode=..., isEncryption=...}.
 */
package com.fenvinia.hyt.bean.upload;

public class UploadImageRequest {
    private int tranCode;
    private int isEncryption;

    public UploadImageRequest(){
    }

    /**
     * Both arguments are int, so the order tranCode then isEncryption must be kept by callers.
     */
    public UploadImageRequest(int tranCode, int isEncryption) {
        this.tranCode = tranCode;
        this.isEncryption = isEncryption;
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

    @Override
    public String toString() {
        return "UploadImageRequest{" +
                "tranCode=" + tranCode +
                ", isEncryption=" + isEncryption +
                '}';
    }
}
