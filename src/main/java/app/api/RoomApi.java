/*
 * Contract for driving a room screen: seats, mics, messages, forms, family and group bindings,
 * sharing and lifecycle. Every method returns void and none takes a RequestDataCallback, so
 * nothing flows back to the caller directly. Feedback to the caller instead goes through a
 * RoomListener or RoomCallback registered with bindRoomListener or registerRoomCallback. The
 * interface itself fixes no call order among its members.
 */
package app.api;

import androidx.annotation.Nullable;

import com.app.model.form.Form;
import com.app.model.form.UserForm;
import com.app.model.form.VideoForm;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomBaseP;

import data.RoomCallback;
import data.RoomListener;

public interface RoomApi {
    void showVoiceRoom(VoiceRoomBaseP room);

    void blockUser(User user);

    /**
     * Six methods take a UserForm: this one, saveUserForm, updateRoomForm, saveRoomUserForm,
     * sendUserForm and validateUserForm. Nothing in the interface ties them to a sequence.
     */
    void updateUserProfile(UserForm form);

    void startRoomTimer();

    void stopRoomMusic();

    void pauseRoom();

    void openRoomSettings();

    void showRoomBanner(String banner);

    void lockRoom();

    void setRoomNotice(String notice);

    void handleInteraction(InterAction action);

    void muteAllMics();

    void refreshRoomInfo();

    void showRoomMenu();

    void resetRoomState();

    void bindFamilyRoom(Family family);

    void exitRoom();

    /**
     * Seat positions are ints here and in kickMic and updateSeatUser, while seat, mic and user
     * identifiers are strings.
     */
    void updateMicState(int index, String micId);

    void joinGroupChatRoom(GroupChat chat);

    void setRoomTitle(String title);

    void showGiftPanel();

    void hideRoomMenu();

    void setRoomMode(int mode);

    void submitForm(Form form);

    void loadRoomHistory();

    void clearRoomMessages();

    void saveUserForm(UserForm form);

    void kickMic(int index, String reason);

    void showRoomOnboarding();

    void startRoom();

    void stopRoomStream();

    void submitRealPersonAuth(RealPersonAuth realPersonAuth);

    /**
     * roomId is an int here, unlike the string identifiers used elsewhere in this interface.
     */
    void inviteFamilyToRoom(Family family, int roomId);

    void toggleRoomLock();

    void setRoomPassword(String password);

    void showRoomError(String error);

    void reconnectRoom();

    void playRoomSound();

    void bindGroupChat(GroupChat chat);

    void unmuteAllMics();

    void showSeatMenu();

    void lockSeat();

    void followUserFromRoom(User user);

    void showRoomAd(@Nullable AdBean ad);

    void startVideoCall(VideoForm form);

    void leaveFamilyRoom(Family family);

    void kickUserFromRoom(User user);

    void refreshRoomUsers();

    void endRoomBroadcast();

    void sendInteraction(InterAction action);

    /**
     * One of two registration points, along with registerRoomCallback, through which room events
     * can reach the caller, since no method returns a value.
     */
    void bindRoomListener(RoomListener listener);

    void toggleRoomMic();

    void clearRoomCache();

    void showRoomTips();

    void joinRoomChat();

    void setSeatCount(int count);

    void updateRoomForm(UserForm form);

    void logRoomEvent();

    void registerRoomCallback(RoomCallback callback);

    void hideRoomBanner();

    void closeRoomWindow();

    void setRoomBackground(String background);

    void muteRoom();

    void showThrowBall(ThrowBallDialogInfo info);

    void setRoomTag(String tag);

    /**
     * Takes two string identifiers and then an int index. Reordering the two strings still
     * compiles.
     */
    void updateSeatUser(String seatId, String userId, int seatIndex);

    void showRoomLoading();

    void hideRoomLoading();

    void pinRoomMessage(String messageId);

    void loadLiveRoom(LiveRoomP roomP);

    void setRoomStatus(String status);

    void setRoomSize(int size);

    void saveRoomUserForm(UserForm form);

    void setRoomFamily(Family family);

    void sendUserForm(UserForm form);

    void leaveRoomSeat();

    void bindFamilyVoiceRoom(FamilyVoiceRoomP roomP);

    void validateUserForm(UserForm form);

    void applyUserOption(UserOptionP option, String chatId);

    /**
     * shareRoom and shareRoomLink take the same ShareParam type.
     */
    void shareRoom(ShareParam param);

    void setRoomVolume(int volume);

    void stopRoomAudio();

    void sendRoomMessage(String message);

    void resetRoomForm();

    void shareRoomLink(ShareParam param);

    void toggleRoomMenu();

    void setRoomHost(User host);

    void startRoomRecording();

    void stopRoomRecording();

    void setRoomAnnounce(String announce);

    void openFamilyRoom(Family family);

    void setSeatIndex(int index);

    void removeFamilyRoom(Family family);

    void showRoomHelp();

    void pauseRoomAudio();

    void dismissRoomDialog();

    void reloadRoom();

    void setRoomCover(String cover);

    void setRoomKeyword(String keyword);

    void resetRoomSeats();

    void showRoomToast(String message);

    void hideRoomSeats();

    void bindTopicSquare(TopicSquare square);

    void setRoomTopic(String topic);

    void closeRoomGift();

    void finishRoom();
}
