/*
 * Eager singleton that sends live-room requests through ApiClient.send under the "liveroom" group;
 * getAirDrop asks for an AirDropListP and hands it to the callback.
 */
package impl;

import app.api.LiveRoomApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AirDropListP;

public class LiveRoomApiImpl implements LiveRoomApi {
    private static final String API = "liveroom";
    private static final LiveRoomApiImpl INSTANCE = new LiveRoomApiImpl();

    public static LiveRoomApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void getAirDrop(String scene, String sceneId, int level, RequestDataCallback<AirDropListP> callback) {
        // Arguments follow the callback as name/value pairs, in order; the test expects body
        // scene=room&sceneId=1&level=2 at /liveroom/getAirDrop.
        ApiClient.send(API, "getAirDrop", AirDropListP.class, callback, "scene", scene, "sceneId", sceneId, "level", level);
    }
}
