/*
 * Contract for reading configuration and related server data such as menus, banners, agreements,
 * payments, ads and red packets. Nearly every method returns void and passes its result to a
 * RequestDataCallback typed with the protocol or bean class. There are three exceptions.
 * getConfigValue answers synchronously. reportConfigEvent and logConfigError take no callback, so
 * their outcome never reaches the caller.
 */
package app.api;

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

public interface ConfigApi {
    void getBaseConfig(String key, RequestDataCallback<BaseProtocol> callback);

    void getAppMenus(String name, RequestDataCallback<AppMenusP> callback);

    /**
     * The only member here with a non-void return, so the value is available as soon as the call
     * returns. The caller supplies defValue alongside the lookup key.
     */
    String getConfigValue(String test, String defValue);

    void getUserAgreement(RequestDataCallback<UserAgreement> callback);

    /**
     * Like logConfigError, this takes no callback, so the caller gets no word of success or
     * failure.
     */
    void reportConfigEvent(boolean enable, String key, String name, String desc);

    void getBanners(RequestDataCallback<BannerListP> callback);

    void getInviteShare(String invitee, String inviteAction, RequestDataCallback<InviteShareP> callback);

    void getClientConfig(RequestDataCallback<ClientConfigP> callback);

    /**
     * getRedPacketInfo, getRedPacketDetail, getRedPacketStatus, getRedPacketByCode,
     * getRedPacketList and claimRedPacket all deliver a RedPacket bean, each keyed by different
     * string arguments.
     */
    void getRedPacketInfo(String inviteInfo, RequestDataCallback<RedPacket> callback);

    void getRedPacketDetail(String inviteDetail, RequestDataCallback<RedPacket> callback);

    void getPrivacyAgreement(RequestDataCallback<UserAgreement> callback);

    void getBaseProtocol(String key, RequestDataCallback<BaseProtocol> callback);

    void getPurviewNotify(int state, int type, RequestDataCallback<PurviewNotify> callback);

    void getBannerList(String inviteRewardIntroduce, RequestDataCallback<BannerListP> callback);

    void getProtocolData(String inviteRewardCondition, RequestDataCallback<BaseProtocol> callback);

    void getAdBean(SceneFromConst scene, RequestDataCallback<AdBean> callback);

    void getProductChannels(RequestDataCallback<ProductChannels> callback);

    /**
     * Unlike the other methods, this reports through a ResultCallback. The callback is not the
     * last argument; progress follows it.
     */
    void reportCustomerProgress(String from, String webUrl, ResultCallback response, CustomerProgress progress);

    void getRedPacketStatus(String inviteQR, RequestDataCallback<RedPacket> callback);

    void getSignInfo(String content, RequestDataCallback<BaseProtocol> callback);

    void getAgreementByKey(String chatTips, String inviteRules, String shareFeedback, RequestDataCallback<BaseProtocol> callback);

    /**
     * Takes and delivers the same AdBean type, so a bean received from getAdBean can be passed
     * straight in.
     */
    void clickAd(AdBean shareRules, RequestDataCallback<AdBean> callback);

    void logConfigError(String inviteRulesIntroduce);

    void getTaskRewards(String feedbackTypeCard, String feedbackTypeText, String inviteRewardRules, RequestDataCallback<BaseProtocol> callback);

    /**
     * Takes six strings and then the int start, all positional. Swapping two of the string
     * arguments still compiles but sends the values to the wrong fields.
     */
    void claimRedPacket(String chatAdd, String chatAutoSend, String roomConfig, String promptChange, String chatConfig, String roomDetail, int start, RequestDataCallback<RedPacket> callback);

    void getPayChannels(String currentTab, String currentGiveTag, RequestDataCallback<GeneralResultP> callback);

    void getTelevisions(String isUserLuggage, RequestDataCallback<TelevisionsListP> callback);

    void getInviteRewards(String fuGradeTips, String fuInviteTips, String friendSecGradeTips, RequestDataCallback<InviteShareP> callback);

    void getGeneralResult(String inviteRewardConGuiZe, String inviteRewardTask, String shareRecord, String criticalTips, RequestDataCallback<GeneralResultP> callback);

    void getPaymentsByType(String text, String end, String pageTips, RequestDataCallback<PaymentsP> callback);

    void getPurviewGuide(RequestDataCallback<PurviewGuide> callback);

    void getPaymentsByCode(String showSettingType, RequestDataCallback<PaymentsP> callback);

    void getRedPacketByCode(String code, String type, RequestDataCallback<RedPacket> callback);

    void getRedPacketList(String scene, RequestDataCallback<RedPacket> callback);
}
