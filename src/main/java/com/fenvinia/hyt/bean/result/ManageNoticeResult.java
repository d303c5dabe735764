/*
 * Holds one answer whose payload is a list of notice entries. Each entry is a DataBean of four
 * strings that also implements Android's Parcelable, so a single entry can be put in an Intent or
 * Bundle and rebuilt on the other side. The outer class and BizContentBean are plain holders,
 * while DataBean adds the write and read pair plus the CREATOR that Android uses to rebuild it.
 */
package com.fenvinia.hyt.bean.result;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 描述：办理须知bean（tranCode 1007）
 */
public class ManageNoticeResult {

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
         * Null until set, and the list may also be empty, so callers handle both cases.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Parcelable {
            private String name;
            private String notice;
            private String feeStandard;
            private String timeLimit;

            public DataBean() {
            }

            /**
             * Reads the four strings in the exact order writeToParcel wrote them: name, notice,
             * feeStandard, timeLimit. Reordering either side without the other shifts the values;
             * for example, notice would land in name.
             */
            protected DataBean(Parcel in) {
                this.name = in.readString();
                this.notice = in.readString();
                this.feeStandard = in.readString();
                this.timeLimit = in.readString();
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written into the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here is the order the Parcel constructor reads back, and a null string
                // passes through as null.
                dest.writeString(this.name);
                dest.writeString(this.notice);
                dest.writeString(this.feeStandard);
                dest.writeString(this.timeLimit);
            }

            /**
             * Android looks up this public static field by name to unmarshal DataBean; newArray
             * returns an array of nulls of the requested size.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getFeeStandard() {
                return feeStandard;
            }

            public void setFeeStandard(String feeStandard) {
                this.feeStandard = feeStandard;
            }

            public String getTimeLimit() {
                return timeLimit;
            }

            public void setTimeLimit(String timeLimit) {
                this.timeLimit = timeLimit;
            }
        }
    }
}
