/*
 * Passes a character array straight to its superclass as the element's content.
 */
package app.constraint.parser;

import androidx.constraintlayout.core.parser.a_2;

public class ContainerElement extends a_2 {
    public ContainerElement(char[] content) {
        super(content);
    }
}
