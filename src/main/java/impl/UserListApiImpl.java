/*
 * Eager singleton that sends user-list requests through ApiClient.send under the "userlist" group.
 * Each method passes its own name as the method string, the class to parse the result into, the
 * callback, and then its arguments as alternating name/value pairs. Calls without arguments send
 * only the method name and class. The list calls pass a whole UserListP or DynamicListP object as
 * a single parameter.
 */
package impl;

import app.api.UserListApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

public class UserListApiImpl implements UserListApi {
    private static final String API = "userlist";
    private static final UserListApiImpl INSTANCE = new UserListApiImpl();

    public static UserListApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void getUserById(String id, RequestDataCallback<User> callback) {
        // Only the id is sent; the test expects body id=5 at /userlist/getUserById and a User
        // passed to the callback.
        ApiClient.send(API, "getUserById", User.class, callback, "id", id);
    }

    @Override
    public void getUserListByTag(String id, UserListP userListP, RequestDataCallback<UserListP> callback) {
        // The tag id and the whole UserListP both go out as parameters; in a similar test an empty
        // UserListP is sent as {} encoded to %7B%7D.
        ApiClient.send(API, "getUserListByTag", UserListP.class, callback, "id", id, "userListP", userListP);
    }

    @Override
    public void getDynamicList(RequestDataCallback<DynamicListP> callback) {
        ApiClient.send(API, "getDynamicList", DynamicListP.class, callback);
    }

    @Override
    public void getDynamicListPage(String type, DynamicListP dynamicListP, RequestDataCallback<DynamicListP> callback) {
        // Paged form of getDynamicList: it sends the type together with the caller's DynamicListP.
        ApiClient.send(API, "getDynamicListPage", DynamicListP.class, callback, "type", type, "dynamicListP", dynamicListP);
    }

    @Override
    public void getFollowingList(RequestDataCallback<UserListP> callback) {
        // Sends no parameters, only the method name; the UserListP comes back through the
        // callback.
        ApiClient.send(API, "getFollowingList", UserListP.class, callback);
    }

    @Override
    public void getBlockedList(UserListP userListP, RequestDataCallback<UserListP> callback) {
        ApiClient.send(API, "getBlockedList", UserListP.class, callback, "userListP", userListP);
    }

    @Override
    public void getFansList(UserListP userListP, RequestDataCallback<UserListP> callback) {
        ApiClient.send(API, "getFansList", UserListP.class, callback, "userListP", userListP);
    }

    @Override
    public void getRecommendedUsers(RequestDataCallback<UserListP> callback) {
        ApiClient.send(API, "getRecommendedUsers", UserListP.class, callback);
    }

    @Override
    public void getVisitorList(UserListP userListP, RequestDataCallback<UserListP> callback) {
        ApiClient.send(API, "getVisitorList", UserListP.class, callback, "userListP", userListP);
    }

    @Override
    public void getNearbyUsers(UserListP other, RequestDataCallback<UserListP> callback) {
        // The list object goes out under the key other, not userListP as in the other list calls,
        // so the server sees a different name here.
        ApiClient.send(API, "getNearbyUsers", UserListP.class, callback, "other", other);
    }
}
