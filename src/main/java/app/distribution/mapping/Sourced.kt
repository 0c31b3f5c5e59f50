/*
 * Contract for objects that pair an ExperienceModel source with an untyped payload.
 */
package app.distribution.mapping

import app.creative.ExperienceModel

public interface Sourced {
    public val source: ExperienceModel
    public val payload: Any
}
