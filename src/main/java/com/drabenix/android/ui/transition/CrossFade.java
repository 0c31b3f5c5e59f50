/*
 * Animates TextViews across a scene change by fading the old view out while the new one fades in.
 * Both capture hooks store each view's current alpha under one shared key, and createAnimator
 * reads that key back from the start and end values. It then runs the two fades at the same time:
 * the start view goes from its captured alpha to zero, and the end view goes from zero to its
 * captured alpha.
 */
package com.drabenix.android.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class CrossFade extends Transition {


   public CrossFade() {
      // Limiting targets to TextView means other views are neither captured nor animated by this
      // transition.
      addTarget(TextView.class);
   }

   public CrossFade(Context context, AttributeSet attrs) {
      super(context, attrs);
      addTarget(TextView.class);
   }

   private void captureAlpha(TransitionValues transitionValues) {
      float alpha = transitionValues.view.getAlpha();
      transitionValues.values.put("CrossFade:alpha", alpha);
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

      // A view present in only one scene has no matching start or end values, and returning null
      // skips animating it.
      if (startValues == null || endValues == null) {
         return null;
      }

      View startView = startValues.view;
      View endView = endValues.view;
      // The cast unboxes the Float that captureAlpha stored, so the key here must match the one
      // used there exactly.
      float startAlpha = (float) startValues.values.get("CrossFade:alpha");
      float endAlpha = (float) endValues.values.get("CrossFade:alpha");

      // Fade the old view out while the new one fades in
      AnimatorSet alphas = new AnimatorSet();
      // For example, a start alpha of 1 and an end alpha of 0.8 fade the old view from 1 to 0
      // while the new view rises from 0 to 0.8.
      Animator startAnimator = ObjectAnimator.ofFloat(startView, View.ALPHA, startAlpha, 0);
      Animator endAnimator = ObjectAnimator.ofFloat(endView, View.ALPHA, 0, endAlpha);
      alphas.playTogether(startAnimator, endAnimator);
      return alphas;
   }
}
