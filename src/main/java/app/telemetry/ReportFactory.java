/*
 * Both factory methods return a new JsonReportBuilder that already holds the version key.
 */
package app.telemetry;

public class ReportFactory {

    public static ReportBuilder createReport() {
        return createJsonReport();
    }

    public static ReportBuilder createJsonReport() {
        return new JsonReportBuilder();
    }
}
