/*
 * A numeric parser element that holds a float and fills it lazily from the element's text content
 * while the stored value is NaN. Equality compares those parsed values.
 */
package app.constraint.parser;

import androidx.constraintlayout.core.parser.CLElement;

public class NumberElement extends CLElement {
    float value;

    public NumberElement(float value) {
        super(null);
        this.value = value;
    }

    @Override
    public float getFloat() {
        // NaN means "not yet parsed". When content is present, the text is parsed once and cached
        // in value, so later calls skip parsing.
        if (Float.isNaN(this.value) && hasContent()) {
            this.value = Float.parseFloat(content());
        }
        return this.value;
    }

    @Override
    public int getInt() {
        if (Float.isNaN(this.value) && hasContent()) {
            // The integer parse is cached as a float, so text "7" stores 7.0f, and the cast below
            // returns 7.
            this.value = Integer.parseInt(content());
        }
        return (int) this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof NumberElement)) {
                return false;
            }
            float value1 = getFloat();
            float value2 = ((NumberElement) o).getFloat();
            // Two NaN values count as equal here, although the != test below would treat them as
            // different.
            if (Float.isNaN(value1) && Float.isNaN(value2)) {
                return true;
            }
            if (value1 != value2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31;
        float f = this.value;
        // Zero maps to 0 rather than to its bit pattern, so 0.0f and -0.0f hash alike, matching
        // equals, where != treats them as equal.
        return (f != 0.0f ? Float.floatToIntBits(f) : 0) + result;
    }
}
