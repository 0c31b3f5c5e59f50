/*
 * Handler that drives an activity's loading indicator and error dialog through message codes: 0
 * shows loading, 1 dismisses it, and 2 shows an error dialog from a title and message pair. The
 * activity is held weakly, so queued messages don't keep it alive, and messages that arrive after
 * it is collected are dropped. Pausing comes from the parent class.
 */
package app.checkout2;

import android.os.Message;

import app.base.ui.BaseActivity;

import java.lang.ref.WeakReference;

public class WeakViewHandler<T extends BaseActivity> extends PausableHandler {

    /**
     * Replaced by setView, which lets one handler be pointed at a new activity instance.
     */
    private WeakReference<T> viewRef;

    public WeakViewHandler(T view) {

        setView(view);
    }

    @Override
    protected void processMessage(Message msg) {

        T view = viewRef.get();

        if (view != null) {

            // Codes other than 0, 1 and 2 are ignored.
            switch (msg.what) {

                case 0: view.showLoading(); break;
                case 1: view.dismissLoading(); break;
                case 2: {

                    // Code 2 messages must carry a CharSequencePair, which is what buildMessage
                    // produces.
                    CharSequencePair text = (CharSequencePair) msg.obj;
                    view.showErrorDialog(text.getFirst(), text.getSecond());
                } break;
            }
        }
    }

    private static final class CharSequencePair {

        private final CharSequence first;
        private final CharSequence second;

        public CharSequencePair(CharSequence first, CharSequence second) {

            this.first = first;
            this.second = second;
        }

        public CharSequence getSecond() {

            return second;
        }

        public CharSequence getFirst() {

            return first;
        }
    }

    public Message buildMessage(CharSequence title, CharSequence message) {

        return obtainMessage(2, new CharSequencePair(title, message));
    }

    public void sendText(CharSequence title, CharSequence message) {

        sendMessage(buildMessage(title, message));
    }

    public void setView(T view) {

        this.viewRef = new WeakReference<>(view);
    }
}
