/*
 * Callback that receives an SdkState; ListenerRegistry keeps these in its list.
 */
package app.telemetry;

public interface ResultCallback {
    void onResult(SdkState sdkState);
}
