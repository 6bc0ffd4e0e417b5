/*
 * Implements ConfigApi by forwarding configuration, agreement, banner, payment and red packet
 * requests to ApiClient, all tagged with the group name in API. Most methods are asynchronous:
 * they pass the operation name, the class the reply should be read as, the callback, and then the
 * arguments as key and value pairs in parameter order. Three paths differ. getConfigValue returns
 * a string directly through ApiClient.value. reportConfigEvent and logConfigError send
 * Object.class with a null callback, so their callers get nothing back. reportCustomerProgress
 * uses a send form that takes a ResultCallback and no result class.
 */
package impl;

import app.api.ConfigApi;
import callbacks.ResultCallback;
import com.app.model.CustomerProgress;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AppMenusP;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.TelevisionsListP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.ProductChannels;
import com.app.model.protocol.bean.PurviewGuide;
import com.app.model.protocol.bean.PurviewNotify;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.UserAgreement;
import com.app.util.SceneFromConst;

public class ConfigApiImpl implements ConfigApi {
    /**
     * Group name shared by every request below. Each operation name is a separate literal that
     * matches its method's name.
     */
    private static final String API = "config";
    /**
     * Eager singleton with no mutable fields; every caller shares this one object.
     */
    private static final ConfigApiImpl INSTANCE = new ConfigApiImpl();

    public static ConfigApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void getBaseConfig(String key, RequestDataCallback<BaseProtocol> callback) {
        // getBaseConfig and getBaseProtocol send the same key pair and expect the same reply type,
        // and differ only in the operation name.
        ApiClient.send(API, "getBaseConfig", BaseProtocol.class, callback, "key", key);
    }

    @Override
    public void getAppMenus(String name, RequestDataCallback<AppMenusP> callback) {
        ApiClient.send(API, "getAppMenus", AppMenusP.class, callback, "name", name);
    }

    @Override
    public String getConfigValue(String test, String defValue) {
        // The only synchronous method in this class. It returns whatever ApiClient.value yields
        // and passes defValue to that call along with the single "test" pair.
        return ApiClient.value(API, "getConfigValue", defValue, "test", test);
    }

    @Override
    public void getUserAgreement(RequestDataCallback<UserAgreement> callback) {
        ApiClient.send(API, "getUserAgreement", UserAgreement.class, callback);
    }

    @Override
    public void reportConfigEvent(boolean enable, String key, String name, String desc) {
        // Fire-and-forget: the callback is null and the result class is just Object, so this
        // method has no way to tell its caller whether the report went through. The boolean is
        // passed as it is, followed by three string pairs.
        ApiClient.send(API, "reportConfigEvent", Object.class, null, "enable", enable, "key", key, "name", name, "desc", desc);
    }

    @Override
    public void getBanners(RequestDataCallback<BannerListP> callback) {
        // Same reply type as getBannerList, but this call sends no arguments at all.
        ApiClient.send(API, "getBanners", BannerListP.class, callback);
    }

    @Override
    public void getInviteShare(String invitee, String inviteAction, RequestDataCallback<InviteShareP> callback) {
        ApiClient.send(API, "getInviteShare", InviteShareP.class, callback, "invitee", invitee, "inviteAction", inviteAction);
    }

    @Override
    public void getClientConfig(RequestDataCallback<ClientConfigP> callback) {
        ApiClient.send(API, "getClientConfig", ClientConfigP.class, callback);
    }

    @Override
    public void getRedPacketInfo(String inviteInfo, RequestDataCallback<RedPacket> callback) {
        ApiClient.send(API, "getRedPacketInfo", RedPacket.class, callback, "inviteInfo", inviteInfo);
    }

    @Override
    public void getRedPacketDetail(String inviteDetail, RequestDataCallback<RedPacket> callback) {
        ApiClient.send(API, "getRedPacketDetail", RedPacket.class, callback, "inviteDetail", inviteDetail);
    }

    @Override
    public void getPrivacyAgreement(RequestDataCallback<UserAgreement> callback) {
        ApiClient.send(API, "getPrivacyAgreement", UserAgreement.class, callback);
    }

    @Override
    public void getBaseProtocol(String key, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "getBaseProtocol", BaseProtocol.class, callback, "key", key);
    }

    @Override
    public void getPurviewNotify(int state, int type, RequestDataCallback<PurviewNotify> callback) {
        // state and type are ints and are passed without conversion, in that order.
        ApiClient.send(API, "getPurviewNotify", PurviewNotify.class, callback, "state", state, "type", type);
    }

    @Override
    public void getBannerList(String inviteRewardIntroduce, RequestDataCallback<BannerListP> callback) {
        ApiClient.send(API, "getBannerList", BannerListP.class, callback, "inviteRewardIntroduce", inviteRewardIntroduce);
    }

    @Override
    public void getProtocolData(String inviteRewardCondition, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "getProtocolData", BaseProtocol.class, callback, "inviteRewardCondition", inviteRewardCondition);
    }

    @Override
    public void getAdBean(SceneFromConst scene, RequestDataCallback<AdBean> callback) {
        // The SceneFromConst value is passed as the object itself under "scene", not as a string.
        ApiClient.send(API, "getAdBean", AdBean.class, callback, "scene", scene);
    }

    @Override
    public void getProductChannels(RequestDataCallback<ProductChannels> callback) {
        ApiClient.send(API, "getProductChannels", ProductChannels.class, callback);
    }

    @Override
    public void reportCustomerProgress(String from, String webUrl, ResultCallback response, CustomerProgress progress) {
        // This overload takes the ResultCallback straight after the operation name and no result
        // class. The interface puts the callback third among the parameters, but here it goes
        // ahead of the pairs. The CustomerProgress object is sent last, under "progress".
        ApiClient.send(API, "reportCustomerProgress", response, "from", from, "webUrl", webUrl, "progress", progress);
    }

    @Override
    public void getRedPacketStatus(String inviteQR, RequestDataCallback<RedPacket> callback) {
        ApiClient.send(API, "getRedPacketStatus", RedPacket.class, callback, "inviteQR", inviteQR);
    }

    @Override
    public void getSignInfo(String content, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "getSignInfo", BaseProtocol.class, callback, "content", content);
    }

    @Override
    public void getAgreementByKey(String chatTips, String inviteRules, String shareFeedback, RequestDataCallback<BaseProtocol> callback) {
        // Three string values are sent, each under its own parameter name. A BaseProtocol is
        // expected back.
        ApiClient.send(API, "getAgreementByKey", BaseProtocol.class, callback, "chatTips", chatTips, "inviteRules", inviteRules, "shareFeedback", shareFeedback);
    }

    @Override
    public void clickAd(AdBean shareRules, RequestDataCallback<AdBean> callback) {
        // The AdBean goes out under the key "shareRules", and another AdBean is expected in reply.
        ApiClient.send(API, "clickAd", AdBean.class, callback, "shareRules", shareRules);
    }

    @Override
    public void logConfigError(String inviteRulesIntroduce) {
        // Like reportConfigEvent, the callback is null, so any result or failure stays inside
        // ApiClient.
        ApiClient.send(API, "logConfigError", Object.class, null, "inviteRulesIntroduce", inviteRulesIntroduce);
    }

    @Override
    public void getTaskRewards(String feedbackTypeCard, String feedbackTypeText, String inviteRewardRules, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "getTaskRewards", BaseProtocol.class, callback, "feedbackTypeCard", feedbackTypeCard, "feedbackTypeText", feedbackTypeText, "inviteRewardRules", inviteRewardRules);
    }

    @Override
    public void claimRedPacket(String chatAdd, String chatAutoSend, String roomConfig, String promptChange, String chatConfig, String roomDetail, int start, RequestDataCallback<RedPacket> callback) {
        // The longest call here: six string pairs followed by the int start. The order of the
        // pairs matches the parameter list, so reordering the parameters means reordering these
        // pairs too.
        ApiClient.send(API, "claimRedPacket", RedPacket.class, callback, "chatAdd", chatAdd, "chatAutoSend", chatAutoSend, "roomConfig", roomConfig, "promptChange", promptChange, "chatConfig", chatConfig, "roomDetail", roomDetail, "start", start);
    }

    @Override
    public void getPayChannels(String currentTab, String currentGiveTag, RequestDataCallback<GeneralResultP> callback) {
        ApiClient.send(API, "getPayChannels", GeneralResultP.class, callback, "currentTab", currentTab, "currentGiveTag", currentGiveTag);
    }

    @Override
    public void getTelevisions(String isUserLuggage, RequestDataCallback<TelevisionsListP> callback) {
        ApiClient.send(API, "getTelevisions", TelevisionsListP.class, callback, "isUserLuggage", isUserLuggage);
    }

    @Override
    public void getInviteRewards(String fuGradeTips, String fuInviteTips, String friendSecGradeTips, RequestDataCallback<InviteShareP> callback) {
        ApiClient.send(API, "getInviteRewards", InviteShareP.class, callback, "fuGradeTips", fuGradeTips, "fuInviteTips", fuInviteTips, "friendSecGradeTips", friendSecGradeTips);
    }

    @Override
    public void getGeneralResult(String inviteRewardConGuiZe, String inviteRewardTask, String shareRecord, String criticalTips, RequestDataCallback<GeneralResultP> callback) {
        // Four string pairs in parameter order, with a GeneralResultP expected back.
        // getPayChannels expects the same reply type.
        ApiClient.send(API, "getGeneralResult", GeneralResultP.class, callback, "inviteRewardConGuiZe", inviteRewardConGuiZe, "inviteRewardTask", inviteRewardTask, "shareRecord", shareRecord, "criticalTips", criticalTips);
    }

    @Override
    public void getPaymentsByType(String text, String end, String pageTips, RequestDataCallback<PaymentsP> callback) {
        // getPaymentsByType and getPaymentsByCode both expect PaymentsP; this one sends three
        // pairs and the other sends one.
        ApiClient.send(API, "getPaymentsByType", PaymentsP.class, callback, "text", text, "end", end, "pageTips", pageTips);
    }

    @Override
    public void getPurviewGuide(RequestDataCallback<PurviewGuide> callback) {
        // Sends no arguments; only the operation name tells this request apart.
        ApiClient.send(API, "getPurviewGuide", PurviewGuide.class, callback);
    }

    @Override
    public void getPaymentsByCode(String showSettingType, RequestDataCallback<PaymentsP> callback) {
        ApiClient.send(API, "getPaymentsByCode", PaymentsP.class, callback, "showSettingType", showSettingType);
    }

    @Override
    public void getRedPacketByCode(String code, String type, RequestDataCallback<RedPacket> callback) {
        // code and type are both strings here. getRedPacketList below sends only a scene, as a
        // string and not the SceneFromConst used by getAdBean.
        ApiClient.send(API, "getRedPacketByCode", RedPacket.class, callback, "code", code, "type", type);
    }

    @Override
    public void getRedPacketList(String scene, RequestDataCallback<RedPacket> callback) {
        // Last of the red packet calls. Every one of them expects a RedPacket reply, whatever it
        // sends.
        ApiClient.send(API, "getRedPacketList", RedPacket.class, callback, "scene", scene);
    }
}
