// Stand-in for the MarqueeView fork's ADEntity, which no registry serves: one notice line of the
// marquee, passed between screens as a Parcelable.
package com.sunfusheng.marqueeview;

import android.os.Parcel;
import android.os.Parcelable;

public class ADEntity implements Parcelable {
    private String content;
    private String title;
    private String publishTime;

    public ADEntity(String content, long id, String adstracts, String title, String publishTime, String publisher) {
        this.content = content;
        this.title = title;
        this.publishTime = publishTime;
    }

    protected ADEntity(Parcel in) {
        content = in.readString();
        title = in.readString();
        publishTime = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(publishTime);
    }

    public static final Creator<ADEntity> CREATOR = new Creator<ADEntity>() {
        @Override
        public ADEntity createFromParcel(Parcel in) {
            return new ADEntity(in);
        }

        @Override
        public ADEntity[] newArray(int size) {
            return new ADEntity[size];
        }
    };
}
