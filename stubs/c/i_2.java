// Stand-in for AndroidX's IntentSenderRequest: an IntentSender with its fill-in intent and flags.
// Cloneable as the contracts take their input as one.
package c;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 implements Parcelable, Cloneable {
    public final IntentSender a;
    public final Intent b;
    public final int c;
    public final int d;

    /**
     * A null intentSender is kept in this stub, unlike AndroidX, whose constructor throws on null.
     */
    public i_2(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.a = intentSender;
        this.b = fillInIntent;
        this.c = flagsMask;
        this.d = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(a, flags);
        dest.writeParcelable(b, flags);
        dest.writeInt(c);
        dest.writeInt(d);
    }

    public static final Creator<i_2> CREATOR = new Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            ClassLoader loader = i_2.class.getClassLoader();
            return new i_2(in.readParcelable(loader), in.readParcelable(loader), in.readInt(), in.readInt());
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };
}
