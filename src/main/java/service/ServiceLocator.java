/*
 * Keeps both interfaces in static fields that the connection callbacks write and the getters read,
 * so every caller shares one pair. bind goes through the application context, so the binding is
 * not tied to the activity that asked. Callers must treat null from a getter as not connected yet,
 * or no longer connected.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import aidl.device.DeviceService;
import aidl.device.DeviceServiceV2;

/**
 * Binds the terminal's device service (package com.brirara.apiservice) and hands out its full
 * interface and, on services from version 1000 on, the limited V2 one. Each is null until its
 * connection comes up, and again after the service goes away.
 */
public class ServiceLocator {
    public static final String SERVICE_PACKAGE = "com.brirara.apiservice";
    public static final String ACTION_DEVICE_SERVICE = "com.brirara.apiservice.aidl.UDeviceService";
    public static final String ACTION_DEVICE_SERVICE_V2 = "com.brirara.apiservice.limited.aidl.VDeviceService";

    private static DeviceService deviceService;
    private static DeviceServiceV2 deviceServiceV2;

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns a proxy over the binder, or the local object when the service
            // runs in this process.
            deviceService = DeviceService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding itself stays in place, so the system may call onServiceConnected again
            // when the service comes back.
            deviceService = null;
        }
    };

    private static final ServiceConnection connectionV2 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            deviceServiceV2 = DeviceServiceV2.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            deviceServiceV2 = null;
        }
    };

    /**
     * Asks for both services; the connections arrive later on the main thread. A service that
     * is not installed never connects, and its getter stays null.
     */
    public static void bind(Context context) {
        Context app = context.getApplicationContext();
        // Cleared first, so after a new bind the getters give null until the fresh connections
        // arrive.
        deviceService = null;
        deviceServiceV2 = null;
        // setPackage makes the intent explicit, which bindService requires for services.
        app.bindService(new Intent(ACTION_DEVICE_SERVICE).setPackage(SERVICE_PACKAGE), connection, Context.BIND_AUTO_CREATE);
        app.bindService(new Intent(ACTION_DEVICE_SERVICE_V2).setPackage(SERVICE_PACKAGE), connectionV2, Context.BIND_AUTO_CREATE);
    }

    public static DeviceService getDeviceService() {
        return deviceService;
    }

    public static DeviceServiceV2 getDeviceServiceV2() {
        return deviceServiceV2;
    }
}
