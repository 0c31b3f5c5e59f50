/*
 * Draws the spanned text with a fixed suffix in the same paint and reports their combined width,
 * so layout reserves room for both.
 */
package app.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

/**
 * Span that draws the spanned text followed inline by a fixed suffix.
 */
public class TextSuffixSpan extends ReplacementSpan {

    private final String suffix;
    private SpannableStringBuilder buffer = new SpannableStringBuilder();

    public TextSuffixSpan(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // One buffer is reused across draws, so its spans and text are cleared first to keep an
        // earlier draw's content out.
        buffer.clearSpans();
        buffer.clear();
        buffer.append(text, start, end);
        buffer.append(suffix);
        canvas.drawText(buffer, 0, buffer.length(), x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the spanned range plus the suffix, each measured separately; the font metrics
        // are left as given.
        return (int) (paint.measureText(text, start, end) + paint.measureText(suffix));
    }
}
