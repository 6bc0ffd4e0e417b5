/*
 * Room callback interface; it declares no methods to implement.
 */
package data;

public interface RoomCallback {
}
