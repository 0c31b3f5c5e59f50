/*
 * Gives version-gated access to a View's autofill ID and content capture session and to its
 * capture importance flag. Each newer-API call sits in its own nested helper marked DoNotInline,
 * so the shrinker keeps that call out of callers that may load on older devices. The public
 * methods check the SDK level before reaching a helper, except wrapAutofillId.
 */
package app.autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import app.capture.ContentCaptureDelegate;

public class ContentCaptureCompat {

    /**
     * No SDK check here: View.getAutofillId exists from API 26, so callers must already be on that
     * level.
     */
    public static AutofillIdHolder wrapAutofillId(View v) {
        return AutofillIdHolder.of(AutofillIdHelper.getAutofillId(v));
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static ContentCaptureDelegate createContentCaptureDelegate(View view) {
        ContentCaptureDelegate contentCaptureDelegate = null;
        // Below Q, or when the view has no session, the caller gets null rather than a delegate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSession session = ContentCaptureSessionHelper.getContentCaptureSession(view);
            if (session == null) return null;
            contentCaptureDelegate = ViewContentCaptureSession.create(session, view);
        }
        return contentCaptureDelegate;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void setImportantForCapture(View view, int important) {
        // Annotated for O, but the call needs R; on O through Q this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ImportantForCaptureHelper.setImportantForContentCapture(view, important);
        }
    }

    static class AutofillIdHelper {
        @RequiresApi( Build.VERSION_CODES.O)
        @DoNotInline
        public static AutofillId getAutofillId(final View v)  {
            return v.getAutofillId();
        }
    }
    @RequiresApi(Build.VERSION_CODES.R)
    private static class ImportantForCaptureHelper {
        @DoNotInline
        static void setImportantForContentCapture(View view, int important) {
            view.setImportantForContentCapture(important);
        }
    }
    @RequiresApi(Build.VERSION_CODES.Q)
    private static class ContentCaptureSessionHelper {
        @DoNotInline
        static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }
}
