/*
 * A text parser element built from a character array, where equal text content makes two elements
 * equal.
 */
package app.constraint.parser;

import androidx.constraintlayout.core.parser.CLElement;

public class StringElement extends CLElement {
    public StringElement(char[] content) {
        super(content);
    }

    /**
     * Builds an element spanning the whole string, from start 0 to the last index, so "abc" gets
     * start 0 and end 2.
     */
    public static StringElement fromString(String value) {
        StringElement stringElem = new StringElement(value.toCharArray());
        stringElem.setStart(0L);
        stringElem.setEnd(value.length() - 1);
        return stringElem;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StringElement) {
                StringElement that = (StringElement) o;
                if (content().equals(that.content())) {
                    return true;
                }
            }
            // If the content differs or the other object is not a StringElement, the superclass
            // comparison decides.
            return super.equals(o);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
