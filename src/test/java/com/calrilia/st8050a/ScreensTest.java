/*
 * Opens each of the two screens under Robolectric and checks that it put exactly one root view
 * into the content frame.
 */
package com.calrilia.st8050a;

import android.app.Activity;
import android.view.ViewGroup;

import com.calrilia.st8050a.idcard_cloud.IdCard_Cloud_Activity;
import com.calrilia.st8050a.modular.MsrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setupActivity drives the screen through create, start and resume, so an exception there
     * fails the test before the assertion is reached. The frame holds a child only once a layout
     * has been set.
     */
    private static void assertOpensItsLayout(Class<? extends Activity> screen) {
        Activity activity = Robolectric.setupActivity(screen);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void msrAndIdCardScreensOpen() {
        assertOpensItsLayout(MsrActivity.class);
        assertOpensItsLayout(IdCard_Cloud_Activity.class);
    }
}
