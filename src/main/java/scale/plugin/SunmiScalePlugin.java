/*
 * Connects a Flutter method channel to a ScaleManager. After setupMethodChannel installs the
 * handler, a connect call starts a connection whose callbacks reply "connect" or "disconnect". A
 * successful connection also registers a weighing callback that pushes each result code back
 * through the channel. The destroy call cancels and then destroys the manager, and other method
 * names get notImplemented.
 */
package scale.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

import channels.Call;
import channels.Channel;

import scale.ScaleCallback;
import scale.ScaleManager;

public class SunmiScalePlugin {
    public final String channelName = "sunmi_scale";

    FlutterEngine flutterEngine;
    private final Channel channel;
    /**
     * Handler on the main looper; scale results are posted through it, so channel.invoke runs on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ScaleManager scaleManager;
    public SunmiScalePlugin(FlutterEngine flutterEngine, Context context) {
        this.flutterEngine = flutterEngine;

        channel = new Channel(flutterEngine.j().l(),channelName);

        scaleManager = ScaleManager.getInstance(context);
    }

    private void registerScaleCallback() {
        try {

                scaleManager.registerCallback(new ScaleCallback(){
                    private void sendResult(int value){
                        channel.invoke("sunmiScaleResult", value);
                    }
                    @Override
                    public void onScaleResult(int result, int weight, boolean overweight) {
                        mainHandler.post(()->{
                            // Only result reaches Dart; weight and overweight are not forwarded.
                            sendResult(result);
                        });
                    }

                    @Override
                    public void onScaleStatus(int status, int forceStatus, int forceVal, String forceUnit, String tips, boolean standstillStatus, boolean multiplePickup) {
                    }

                    @Override
                    public void onScaleSettings(boolean touchSwitchStatus, boolean lightSwitchStatus, boolean keepDisplayStatus, boolean offlineAutoReturnStatus) {
                    }
                });

        } catch (RemoteException e) {
            // The RemoteException is printed and swallowed, so onConnected still replies "connect"
            // when registration fails.
            e.printStackTrace();
        }
    }

    private void handleMethodCall(Call call, Channel.Reply result) {
        switch (call.method) {
            case "sunmiScaleConnect":
                scaleManager.connect(new ScaleManager.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        Log.d("SUNMI","connect");
                        registerScaleCallback();
                        result.success("connect");
                    }

                    @Override
                    public void onDisconnected() {
                        Log.d("SUNMI","disconnect");
                        result.success("disconnect");
                    }
                });
                break;
            case "sunmiScaleDestroy":
                try {
                    // cancel runs before destroy. A RemoteException from either becomes a
                    // RuntimeException, so success(null) is then never sent.
                    scaleManager.cancel();
                    scaleManager.destroy();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
    public void setupMethodChannel() {
        // handleMethodCall is private and reachable only through this registration.
        channel.setHandler(this::handleMethodCall);
    }
}
