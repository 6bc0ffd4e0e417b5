/*
 * For each request, ApiClient.send posts at most one of these two calls.
 */
package com.app.model.net;

/**
 * Answer of one backend request, delivered on the main thread: either the parsed answer or a
 * failure (code is the HTTP status, or -1 when there was no readable answer).
 */
public interface RequestDataCallback<T> {
    void dataCallback(T obj);

    void onFailure(int code, String message);
}
