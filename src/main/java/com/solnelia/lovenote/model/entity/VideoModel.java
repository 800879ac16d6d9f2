/*
 * Parcels a BaseCP base plus two lists of GSYVideoModel, flattening each list through writeModels
 * and rebuilding it through readModels as a count followed by url and title pairs. writeToParcel
 * writes the base fields first, then modelList, then deforeDeleteList, and the Parcel constructor
 * reads them in that order.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable entity built on BaseCP that holds two lists of GSYVideoModel.
 */
public class VideoModel extends BaseCP implements Parcelable {

    private List<GSYVideoModel> modelList;
    private List<GSYVideoModel> deforeDeleteList;

    public VideoModel() {
    }

    public List<GSYVideoModel> getDeforeDeleteList() {
        return deforeDeleteList;
    }

    public List<GSYVideoModel> getModelList() {
        return modelList;
    }

    public void setDeforeDeleteList(List<GSYVideoModel> deforeDeleteList) {
        this.deforeDeleteList = deforeDeleteList;
    }

    public void setModelList(List<GSYVideoModel> modelList) {
        this.modelList = modelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        writeModels(dest, modelList);
        writeModels(dest, deforeDeleteList);
    }

    /**
     * A null list is marked with a count of -1 so that it can be told apart from an empty list,
     * which writes 0. For two models the output is 2, url1, title1, url2, title2.
     */
    private static void writeModels(Parcel dest, List<GSYVideoModel> list) {
        if (list == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(list.size());
        for (GSYVideoModel model : list) {
            dest.writeString(model.getUrl());
            dest.writeString(model.getTitle());
        }
    }

    /**
     * Any negative count gives back null. Otherwise each model is rebuilt with new
     * GSYVideoModel(url, title), so only those two values survive the round trip.
     */
    private static List<GSYVideoModel> readModels(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        // Presized to the count that was read; a count of 0 gives an empty list, not null.
        List<GSYVideoModel> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String url = in.readString();
            String title = in.readString();
            list.add(new GSYVideoModel(url, title));
        }
        return list;
    }

    /**
     * Reads back through BaseCP and then the two lists what writeToParcel wrote, so the two must
     * stay in step.
     */
    protected VideoModel(Parcel in) {
        super(in);
        modelList = readModels(in);
        deforeDeleteList = readModels(in);
    }

    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
