/*
 * Wraps a pinpad service and picks between two remote interfaces using the service version read at
 * construction. The constructor fetches a pinpad from the first device service and, when it is
 * present, from the second. Each later call goes to the second interface when the version is 1000
 * or more, and to the first otherwise.
 */
package pinpad.wrapper;

import android.content.Context;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.f_2;

import app.version.VersionHelper;
import pinpad.IPinpad;
import pinpad.IVPinpad;
import service.ServiceLocator;

public class PinpadWrapper {

    private IPinpad service;
    private IVPinpad serviceV2;
    private Context context;

    private int apiVersion;

    public PinpadWrapper(Context context, f_2 range, int minPinLen, String pinKeyboard) throws RemoteException {
        // Read before the null check, because isNewApi below depends on it.
        apiVersion = VersionHelper.getUsdkVersionCode(context);

        // Fails at construction when the first service is missing, or when the version calls for
        // the second service and it is absent, so the interface isNewApi later selects has been
        // fetched.
        if (ServiceLocator.getDeviceService() == null || (isNewApi() && ServiceLocator.getDeviceServiceV2() == null)) {
            throw new NullPointerException("Please initialize first");
        }

        this.context = context;
        service = IPinpad.Stub.asInterface(ServiceLocator.getDeviceService().getPinpad(range, minPinLen, pinKeyboard));
        if (ServiceLocator.getDeviceServiceV2() != null)
            serviceV2 = IVPinpad.Stub.asInterface(ServiceLocator.getDeviceServiceV2().getPinpad(range, minPinLen, pinKeyboard));
    }

    /**
     * Returns the remote status for the given key type from whichever interface the version
     * selects.
     */
    public boolean isKeyPresent(int keyType) throws RemoteException {
        if (isNewApi()) {
            return serviceV2.checkStatus(keyType);
        }
        return service.checkStatus(keyType);
    }

    /**
     * Passes both key type arguments and the raw key bytes unchanged to the selected interface and
     * returns its boolean result.
     */
    public boolean writeKeyData(int keyType, int receivedKeyType, byte[] keyValue) throws RemoteException {
        if (isNewApi())
            return serviceV2.sendCommand(keyType, receivedKeyType, keyValue);

        return service.sendCommand(keyType, receivedKeyType, keyValue);
    }

    // 服务版本 1000 及以上使用新接口
    private boolean isNewApi() {
        return apiVersion >= 1000;
    }
}
