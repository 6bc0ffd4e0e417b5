/*
 * Implements GroupChatApi by sending each group chat request through ApiClient.send under the
 * group name in API. Each method passes the operation name (equal to the method name), the class
 * the reply should be read as, the callback, and its parameters as key and value pairs in
 * declaration order. leaveGroupChat is the exception: it passes Object.class and a null callback,
 * so its caller gets no result. The class holds no state, and one eagerly created instance is
 * shared by all callers.
 */
package impl;

import app.api.GroupChatApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GroupChatListP;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.LoveListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.User;

public class GroupChatApiImpl implements GroupChatApi {
    /**
     * Group name used in every request in this class.
     */
    private static final String API = "groupchat";
    /**
     * Built once at class initialization and returned by every getInstance call.
     */
    private static final GroupChatApiImpl INSTANCE = new GroupChatApiImpl();

    public static GroupChatApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadGroupLoveList(int page, LoveListP loveListP, RequestDataCallback<LoveListP> callback) {
        // The int page and the whole LoveListP are sent as separate pairs, and a LoveListP is read
        // back.
        ApiClient.send(API, "loadGroupLoveList", LoveListP.class, callback, "page", page, "loveListP", loveListP);
    }

    @Override
    public void createGroupChat(String name, String userIds, RequestDataCallback<GroupChat> callback) {
        // userIds is a single string, and it is passed through as given.
        ApiClient.send(API, "createGroupChat", GroupChat.class, callback, "name", name, "userIds", userIds);
    }

    @Override
    public void sendGroupMessage(String groupId, String content, RequestDataCallback<Chat> callback) {
        ApiClient.send(API, "sendGroupMessage", Chat.class, callback, "groupId", groupId, "content", content);
    }

    @Override
    public void getGroupChatList(GroupChatListP groupChatListP, String type, RequestDataCallback<GroupChatListP> callback) {
        // The list object comes before type here, and the pairs keep that order.
        ApiClient.send(API, "getGroupChatList", GroupChatListP.class, callback, "groupChatListP", groupChatListP, "type", type);
    }

    @Override
    public void getGroupMember(String groupId, String userId, RequestDataCallback<User> callback) {
        ApiClient.send(API, "getGroupMember", User.class, callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void loadGroupMessages(String groupId, String lastId, RequestDataCallback<GroupChatMessageListP> callback) {
        // lastId is sent with the group id; the reply is read as a GroupChatMessageListP.
        ApiClient.send(API, "loadGroupMessages", GroupChatMessageListP.class, callback, "groupId", groupId, "lastId", lastId);
    }

    @Override
    public void getGroupForbidden(String groupId, String userId, RequestDataCallback<Forbidden> callback) {
        ApiClient.send(API, "getGroupForbidden", Forbidden.class, callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void leaveGroupChat(String groupId) {
        // Fire-and-forget: no callback parameter exists, and null is passed in its place, so
        // nothing reports success or failure to the caller.
        ApiClient.send(API, "leaveGroupChat", Object.class, null, "groupId", groupId);
    }

    @Override
    public void getGroupUsers(String groupId, String keyword, UserListP userListP, RequestDataCallback<UserListP> callback) {
        // The keyword sits between the group id and the list object, and the reply is read as a
        // UserListP.
        ApiClient.send(API, "getGroupUsers", UserListP.class, callback, "groupId", groupId, "keyword", keyword, "userListP", userListP);
    }

    @Override
    public void replyGroupChat(Chat chat, RequestDataCallback<Chat> callback) {
        ApiClient.send(API, "replyGroupChat", Chat.class, callback, "chat", chat);
    }

    @Override
    public void setGroupNotice(String groupId, String notice, RequestDataCallback<BaseProtocol> callback) {
        // Two string pairs; a BaseProtocol is expected back.
        ApiClient.send(API, "setGroupNotice", BaseProtocol.class, callback, "groupId", groupId, "notice", notice);
    }

    @Override
    public void banGroupUser(String groupId, String userId, RequestDataCallback<Forbidden> callback) {
        // banGroupUser and getGroupForbidden send the same two pairs and expect the same Forbidden
        // reply; they differ only in the operation name.
        ApiClient.send(API, "banGroupUser", Forbidden.class, callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void listGroupMembers(int page, String groupId, UserListP userListP, RequestDataCallback<UserListP> callback) {
        // The int page comes first, then the group id and the list object, and a UserListP is read
        // back.
        ApiClient.send(API, "listGroupMembers", UserListP.class, callback, "page", page, "groupId", groupId, "userListP", userListP);
    }
}
