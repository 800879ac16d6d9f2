package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Links a travel record to a movie through travelId and movieId, and can carry the full Movie
 * object next to the ids. It is parcelled as the superclass data, two longs and then the nested
 * Movie. The protected constructor reads them back in that order, and CREATOR delegates to it.
 */
public class TravelMovie extends BaseCP implements Parcelable {

    private long travelId;
    private long movieId;
    private Movie movie;

    public TravelMovie() {
    }

    public long getTravelId() {
        return travelId;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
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
        dest.writeLong(this.travelId);
        dest.writeLong(this.movieId);
        // movie may be null when only the ids are set. A null marker is then written and null is
        // read back, while movieId keeps its value; nothing here checks that the two agree.
        dest.writeParcelable(this.movie, flags);
    }

    protected TravelMovie(Parcel in) {
        super(in);
        this.travelId = in.readLong();
        this.movieId = in.readLong();
        // Movie's class loader lets readParcelable resolve the class name stored for the nested
        // object.
        this.movie = in.readParcelable(Movie.class.getClassLoader());
    }

    public static final Creator<TravelMovie> CREATOR = new Creator<TravelMovie>() {
        @Override
        public TravelMovie createFromParcel(Parcel source) {
            return new TravelMovie(source);
        }

        @Override
        public TravelMovie[] newArray(int size) {
            return new TravelMovie[size];
        }
    };
}
