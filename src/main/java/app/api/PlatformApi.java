package app.api;

/**
 * Platform API interface; it declares no calls of its own.
 */
public interface PlatformApi {
}
