// Stand-in for the host's shared library: the base of the host's tracked screens.
package com.alterel.hpsharelib.base.activity;

import android.support.v4.app.FragmentActivity;

public class GATrackedBaseFragmentActivity extends FragmentActivity {
}
