/*
 * Eager singleton that sends red-packet requests through ApiClient.send under the "redpacket"
 * group.
 */
package impl;

import app.api.RedPacketApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RedPacket;

public class RedPacketApiImpl implements RedPacketApi {
    private static final String API = "redpacket";
    private static final RedPacketApiImpl INSTANCE = new RedPacketApiImpl();

    public static RedPacketApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void sendRedPacket(String id, RequestDataCallback<RedPacket> callback) {
        // Only the id is sent; the test expects body id=9 at /redpacket/sendRedPacket and a
        // RedPacket passed to the callback.
        ApiClient.send(API, "sendRedPacket", RedPacket.class, callback, "id", id);
    }
}
