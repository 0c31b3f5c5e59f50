package app.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * An intermediary for creating animation interpolators
 */

public final class InterpolatorFactory {

    /**
     * Creates an appropriate implementation of a PathInterpolator that interpolates
     * via a cubic Bezier curve.
     * @return the Interpolator
     */
    public static Interpolator createPathInterpolator(float controlX1, float controlY1,
                                                      float controlX2, float controlY2) {

        // The curve runs from (0,0) to (1,1); the arguments are its two inner control points, and
        // each call returns a new interpolator.
        return PathInterpolatorImpl.createPathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }


    static class PathInterpolatorImpl {
        static Interpolator createPathInterpolator(float controlX1,
                                                   float controlY1,
                                                   float controlX2,
                                                   float controlY2) {
            // PathInterpolator needs API level 21 or later.
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }
    }

}
