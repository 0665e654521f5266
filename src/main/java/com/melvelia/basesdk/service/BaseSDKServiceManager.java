/*
 * Lazily connects to a named system service and forwards each request to it. Every public method
 * first calls initBaseSDKService, which looks up the binder through ServiceManagerReflect only
 * while mService is still null, and then makes one call on IBaseSDKService. If no binder is found
 * the method returns null or false instead of throwing, and the next call tries the lookup again.
 * A RemoteException is printed and also mapped to null or false, so callers cannot tell a missing
 * service from a failed call.
 */
package com.melvelia.basesdk.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.melvelia.basesdk.IBaseSDKService;
import com.melvelia.basesdk.device.beeper.BeeperDeviceDriver;
import com.melvelia.basesdk.device.emv.EMVDeviceDriver;
import com.melvelia.basesdk.device.hsm.HSMDeviceDriver;
import com.melvelia.basesdk.device.led.LEDDeviceDriver;
import com.melvelia.basesdk.device.led.LEDDeviceSpecDriver;
import com.melvelia.basesdk.device.msr.MSRDeviceDriver;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceDriver;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceSpecDriver;
import com.melvelia.basesdk.device.printer.PrinterDeviceDriver;
import com.melvelia.basesdk.device.printer.PrinterDeviceSpecDriver;
import com.melvelia.basesdk.device.rfcardreader.RFCardReaderDeviceDriver;
import com.melvelia.basesdk.device.scanner.ScannerDeviceDriver;
import com.melvelia.basesdk.device.smartcardreader.SmartCardReaderDeviceDriver;
import com.melvelia.basesdk.device.terminal.TerminalDeviceDriver;

/**
 * Process-wide entry point to the "melvelia_basesdk" system service. Every getter hands back a
 * driver interface obtained through that one service.
 */
public class BaseSDKServiceManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BaseSDKServiceManager sInstance;
    /**
     * Stays null until a lookup returns a binder; once set it is reused by every later call and is
     * never cleared, even after a RemoteException.
     */
    private IBaseSDKService mService;

    private BaseSDKServiceManager() {
    }

    /**
     * A null binder returns null; otherwise asInterface gives either the local object or a proxy
     * over the binder.
     */
    private static IBaseSDKService getBaseSDKService() {
        IBinder binder = ServiceManagerReflect.getService("melvelia_basesdk");
        if (binder == null) {
            return null;
        }
        return IBaseSDKService.Stub.asInterface(binder);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check inside the lock
     * keeps two threads that both saw null from each creating an instance.
     */
    public static BaseSDKServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (BaseSDKServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new BaseSDKServiceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Repeats the lookup on every call until it succeeds, so a service that registers late is
     * picked up by a later call.
     */
    private void initBaseSDKService() {
        if (this.mService == null) {
            this.mService = getBaseSDKService();
        }
    }

    /**
     * Returns the service's array unchanged; null means the service was missing or the call
     * failed, which differs from an empty array returned by the service.
     */
    public String[] listDevices() {
        String[] devices = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                devices = this.mService.listDevices();
            }
            return devices;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * false covers three cases: no service, a failed call, or the service reporting that the type
     * does not exist.
     */
    public boolean isDeviceExist(String type) {
        boolean exists = false;
        initBaseSDKService();
        try {
            if (this.mService != null && this.mService.isDeviceExist(type)) {
                exists = true;
            }
            return exists;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each driver getter follows this pattern; the result is whatever the service returned, which
     * may itself be null, and null also stands for a missing service or a failed call.
     */
    public BeeperDeviceDriver getBeeperDeviceDriver() {
        BeeperDeviceDriver beeperDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                beeperDeviceDriver = this.mService.getBeeperDeviceDriver();
            }
            return beeperDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public EMVDeviceDriver getEMVDeviceDriver() {
        EMVDeviceDriver emvDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                emvDeviceDriver = this.mService.getEMVDeviceDriver();
            }
            return emvDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public HSMDeviceDriver getHSMDeviceDriver() {
        HSMDeviceDriver hsmDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                hsmDeviceDriver = this.mService.getHSMDeviceDriver();
            }
            return hsmDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public LEDDeviceDriver getLEDDeviceDriver() {
        LEDDeviceDriver ledDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                ledDeviceDriver = this.mService.getLEDDeviceDriver();
            }
            return ledDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The spec driver comes from its own service call, separate from getLEDDeviceDriver, so one
     * can be null while the other is not.
     */
    public LEDDeviceSpecDriver getLEDDeviceSpecDriver() {
        LEDDeviceSpecDriver ledDeviceSpecDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                ledDeviceSpecDriver = this.mService.getLEDDeviceSpecDriver();
            }
            return ledDeviceSpecDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public MSRDeviceDriver getMSRDeviceDriver() {
        MSRDeviceDriver msrDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                msrDeviceDriver = this.mService.getMSRDeviceDriver();
            }
            return msrDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public PINPadDeviceDriver getPINPadDeviceDriver() {
        PINPadDeviceDriver pinPadDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                pinPadDeviceDriver = this.mService.getPINPadDeviceDriver();
            }
            return pinPadDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Separate service call from getPINPadDeviceDriver; each may succeed or fail on its own.
     */
    public PINPadDeviceSpecDriver getPINPadDeviceSpecDriver() {
        PINPadDeviceSpecDriver pinPadDeviceSpecDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                pinPadDeviceSpecDriver = this.mService.getPINPadDeviceSpecDriver();
            }
            return pinPadDeviceSpecDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public PrinterDeviceDriver getPrinterDeviceDriver() {
        PrinterDeviceDriver printerDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                printerDeviceDriver = this.mService.getPrinterDeviceDriver();
            }
            return printerDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Separate service call from getPrinterDeviceDriver, with the same null rules.
     */
    public PrinterDeviceSpecDriver getPrinterDeviceSpecDriver() {
        PrinterDeviceSpecDriver printerDeviceSpecDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                printerDeviceSpecDriver = this.mService.getPrinterDeviceSpecDriver();
            }
            return printerDeviceSpecDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public RFCardReaderDeviceDriver getRFCardReaderDeviceDriver() {
        RFCardReaderDeviceDriver rfCardReaderDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                rfCardReaderDeviceDriver = this.mService.getRFCardReaderDeviceDriver();
            }
            return rfCardReaderDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public SmartCardReaderDeviceDriver getSmartCardReaderDeviceDriver() {
        SmartCardReaderDeviceDriver smartCardReaderDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                smartCardReaderDeviceDriver = this.mService.getSmartCardReaderDeviceDriver();
            }
            return smartCardReaderDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ScannerDeviceDriver getScannerDeviceDriver() {
        ScannerDeviceDriver scannerDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                scannerDeviceDriver = this.mService.getScannerDeviceDriver();
            }
            return scannerDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the TerminalDeviceDriver interface defined above, or null under the same three
     * conditions as the other getters.
     */
    public TerminalDeviceDriver getTerminalDeviceDriver() {
        TerminalDeviceDriver terminalDeviceDriver = null;
        initBaseSDKService();
        try {
            if (this.mService != null) {
                terminalDeviceDriver = this.mService.getTerminalDeviceDriver();
            }
            return terminalDeviceDriver;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
