/*
 * The presenter's getLevelInfo picks the entry whose level equals the current level. When none
 * matches, it uses an empty entry with level 0 and boomed false.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The air-drop activity of a room: the level to open and what each level looks like.
 */
public class AirDropActivities extends BaseProtocol {
    public DropConfig drop_config = new DropConfig();
    public List<LevelInfo> levels = new ArrayList<>();

    public static class DropConfig {
        /**
         * Stays 1 when the drop config arrives without a level.
         */
        public int level = 1;
    }

    public static class LevelInfo {
        public int level;
        public String level_icon_url;
        public boolean boomed;
    }
}
