/*
 * Registers this Application with BaseApiProvider's shared instance when the app is created.
 */
package impl;

import android.app.Application;

import app.api.BaseApiProvider;

public class AppContext extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BaseApiProvider.getInstance().setContext(this);
    }
}
