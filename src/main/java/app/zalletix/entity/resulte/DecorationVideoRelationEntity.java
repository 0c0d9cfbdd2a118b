/*
 * Carries a video's like flag, like count and play count, all as strings, and moves them through
 * an Android Parcel. writeToParcel and the Parcel constructor handle the three strings in the same
 * order, and CREATOR calls that constructor, so a round trip restores each field. The setters let
 * a caller change the flag and counts on an existing object.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 装修视频的点赞、播放数据
 */
public class DecorationVideoRelationEntity implements Parcelable {
    private String isCustomerLike; //"1" 已点赞
    private String videoLikes;
    private String videoPlays;

    public DecorationVideoRelationEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads would
     * put likes into plays with no error, since all three are plain strings.
     */
    protected DecorationVideoRelationEntity(Parcel in) {
        isCustomerLike = in.readString();
        videoLikes = in.readString();
        videoPlays = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isCustomerLike);
        dest.writeString(videoLikes);
        dest.writeString(videoPlays);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public static final Creator<DecorationVideoRelationEntity> CREATOR = new Creator<DecorationVideoRelationEntity>() {
        @Override
        public DecorationVideoRelationEntity createFromParcel(Parcel in) {
            return new DecorationVideoRelationEntity(in);
        }

        @Override
        public DecorationVideoRelationEntity[] newArray(int size) {
            return new DecorationVideoRelationEntity[size];
        }
    };

    public String getIsCustomerLike() {
        return isCustomerLike;
    }

    public void setIsCustomerLike(String isCustomerLike) {
        this.isCustomerLike = isCustomerLike;
    }

    public String getVideoLikes() {
        return videoLikes;
    }

    public void setVideoLikes(String videoLikes) {
        this.videoLikes = videoLikes;
    }

    public String getVideoPlays() {
        return videoPlays;
    }

    public void setVideoPlays(String videoPlays) {
        this.videoPlays = videoPlays;
    }
}
