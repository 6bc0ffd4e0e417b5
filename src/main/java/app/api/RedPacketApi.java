/*
 * One operation whose RedPacket result comes through the callback, not a return value.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RedPacket;

public interface RedPacketApi { void sendRedPacket(String id, RequestDataCallback<RedPacket> callback); }
