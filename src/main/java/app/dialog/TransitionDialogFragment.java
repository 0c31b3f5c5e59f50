/*
 * Shows a dialog that loops a ConstraintLayout animation. onViewCreated builds three
 * ConstraintSets from two layouts, shows the hidden state, then runs an intro into the open state
 * that animates only the two text views. When the intro ends the views animate to the closed
 * state; DelayedRestartListener then waits 2500 ms, runFirstAnimation snaps back to open without a
 * transition, and 500 ms later the closed animation runs again, so the cycle repeats.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.hotelinfo.ui.BaseDialogFragment;
import app.resid.LayoutIds;
import app.resid.ViewIds;
import app.theme.AppStyles;
import app.transition.ChangeAlphaTransition;
import app.transition.ChangeRotationTransition;
import ui.animation.ElasticOutInterpolator;

public class TransitionDialogFragment extends BaseDialogFragment {

    /**
     * Root that all three sets are applied to; DelayedRestartListener reads it through
     * getContainer to post the restart.
     */
    private ConstraintLayout constraintRoot;
    /**
     * Cloned from the Transition layout unchanged and applied at once, so the intro starts from
     * it.
     */
    private ConstraintSet stateHidden = new ConstraintSet();
    /**
     * Same layout as stateHidden but with img at 0.45 vertical bias and both texts fully opaque;
     * target of the intro and of each restart.
     */
    private ConstraintSet stateOpen = new ConstraintSet();
    /**
     * Cloned from the Transition2 layout; the sequential set animates into it.
     */
    private ConstraintSet stateClosed = new ConstraintSet();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), AppStyles.dialogTheme);
        // Requested on the freshly built dialog, before any content is set, which window features
        // require.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.Transition, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        constraintRoot = view.findViewById(ViewIds.constraint);

        stateHidden.clone(getContext(), LayoutIds.Transition);
        stateOpen.clone(getContext(), LayoutIds.Transition);
        stateClosed.clone(getContext(), LayoutIds.Transition2);

        stateOpen.setVerticalBias(ViewIds.img, 0.45f);
        stateOpen.setAlpha(ViewIds.txt, 1.0f);
        stateOpen.setAlpha(ViewIds.txt2, 1.0f);

        // Applied directly, without beginDelayedTransition, so the dialog opens already in the
        // hidden state.
        stateHidden.applyTo(constraintRoot);

        // Posted so the intro runs on a later message-loop turn, after the hidden constraints have
        // been laid out, giving the transition its start values.
        constraintRoot.post(() -> runIntroTransition());
    }

    private void runIntroTransition() {
        TransitionSet intro = new TransitionSet();
        // Both 1000 ms transitions run at once on txt and txt2, moving them and fading them to
        // full alpha.
        intro.setOrdering(TransitionSet.ORDERING_TOGETHER);
        intro.addTransition(new ChangeBounds().addTarget(ViewIds.txt).addTarget(ViewIds.txt2).setDuration(1000));
        intro.addTransition(new ChangeAlphaTransition().addTarget(ViewIds.txt).addTarget(ViewIds.txt2).setDuration(1000));
        intro.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                onIntroEnded(TransitionDialogFragment.this);
            }
        });
        // beginDelayedTransition must come before applyTo so the constraint change is captured and
        // animated instead of jumping.
        TransitionManager.beginDelayedTransition(constraintRoot, intro);
        stateOpen.applyTo(constraintRoot);
    }

    private void runFirstAnimation() {
        // Instant jump back to the open state, since no delayed transition is begun here; the
        // closed animation starts 500 ms later.
        stateOpen.applyTo(constraintRoot);
        constraintRoot.postDelayed(() -> runSecondAnimation(), 500);
    }

    private void runSecondAnimation() {
        TransitionSet set = new TransitionSet();
        // Sequential: each child starts when the previous ends, so one pass lasts 700 + 250 + 500
        // + 600 + 500 + 1000 = 3550 ms before the restart delay.
        set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        set.addTransition(new ChangeBounds().addTarget(ViewIds.img2).setDuration(700));
        // Overshoot tension 1 lets imgBounce pass its end bounds before settling.
        set.addTransition(new ChangeBounds().addTarget(ViewIds.imgBounce).setInterpolator(new OvershootInterpolator(1)).setStartDelay(250).setDuration(500));
        set.addTransition(new ChangeBounds().addTarget(ViewIds.txtTop).addTarget(ViewIds.txtBottom).setDuration(600));
        // txtRotate first moves with acceleration, then rotates with an elastic ease-out.
        set.addTransition(new ChangeBounds().addTarget(ViewIds.txtRotate).setInterpolator(new AccelerateInterpolator()).setDuration(500));
        set.addTransition(new ChangeRotationTransition().addTarget(ViewIds.txtRotate).setInterpolator(new ElasticOutInterpolator()).setDuration(1000));
        set.addListener(new DelayedRestartListener(this));
        TransitionManager.beginDelayedTransition(constraintRoot, set);
        stateClosed.applyTo(constraintRoot);
    }

    /**
     * Static bridges that let the listener classes reach the private animation methods and root.
     */
    static void onIntroEnded(final TransitionDialogFragment fragment) {
        fragment.runSecondAnimation();
    }

    static void restartAnimation(TransitionDialogFragment fragment) {
        fragment.runFirstAnimation();
    }

    static ConstraintLayout getContainer(TransitionDialogFragment fragment) {
        return fragment.constraintRoot;
    }
}
