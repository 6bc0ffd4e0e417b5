/*
 * One reward entry of an air-drop answer, kept as the backend's raw strings.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class AirDrop extends BaseProtocol {
    public String image_url;
    public String bgcolor;
    public String reward_text;
    public String reward_mark_bgcolor;
    public String reward_mark;
    public String name;
}
