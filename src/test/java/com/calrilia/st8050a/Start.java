package com.calrilia.st8050a;

import android.widget.GridView;
import android.widget.TextView;

import com.calrilia.standin.Terminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric on the terminal stand-in and prints the label of each tile the
 * grid shows. Not a test: run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Terminal.install();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.mGridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.mTv)).getText());
        }
    }
}
