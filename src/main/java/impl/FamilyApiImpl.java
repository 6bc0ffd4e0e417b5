/*
 * Implements FamilyApi by forwarding every family request to ApiClient.send under the group name
 * in API. Each method passes the operation name (equal to the method name), the class the reply
 * should be read as, the caller's callback, and its parameters as key and value pairs in
 * declaration order. The class keeps no state, and one eagerly created instance is handed out by
 * getInstance. Family ids reach this class as strings in some methods and as ints in others, and
 * each form is passed on unchanged.
 */
package impl;

import app.api.FamilyApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.LoveListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;

public class FamilyApiImpl implements FamilyApi {
    /**
     * Group name prefixed to every request in this class.
     */
    private static final String API = "family";
    /**
     * Created during class initialization and never replaced, so every caller shares this one
     * object.
     */
    private static final FamilyApiImpl INSTANCE = new FamilyApiImpl();

    public static FamilyApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void getMyFamily(RequestDataCallback<Family> callback) {
        // Sends no arguments; the reply is read as a single Family.
        ApiClient.send(API, "getMyFamily", Family.class, callback);
    }

    @Override
    public void searchFamily(String keyword, String page, RequestDataCallback<Family> callback) {
        // page arrives as a String here, while loadLoveList and listFamilyMembers take it as an
        // int. Each is passed on as it stands.
        ApiClient.send(API, "searchFamily", Family.class, callback, "keyword", keyword, "page", page);
    }

    @Override
    public void getFamilyDetail(String familyId, RequestDataCallback<Family> callback) {
        ApiClient.send(API, "getFamilyDetail", Family.class, callback, "familyId", familyId);
    }

    @Override
    public void loadLoveList(int page, LoveListP loveListP, RequestDataCallback<LoveListP> callback) {
        // The int page and the whole LoveListP are sent as two separate pairs, and the reply is
        // read back as a LoveListP.
        ApiClient.send(API, "loadLoveList", LoveListP.class, callback, "page", page, "loveListP", loveListP);
    }

    @Override
    public void createFamily(String name, String avatar, RequestDataCallback<Family> callback) {
        ApiClient.send(API, "createFamily", Family.class, callback, "name", name, "avatar", avatar);
    }

    @Override
    public void sendChatMessage(String familyId, String content, RequestDataCallback<Chat> callback) {
        ApiClient.send(API, "sendChatMessage", Chat.class, callback, "familyId", familyId, "content", content);
    }

    @Override
    public void applyToFamily(String familyId, String reason, RequestDataCallback<Family> callback) {
        ApiClient.send(API, "applyToFamily", Family.class, callback, "familyId", familyId, "reason", reason);
    }

    @Override
    public void updateFamilyStatus(int familyId, int status, RequestDataCallback<BaseProtocol> callback) {
        // familyId is an int here, unlike the String id in quitFamily or getFamilyDetail. Both ids
        // and the status are passed without conversion.
        ApiClient.send(API, "updateFamilyStatus", BaseProtocol.class, callback, "familyId", familyId, "status", status);
    }

    @Override
    public void quitFamily(String familyId, RequestDataCallback<BaseProtocol> callback) {
        // Only the id is sent, and a BaseProtocol is expected back.
        ApiClient.send(API, "quitFamily", BaseProtocol.class, callback, "familyId", familyId);
    }

    @Override
    public void getFamilyMember(String familyId, String userId, RequestDataCallback<User> callback) {
        ApiClient.send(API, "getFamilyMember", User.class, callback, "familyId", familyId, "userId", userId);
    }

    @Override
    public void loadFamilyChatMessages(String familyId, String lastId, RequestDataCallback<GroupChatMessageListP> callback) {
        // lastId is sent next to the family id. The reply is read as a GroupChatMessageListP, the
        // same type loadGroupMessages returns.
        ApiClient.send(API, "loadFamilyChatMessages", GroupChatMessageListP.class, callback, "familyId", familyId, "lastId", lastId);
    }

    @Override
    public void kickFamilyMember(String userId, int familyId, RequestDataCallback<BaseProtocol> callback) {
        // Argument order here is userId first and then the int familyId, the reverse of most
        // methods in this class, and the pairs follow it.
        ApiClient.send(API, "kickFamilyMember", BaseProtocol.class, callback, "userId", userId, "familyId", familyId);
    }

    @Override
    public void updateFamilyInfo(int type, Family family, RequestDataCallback<Family> callback) {
        // The int type and the whole Family object are sent together, and the reply is read as a
        // Family.
        ApiClient.send(API, "updateFamilyInfo", Family.class, callback, "type", type, "family", family);
    }

    @Override
    public void transferFamilyOwner(String familyId, String userId, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "transferFamilyOwner", BaseProtocol.class, callback, "familyId", familyId, "userId", userId);
    }

    @Override
    public void editFamily(String familyId, String type, Family family, RequestDataCallback<Family> callback) {
        // Like updateFamilyInfo, but it also sends the id, and type here is a String rather than
        // an int.
        ApiClient.send(API, "editFamily", Family.class, callback, "familyId", familyId, "type", type, "family", family);
    }

    @Override
    public void disbandFamily(String familyId, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "disbandFamily", BaseProtocol.class, callback, "familyId", familyId);
    }

    @Override
    public void getFamilyList(FamilyListP familyListP, RequestDataCallback<FamilyListP> callback) {
        // The list object is sent under "familyListP", and the callback receives a FamilyListP.
        ApiClient.send(API, "getFamilyList", FamilyListP.class, callback, "familyListP", familyListP);
    }

    @Override
    public void approveFamilyRequest(int status, Family family, RequestDataCallback<Family> callback) {
        // The status code travels as an int next to the Family object it applies to.
        ApiClient.send(API, "approveFamilyRequest", Family.class, callback, "status", status, "family", family);
    }

    @Override
    public void getFamilyUsers(String familyId, UserListP userListP, RequestDataCallback<UserListP> callback) {
        // The String id comes first and then the UserListP, and the reply is read as a UserListP.
        ApiClient.send(API, "getFamilyUsers", UserListP.class, callback, "familyId", familyId, "userListP", userListP);
    }

    @Override
    public void setFamilyNotify(int familyId, int status, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "setFamilyNotify", BaseProtocol.class, callback, "familyId", familyId, "status", status);
    }

    @Override
    public void setFamilyVisibility(int familyId, int status, RequestDataCallback<BaseProtocol> callback) {
        // Same shape as setFamilyNotify: two ints, in the order id then status. Only the operation
        // name differs.
        ApiClient.send(API, "setFamilyVisibility", BaseProtocol.class, callback, "familyId", familyId, "status", status);
    }

    @Override
    public void inviteToFamily(String familyId, int type, String userId, String content, RequestDataCallback<Family> callback) {
        // Four pairs, with the int type between two strings. Reordering the parameters means
        // reordering these pairs to match.
        ApiClient.send(API, "inviteToFamily", Family.class, callback, "familyId", familyId, "type", type, "userId", userId, "content", content);
    }

    @Override
    public void getFamilyByCode(String code, RequestDataCallback<Family> callback) {
        ApiClient.send(API, "getFamilyByCode", Family.class, callback, "code", code);
    }

    @Override
    public void searchFamilies(String keyword, String type, FamilyListP familyListP, RequestDataCallback<FamilyListP> callback) {
        // The keyword and the String type come before the list object; the reply is read as a
        // FamilyListP.
        ApiClient.send(API, "searchFamilies", FamilyListP.class, callback, "keyword", keyword, "type", type, "familyListP", familyListP);
    }

    @Override
    public void getRecommendedFamilies(FamilyListP familyListP, RequestDataCallback<FamilyListP> callback) {
        ApiClient.send(API, "getRecommendedFamilies", FamilyListP.class, callback, "familyListP", familyListP);
    }

    @Override
    public void muteFamilyMember(String userId, int duration, RequestDataCallback<BaseProtocol> callback) {
        // duration is passed as a plain int. Nothing here states its unit.
        ApiClient.send(API, "muteFamilyMember", BaseProtocol.class, callback, "userId", userId, "duration", duration);
    }

    @Override
    public void getJoinedFamilies(RequestDataCallback<FamilyListP> callback) {
        // Sends no arguments and expects a FamilyListP.
        ApiClient.send(API, "getJoinedFamilies", FamilyListP.class, callback);
    }

    @Override
    public void renameFamily(String familyId, String name, RequestDataCallback<Family> callback) {
        ApiClient.send(API, "renameFamily", Family.class, callback, "familyId", familyId, "name", name);
    }

    @Override
    public void setFamilyLevel(int familyId, int level, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "setFamilyLevel", BaseProtocol.class, callback, "familyId", familyId, "level", level);
    }

    @Override
    public void replyChat(Chat chat, RequestDataCallback<Chat> callback) {
        // The Chat object goes out as a single value, and a Chat comes back in reply.
        ApiClient.send(API, "replyChat", Chat.class, callback, "chat", chat);
    }

    @Override
    public void clearFamilyChat(String familyId, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "clearFamilyChat", BaseProtocol.class, callback, "familyId", familyId);
    }

    @Override
    public void registerFamily(String name, String avatar, String notice, String tag, String description, RequestDataCallback<Family> callback) {
        // Five string pairs, in parameter order; a Family is expected back, as with createFamily.
        ApiClient.send(API, "registerFamily", Family.class, callback, "name", name, "avatar", avatar, "notice", notice, "tag", tag, "description", description);
    }

    @Override
    public void setFamilyPermission(int familyId, int permission, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "setFamilyPermission", BaseProtocol.class, callback, "familyId", familyId, "permission", permission);
    }

    @Override
    public void getFamilyTask(String familyId, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "getFamilyTask", BaseProtocol.class, callback, "familyId", familyId);
    }

    @Override
    public void rewardFamilyMember(String userId, int amount, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "rewardFamilyMember", BaseProtocol.class, callback, "userId", userId, "amount", amount);
    }

    @Override
    public void setFamilyQuota(int familyId, int type, int quota, RequestDataCallback<BaseProtocol> callback) {
        // Three int pairs, in the order id, type, quota.
        ApiClient.send(API, "setFamilyQuota", BaseProtocol.class, callback, "familyId", familyId, "type", type, "quota", quota);
    }

    @Override
    public void updateFamilyAnnounce(String familyId, String title, String content, RequestDataCallback<Family> callback) {
        ApiClient.send(API, "updateFamilyAnnounce", Family.class, callback, "familyId", familyId, "title", title, "content", content);
    }

    @Override
    public void blockFamilyUser(String familyId, String userId, RequestDataCallback<BaseProtocol> callback) {
        // Both ids are strings here, and the family id is sent first.
        ApiClient.send(API, "blockFamilyUser", BaseProtocol.class, callback, "familyId", familyId, "userId", userId);
    }

    @Override
    public void listFamilyMembers(int page, String familyId, UserListP userListP, RequestDataCallback<UserListP> callback) {
        // The int page comes first, then the String id and the list object; the reply is read as a
        // UserListP.
        ApiClient.send(API, "listFamilyMembers", UserListP.class, callback, "page", page, "familyId", familyId, "userListP", userListP);
    }
}
