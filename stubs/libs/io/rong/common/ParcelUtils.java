// Stand-in for RongCloud IMLib 2.x's io.rong.common.ParcelUtils: writes/reads a nullable String to a
// Parcel (a presence flag, then the value), so message types parcel their fields in a fixed order.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    private static final int EXIST = 1;
    private static final int NOT_EXIST = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(NOT_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeString(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readString() : null;
    }
}
