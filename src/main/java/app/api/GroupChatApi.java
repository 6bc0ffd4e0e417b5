/*
 * Contract for group chat requests: lists, messages, members, notices and bans. Results arrive
 * through a RequestDataCallback typed with the protocol or bean class.
 */
package app.api;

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

/**
 * leaveGroupChat is the only method here without a callback, so its outcome is never reported.
 * loadGroupLoveList and listGroupMembers take an int page together with a list object of the same
 * type the callback delivers.
 */
public interface GroupChatApi { void loadGroupLoveList(int page, LoveListP loveListP, RequestDataCallback<LoveListP> callback); void createGroupChat(String name, String userIds, RequestDataCallback<GroupChat> callback); void sendGroupMessage(String groupId, String content, RequestDataCallback<Chat> callback); void getGroupChatList(GroupChatListP groupChatListP, String type, RequestDataCallback<GroupChatListP> callback); void getGroupMember(String groupId, String userId, RequestDataCallback<User> callback); void loadGroupMessages(String groupId, String lastId, RequestDataCallback<GroupChatMessageListP> callback); void getGroupForbidden(String groupId, String userId, RequestDataCallback<Forbidden> callback); void leaveGroupChat(String groupId); void getGroupUsers(String groupId, String keyword, UserListP userListP, RequestDataCallback<UserListP> callback); void replyGroupChat(Chat chat, RequestDataCallback<Chat> callback); void setGroupNotice(String groupId, String notice, RequestDataCallback<BaseProtocol> callback); void banGroupUser(String groupId, String userId, RequestDataCallback<Forbidden> callback); void listGroupMembers(int page, String groupId, UserListP userListP, RequestDataCallback<UserListP> callback); }
