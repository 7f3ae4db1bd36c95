/*
 * Static checks on android.os.Build fields that match hard-coded device identifiers. Each check
 * returns true only on exact string equality.
 */
package app.device2;

import android.os.Build;

import pos.device.Logger;

public class DeviceCapability
{
    public static boolean isLegacyDevice()
    {
        // The first case needs the manufacturer, model and release to match together. The second
        // needs only the model.
        if (Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("2013022") && Build.VERSION.RELEASE.equals("4.2.1"))
            return true;
        return Build.MODEL.equals("Lenovo A820");
    }

    public static boolean isSpecialScannerDevice()
    {
        // Despite its name, model holds Build.BRAND. Each case below needs both the brand and
        // Build.MODEL to match.
        String model = Build.BRAND;
        if (model.equals("Karbonn") && Build.MODEL.equals("K9 Smart"))
            return true;
        if (model.equals("Zebra") && Build.MODEL.equals("MC36")) {
            // Two of the three matches also log a debug line before returning.
            Logger.logDebug("-----Zebra+MC36");
            return true;
        }
        if (model.equals("InFocus") && Build.MODEL.equals("InFocus M260")) {
            Logger.logDebug("-----InFocus+M260");
            return true;
        }

        return false;
    }
}
