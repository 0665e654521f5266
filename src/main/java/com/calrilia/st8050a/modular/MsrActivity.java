/*
 * Activity whose only setup is showing the activity_msr layout.
 */
package com.calrilia.st8050a.modular;

import android.app.Activity;
import android.os.Bundle;

import com.calrilia.st8050a.R;

public class MsrActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msr);
    }

}
