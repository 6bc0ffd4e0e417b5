/*
 * Builds a telemetry report in a simple-json object. The put methods add keys, and booleans are
 * stored as boolCode numbers. A new or reset report starts with the version key.
 */
package app.telemetry;

import org.json.simple.JSONObject;

public class JsonReportBuilder extends ReportBuilder {
    public JSONObject data;

    public JsonReportBuilder() {
        data = new JSONObject();
        putVersion();
    }


    @Override
    public void putString(String id, String val) {
        data.put(id, val);
    }

    @Override
    public void putBoolean(String id, boolean b) {
        data.put(id, boolCode(b));
    }

    @Override
    public void reset() {
        data.clear();
        putVersion();
    }

    public final void putVersion() {
        // The constructor and reset both call this, so the report carries "ver" = 6 before any
        // other key.
        data.put("ver", 6);
    }

    @Override
    public String toJsonString() {
        // Serializing also clears the map. A second call without reset returns "{}", with no
        // version key.
        String result = data.toJSONString();
        data.clear();
        return result;
    }

    @Override
    public void putLong(String id, long val) {
        data.put(id, val);
    }

    @Override
    public void putInt(String id, int val) {
        data.put(id, val);
    }


}
