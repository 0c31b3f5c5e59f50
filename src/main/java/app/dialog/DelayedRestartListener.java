/*
 * Transition listener that, once a transition ends, waits 2500 ms on the fragment's root layout
 * and then restarts the fragment's animation cycle.
 */
package app.dialog;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

class DelayedRestartListener extends TransitionListenerAdapter {
    final TransitionDialogFragment fragment;
    DelayedRestartListener(TransitionDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        TransitionDialogFragment.getContainer(fragment).postDelayed(() -> TransitionDialogFragment.restartAnimation(fragment), 2500);
    }
}
