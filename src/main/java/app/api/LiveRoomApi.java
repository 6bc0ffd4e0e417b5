/*
 * Backend calls of a live room; AirDropPresenter asks it for one air-drop level.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AirDropListP;

public interface LiveRoomApi {
    void getAirDrop(String scene, String sceneId, int level, RequestDataCallback<AirDropListP> callback);
}
