package app.monitor;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import app.util.Logger2;

import java.util.Observable;

public class FocusObserver extends Observable implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private final String className = FocusObserver.class.getSimpleName();
    static String logTag;

    public static void reload(boolean extra) {
        if (extra) {
            reload(false);
        }

        logTag = TextStats.decodeString("");
    }

    static {
        reload(false);
    }

    private boolean isTextInput(View node) {
        if (!(node instanceof EditText)) {
            return false;
        }

        EditText edit = (EditText) node;
        int type = edit.getInputType();

        // Text, number, visible and web password fields (class bits included)
        if ((type & 0x81) == 0x81) return false;
        if ((type & 0x12) == 0x12) return false;
        if ((type & 0x91) == 0x91) return false;
        if ((type & 0xe1) == 0xe1) return false;

        return true;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        try {
            if (isTextInput(oldFocus)) {
                EditText edit = (EditText) oldFocus;

                if (edit.getText() == null){
                    return;
                }

                String value = edit.getText().toString().trim();
                if (!value.isEmpty()) {
                    int symbols = 0;
                    int letters = 0;
                    int digits = 0;
                    for (char ch : value.toCharArray()) {
                        if (Character.isLetter(ch)) {
                            letters++;
                        } else if (Character.isDigit(ch)) {
                            digits++;
                        } else if (!Character.isWhitespace(ch)) {
                            symbols++;
                        }
                    }
                    setChanged();
                    notifyObservers(
                            new TextStats(TextUtils2.asciiSumOfInt(edit.getId()), value.length(), symbols, letters, digits)
                    );
				}
			}

            if (newFocus instanceof EditText) {
                setChanged();
                notifyObservers(new FocusEvent(SystemClock.uptimeMillis(), "", TextUtils2.asciiSumOfInt(newFocus.getId()), -1));
            }
            if (oldFocus instanceof EditText) {
                setChanged();
                notifyObservers(new FocusEvent(SystemClock.uptimeMillis(), "", TextUtils2.asciiSumOfInt(oldFocus.getId()), -1));
            }

        } catch (Exception ex) {
            Logger2.warn(className, logTag, ex);
        }
    }
}
