/*
 * Contract for the binder calls that zzd implements: a string query and a boolean exchange.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {
    boolean s(boolean b) throws RemoteException;

    String zzc() throws RemoteException;
}
