/*
 * One air-drop level's answer; AirDropPresenter keeps the latest one for the current level, and
 * its users feed AirDropAdapter's rows. The lists start empty, so fields missing from the answer
 * stay empty.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropUser;

import java.util.ArrayList;
import java.util.List;

public class AirDropListP extends BaseProtocol {
    public String rule_url;
    // 0 to 100; at 100 the drop has gone off
    public int progress_bar;
    public List<AirDropUser> users = new ArrayList<>();
    public List<AirDrop> reward_list = new ArrayList<>();
    public List<AirDropUser> top_users = new ArrayList<>();
}
