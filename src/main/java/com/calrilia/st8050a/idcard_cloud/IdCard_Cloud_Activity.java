package com.calrilia.st8050a.idcard_cloud;

import android.app.Activity;
import android.os.Bundle;

import com.calrilia.st8050a.R;

/**
 * Screen that only shows the activity_id_card__cloud_ layout and adds no behavior.
 */
public class IdCard_Cloud_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card__cloud_);
    }

}
