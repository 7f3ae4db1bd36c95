/*
 * Provides the client side of the PbocService Binder interface, which has three calls: one sends a
 * list of strings and two fetch string arrays. asInterface returns the object in the same process
 * when the binder has one, and otherwise wraps the binder in PbocProxy. Each proxy method writes
 * the interface token and its arguments, makes a blocking transact with a fixed code, rethrows any
 * exception the service wrote and then reads the reply.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface PbocService extends IInterface {
    abstract class PbocStub extends Binder implements PbocService {
        public static PbocService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder
                    .queryLocalInterface("com.galvoro.smartpos.deviceservice.aidl.IPBOC");
            return (localInterface == null || !(localInterface instanceof PbocService)) ? new PbocProxy(
                    binder) : (PbocService) localInterface;
        }

        private static class PbocProxy implements PbocService {
            private IBinder remote;

            PbocProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void setTagList(List<String> tagList) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPBOC");
                    // A null list goes out as a count of -1 and an empty list as 0, so the service
                    // can tell the two apart.
                    request.writeStringList(tagList);
                    this.remote.transact(15, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public String[] getAidList() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPBOC");
                    this.remote.transact(21, request, reply, 0);
                    reply.readException();
                    // createStringArray reads a length and then that many strings, and returns
                    // null if the service wrote a null array. Callers must therefore handle null
                    // as well as an empty array.
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public String[] getKeysByType(int masterKeyIndex) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPBOC");
                    // The parameter is called masterKeyIndex here but index in the interface
                    // declaration; only its position in the parcel matters to the service.
                    request.writeInt(masterKeyIndex);
                    this.remote.transact(20, request, reply, 0);
                    reply.readException();
                    // Like getAidList, this returns null when the service wrote a null array
                    // rather than an empty one.
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    String[] getAidList() throws RemoteException;
    String[] getKeysByType(int index) throws RemoteException;
    void setTagList(List<String> tagList) throws RemoteException;
}
