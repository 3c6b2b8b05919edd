// Stand-in for the host's report client (com.cmcm.support): its log callback.
package com.cmcm.support;

public interface ISupportCallback {
    void onPrintLog(String log);
}
