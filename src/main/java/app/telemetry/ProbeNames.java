/*
 * Holds short string keys for report entries. The fields are public and non-final, so any code can
 * reassign them at run time.
 */
package app.telemetry;

// Short keys used in telemetry reports.
public class ProbeNames {

    /**
     * All values are distinct, and none is "ver". Two probes never overwrite each other's entry,
     * or the version key, in one JSONObject.
     */
    public static String probeName = "probe";
    public static String uProbe = "u";
    public static String roProbe = "ro";
    public static String ikProbe = "ik";
    public static String vmProbe = "vm";

    public static String moProbe = "mo";
    public static String teProbe = "te";
    public static String maProbe = "ma";
    public static String hdProbe = "hd";

    public static String stProbe = "st";
    public static String btProbe = "bt";

    public static String srProbe = "sr";
    public static String prProbe = "pr";
    public static String brProbe = "br";

    public static String deProbe = "de";
    public static String hoProbe = "ho";

    /**
     * JSON keys match only as whole, case-sensitive strings. So "abf" and "ab" are separate
     * entries, as are "emJ" and "emA".
     */
    public static String abfProbe = "abf";
    public static String abiProbe = "abi";
    public static String ablProbe = "abl";
    public static String abProbe = "ab";

    public static String hitProbe = "hit";
    public static String emJProbe = "emJ";
    public static String emAProbe = "emA";
    public static String dtProbe = "dt";

    public static String adProbe = "ad";
    public static String exceptionProbe = "ex";
}
