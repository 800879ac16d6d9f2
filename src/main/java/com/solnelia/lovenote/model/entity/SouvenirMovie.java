/*
 * Links a souvenir to one movie for a year over BaseCP, keeping the movie id and the Movie object,
 * and round-trips them through a Parcel after BaseCP's fields. The writer emits long, int, long,
 * then the nested Movie, and the constructor reads them back in that same order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SouvenirMovie extends BaseCP implements Parcelable {

    private long souvenirId;
    private int year;
    private long movieId;
    /**
     * Holds the full Movie beside movieId; the two are set separately and nothing here keeps them
     * in step.
     */
    private Movie movie;

    public SouvenirMovie() {
    }

    public long getSouvenirId() {
        return souvenirId;
    }

    public void setSouvenirId(long souvenirId) {
        this.souvenirId = souvenirId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.souvenirId);
        dest.writeInt(this.year);
        dest.writeLong(this.movieId);
        // The Movie is written with its class name ahead of its own fields.
        dest.writeParcelable(this.movie, flags);
    }

    protected SouvenirMovie(Parcel in) {
        super(in);
        this.souvenirId = in.readLong();
        this.year = in.readInt();
        this.movieId = in.readLong();
        // Movie's class loader lets the stored class name be resolved.
        this.movie = in.readParcelable(Movie.class.getClassLoader());
    }

    public static final Creator<SouvenirMovie> CREATOR = new Creator<SouvenirMovie>() {
        @Override
        public SouvenirMovie createFromParcel(Parcel source) {
            return new SouvenirMovie(source);
        }

        @Override
        public SouvenirMovie[] newArray(int size) {
            return new SouvenirMovie[size];
        }
    };
}
