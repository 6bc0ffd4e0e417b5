/*
 * Plain settings holder. interop starts true, and the other fields start false and 0.
 */
package app.rtc;

/*
 *rtc参数类...
 */
public class RtcOptions {

    public boolean lowLatency;
    public boolean interop = true;

    public int audioProfile;

}
