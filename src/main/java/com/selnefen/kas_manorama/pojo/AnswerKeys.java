/*
 * Parcelable pair of ints, a position and an answer key, that Android can pass between components
 * inside a Parcel. The Parcel constructor rebuilds an instance by reading the two ints back in the
 * same order that writeToParcel wrote them.
 */
package com.selnefen.kas_manorama.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerKeys implements Parcelable {
    int position, answerkey;

    public AnswerKeys(int position, int answerkey) {
        this.position = position;
        this.answerkey = answerkey;
    }

    /**
     * Reads position first and answerkey second, matching writeToParcel; if either side changes
     * order, the two values are silently swapped on arrival.
     */
    protected AnswerKeys(Parcel in) {
        position = in.readInt();
        answerkey = in.readInt();
    }

    /**
     * Android calls this Creator to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<AnswerKeys> CREATOR = new Creator<AnswerKeys>() {
        @Override
        public AnswerKeys createFromParcel(Parcel in) {
            return new AnswerKeys(in);
        }

        @Override
        public AnswerKeys[] newArray(int size) {
            return new AnswerKeys[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAnswerkey() {
        return answerkey;
    }

    public void setAnswerkey(int answerkey) {
        this.answerkey = answerkey;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only plain ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(answerkey);
    }
}
