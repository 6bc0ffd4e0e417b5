/*
 * An ad slot as the backend sends it. The type checks are exact and case-sensitive, so a null or
 * any other type is neither reward nor insert.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class AdBean extends BaseProtocol {
    public String ad_slot_id = "";
    // "reward" or "insert", as the backend sends it
    public String ad_type;

    public boolean isRewardAd() {
        return "reward".equals(ad_type);
    }

    public boolean isInsertAd() {
        return "insert".equals(ad_type);
    }
}
