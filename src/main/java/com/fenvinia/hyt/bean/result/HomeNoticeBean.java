package com.fenvinia.hyt.bean.result;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 描述：首页公告分页bean（tranCode 2102）
 */
public class HomeNoticeBean {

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
        private List<NoticesBean> notices;
        private int totalPages;

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public static class NoticesBean implements Parcelable {
            private String content;
            private long id;
            private String adstracts;
            private String title;
            private String publishTime;
            private String publisher;

            public NoticesBean() {
            }

            protected NoticesBean(Parcel in) {
                this.content = in.readString();
                this.id = in.readLong();
                this.adstracts = in.readString();
                this.title = in.readString();
                this.publishTime = in.readString();
                this.publisher = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
                dest.writeLong(this.id);
                dest.writeString(this.adstracts);
                dest.writeString(this.title);
                dest.writeString(this.publishTime);
                dest.writeString(this.publisher);
            }

            public static final Creator<NoticesBean> CREATOR = new Creator<NoticesBean>() {
                @Override
                public NoticesBean createFromParcel(Parcel source) {
                    return new NoticesBean(source);
                }

                @Override
                public NoticesBean[] newArray(int size) {
                    return new NoticesBean[size];
                }
            };

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getAdstracts() {
                return adstracts;
            }

            public void setAdstracts(String adstracts) {
                this.adstracts = adstracts;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPublisher() {
                return publisher;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }
        }
    }
}
