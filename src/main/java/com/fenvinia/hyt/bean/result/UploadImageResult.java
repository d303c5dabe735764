/*
 * Holds one image upload answer: the envelope of five fields wraps BizContentBean, whose
 * sys_attachment list holds one SysAttachmentBean per stored file, each with a long attachmentId.
 * Members are plain get/set pairs.
 */
package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：上传图片bean（tranCode 1012），返回所存文件的附件id
 */
public class UploadImageResult {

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
         * The field and both accessors keep the underscore name; renaming any one of them changes
         * the property name seen by code that relies on get/set naming.
         */
        private List<SysAttachmentBean> sys_attachment;

        public List<SysAttachmentBean> getSys_attachment() {
            return sys_attachment;
        }

        public void setSys_attachment(List<SysAttachmentBean> sys_attachment) {
            this.sys_attachment = sys_attachment;
        }

        public static class SysAttachmentBean {
            /**
             * A long that defaults to 0 when unset; one upload can return several ids, one per
             * list entry.
             */
            private long attachmentId;

            public long getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(long attachmentId) {
                this.attachmentId = attachmentId;
            }
        }
    }
}
