/*
 * Stand-in for RongCloud IMLib (io.rong.common), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a Parcelable that may be null: a flag (1 = present) and then the object.
 */
public class ParcelUtils {

    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        if (model == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeParcelable(model, 0);
        }
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.<T>readParcelable(cls.getClassLoader()) : null;
    }
}
