package app.api;

/**
 * Message API interface; it declares no calls of its own.
 */
public interface MessageApi {
}
