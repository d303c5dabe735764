// Stand-in for the MarqueeView fork's ADEntity, which no registry serves: one notice line of the
// marquee, passed between screens as a Parcelable.
package com.sunfusheng.marqueeview;

import android.os.Parcel;
import android.os.Parcelable;

public class ADEntity implements Parcelable {
    private String content;
    private long id;
    private String adstracts;
    private String title;
    private String publishTime;
    private String publisher;

    public ADEntity(String content, long id, String adstracts, String title, String publishTime, String publisher) {
        this.content = content;
        this.id = id;
        this.adstracts = adstracts;
        this.title = title;
        this.publishTime = publishTime;
        this.publisher = publisher;
    }

    protected ADEntity(Parcel in) {
        this(in.readString(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getAdstracts() {
        return adstracts;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublisher() {
        return publisher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(id);
        dest.writeString(adstracts);
        dest.writeString(title);
        dest.writeString(publishTime);
        dest.writeString(publisher);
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
