/*
 * Client side of a two-method Binder interface: asInterface returns a same-process implementation
 * when one is registered under the descriptor and otherwise wraps the binder in a Proxy. Each
 * Proxy method writes the descriptor token and its arguments into a pooled Parcel, makes a
 * blocking transact call, rethrows any remote exception and turns the reply int into a boolean.
 */
package pinpad;

public interface IPinpad extends android.os.IInterface{

    boolean sendCommand(int command, int fs, byte[] data) throws android.os.RemoteException;

    boolean checkStatus(int timeout) throws android.os.RemoteException;


    public static abstract class Stub extends android.os.Binder implements  IPinpad{
        public static IPinpad asInterface(android.os.IBinder obj){
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.pinpad.UPinpad");
            if ((iin != null) && (iin instanceof IPinpad)) {
                return (IPinpad) iin;
            }
            return new Proxy(obj);
        }

           private static class Proxy implements IPinpad{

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
                       _data.writeInterfaceToken("com.brirara.apiservice.aidl.pinpad.UPinpad");
                       _data.writeInt(timeout);
                       // The receiving side dispatches on this code, so it must map the same
                       // number to this method; flag 0 makes the calling thread wait for the
                       // reply.
                       remote.transact(13, _data, _reply, 0);
                       _reply.readException();
                       // Any nonzero reply counts as success: 1 gives true, 0 gives false.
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
                       _data.writeInterfaceToken("com.brirara.apiservice.aidl.pinpad.UPinpad");
                       _data.writeInt(command);
                       _data.writeInt(fs);
                       // Order on the wire is command, fs, then the array with its length prefix,
                       // and the receiver must read them back in that same order.
                       _data.writeByteArray(requestData);
                       remote.transact(11, _data, _reply, 0);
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
