/*
 * Transition that records a view's rotation before and after a scene change and animates between
 * the two, skipping the animation when the rotation is unchanged.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import com.drabenix.androidcommon.util.FloatUtils;

public class ChangeRotationTransition extends Transition {
    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        // Start and end snapshots use the same key, which createAnimator reads from both sides.
        transitionValues.values.put("android:rotate:rotation", Float.valueOf(transitionValues.view.getRotation()));
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        transitionValues.values.put("android:rotate:rotation", Float.valueOf(transitionValues.view.getRotation()));
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // A view missing from either scene has no snapshot, so it is not animated.
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = endValues.view;
        float startRotation = ((Float) startValues.values.get("android:rotate:rotation")).floatValue();
        float endRotation = ((Float) endValues.values.get("android:rotate:rotation")).floatValue();
        // When FloatUtils reports the two rotations equal, no animator is returned and the view
        // stays as it is.
        if (FloatUtils.rawBitsEqual(startRotation, endRotation)) {
            return null;
        }
        // The scene has already applied the end rotation, so the view is set back to the start
        // first to keep the first frame from jumping.
        view.setRotation(startRotation);
        return ObjectAnimator.ofFloat(view, View.ROTATION, startRotation, endRotation);
    }
}
