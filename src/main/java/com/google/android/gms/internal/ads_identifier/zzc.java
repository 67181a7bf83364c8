/*
 * Static helpers that write a boolean to a Parcel as the int 1 or 0 and read it back, taking any
 * non-zero int as true.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * Parcel helpers of zzd: a boolean travels as an int, 1 for true and 0 for false.
 */
public final class zzc {
    private zzc() {
    }

    public static void a(Parcel data, boolean value) {
        data.writeInt(value ? 1 : 0);
    }

    public static boolean b(Parcel reply) {
        return reply.readInt() != 0;
    }
}
