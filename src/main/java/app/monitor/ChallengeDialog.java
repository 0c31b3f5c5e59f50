/*
 * Shows a challenge dialog and relays an AuthClient challenge run to two parties. The caller's
 * ChallengeActionCallback gets success, failure and cancel, and a ChallengeListener gets countdown
 * progress and the finish event. show() stores the callback and token, launches CCADialogActivity
 * and sets state to 1. setListener() then begins the AuthClient run with that token, and state
 * returns to 0 only when AuthClient reports onFinish.
 */
package app.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.akamai.botman.CYFMonitor;
import com.lormeto.cyfsecurity.CCADialogActivity;
import com.lormeto.cyfsecurity.R;

public class ChallengeDialog {
    /**
     * Created eagerly at class load, so every caller shares one callback, listener, token and
     * state.
     */
    private static final ChallengeDialog instance = new ChallengeDialog();
    private CYFMonitor.ChallengeActionCallback callback;
    private ChallengeListener listener;
    /**
     * 0 means no dialog is active and 1 means show() has launched one; while it is 1, show()
     * refuses new requests.
     */
    private int state = 0;
    private String token = "";
    private final Object lock = new Object();
    private float countdown;

    /**
     * Each call builds a new StatusListener and passes it to AuthClient with the token from the
     * latest show(); before any show() that token is the empty initial value.
     */
    private void startChallenge() {
        try {
            AuthClient.StatusListener l = new AuthClient.StatusListener() {
                @Override
                public void onProgress(float percent) {
                    try {
                        countdown = percent;
                        if (listener != null) {
                            listener.updateCountdown(countdown);
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onSuccess() {
                    try {
                        callback.onChallengeActionSuccess();
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onError(String msg) {
                    try {
                        callback.onChallengeActionFailure(msg);
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onReset() {
                    try {
                        callback.onChallengeActionCancel();
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // A finish that arrives while no dialog is active is ignored, so the
                        // listener is not told twice.
                        if (state == 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.onFinished();
                        }
                        // Resetting state here is what allows the next show() to launch a dialog;
                        // countdown restarts at 0 for the next listener.
                        synchronized (lock) {
                            state = 0;
                            countdown = 0;
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            };
            AuthClient.getInstance3().begin(l, token);
            // Sends the current countdown at once, so a newly set listener has a value before the
            // first onProgress.
            if (listener != null) {
                listener.updateCountdown(countdown);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static ChallengeDialog getInstance() {
        return instance;
    }

    public void stopChallenge() {
        try {
            AuthClient.getInstance3().resetState();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(ChallengeListener listener) {
        this.listener = listener;
        // Every listener assignment triggers a new begin() call on AuthClient.
        startChallenge();
    }

    public interface ChallengeListener {
        void updateCountdown(float percent);

        void onFinished();
    }

    public boolean show(Context context, String title, String msg, String helpText, CYFMonitor.ChallengeActionCallback callback, String token) {
        // The check comes before the callback is replaced, so an active challenge keeps reporting
        // to its original callback.
        if (state == 1) {
            return false;
        }
        if (callback == null) {
            return false;
        }
        // Stored before the config check, so the failure for a missing config, and every later
        // AuthClient event, reach this callback.
        this.callback = callback;
        try {
            // A null or empty config fails immediately: the callback gets
            // onChallengeActionFailure, no activity starts and state stays 0.
            if (AuthClient.getInstance3().getChallengeConfig() == null || AuthClient.getInstance3().getChallengeConfig().equals("")) {
                callback.onChallengeActionFailure(TextStats.decodeString(""));
                return false;
            }
            this.token = token;
            Intent dialogIntent = new Intent(context, CCADialogActivity.class);
            TypedValue typedValue = new TypedValue();
            // Reads colorPrimary from the context theme; getColor falls back to 0 if it is unset,
            // and the TypedArray is recycled right after use.
            TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
            int colorPrimary = a.getColor(0, 0);
            a.recycle();
            dialogIntent.putExtra(TextStats.decodeString(""), title);
            dialogIntent.putExtra(TextStats.decodeString(""), msg);
            dialogIntent.putExtra(TextStats.decodeString(""), helpText);
            dialogIntent.putExtra(TextStats.decodeString(""), colorPrimary);
            context.startActivity(dialogIntent);
            // Set only after startActivity returns; if anything above throws, state keeps its old
            // value and false is returned.
            synchronized (lock) {
                state = 1;
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }
}
