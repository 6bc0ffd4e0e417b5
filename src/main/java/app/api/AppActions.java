/*
 * Contract for app-wide actions that callers trigger without knowing the implementation. Members
 * come in three shapes. Some answer directly with a boolean, String or AccountStore. Some are void
 * calls that report nothing back. The rest return void and deliver their outcome later through a
 * RequestDataCallback typed with the protocol class, or through a ResultCallback. Callers of that
 * last group must act on the result inside the callback, not after the call returns.
 */
package app.api;

import android.app.Notification;

import callbacks.ResultCallback;

import com.app.model.ShareB;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientThemesP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.Location;
import com.app.model.protocol.bean.ThirdLogin;

/**
 * ShareTextHelper.getShareTitle takes an instance of this interface as its parameter.
 * getAccountStore is the only member that hands out another interface-level object.
 */
public interface AppActions { void shareContent(ShareB share); void downloadFile(String url, ResultCallback callback); boolean hasPermission(String permission); void loadSettings(RequestDataCallback<GeneralResultP> callback); void reportEvent(boolean enable, String event, String key, String value); void saveUserPreference(int type, String value); void setNotificationEnabled(boolean enabled, RequestDataCallback<Boolean> callback); void copyToClipboard(String label, String text); void clearCache(); void logout(); void openUrl(String url); boolean isAppInstalled(String packageName); void fetchThemes(RequestDataCallback<ClientThemesP> callback); String getDeviceId(); void showNotification(Notification notification); void fetchPayments(String type, RequestDataCallback<PaymentsP> callback); void checkUpdate(boolean manual, RequestDataCallback<UpdateP> callback); boolean isDarkMode(); void fetchLocation(RequestDataCallback<Location> callback); void saveToken(String token); void restartApp(); void verifyToken(String token, ResultCallback callback); void loginThirdParty(ThirdLogin thirdLogin, String type, ResultCallback callback); void refreshAuth(); void setLanguage(String language); boolean isNetworkAvailable(); void hideKeyboard(); AccountStore getAccountStore(); void saveLastOpened(String page); void showToast(String message); void submitFeedback(String type, String content, String images, String contact, RequestDataCallback<GeneralResultP> callback); void setAutoPlay(String key, boolean enabled); void initAnalytics(); void clearUserData(); void fetchProtocolUrls(RequestDataCallback<ProtocolUrlListP> callback); void onAppResume(); }
