/*
 * Eager singleton implementing MessageApi with no request methods of its own, so getInstance
 * always returns one object.
 */
package impl;

import app.api.MessageApi;

public class MessageApiImpl implements MessageApi {
    private static final MessageApiImpl INSTANCE = new MessageApiImpl();

    public static MessageApiImpl getInstance() {
        return INSTANCE;
    }
}
