/*
 * Client proxy for the advertising-identifier service: transaction 1 reads a string from the
 * reply, and transaction 2 sends a boolean and reads a boolean back.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {

    zzd(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String zzc() throws RemoteException {
        Parcel reply = A(1, u());
        String readString = reply.readString();
        // The reply is recycled only after its value is read, because A hands the reply to the
        // caller.
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean s(boolean z) throws RemoteException {
        Parcel data = u();
        zzc.a(data, true);
        Parcel reply = A(2, data);
        boolean b = zzc.b(reply);
        reply.recycle();
        return b;
    }
}
