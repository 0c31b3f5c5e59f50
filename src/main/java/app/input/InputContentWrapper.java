/*
 * Wraps a platform InputContentInfo received as a plain Object behind a private interface,
 * forwarding content URI, link URI, description and permission requests to it and handing the
 * original object back on request.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper {
    private final InputContentInfoApi info;

    private InputContentWrapper(InputContentInfoApi info) {
        this.info = info;
    }

    /**
     * Returns null for null input; a non-null argument must be an InputContentInfo, or the cast in
     * Api25InputContentInfo throws ClassCastException.
     */
    public static InputContentWrapper wrap(Object obj) {
        if (obj != null) {
            return new InputContentWrapper(new Api25InputContentInfo(obj));
        }
        return null;
    }

    public Uri getContentUri() {
        return this.info.getContentUri();
    }

    public ClipDescription getDescription() {
        return this.info.getDescription();
    }

    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    public void requestPermission() {
        this.info.requestPermission();
    }

    /**
     * Returns the same platform object that was passed to wrap, still typed as Object.
     */
    public Object getInputContentInfo() {
        return this.info.getInputContentInfo();
    }

    /**
     * Forwards each call directly to the matching InputContentInfo method, which the platform
     * provides from API level 25.
     */
    private static final class Api25InputContentInfo implements InputContentInfoApi {
        final InputContentInfo info;

        Api25InputContentInfo(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public Object getInputContentInfo() {
            return this.info;
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }
    }

    private interface InputContentInfoApi {
        Object getInputContentInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();
    }
}
