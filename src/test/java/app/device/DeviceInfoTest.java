/*
 * Drives DeviceInfo.isEmulator under Robolectric by setting build fields, the telephony device id
 * and the secure ANDROID_ID; it also checks getSystemProperty's default. The shadow state carries
 * over between calls within a test, so each assertion depends on the settings made before it.
 */
package app.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    Application app = RuntimeEnvironment.getApplication();
    DeviceInfo d = DeviceInfo.getInstance();
    ShadowTelephonyManager tm = shadowOf(app.getSystemService(TelephonyManager.class));

    /**
     * Sets both ids, then asks isEmulator with the shadowed application.
     */
    boolean emu(String deviceId, String androidId) {
        tm.setDeviceId(deviceId);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return d.isEmulator(app);
    }

    @Test
    public void emulatorChecks() {
        // Build fields that do not look like an emulator, so the first cases turn only on the two
        // ids.
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setProduct("phone");
        ShadowBuild.setFingerprint("brand/phone/dev:15/user");
        assertFalse(emu("356938035643809", "979b70e444b86aa5"));
        // A device id of zeros and spaces, an empty device id, and an ANDROID_ID that is all
        // zeros, empty or null each mark an emulator.
        assertTrue(emu("0 00", "979b70e444b86aa5"));
        assertTrue(emu("", "979b70e444b86aa5"));
        assertTrue(emu("356938035643809", "000"));
        assertTrue(emu("356938035643809", ""));
        assertTrue(emu("356938035643809", null));
        // Without the phone-state permission, even zero ids no longer mark an emulator.
        tm.setReadPhoneStatePermission(false);
        assertFalse(emu("0", "0"));
        // A generic fingerprint marks an emulator on its own, with the ids left as set above.
        ShadowBuild.setFingerprint("generic/sdk/x86");
        assertTrue(d.isEmulator(app));
    }

    @Test
    public void systemPropertyDefault() {
        assertEquals("d", DeviceInfo.getSystemProperty("no.such.key", "d"));
    }
}
