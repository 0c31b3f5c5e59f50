/*
 * Adapts a platform ContentCaptureSession, tied to one host View, to the app's
 * ContentCaptureDelegate interface. Every delegate method checks for API level Q before forwarding
 * to a one-line wrapper in ContentCaptureSessionCalls, and below Q it does nothing or returns
 * null. The two methods that need the host's own autofill ID, newAutofillId and flush, fetch it
 * through ContentCaptureCompat.wrapAutofillId at call time rather than storing it.
 */
package app.autofill;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.capture.ContentCaptureDelegate;

import java.util.Objects;

public class ViewContentCaptureSession implements ContentCaptureDelegate {

    /**
     * Typed Object and cast to ContentCaptureSession at each use; the constructor only accepts a
     * ContentCaptureSession, so the cast holds.
     */
    private final Object session;
    /**
     * Host view whose autofill ID parents the IDs built by newAutofillId and the ones reported by
     * flush.
     */
    private final View view;

    private ViewContentCaptureSession(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    public static ViewContentCaptureSession create(@NonNull ContentCaptureSession session, View view) {
        return new ViewContentCaptureSession(session, view);
    }

    /**
     * Returns null below Q; otherwise the platform structure for the virtual child under the given
     * ID, wrapped by VirtualViewStructure.of.
     */
    @Override
    @RequiresApi(Build.VERSION_CODES.Q)
    public VirtualViewStructure newVirtualStructure(AutofillId id, long virtualId) {
        VirtualViewStructure structure = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            structure = VirtualViewStructure.of(ContentCaptureSessionCalls.newVirtualViewStructure((ContentCaptureSession) session, id, virtualId));
        }
        return structure;
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.Q)
    public void notifyViewDisappeared(AutofillId id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSessionCalls.notifyViewDisappeared((ContentCaptureSession) session, id);
        }
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.Q)
    public void notifyViewAppeared(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSessionCalls.notifyViewAppeared((ContentCaptureSession) session, viewStructure);
        }
    }

    /**
     * Combines the host view's current autofill ID with virtualId into a child ID through the
     * session, so each ID is scoped to this host; returns null below Q.
     */
    @Override
    @RequiresApi(Build.VERSION_CODES.Q)
    public AutofillId newAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AutofillIdHolder autofillId = ContentCaptureCompat.wrapAutofillId(view);
            Objects.requireNonNull(autofillId);
            return ContentCaptureSessionCalls.newAutofillIdFor((ContentCaptureSession) session, autofillId.getAutofillId(), virtualId);
        }
        return null;
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.Q)
    public void notifyViewTextChanged(AutofillId id, CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSessionCalls.notifyTextChanged((ContentCaptureSession) session, id, text);
        }
    }

    /**
     * Reports to the session that the virtual child numbered Long.MIN_VALUE under the host view
     * has disappeared, passed as a one-element array; nothing else is sent, and nothing happens
     * below Q.
     */
    @Override
    @RequiresApi(Build.VERSION_CODES.Q)
    public void flush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AutofillIdHolder autofillId = ContentCaptureCompat.wrapAutofillId(view);
            Objects.requireNonNull(autofillId);
            ContentCaptureSessionCalls.notifyViewsDisappeared((ContentCaptureSession) session, autofillId.getAutofillId(),
                    new long[]{Long.MIN_VALUE});
        }
    }

    /**
     * One-line forwarders to ContentCaptureSession, each marked DoNotInline so the Q-only calls
     * stay in this nested class instead of being merged into the delegate methods.
     */
    private static class ContentCaptureSessionCalls {
        @DoNotInline
        static AutofillId newAutofillIdFor(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
            return session.newAutofillId(autofillId, virtualId);
        }
        @DoNotInline
        static ViewStructure newVirtualViewStructure(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
            return session.newVirtualViewStructure(autofillId, virtualId);
        }
        @DoNotInline
        static void notifyViewAppeared(ContentCaptureSession session, ViewStructure structure) {
            session.notifyViewAppeared(structure);
        }
        @DoNotInline
        static void notifyViewDisappeared(ContentCaptureSession session, AutofillId id) {
            session.notifyViewDisappeared(id);
        }
        @DoNotInline
        public static void notifyTextChanged(ContentCaptureSession session, AutofillId autofillId, CharSequence text) {
            session.notifyViewTextChanged(autofillId, text);
        }
        @DoNotInline
        static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId autofillId, long[] virtualIds) {
            session.notifyViewsDisappeared(autofillId, virtualIds);
        }
    }
}
