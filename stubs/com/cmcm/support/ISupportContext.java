// Stand-in for the host's report client (com.cmcm.support): what a plug-in hands it.
package com.cmcm.support;

import android.content.Context;

public interface ISupportContext {
    String getPublicData();

    Context getApplicationContext();

    Boolean isDebugMode();

    KSupportEnv.Environment getEnv();

    KSupportPublicBean getPublicBean();
}
