/*
 * Carries one topic post with its kind and subkind ints, title, text, image list, a row of flags,
 * three counters and an attached Couple, and moves it all through an Android Parcel. After the
 * BaseCP part, writes follow a fixed order: two ints, two strings, the string list, ten flag
 * bytes, three ints, then the nested Couple, and the Parcel constructor must read in exactly that
 * order. point and collect have no setters, so within this class only the Parcel constructor
 * assigns them.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A topic post and my marks on it.
 */
public class Post extends BaseCP implements Parcelable {

    /**
     * kind and subKind are plain ints; nothing here checks them against the kinds listed in
     * PostKindInfo.
     */
    private int kind;
    private int subKind;
    private String title;
    private String contentText;
    /**
     * May be null; a null list survives the Parcel as null rather than becoming empty.
     */
    private List<String> contentImageList;
    /**
     * The ten booleans from top to collect each cross the Parcel as one byte, 1 or 0, in
     * declaration order.
     */
    private boolean top;
    private boolean official;
    private boolean well;
    private boolean hot;
    private boolean our;
    private boolean screen;
    private boolean report;
    private boolean read;
    /**
     * Read-only from outside: there is a getter but no setter, unlike the counters below.
     */
    private boolean point;
    private boolean collect;
    /**
     * Counters are int and default to 0; the setters store any value given, with no lower bound.
     */
    private int pointCount;
    private int collectCount;
    private int commentCount;
    /**
     * A nested Parcelable that may be null, since writeParcelable records null and readParcelable
     * then returns null.
     */
    private Couple couple;

    public Post() {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getSubKind() {
        return subKind;
    }

    public void setSubKind(int subKind) {
        this.subKind = subKind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public List<String> getContentImageList() {
        return contentImageList;
    }

    public void setContentImageList(List<String> contentImageList) {
        this.contentImageList = contentImageList;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public boolean isWell() {
        return well;
    }

    public void setWell(boolean well) {
        this.well = well;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isOur() {
        return our;
    }

    public void setOur(boolean our) {
        this.our = our;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isPoint() {
        return point;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Couple getCouple() {
        return couple;
    }

    public void setCouple(Couple couple) {
        this.couple = couple;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.kind);
        dest.writeInt(this.subKind);
        dest.writeString(this.title);
        dest.writeString(this.contentText);
        dest.writeStringList(this.contentImageList);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeByte(this.official ? (byte) 1 : (byte) 0);
        dest.writeByte(this.well ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.our ? (byte) 1 : (byte) 0);
        dest.writeByte(this.screen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.report ? (byte) 1 : (byte) 0);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.point ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pointCount);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.commentCount);
        // Passes flags on so the nested Couple is written with the same options as this post.
        dest.writeParcelable(this.couple, flags);
    }

    protected Post(Parcel in) {
        super(in);
        this.kind = in.readInt();
        this.subKind = in.readInt();
        this.title = in.readString();
        this.contentText = in.readString();
        // Builds a new ArrayList, or gives null if a null list was written.
        this.contentImageList = in.createStringArrayList();
        this.top = in.readByte() != 0;
        this.official = in.readByte() != 0;
        this.well = in.readByte() != 0;
        this.hot = in.readByte() != 0;
        this.our = in.readByte() != 0;
        this.screen = in.readByte() != 0;
        this.report = in.readByte() != 0;
        this.read = in.readByte() != 0;
        // point and collect are the last flags, matching their write order, and come just before
        // the three counters.
        this.point = in.readByte() != 0;
        this.collect = in.readByte() != 0;
        this.pointCount = in.readInt();
        this.collectCount = in.readInt();
        this.commentCount = in.readInt();
        // Couple's class loader lets the Parcel find Couple's CREATOR from the class name
        // writeParcelable stored.
        this.couple = in.readParcelable(Couple.class.getClassLoader());
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
