package meta.reflect

import java.lang.annotation.Annotation

/**
 * An object that can be annotated.
 */
public interface ReflectAnnotated {

    /**
     * Annotations that are present on this element.
     */
    public val annotations: List<Annotation>
}
