/*
 * Checks that BaseSDKServiceManager reports devices and drivers from the installed terminal
 * service. It also checks that a device taken away after install drops out of listDevices, fails
 * isDeviceExist and gets a null driver.
 */
package com.melvelia.basesdk.service;

import com.calrilia.standin.Terminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseSDKServiceManagerTest {

    @Test
    public void devicesAndDriversComeFromTheService() {
        Terminal terminal = Terminal.install();
        BaseSDKServiceManager manager = BaseSDKServiceManager.getInstance();
        assertTrue(Arrays.asList(manager.listDevices()).contains("scanner"));
        assertTrue(manager.isDeviceExist("scanner"));
        assertNotNull(manager.getScannerDeviceDriver());
        assertNotNull(manager.getHSMDeviceDriver());

        // The same manager is asked again, so these checks need it to query the service on each
        // call rather than cache earlier answers.
        terminal.takeAway("scanner");
        assertFalse(Arrays.asList(manager.listDevices()).contains("scanner"));
        assertFalse(manager.isDeviceExist("scanner"));
        assertNull(manager.getScannerDeviceDriver());
    }
}
