/*
 * Renders spanned text at a fixed pixel size, struck through in the theme's strikethrough colour
 * and optionally raised as superscript. Size and shift are applied both when measuring and when
 * drawing, so the reserved space matches what is drawn.
 */
package app.ui.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.checkout2.ThemeResources;

import app.colors.ColorIds;

public class FontSizeSpan extends MetricAffectingSpan {

    private int textSize;
    private int color;
    private boolean superscript;

    public FontSizeSpan(Context context, int textSize, boolean superscript) {
        this.textSize = textSize;
        this.color = ThemeResources.resolveThemeColor(context, ColorIds.strikethroughText);
        this.superscript = superscript;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTextSize(textSize);
        if (superscript) {
            // Ascent is negative and is read after the new size is set, so an ascent of -20 shifts
            // the baseline by -10 and raises the text.
            tp.baselineShift += (int) tp.ascent() / 2;
        }
        tp.setStrikeThruText(true);
        tp.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTextSize(textSize);
        if (superscript) {
            p.baselineShift += (int) p.ascent() / 2;
        }
    }
}
