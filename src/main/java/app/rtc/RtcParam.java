/*
 * Plain holder pairing a numeric code with an untyped payload.
 */
package app.rtc;

/*
 *参数类...
 */
public class RtcParam {

    public int code;
    public Object payload;
}
