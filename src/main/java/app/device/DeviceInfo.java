/*
 * Reports device and OS details through one shared instance. Most getters return Build constants
 * directly, while getQemuProperty reads a system property by reflection through getSystemProperty.
 * isRooted and isEmulator are heuristic checks based on su binaries, build markers, the telephony
 * device ID and ANDROID_ID. Both checks answer false when anything inside them throws.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.util.IdUtil;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 设备信息获取类..
 */
public class DeviceInfo {

    /**
     * 设备信息对象实例,单例模式..
     */
    public static DeviceInfo instance = new DeviceInfo();

    /**
     * 获取设备信息对象实例..
     */
    public static DeviceInfo getInstance() {
        // Returns the object held in instance, which is built once when the class loads, so the
        // first call needs no locking.
        return instance;
    }

    /**
     * 获取操作系统名称..
     */
    public String getOsName() {
        // A fixed value, not read from the device.
        return "android";
    }

    /**
     * 获取制造商名称..
     */
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取主板名称..
     */
    public String getBoard() {
        return Build.BOARD;
    }

    /**
     * 获取显示版本号..
     */
    public String getDisplay() {
        return Build.DISPLAY;
    }

    /**
     * 获取品牌..
     */
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取型号..
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取其它配置标签..
     */
    public String getTags() {
        return Build.TAGS;
    }

    /**
     * 获取产品..
     */
    public String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 获取设备..
     */
    public String getDevice() {
        return Build.DEVICE;
    }

    /**
     * 获取系统SDK版本号..
     */
    public String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    /**
     * 获取系统发布版本号..
     */
    public String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统内部版本号..
     */
    public String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    /**
     * 获取是否启动qemu环境..
     */
    public String getQemuProperty() {
        // Yields "0" both when the property is unset and when the reflective lookup fails, so
        // callers cannot tell those two cases apart.
        return getSystemProperty("ro.kernel.qemu", "0");
    }

    /**
     * 获取系统属性的值,不存在返回默认值..
     */
    public static String getSystemProperty(String key, String defValue) {
        try {
            // SystemProperties is not public API, so it is found by name and its static
            // get(String, String) is invoked with a null receiver.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(null, key, defValue);
        } catch (Exception e) {
            // Any failure, such as a missing class or method, denied access or an exception inside
            // get, falls back to defValue.
            return defValue;
        }
    }

    /**
     * 获取设备是否已经获取root..
     */
    public boolean isRooted() {
        try {
            // Each directory is joined with "su", so "/system/xbin/" is checked as
            // "/system/xbin/su". The first file found ends the scan with true.
            String[] values = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            for (String value : values) {
                File file = new File(value + "su");
                if (file.exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // An exception from File.exists, such as a SecurityException, counts as not rooted.
            return false;
        }
    }

    /**
     * 获取设备是否为模拟器
     *
     * @noinspection deprecation
     */
    public boolean isEmulator(Context context) {
        try {
            // Any one of these three build markers decides the answer at once, before the context
            // is used at all.
            if ((Build.HARDWARE.contains("goldfish")) || (Build.PRODUCT.contains("sdk"))
                    || (Build.FINGERPRINT.contains("generic"))) {
                return true;
            }
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // If there is no telephony service, the device-ID check is skipped and ANDROID_ID
            // alone decides.
            if (telephonyManager != null) {
                String deviceID = telephonyManager.getDeviceId();
                // 判断设备标识(IMEI)是否为空或全为0..
                if (deviceID != null && !deviceID.isEmpty()) {
                    boolean isAllZeros = true;
                    for (int i = 0; i < deviceID.length(); i++) {
                        char cc = deviceID.charAt(i);
                        // Only '0' and whitespace keep isAllZeros true. For example, "000 000"
                        // gives true, while "0001" stops at '1' and gives false.
                        if (!Character.isWhitespace(cc) && cc != '0') {
                            isAllZeros = false;
                            break;
                        }
                    }
                    if (isAllZeros) {
                        return true;
                    }
                } else {
                    // A null or empty device ID is also treated as an emulator.
                    return true;
                }
            }
            String androidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Reached only after the build markers and device ID have passed. The answer is then
            // whatever IdUtil.isInvalid reports for ANDROID_ID.
            return (IdUtil.isInvalid(androidID));
        } catch (Exception e) {
            // A thrown exception gives false, for example getDeviceId throwing SecurityException
            // when phone-state permission is missing.
            return false;
        }
    }
}
