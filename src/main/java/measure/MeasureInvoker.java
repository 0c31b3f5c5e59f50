/*
 * Stores six values at construction and, on each invoke, passes them with the invoke argument to
 * BookScreenEvent.placeContent, returning that call's result unchanged.
 */
package measure;

import androidx.compose.ui.graphics.i3_2;
import androidx.compose.ui.layout.o1_2;

import callbacks.ClickHandler;

public final class MeasureInvoker implements ClickHandler {
    // Captured lambda dependencies
    public final o1_2 layout;
    
    public final Icon2 state;
    
    public final boolean enabled;
    
    public final float minWidth;
    
    public final float minHeight;
    
    public final i3_2 alignment;
    
    public MeasureInvoker(final o1_2 layout, final Icon2 state, final boolean enabled, final float minWidth, final float minHeight, final i3_2 alignment) {
        this.layout = layout;
        this.state = state;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.alignment = alignment;
    }
    
    @Override()
    public final Object invoke(final Object invoke) {
        // The argument must be an o1_2.a_2 instance; any other type fails the cast with
        // ClassCastException, while null passes the cast.
        return BookScreenEvent.placeContent(this.layout, this.state, this.enabled, this.minWidth, this.minHeight, this.alignment, (o1_2.a_2)invoke);
    }
}
