package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every style group defaults to null, so JSON may omit any of them.
 */
@Serializable
@SerialName("com.raltetia.network.model.DataImageStyles")
data class DataImageStyles(
    val background: BackgroundStyle? = null,
    val border: BorderStyle? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStyle? = null
)
