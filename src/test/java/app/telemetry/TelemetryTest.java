/*
 * Checks that DebugLog forwards to the installed IMLog, and that a report builder's JSON carries
 * the expected encoded values.
 */
package app.telemetry;

import static org.junit.Assert.*;

import com.app.util.IMLog;
import org.json.simple.JSONValue;
import org.junit.Test;

public class TelemetryTest {
    @Test
    public void debugLogRoutesToInstalledLogger() {
        StringBuilder out = new StringBuilder();
        DebugLog.setLogger(new IMLog() {
            public boolean isDebug() { return false; }
            public void logD(String t, String m) { out.append("D" + t + m); }
            public void logI(String t, String m) { out.append("I" + t + m); }
        });
        // isDebug returns false, yet both calls are expected to reach the logger, giving DtaItb.
        DebugLog.debug("t", "a");
        DebugLog.info("t", "b");
        assertEquals("DtaItb", out.toString());
    }

    @Test
    public void jsonReport() {
        ReportBuilder r = ReportFactory.createReport();
        r.putBoolean("y", true);
        r.putBoolean("n", false);
        r.putString("s", "v");
        // Booleans are expected as 3 for true and 5 for false, with a ver key of 6 added; parsing
        // both sides ignores key order.
        assertEquals(JSONValue.parse("{\"n\":5,\"s\":\"v\",\"ver\":6,\"y\":3}"), JSONValue.parse(r.toJsonString()));
        // A second toJsonString is expected to return an empty object, and reset to bring back
        // only ver.
        assertEquals("{}", r.toJsonString());
        r.reset();
        assertEquals("{\"ver\":6}", r.toJsonString());
    }
}
