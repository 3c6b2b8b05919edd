/*
 * Activity that only sets the activity_lib_component layout on creation and inherits fragment
 * support from FragmentActivity.
 */
package com.cm.plugin.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class LibComponentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_component);
    }
}
