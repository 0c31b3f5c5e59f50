/*
 * Transition that records a view's alpha before and after a scene change and animates from the
 * first value to the second.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class ChangeAlphaTransition extends Transition {
    private void captureAlpha(TransitionValues transitionValues) {
        float alpha = transitionValues.view.getAlpha();
        // Both capture methods store under this same key, so createAnimator reads the start and
        // end values the same way.
        transitionValues.values.put("android:changeAlpha", Float.valueOf(alpha));
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureAlpha(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureAlpha(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            // Without both snapshots, for example for a view present in only one scene, no
            // animator is created.
            return null;
        }
        View view = endValues.view;
        float startAlpha = ((Float) startValues.values.get("android:changeAlpha")).floatValue();
        float endAlpha = ((Float) endValues.values.get("android:changeAlpha")).floatValue();
        // An animator is returned even when the two alphas are equal. The ObjectAnimator applies
        // the start alpha when it begins.
        return ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha);
    }
}
