/*
 * Static front for a reporting SDK. It holds global flags and settings, fills the ReportPacker and
 * ReportManager singletons during init, and passes report calls to ReportManager. init stores the
 * app identity in the packer and sets the manager's context. On the first init that has a context
 * with auto posting on, it creates a main-looper handler and registers connectivity and locale
 * receivers. An activity lifecycle tracker is registered once per process. reportData wraps the
 * values in a ReportEvent and drops them while the manager's state is CLOSED.
 */
package com.talmetec.core;

import android.app.Application;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.os.Handler;

import com.talmetec.sdk.core.report.client.ActivityTracker;
import com.talmetec.sdk.core.report.client.ReportManager;
import com.talmetec.sdk.core.report.client.ReportPacker;
import com.talmetec.sdk.core.report.model.InitListener;
import com.talmetec.sdk.core.report.model.LogLevel;
import com.talmetec.sdk.core.report.model.ReportEvent;
import com.talmetec.sdk.core.report.model.ReportState;
import com.talmetec.sdk.core.report.util.ContextHolder;
import com.talmetec.sdk.core.report.util.Logger2;
import com.talmetec.sdk.core.report.util.SessionIds;

import java.io.InputStream;

public class AppConfig {
   private static boolean started;
   private static boolean trackerRegistered;
   private static boolean paused;
   private static String onResumeEvent = "sdk_onResume";
   private static String onPauseEvent = "sdk_onPause";
   private static String version = "3.0.4";
   private static InitListener listener;
   /**
    * Fixed values exposed only through getters. Nothing in this class changes them.
    */
   private static int retryCount = 7;
   private static int cacheDays = 30;
   private static LogLevel logLevel;
   private static boolean enabled;
   private static String userId;

   static {
      // Reporting starts enabled at the broadest log level. init turns it off when it gets no
      // listener.
      logLevel = LogLevel.All;
      enabled = true;
   }

   public static String getVersion() {
      return version;
   }

   public static String getUserId() {
      return userId;
   }

   /**
    * Can re-enable reporting after an init that had no listener, because init sets the flag only
    * once.
    */
   public static void setEnabled(boolean value) {
      enabled = value;
   }

   public static void setLogEnabled(boolean value) {
      Logger2.enabled = value;
   }

   public static LogLevel getLogLevel() {
      return logLevel;
   }

   public static void setUserId(String value) {
      userId = value;
   }

   public static int getRetryCount() {
      return retryCount;
   }

   public static int getCacheDays() {
      return cacheDays;
   }

   public static ReportState getState() {
      return ReportManager.getInstance().reportState;
   }

   public static InitListener getListener() {
      return listener;
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static boolean isStarted() {
      return started;
   }

   public static void setDatStream(InputStream stream) {
      Logger2.log("setDatFileInputStream被调用");
      // Only stored on the manager. Nothing here reads it.
      ReportManager.getInstance().datStream = stream;
   }

   public static boolean isPaused() {
      return paused;
   }

   public static void init(Application application, String publicName, ContentValues commonValues, int appId, InitListener initListener) {
      // Without a listener reporting stays disabled
      if (initListener == null) {
         enabled = false;
      } else {
         listener = initListener;
      }

      // The packer is marked initialized after its fields are set. A repeated init overwrites all
      // of them.
      ReportPacker packer = ReportPacker.getInstance();
      packer.publicName = publicName;
      packer.commonValues = commonValues;
      packer.appId = appId;
      packer.initialized = true;
      ReportManager manager = ReportManager.getInstance();
      manager.context = application.getBaseContext();
      ContextHolder.init(application.getBaseContext());
      // Receivers are registered only while the handler is null. After the first success, later
      // inits skip this block and avoid duplicate registrations.
      if (manager.context != null && manager.handler == null && manager.autoPostEnabled) {
         manager.handler = new Handler(manager.context.getMainLooper());
         try {
            Logger2.log("initAutoPoster");
            // Two filters with the same receiver register it twice, once for each action.
            IntentFilter connectivityFilter = new IntentFilter();
            connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            manager.context.registerReceiver(manager.receiver, connectivityFilter);
            IntentFilter localeFilter = new IntentFilter();
            localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
            manager.context.registerReceiver(manager.receiver, localeFilter);
         } catch (Exception e) {
            Logger2.logException(e);
         }
      }
      // Registered by the first init only, so repeated init calls do not add more trackers.
      if (!trackerRegistered) {
         trackerRegistered = true;
         application.registerActivityLifecycleCallbacks(new ActivityTracker());
      }
   }

   public static void reportData(String tableName, ContentValues values, boolean immediate) {
      ReportManager manager = ReportManager.getInstance();
      // While closed, the values are dropped, not queued.
      if (manager.reportState == ReportState.CLOSED) {
         Logger2.log("上报被关闭");
      } else {
         Logger2.log("上报数据：tableName:" + tableName);
         ReportEvent event = new ReportEvent();
         // Immediate events get type 4 and others type 1. For example, reportData("t", v, true)
         // sends an event of type 4.
         if (immediate) {
            event.type = 4;
         } else {
            event.type = 1;
         }

         event.values = values;
         event.tableName = tableName;
         manager.report(event);
      }
   }
   @Deprecated
   public static void reportEncodedData(String tableName, String data, boolean immediate) {
      // Decodes the string into ContentValues through SessionIds and then takes the same path as
      // reportData.
      ContentValues values = SessionIds.toContentValues(data);
      reportData(tableName, values, immediate);
   }
}
