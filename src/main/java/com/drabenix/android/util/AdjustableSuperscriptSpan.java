/*
 * Raises the spanned text by shifting its baseline by ratio times the font ascent, which is
 * negative, so with the default 0.5 and an ascent of -20 the shift is -10 pixels, in both drawing
 * and measuring.
 */
package com.drabenix.android.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class AdjustableSuperscriptSpan extends MetricAffectingSpan {
    
    double ratio = 0.5;
    
    public AdjustableSuperscriptSpan(){
    }
    
    public AdjustableSuperscriptSpan(double superscriptRatio){
        this.ratio = superscriptRatio;
    }
    
    
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        
        tp.baselineShift += (int) (tp.ascent() * ratio);
        
    }

}
