/*
 * Contract for fetching users and dynamic feeds. Each call returns void and delivers its result
 * through a RequestDataCallback. Several calls take a list object of the same type the callback
 * delivers.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

public interface UserListApi {
    void getUserById(String id, RequestDataCallback<User> callback);

    /**
     * Takes both an id and a UserListP, and delivers a UserListP.
     */
    void getUserListByTag(String id, UserListP userListP, RequestDataCallback<UserListP> callback);

    void getDynamicList(RequestDataCallback<DynamicListP> callback);

    void getDynamicListPage(String type, DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback);

    void getFollowingList(RequestDataCallback<UserListP> callback);

    void getBlockedList(UserListP userListP, RequestDataCallback<UserListP> callback);

    void getFansList(UserListP userListP, RequestDataCallback<UserListP> callback);

    void getRecommendedUsers(RequestDataCallback<UserListP> callback);

    void getVisitorList(UserListP userListP, RequestDataCallback<UserListP> callback);

    void getNearbyUsers(UserListP other, RequestDataCallback<UserListP> callback);
}
