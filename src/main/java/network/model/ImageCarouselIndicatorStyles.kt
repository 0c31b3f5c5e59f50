/*
 * Holds the optional styling groups for an image carousel's indicator. kotlinx.serialization
 * encodes and decodes it under the listed JSON keys, and each group defaults to null when its key
 * is absent. Equality, hashing and text output are written by hand and compare all six groups by
 * value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DataImageCarouselIndicatorStyles
 */
@Serializable
@SerialName(value = "com.raltetia.network.model.DataImageCarouselIndicatorStyles")
public class ImageCarouselIndicatorStyles(
    @SerialName(value = "container")
    public val container: ContainerStylingProperties? = null,
    @SerialName(value = "background")
    public val background: BackgroundStylingProperties? = null,
    @SerialName(value = "border")
    public val border: BorderStylingProperties? = null,
    @SerialName(value = "dimension")
    public val dimension: DimensionStylingProperties? = null,
    @SerialName(value = "flexChild")
    public val flexChild: FlexChildStylingProperties? = null,
    @SerialName(value = "spacing")
    public val spacing: SpacingStylingProperties? = null,
) {
    /**
     * Two instances are equal only when each of the six groups matches by its own equals, so two
     * instances with every group null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImageCarouselIndicatorStyles) return false

        if (this.container != other.container) return false
        if (this.background != other.background) return false
        if (this.border != other.border) return false
        if (this.dimension != other.dimension) return false
        if (this.flexChild != other.flexChild) return false
        if (this.spacing != other.spacing) return false

        return true
    }

    override fun hashCode(): Int {
        // A null group hashes as 0 through Kotlin's Any?.hashCode, so an instance with every group
        // null hashes to 0. Each later step folds in one more group with the multiplier 31, in a
        // fixed order, so equal instances get equal hashes.
        var result = container.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + dimension.hashCode()
        result = 31 * result + flexChild.hashCode()
        result = 31 * result + spacing.hashCode()
        return result
    }

    /**
     * The printed label is DataImageCarouselIndicatorStyles rather than the Kotlin class name.
     */
    override fun toString(): String =
        "DataImageCarouselIndicatorStyles(container=${this.container}, background=${this.background}, border=${this.border}, dimension=${this.dimension}, flexChild=${this.flexChild}, spacing=${this.spacing})"
}
