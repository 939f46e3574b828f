/*
 * Client-side Binder proxy for a remote custom-tabs service. Each Proxy method obtains a request
 * and a reply Parcel and writes the interface token string, then the arguments. It calls transact
 * on the wrapped IBinder with the method's code, rethrows any exception the remote side wrote into
 * the reply, and reads one int whose non-zero value means true. Both parcels are recycled in a
 * finally block, so they go back to the pool even when transact or readException throws. Stub is
 * abstract and holds only the NO_FLAGS constant and the Proxy class.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;
    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;
    boolean warmup(long flags) throws RemoteException;

    public abstract static class Stub extends Binder implements CustomTabsService {
        /**
         * Passed as the transact flags; 0 means the call is not one-way, so transact waits until
         * the reply parcel has been filled.
         */
        public static final int NO_FLAGS = 0;

        /**
         * Wraps the remote IBinder that every transaction goes through; asBinder hands back that
         * same object.
         */
        public static class Proxy implements CustomTabsService {
            public IBinder remote;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The descriptor is written before any argument so the receiver can check it
                    // first; the receiver reads fields in exactly the order they are written here.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast requires a CustomTabsCallback.Stub, which is a Binder; a null
                    // callback passes through the cast and is written as a null binder, the same
                    // as the explicit check in mayLaunchUrl.
                    _data.writeStrongBinder((CustomTabsCallback.Stub) callback);
                    // Code 3 selects newSession on the receiving side; the boolean from transact
                    // is not acted on, so a false return still falls through to reading the reply.
                    if (!Stub.Proxy.this.remote.transact(3, _data, _reply, NO_FLAGS)) {
                        int ignored = Stub.NO_FLAGS;
                    }
                    // The reply starts with an exception header, so this must come before readInt;
                    // a remote failure surfaces here as a thrown exception and the result int is
                    // never read.
                    _reply.readException();
                    if(_reply.readInt() != 0) {
                        _result = true;
                    }

                    boolean flag = _result;
                    return flag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Code 2 carries the flags as a single 64-bit value after the token.
                    _data.writeLong(flags);
                    if (!Stub.Proxy.this.remote.transact(2, _data, _reply, NO_FLAGS)) {
                        int ignored = Stub.NO_FLAGS;
                    }
                    _reply.readException();
                    if(_reply.readInt() != 0) {
                        _result = true;
                    }

                    boolean flag = _result;
                    return flag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeStrongBinder(callback != null ? (CustomTabsCallback.Stub) callback : null);

                    if(url != null) {
                        // A presence int of 1 followed by the Uri's parcel form, or 0 alone for
                        // null, lets the reader tell a missing URL from an empty one.
                        _data.writeInt(1);
                        url.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Extras follow the same presence int: 1 and then the bundle, or 0 alone for
                    // null.
                    if(extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // writeTypedList writes the element count and then each Bundle, or -1 for a
                    // null list, so null and empty lists stay distinct.
                    _data.writeTypedList(otherLikelyBundles);
                    // Code 4 selects mayLaunchUrl; the reply is read the same way as in the other
                    // two methods.
                    if (!remote.transact(4, _data, _reply, NO_FLAGS)) {
                        int ignored = Stub.NO_FLAGS;
                    }
                    _reply.readException();

                    boolean _result = false;
                    if(_reply.readInt() != 0) {
                        _result = true;
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

}
