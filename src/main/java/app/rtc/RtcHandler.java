/*
 * Runs RtcWorker operations on the thread whose Looper it is bound to. Each Message code maps to
 * one worker method, with msg.obj and msg.arg1 carrying the arguments. RtcWorker.dispatchIfNeeded
 * posts these codes when called from another thread, and the same method then runs again here on
 * the worker thread. After release(), later messages are logged and dropped. Unknown codes are
 * ignored.
 */
package app.rtc;

import android.os.Handler;
import android.os.Message;

import com.app.util.MLog;

import io.agora.rtc.video.ChannelMediaRelayConfiguration;

/*
 *rtc处理类...
 */
public class RtcHandler extends Handler {

    public RtcWorker worker;

    public RtcHandler(RtcWorker worker){

        this.worker=worker;
    }

    public void release() {
        worker = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages still queued after release() stop here instead of reaching a worker whose
        // engine was destroyed.
        if (worker == null) {
            MLog.w("handler is already released! " + msg.what);
            return;
        }

        switch (msg.what) {
            case 8208:
                worker.joinChannel((ChannelInfo) msg.obj);
                break;
            case 8209:
                worker.leaveChannel();
                break;
            case 8213:
                worker.switchChannel((ChannelInfo) msg.obj);
                break;
            case 8226:
                // msg.obj carries a boxed Boolean; a null obj would make the unboxing throw.
                worker.muteLocalAudio((boolean) msg.obj);
                break;
            case 8227:
                // arg1 carries the remote uid and obj the mute flag, matching the dispatch in
                // muteRemoteAudio.
                worker.muteRemoteAudio(msg.arg1, (boolean) msg.obj);
                break;
            case 8229:
                worker.muteAllRemoteAudio((boolean) msg.obj);
                break;
            case 8212:
                worker.setSpeakerphoneEnabled((boolean) msg.obj);
                break;
            case 4113:
                worker.enableLastmileTest();
                break;
            case 4114:
                worker.disableLastmileTest();
                break;
            case 4115:
                // obj carries a boxed Integer volume.
                worker.setVolume((int) msg.obj);
                break;
            case 8228:
                worker.onRemoteMuteChanged(msg.arg1, (Boolean) msg.obj);
                break;
            case 4128:
                worker.startAudioMixing((AudioMixingOption) msg.obj);
                break;
            case 4119:
                worker.stopAudioMixing();
                break;
            case 4120:
                worker.pauseAudioMixing();
                break;
            case 4121:
                worker.resumeAudioMixing();
                break;
            case 4130:
                worker.adjustAudioMixingVolume((int) msg.obj);
                break;
            case 4129:
                worker.setAudioMixingPosition((int) msg.obj);
                break;
            case 4116:
                worker.startChannelRelay((ChannelMediaRelayConfiguration) msg.obj);
                break;
            case 4118:
                worker.updateChannelRelay((ChannelMediaRelayConfiguration) msg.obj);
                break;
            case 4117:
                worker.stopChannelRelay();
                break;
            case 4112:
                // exit() quits this thread's Looper, so nothing queued behind this message is
                // handled.
                worker.exit();
                break;
            default:
                break;
        }
    }
}
