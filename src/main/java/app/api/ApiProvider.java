/*
 * Static lookup point for the app's API interfaces: each getter returns the object from the
 * matching impl class's getInstance(), so callers depend only on the interface type. getAppContext
 * works differently. It reads the context held by BaseApiProvider's instance and casts it to
 * impl.AppContext.
 */
package app.api;

/**
 * getAppContext throws ClassCastException if the stored context is not an impl.AppContext.
 */
public class ApiProvider extends BaseApiProvider { public static LiveRoomApi getLiveRoomApi() { return impl.LiveRoomApiImpl.getInstance(); } public static impl.AppContext getAppContext() { return (impl.AppContext) BaseApiProvider.getInstance().getContext(); } public static FamilyApi getFamilyApi() { return impl.FamilyApiImpl.getInstance(); } public static MessageApi getMessageApi() { return impl.MessageApiImpl.getInstance(); } public static GiftApi getGiftApi() { return impl.GiftApiImpl.getInstance(); } public static GroupChatApi getGroupChatApi() { return impl.GroupChatApiImpl.getInstance(); } public static CallApi getCallApi() { return impl.CallApiImpl.getInstance(); } public static WalletApi getWalletApi() { return impl.WalletApiImpl.getInstance(); } public static UserListApi getUserListApi() { return impl.UserListApiImpl.getInstance(); } public static ConfigApi getConfigApi() { return impl.ConfigApiImpl.getInstance(); } public static PlatformApi getPlatformApi() { return impl.PlatformApiImpl.getInstance(); } public static RedPacketApi getRedPacketApi() { return impl.RedPacketApiImpl.getInstance(); } }
