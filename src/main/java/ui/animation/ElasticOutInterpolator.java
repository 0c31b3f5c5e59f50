/*
 * Maps animation progress to an elastic ease-out curve: a sine wave whose amplitude decays
 * exponentially as it settles at 1. The defaults are amplitude 1.75 and period 0.3.
 */
package ui.animation;

import android.view.animation.Interpolator;

import com.drabenix.androidcommon.util.FloatUtils;

public class ElasticOutInterpolator implements Interpolator {

    private float amplitude;
    private float period;

    /**
     * Constructor creating an ElasticOut with the following values
     * <br/>
     *     Amplitude 1.75<br/>
     *     Period = .3
     */

    public ElasticOutInterpolator() {
        this(1.75f, 0.3f);
    }

    public ElasticOutInterpolator(float amplitude, float period) {
        this.amplitude = amplitude;
        this.period = period;
    }

    /**
     * Computes A·2^(-10t)·sin((t−s)·2π/p)+1. Reassigning the parameters does not change the
     * fields. With the defaults, s = 0.3/(2π)·asin(1/1.75) ≈ 0.0290. At t = 0.5: 2^-5 = 0.03125,
     * and sin((0.5−0.029)·20.944) ≈ −0.425, so the result is ≈ 1 − 0.0233 = 0.977. Time at +0
     * returns 0 and time ≥ 1 returns 1.
     */
    private float computeElastic(float time, float amplitude, float period) {
        if (FloatUtils.isPositiveZero(time)) {
            return 0.0f;
        }

        if (time >= 1.0f) {
            return 1.0f;
        }

        if (FloatUtils.isPositiveZero(period)) {
            period = 0.3f;
        }

        float s;
        // An amplitude below 1 is raised to 1 with s = p/4, which keeps the asin argument 1/A
        // within its valid range.
        if ((FloatUtils.isPositiveZero(amplitude)) || (amplitude < 1.0f)) {
            amplitude = 1.0f;
            s = period / 4.0f;
        } else {
            s = (float) (period / (2 * Math.PI) * Math.asin(1.0f / amplitude));
        }
        return (float) (amplitude * Math.pow(2, -10 * time) * Math.sin((time - s) * (2 * Math.PI) / period) + 1.0f);
    }

    @Override
    public float getInterpolation(float input) {
        return computeElastic(input, amplitude, period);
    }
}
