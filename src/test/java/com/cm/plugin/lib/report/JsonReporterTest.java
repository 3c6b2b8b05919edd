/*
 * Checks JsonReporter's path from a table name and JSON payload to the KSupportClientWrap report
 * client. Top-level fields become key=value pairs joined by &, and commitNow passes through. An
 * uptime2 timestamp in seconds is filled in when it is missing or blank. Reports are dropped for
 * an empty table or payload, for malformed or empty JSON, or when ReportSwitch is off. setUp
 * clears recorded reports and tearDown turns the switch back on, so no test leaks state into the
 * next.
 */
package com.cm.plugin.lib.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.pluginscommonlib.report.ReportSwitch;
import com.cmcm.support.KSupportClientWrap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonReporterTest {
    private final JsonReporter reporter = new JsonReporter();

    @Before
    public void setUp() {
        KSupportClientWrap.clearReports();
    }

    @After
    public void tearDown() {
        ReportSwitch.setReportEnabled(true);
    }

    /**
     * Splits a report's data on & into a set, so assertions ignore field order.
     */
    private static Set<String> pairs(KSupportClientWrap.Report report) {
        return new HashSet<>(Arrays.asList(report.data.split("&")));
    }

    @Test
    public void jsonReachesTheReportClientAsPairs() {
        reporter.report("cm_cn_baoqu_game", "{\"action\":2,\"game\":\"g1\",\"uptime2\":\"7\"}", true);
        // A nested object is not flattened: it arrives as its JSON text after a=.
        reporter.report("cm_other", "{\"a\":{\"b\":1}}", false);

        List<KSupportClientWrap.Report> reports = KSupportClientWrap.reports();
        assertEquals(2, reports.size());
        assertEquals("cm_cn_baoqu_game", reports.get(0).table);
        assertTrue(reports.get(0).commitNow);
        // A given uptime2 of "7" is kept and not replaced by the clock.
        assertEquals(new HashSet<>(Arrays.asList("action=2", "game=g1", "uptime2=7")), pairs(reports.get(0)));
        assertFalse(reports.get(1).commitNow);
        assertTrue(pairs(reports.get(1)).contains("a={\"b\":1}"));
    }

    @Test
    public void emptyTableOrPayloadIsDropped() {
        reporter.report("", "{\"a\":1}", true);
        reporter.report("t", "", true);
        reporter.report(null, null, true);
        assertTrue(KSupportClientWrap.reports().isEmpty());
    }

    @Test
    public void ampersandInValueBecomesUnderscore() {
        // An & inside a value becomes _, since a raw & would split the pair when the data is split
        // on &.
        reporter.report("t", "{\"a\":\"x&y\"}", false);
        assertTrue(pairs(KSupportClientWrap.reports().get(0)).contains("a=x_y"));
    }

    @Test
    public void uptime2IsAddedOnlyWhenAbsent() {
        // Reading the clock in seconds before and after brackets the filled value as the current
        // time. The second report shows an empty uptime2 counts as absent.
        long before = System.currentTimeMillis() / 1000;
        reporter.report("t", "{\"a\":1}", false);
        reporter.report("t", "{\"a\":1,\"uptime2\":\"\"}", false);
        for (KSupportClientWrap.Report report : KSupportClientWrap.reports()) {
            String uptime = null;
            for (String pair : pairs(report)) {
                if (pair.startsWith("uptime2=")) {
                    uptime = pair.substring(8);
                }
            }
            long seconds = Long.parseLong(uptime);
            assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);
        }
        assertEquals(2, KSupportClientWrap.reports().size());
    }

    @Test
    public void switchOffSendsNothing() {
        ReportSwitch.setReportEnabled(false);
        reporter.report("t", "{\"a\":1}", true);
        assertTrue(KSupportClientWrap.reports().isEmpty());
    }

    @Test
    public void malformedOrEmptyJsonSendsNothing() {
        reporter.report("t", "{not json", true);
        // {} parses but has no fields, and it is dropped just like broken JSON.
        reporter.report("t", "{}", true);
        assertTrue(KSupportClientWrap.reports().isEmpty());
    }
}
