/*
 * Process-wide holder of the app context, created once with the class. The context stays null
 * until setContext is called, and FileUtil and MusicManageUtil read it from here.
 */
package app.api;

import android.content.Context;

public class BaseApiProvider {
    private static final BaseApiProvider INSTANCE = new BaseApiProvider();
    private Context context;

    protected BaseApiProvider() {
    }

    public static BaseApiProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
