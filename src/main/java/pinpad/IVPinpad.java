/*
 * Same proxy pattern as the other pinpad interface but with its own descriptor and transaction
 * codes, so a binder for one cannot serve the other: asInterface reuses a local object or builds a
 * Proxy, and each Proxy call marshals its arguments, blocks on transact and reads back a boolean.
 */
package pinpad;

public interface IVPinpad extends android.os.IInterface{
    boolean sendCommand(int command, int fs, byte[] requestData) throws android.os.RemoteException;
    boolean checkStatus(int timeout) throws android.os.RemoteException;


    public static abstract class Stub extends android.os.Binder implements IVPinpad{

        public static IVPinpad asInterface(android.os.IBinder obj){
            if (obj == null) {
                return null;
            }
            // This descriptor is also written as the interface token in both calls; all three
            // copies must stay identical.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.limited.aidl.pinpad.VPinpad");
            if ((iin != null) && (iin instanceof IVPinpad)) {
                return (IVPinpad) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements  IVPinpad{

            private android.os.IBinder remote;

            Proxy(android.os.IBinder proxy){
                this.remote = proxy;
            }
            @Override
            public boolean checkStatus(int timeout) throws android.os.RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try{
                    _data.writeInterfaceToken("com.brirara.apiservice.limited.aidl.pinpad.VPinpad");
                    _data.writeInt(timeout);
                    // Code 4 has to match the receiver's dispatch for this method; it differs from
                    // the code the other interface uses for the same call.
                    remote.transact(4, _data, _reply, 0);
                    // readException throws here if the remote side reported an exception, before
                    // the boolean is read.
                    _reply.readException();
                    _result = _reply.readInt()!= 0;
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendCommand(int command, int fs, byte[] requestData) throws android.os.RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try{
                    _data.writeInterfaceToken("com.brirara.apiservice.limited.aidl.pinpad.VPinpad");
                    _data.writeInt(command);
                    _data.writeInt(fs);
                    // The array follows the two ints and is written with its length, so the
                    // receiver must read int, int, array in that order.
                    _data.writeByteArray(requestData);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt()!= 0;
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            @Override
            public android.os.IBinder asBinder(){
                return remote;
            }
        }
    }
}
