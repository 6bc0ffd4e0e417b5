/*
 * Contract for call-related requests. Every method returns void and hands its outcome to a
 * RequestDataCallback whose type parameter names the result class, so any follow-up work belongs
 * inside the callback. Most arguments are plain strings. startCall instead takes a CallRequest,
 * and call takes an AgoraDialog and reports back another AgoraDialog.
 */
package app.api;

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

public interface CallApi {
    /**
     * The CallRecordListP passed in has the same type the callback delivers, so a list received
     * earlier can be handed back in.
     */
    void getCallRecords(CallRecordListP callRecordListP, RequestDataCallback<CallRecordListP> callback);

    void getReportHeart(String toUserId, RequestDataCallback<ReportHeart> callback);

    void getCloseInfo(String type, String channelId, RequestDataCallback<Close> callback);

    void getTopics(RequestDataCallback<Topic> callback);

    /**
     * getSpeedDating, getSpeedDatingByUser and getSpeedDatingResult all deliver a SpeedDating. The
     * latter two also need a user_id, passed before the notify string.
     */
    void getSpeedDating(String speedDatingNotity, RequestDataCallback<SpeedDating> speedDatingCallback);

    void hangUpCall(String channelId, RequestDataCallback<BaseProtocol> callback);

    void getAgoraDialog(String content, RequestDataCallback<AgoraDialog> callback);

    /**
     * status is the only int here; channelId, callTimeWhole and uid are strings, so passing them
     * in the wrong order still compiles.
     */
    void sendCallReport(String channelId, String callTimeWhole, String uid, int status, RequestDataCallback<BaseProtocol> callback);

    void getSpeedDatingByUser(String user_id, String speedDatingNotity, RequestDataCallback<SpeedDating> speedDatingCallback);

    void getThrowBallInfo(String user_id, RequestDataCallback<ThrowBallDialogInfo> callback);

    void startCall(CallRequest result, RequestDataCallback<BaseProtocol> callback);

    void call(AgoraDialog agoraDialog, RequestDataCallback<AgoraDialog> callback);

    void submitCallFeedback(String track, String channelId, String feedbackTypeCard, String feedbackTypeText, String feedbackAccount, String feedbackTemplates, RequestDataCallback<GeneralResultP> callback);

    void getSpeedDatingResult(String user_id, String speedDatingNotity, RequestDataCallback<SpeedDating> speedDatingCallback);

    void getCommentOptions(String callRecordDetail, RequestDataCallback<CommentOptionListP> callback);

    void getAgoraToken(String agoraSpeedDatingTime, String autoConfig, RequestDataCallback<AgoraDialog> callback);
}
