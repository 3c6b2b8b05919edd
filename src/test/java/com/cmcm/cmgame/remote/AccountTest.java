/*
 * Tests account login, restore and token refresh against the game server process that the class
 * rule runs for the whole class. Each test starts the SDK, records restore-payload callbacks and
 * clears the stored token and payload, so the first sync logs in as a guest. Failures are checked
 * as report rows of the form request=N&code=M. These rows are awaited in the log because the
 * requests finish in the background.
 */
package com.cmcm.cmgame.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cmcm.cmgame.GameCallback;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.home.ListenerRegistry;
import com.cmcm.cmgame.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @ClassRule
    public static final TestSdk.Server SERVER = new TestSdk.Server();
    /**
     * A shared instance, which is why setUp clears its token and payload before every test.
     */
    private final AccountManager manager = AccountManager.getInstance();
    private final List<String> payloads = new ArrayList<>();
    private GameConfig config;

    @Before
    public void setUp() throws Exception {
        config = TestSdk.start();
        GameSdk.setGameCallback(new GameCallback() {
            @Override
            public void onRestorePayloadUpdate(String restorePayload) {
                payloads.add(restorePayload);
            }
        });
        manager.setToken("");
        manager.setRestorePayload("");
    }

    /** A guest login, as the sync does it when no account is stored. */
    private void login() throws Exception {
        manager.startSync();
        TestSdk.await(manager::isLoggedIn);
    }

    private static void awaitReport(int request, int code) throws Exception {
        // The trailing ampersand keeps code=1 from also matching a row with code=12.
        TestSdk.await(() -> TestSdk.logs("gamesdk_report").stream()
                .anyMatch(m -> m.startsWith("cmgamesdk_request request=" + request + "&code=" + code + "&")));
    }

    @Test
    public void guestLoginStoresTokenUidAndPayload() throws Exception {
        final int[] changes = {0};
        ListenerRegistry.getInstance().addListener(() -> changes[0]++);
        login();
        assertEquals(manager.getToken(), PrefsHelper.getString("key_biz_token_cache", ""));
        // Only checks that the stored uid is above 100000, not an exact value.
        assertTrue(PrefsHelper.getLong("key_user_id_cache", 0) > 100000);
        String payload = PrefsHelper.getString("key_restore_payload_cache", "");
        assertFalse(payload.isEmpty());
        assertEquals(payload, payloads.get(0));
        // A login notifies the registry's listeners exactly once.
        assertEquals(1, changes[0]);
    }

    @Test
    public void authLoginRestoresTheStoredAccount() throws Exception {
        login();
        long uid = manager.getUid();
        String payload = manager.getRestorePayload();
        manager.setToken("");
        // The token is cleared but the payload is kept, so ensureLogin restores the same account;
        // the unchanged uid and payload show that no new guest was created.
        manager.ensureLogin();
        TestSdk.await(manager::isLoggedIn);
        assertEquals(uid, manager.getUid());
        assertEquals(payload, manager.getRestorePayload());
        assertEquals(1, TestSdk.logs("gamesdk_Request").stream().filter(m -> m.equals("AuthLogin成功")).count());
    }

    @Test
    public void tokenRefreshAtMostOnceADay() throws Exception {
        login();
        String token = manager.getToken();
        String payload = manager.getRestorePayload();
        manager.refreshTokenIfNeeded();
        // The refresh runs in the background and stores the new token and the refresh time as
        // separate steps, so the test waits for both.
        TestSdk.await(() -> !manager.getToken().equals(token));
        TestSdk.await(() -> PrefsHelper.getLong("key_last_refresh_token", 0) > 0);
        assertEquals(manager.getToken(), PrefsHelper.getString("key_biz_token_cache", ""));
        assertEquals(payload, manager.getRestorePayload());

        String refreshed = manager.getToken();
        // A second refresh on the same day is skipped with a log line and keeps the token from the
        // first refresh.
        manager.refreshTokenIfNeeded();
        assertTrue(TestSdk.logs("gamesdk_Request").contains("今天刷新token已完成"));
        assertEquals(refreshed, manager.getToken());
    }

    @Test
    public void failuresReportTheirCodeAndKeepTheAccount() throws Exception {
        login();
        String payload = manager.getRestorePayload();
        // Each step below breaks one input and waits for its report while the stored values stay.
        // The four cases are an unknown token on refresh, an unknown payload on restore, an
        // unknown app id on guest login, and a stopped server.
        manager.setToken("unknown-token");
        manager.refreshTokenIfNeeded();
        awaitReport(2, 3);
        assertEquals("unknown-token", manager.getToken());
        assertEquals(payload, manager.getRestorePayload());

        manager.setToken("");
        manager.setRestorePayload("unknown-payload");
        manager.ensureLogin();
        awaitReport(4, 2);
        assertEquals("", manager.getToken());
        assertEquals("unknown-payload", manager.getRestorePayload());

        manager.setRestorePayload("");
        config.setAppId("unknown-app");
        manager.ensureLogin();
        awaitReport(1, 1);
        assertEquals("", manager.getToken());

        config.setAppId("YOUR_APP_ID");
        // With the server stopped, the guest login fails. The finally block restarts the server so
        // later tests in this class can still reach it.
        SERVER.after();
        try {
            manager.ensureLogin();
            awaitReport(1, 3);
            assertFalse(manager.isLoggedIn());
            assertEquals("", manager.getRestorePayload());
        } finally {
            SERVER.restart();
        }
    }

    @Test
    public void blankGuestLoginAnswerIsReportedAsAbnormal() throws Exception {
        // Calls the guest login callback directly with an empty body, without sending any request.
        new GuestLoginCallback(manager).onResponse("");
        awaitReport(1, 3);
        assertFalse(manager.isLoggedIn());
    }
}
