/*
 * A word-wall message that extends BaseCP and adds a content type, text and an optional nested
 * invite. It parcels itself and tells a multi-type list adapter which layout to use. getItemType
 * chooses only by ownership through the inherited isMine(): 1 for the user's own words and 2 for
 * the others. Parceling is layered: BaseCP writes and reads its own fields first, then this class
 * appends its three fields, and InviteMsg is written as its own nested Parcelable.
 */
package com.solnelia.lovenote.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A message on the word wall; contentType 1 carries a watch-together invite.
 */
public class Word extends BaseCP implements Parcelable, MultiItemEntity {

    private int contentType;
    private String contentText;
    /**
     * inviteMsg can stay null for a plain text word. writeParcelable and readParcelable carry a
     * null through as null.
     */
    private InviteMsg inviteMsg;

    public Word() {
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public InviteMsg getInviteMsg() {
        return inviteMsg;
    }

    public void setInviteMsg(InviteMsg inviteMsg) {
        this.inviteMsg = inviteMsg;
    }

    @Override
    public int getItemType() {
        // The adapter's layouts must be registered under types 1 and 2. contentType plays no part
        // here, so text and invite words share one layout per side.
        return isMine()?1:2;
    }

    /**
     * The invite payload holds creator, room and invitee as int ids plus three display strings. It
     * parcels itself so it can nest inside a Word's parcel.
     */
    public static class InviteMsg implements Parcelable {

        private int creatorId;
        private int roomId;
        private int inviteeId;
        private String name;
        private String pic;
        private String title;

        public InviteMsg() {
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getInviteeId() {
            return inviteeId;
        }

        public void setInviteeId(int inviteeId) {
            this.inviteeId = inviteeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three ints, then three strings. The Parcel constructor below reads them in this same
            // order.
            dest.writeInt(this.creatorId);
            dest.writeInt(this.roomId);
            dest.writeInt(this.inviteeId);
            dest.writeString(this.name);
            dest.writeString(this.pic);
            dest.writeString(this.title);
        }

        protected InviteMsg(Parcel in) {
            this.creatorId = in.readInt();
            this.roomId = in.readInt();
            this.inviteeId = in.readInt();
            this.name = in.readString();
            this.pic = in.readString();
            this.title = in.readString();
        }

        public static final Creator<InviteMsg> CREATOR = new Creator<InviteMsg>() {
            @Override
            public InviteMsg createFromParcel(Parcel source) {
                return new InviteMsg(source);
            }

            @Override
            public InviteMsg[] newArray(int size) {
                return new InviteMsg[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because the Parcel constructor calls super(in) first.
        // BaseCP's fields fill the front of the parcel and this class's three fields follow.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.contentType);
        dest.writeString(this.contentText);
        dest.writeParcelable(this.inviteMsg, flags);
    }

    protected Word(Parcel in) {
        super(in);
        this.contentType = in.readInt();
        this.contentText = in.readString();
        // writeParcelable records the class name. Passing InviteMsg's class loader lets that name
        // resolve when reading, and a null inviteMsg comes back as null.
        this.inviteMsg = in.readParcelable(InviteMsg.class.getClassLoader());
    }

    /**
     * This CREATOR rebuilds the outer Word. readParcelable finds the nested InviteMsg through that
     * class's own CREATOR.
     */
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel source) {
            return new Word(source);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
}
