/*
 * Gives ApiClient's success flag with the answer text, or the failure message, for one request.
 */
package callbacks;

/**
 * Outcome of a request that carries no parsed answer, delivered on the main thread.
 */
public interface ResultCallback {
    void onResult(boolean success, String message);
}
