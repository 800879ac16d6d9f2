/*
 * Describes one contest entry on top of BaseCP: the round id, kind, title, text, one image, three
 * totals, four flags and the owning Couple. writeToParcel writes the base part, then every field
 * in declaration order, with each flag as one byte and the Couple as a nested Parcelable. The
 * Parcel constructor reads them back in that same order. Because Couple itself nests a
 * CoupleState, one MatchWork parcel carries three levels of objects.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry in a contest round, with my report/point/coin marks on it.
 */
public class MatchWork extends BaseCP implements Parcelable {

    /**
     * Refers to a round by id only; the MatchPeriod object itself is not held or parcelled here.
     */
    private long matchPeriodId;
    private int kind;
    private String title;
    private String contentText;
    /**
     * A single image string, unlike the image lists in Diary, Food and Gift.
     */
    private String contentImage;
    /**
     * Three ints with no range check; nothing ties reportCount to the report flag below.
     */
    private int reportCount;
    private int pointCount;
    private int coinCount;
    /**
     * screen, report, point and coin default to false and each travels as one byte, 1 or 0.
     */
    private boolean screen;
    private boolean report;
    private boolean point;
    private boolean coin;
    /**
     * May be null. writeParcelable writes a null marker and readParcelable returns null for it.
     */
    private Couple couple;

    public MatchWork() {
    }

    public long getMatchPeriodId() {
        return matchPeriodId;
    }

    public void setMatchPeriodId(long matchPeriodId) {
        this.matchPeriodId = matchPeriodId;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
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

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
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

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    public boolean isCoin() {
        return coin;
    }

    public void setCoin(boolean coin) {
        this.coin = coin;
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
        dest.writeLong(this.matchPeriodId);
        dest.writeInt(this.kind);
        dest.writeString(this.title);
        dest.writeString(this.contentText);
        dest.writeString(this.contentImage);
        dest.writeInt(this.reportCount);
        dest.writeInt(this.pointCount);
        dest.writeInt(this.coinCount);
        // The reader treats any nonzero byte as true, so these four writes must stay in the same
        // order as the four reads.
        dest.writeByte(this.screen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.report ? (byte) 1 : (byte) 0);
        dest.writeByte(this.point ? (byte) 1 : (byte) 0);
        dest.writeByte(this.coin ? (byte) 1 : (byte) 0);
        // This is written last, so the nested Couple, with its own base part and CoupleState,
        // comes after every flat field.
        dest.writeParcelable(this.couple, flags);
    }

    protected MatchWork(Parcel in) {
        super(in);
        this.matchPeriodId = in.readLong();
        this.kind = in.readInt();
        this.title = in.readString();
        this.contentText = in.readString();
        this.contentImage = in.readString();
        this.reportCount = in.readInt();
        this.pointCount = in.readInt();
        this.coinCount = in.readInt();
        this.screen = in.readByte() != 0;
        this.report = in.readByte() != 0;
        this.point = in.readByte() != 0;
        this.coin = in.readByte() != 0;
        // Couple's class loader is passed so the nested Couple, and the CoupleState inside it, can
        // be rebuilt.
        this.couple = in.readParcelable(Couple.class.getClassLoader());
    }

    public static final Creator<MatchWork> CREATOR = new Creator<MatchWork>() {
        @Override
        public MatchWork createFromParcel(Parcel source) {
            return new MatchWork(source);
        }

        @Override
        public MatchWork[] newArray(int size) {
            return new MatchWork[size];
        }
    };
}
