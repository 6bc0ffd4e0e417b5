/*
 * Abstract base for report builders: subclasses store typed key-value pairs, then serialize them
 * with toJsonString.
 */
package app.telemetry;

public abstract class ReportBuilder {

    public abstract void putString(String id, String val);

    /**
     * Maps true to 3 and false to 5, so neither is 0 or 1.
     */
    public int boolCode(boolean b) {
        return b ? 3 : 5;
    }

    public abstract void putBoolean(String id, boolean b);

    public abstract void reset();

    public abstract String toJsonString();

    public abstract void putLong(String id, long val);

    public abstract void putInt(String id, int val);
}
