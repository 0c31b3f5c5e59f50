package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * children has no default, so a payload lacking it fails decoding; a11y_label and styles may be
 * omitted.
 */
@Serializable
data class CatalogResponseButtonModel<out Children, out Predicates>(
    /**
     * If we need an a11y label for this button, this is it
     */
    @SerialName("a11y_label")
    val a11yLabel: String? = null,

    /**
     * Override styling for components within this particular button
     */
    val styles: LayoutStyle<
            CatalogResponseButtonElements,
            ConditionalStyleTransition<CatalogResponseButtonTransitions, Predicates>
            >? = null,

    val children: List<Children>,
)
