/*
 * Wraps an IBinder for the interface descriptor passed to its superclass: getId sends call code 1
 * with the parcel from e() and reads a string from the reply, and a(boolean) sends code 2 after
 * zzc.a writes true into the data and returns zzc.a's reading of the reply. Each method recycles
 * the reply parcel after reading it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    zzg(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = a(1, e());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean a(boolean defaultValue) throws RemoteException {
        Parcel data = e();
        zzc.a(data, true);
        Parcel reply = a(2, data);
        boolean result = zzc.a(reply);
        reply.recycle();
        return result;
    }
}
