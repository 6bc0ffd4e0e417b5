/*
 * One user shown in the air-drop list: an avatar url and a nickname.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class AirDropUser extends BaseProtocol {
    public String avatar_url;
    public String nickname;
}
