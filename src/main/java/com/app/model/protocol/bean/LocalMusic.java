/*
 * One device track as MusicManageUtil reads it; BaseUtil.getDuration takes seconds, so divide
 * duration by 1000 first.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class LocalMusic extends BaseProtocol {
    public String name;
    // milliseconds
    public long duration;
    public String path;

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }
}
