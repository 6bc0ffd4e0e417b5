/*
 * Contract for gift, lucky bag and designation requests. Each returns void and delivers its result
 * through a typed RequestDataCallback. Several send methods take overlapping String identifiers in
 * different positional orders, so check argument order against each signature.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.LuckyBagListP;
import com.app.model.protocol.SelectNumberP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Designation;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.form.LuckyBagForm;

public interface GiftApi {
    void getGiftList(String type, String sort, String tab, String page, RequestDataCallback<GiftListP> callback);

    void sendLuckyBag(LuckyBagForm form, RequestDataCallback<BaseProtocol> callback);

    void getGift(String giftId, RequestDataCallback<Gift> callback);

    /**
     * Takes a UserListP of the same type the callback delivers, like getGiftListPage does with
     * GiftListP.
     */
    void getGiftRecipients(String roomId, String type, UserListP listP, RequestDataCallback<UserListP> callback);

    void getGiftListPage(String roomId, GiftListP listP, RequestDataCallback<GiftListP> callback);

    void getSelectNumbers(RequestDataCallback<SelectNumberP> callback);

    void buyDesignation(String chatId, String price, String amount, String selfId, String msgId, RequestDataCallback<Designation> callback);

    /**
     * amount is an int in every send method, whereas buyDesignation passes price and amount as
     * strings.
     */
    void sendGiftWithCount(String giftId, String roomId, String userId, int amount, String msgId, String targetId, String selfId, RequestDataCallback<Gift> callback);

    void getGiftHistory(String uid, RequestDataCallback<GiftListP> callback);

    /**
     * giftId is an int here but a String in getGift.
     */
    void getLuckyBag(int giftId, RequestDataCallback<LuckyBag> callback);

    void sendGift(String receiverId, String senderId, String chatId, int amount, RequestDataCallback<Gift> callback);

    void getLuckyBagList(RequestDataCallback<LuckyBagListP> callback);

    void sendGiftToRoom(String giftId, String roomId, String mode, String receiverId, int amount, String msgId, String selfId, RequestDataCallback<Gift> callback);

    void useDesignation(Designation designation, RequestDataCallback<Gift> callback);

    void sendGiftToUser(String giftId, String targetId, String roomId, String messageId, int amount, String selfId, RequestDataCallback<Gift> callback);
}
