/*
 * Implements GiftApi by forwarding gift, lucky bag and designation requests to ApiClient.send
 * under the group name in API. Every method passes the operation name (matching the method name),
 * the class the reply should be read as, the callback, and then its parameters as key and value
 * pairs in declaration order. Several gift-sending variants exist side by side; they differ only
 * in which ids they send, in what order and under which keys, and all expect a Gift in reply. A
 * single instance with no mutable state is created when the class loads.
 */
package impl;

import app.api.GiftApi;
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

public class GiftApiImpl implements GiftApi {
    /**
     * Group name sent first with every request in this class.
     */
    private static final String API = "gift";
    /**
     * Eager singleton; getInstance always returns this same object.
     */
    private static final GiftApiImpl INSTANCE = new GiftApiImpl();

    public static GiftApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void getGiftList(String type, String sort, String tab, String page, RequestDataCallback<GiftListP> callback) {
        // All four filters, page included, are strings and are sent in parameter order.
        ApiClient.send(API, "getGiftList", GiftListP.class, callback, "type", type, "sort", sort, "tab", tab, "page", page);
    }

    @Override
    public void sendLuckyBag(LuckyBagForm form, RequestDataCallback<BaseProtocol> callback) {
        // The whole LuckyBagForm is sent as one value under "form".
        ApiClient.send(API, "sendLuckyBag", BaseProtocol.class, callback, "form", form);
    }

    @Override
    public void getGift(String giftId, RequestDataCallback<Gift> callback) {
        ApiClient.send(API, "getGift", Gift.class, callback, "giftId", giftId);
    }

    @Override
    public void getGiftRecipients(String roomId, String type, UserListP listP, RequestDataCallback<UserListP> callback) {
        ApiClient.send(API, "getGiftRecipients", UserListP.class, callback, "roomId", roomId, "type", type, "listP", listP);
    }

    @Override
    public void getGiftListPage(String roomId, GiftListP listP, RequestDataCallback<GiftListP> callback) {
        ApiClient.send(API, "getGiftListPage", GiftListP.class, callback, "roomId", roomId, "listP", listP);
    }

    @Override
    public void getSelectNumbers(RequestDataCallback<SelectNumberP> callback) {
        // Sends no arguments; the reply is read as a SelectNumberP.
        ApiClient.send(API, "getSelectNumbers", SelectNumberP.class, callback);
    }

    @Override
    public void buyDesignation(String chatId, String price, String amount, String selfId, String msgId, RequestDataCallback<Designation> callback) {
        // price and amount arrive as strings here, unlike the int amount in the gift-sending
        // methods below.
        ApiClient.send(API, "buyDesignation", Designation.class, callback, "chatId", chatId, "price", price, "amount", amount, "selfId", selfId, "msgId", msgId);
    }

    @Override
    public void sendGiftWithCount(String giftId, String roomId, String userId, int amount, String msgId, String targetId, String selfId, RequestDataCallback<Gift> callback) {
        // Seven pairs, with the int amount in the middle. The keys match the parameter names, and
        // their order follows the parameter list.
        ApiClient.send(API, "sendGiftWithCount", Gift.class, callback, "giftId", giftId, "roomId", roomId, "userId", userId, "amount", amount, "msgId", msgId, "targetId", targetId, "selfId", selfId);
    }

    @Override
    public void getGiftHistory(String uid, RequestDataCallback<GiftListP> callback) {
        ApiClient.send(API, "getGiftHistory", GiftListP.class, callback, "uid", uid);
    }

    @Override
    public void getLuckyBag(int giftId, RequestDataCallback<LuckyBag> callback) {
        // giftId is an int here, while getGift takes it as a String.
        ApiClient.send(API, "getLuckyBag", LuckyBag.class, callback, "giftId", giftId);
    }

    @Override
    public void sendGift(String receiverId, String senderId, String chatId, int amount, RequestDataCallback<Gift> callback) {
        // Sends receiver, sender and chat ids followed by the int amount; the reply is read as a
        // Gift.
        ApiClient.send(API, "sendGift", Gift.class, callback, "receiverId", receiverId, "senderId", senderId, "chatId", chatId, "amount", amount);
    }

    @Override
    public void getLuckyBagList(RequestDataCallback<LuckyBagListP> callback) {
        ApiClient.send(API, "getLuckyBagList", LuckyBagListP.class, callback);
    }

    @Override
    public void sendGiftToRoom(String giftId, String roomId, String mode, String receiverId, int amount, String msgId, String selfId, RequestDataCallback<Gift> callback) {
        // Includes a mode string that the other gift-sending calls lack.
        ApiClient.send(API, "sendGiftToRoom", Gift.class, callback, "giftId", giftId, "roomId", roomId, "mode", mode, "receiverId", receiverId, "amount", amount, "msgId", msgId, "selfId", selfId);
    }

    @Override
    public void useDesignation(Designation designation, RequestDataCallback<Gift> callback) {
        // The Designation object is sent as one value, and the reply is read as a Gift, not a
        // Designation.
        ApiClient.send(API, "useDesignation", Gift.class, callback, "designation", designation);
    }

    @Override
    public void sendGiftToUser(String giftId, String targetId, String roomId, String messageId, int amount, String selfId, RequestDataCallback<Gift> callback) {
        // The message id goes under the key "messageId", while the other gift-sending methods use
        // "msgId".
        ApiClient.send(API, "sendGiftToUser", Gift.class, callback, "giftId", giftId, "targetId", targetId, "roomId", roomId, "messageId", messageId, "amount", amount, "selfId", selfId);
    }
}
