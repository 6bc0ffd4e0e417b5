/*
 * Implements CallApi by turning each call-related request into a single ApiClient.send call under
 * the fixed group name in API. Every method passes, in this order, the group, an operation name
 * equal to the method's own name, the class the reply should be read as, the caller's callback,
 * and then alternating key and value arguments. No method keeps or changes any field, so one
 * eagerly built instance serves every caller.
 */
package impl;

import app.api.CallApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.CallRecordListP;
import com.app.model.protocol.CommentOptionListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Close;
import com.app.model.protocol.bean.ReportHeart;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.Topic;
import data.CallRequest;

public class CallApiImpl implements CallApi {
    /**
     * Group name sent as the first argument of every request in this class; changing it redirects
     * all of them at once.
     */
    private static final String API = "call";
    /**
     * Built once during class initialization, so getInstance never returns null and never creates
     * a second object.
     */
    private static final CallApiImpl INSTANCE = new CallApiImpl();

    public static CallApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void getCallRecords(CallRecordListP callRecordListP, RequestDataCallback<CallRecordListP> callback) {
        // The whole list object travels as one value under the key "callRecordListP", and the
        // callback is typed to the same class, so the reply comes back as a CallRecordListP.
        ApiClient.send(API, "getCallRecords", CallRecordListP.class, callback, "callRecordListP", callRecordListP);
    }

    @Override
    public void getReportHeart(String toUserId, RequestDataCallback<ReportHeart> callback) {
        ApiClient.send(API, "getReportHeart", ReportHeart.class, callback, "toUserId", toUserId);
    }

    @Override
    public void getCloseInfo(String type, String channelId, RequestDataCallback<Close> callback) {
        // Pairs follow the parameter order, type first and then channelId. The keys are literal
        // strings, so renaming a Java parameter does not change what ApiClient receives.
        ApiClient.send(API, "getCloseInfo", Close.class, callback, "type", type, "channelId", channelId);
    }

    @Override
    public void getTopics(RequestDataCallback<Topic> callback) {
        // No key and value pairs follow the callback, so this request carries only the group and
        // operation names.
        ApiClient.send(API, "getTopics", Topic.class, callback);
    }

    @Override
    public void getSpeedDating(String speedDatingNotity, RequestDataCallback<SpeedDating> speedDatingCallback) {
        ApiClient.send(API, "getSpeedDating", SpeedDating.class, speedDatingCallback, "speedDatingNotity", speedDatingNotity);
    }

    @Override
    public void hangUpCall(String channelId, RequestDataCallback<BaseProtocol> callback) {
        ApiClient.send(API, "hangUpCall", BaseProtocol.class, callback, "channelId", channelId);
    }

    @Override
    public void getAgoraDialog(String content, RequestDataCallback<AgoraDialog> callback) {
        ApiClient.send(API, "getAgoraDialog", AgoraDialog.class, callback, "content", content);
    }

    @Override
    public void sendCallReport(String channelId, String callTimeWhole, String uid, int status, RequestDataCallback<BaseProtocol> callback) {
        // status stays an int while the other three values are strings; nothing here converts it
        // to text before it is handed over.
        ApiClient.send(API, "sendCallReport", BaseProtocol.class, callback, "channelId", channelId, "callTimeWhole", callTimeWhole, "uid", uid, "status", status);
    }

    @Override
    public void getSpeedDatingByUser(String user_id, String speedDatingNotity, RequestDataCallback<SpeedDating> speedDatingCallback) {
        ApiClient.send(API, "getSpeedDatingByUser", SpeedDating.class, speedDatingCallback, "user_id", user_id, "speedDatingNotity", speedDatingNotity);
    }

    @Override
    public void getThrowBallInfo(String user_id, RequestDataCallback<ThrowBallDialogInfo> callback) {
        ApiClient.send(API, "getThrowBallInfo", ThrowBallDialogInfo.class, callback, "user_id", user_id);
    }

    @Override
    public void startCall(CallRequest result, RequestDataCallback<BaseProtocol> callback) {
        // The CallRequest goes under the key "result", which is only the parameter's name. The
        // reply itself is read as a BaseProtocol.
        ApiClient.send(API, "startCall", BaseProtocol.class, callback, "result", result);
    }

    @Override
    public void call(AgoraDialog agoraDialog, RequestDataCallback<AgoraDialog> callback) {
        // The argument and the expected reply are both AgoraDialog, so the same type travels out
        // and back.
        ApiClient.send(API, "call", AgoraDialog.class, callback, "agoraDialog", agoraDialog);
    }

    @Override
    public void submitCallFeedback(String track, String channelId, String feedbackTypeCard, String feedbackTypeText, String feedbackAccount, String feedbackTemplates, RequestDataCallback<GeneralResultP> callback) {
        // Six string pairs are sent in exactly the parameter order, and a GeneralResultP is
        // expected back.
        ApiClient.send(API, "submitCallFeedback", GeneralResultP.class, callback, "track", track, "channelId", channelId, "feedbackTypeCard", feedbackTypeCard, "feedbackTypeText", feedbackTypeText, "feedbackAccount", feedbackAccount, "feedbackTemplates", feedbackTemplates);
    }

    @Override
    public void getSpeedDatingResult(String user_id, String speedDatingNotity, RequestDataCallback<SpeedDating> speedDatingCallback) {
        ApiClient.send(API, "getSpeedDatingResult", SpeedDating.class, speedDatingCallback, "user_id", user_id, "speedDatingNotity", speedDatingNotity);
    }

    @Override
    public void getCommentOptions(String callRecordDetail, RequestDataCallback<CommentOptionListP> callback) {
        ApiClient.send(API, "getCommentOptions", CommentOptionListP.class, callback, "callRecordDetail", callRecordDetail);
    }

    @Override
    public void getAgoraToken(String agoraSpeedDatingTime, String autoConfig, RequestDataCallback<AgoraDialog> callback) {
        // Two string pairs are sent. The reply is read as an AgoraDialog, the same type that call
        // and getAgoraDialog return.
        ApiClient.send(API, "getAgoraToken", AgoraDialog.class, callback, "agoraSpeedDatingTime", agoraSpeedDatingTime, "autoConfig", autoConfig);
    }
}
