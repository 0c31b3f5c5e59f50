/*
 * Lists the typographic roles that hero text can ask for. Each role is decoded from a
 * lower-camel-case name such as heading1, not from the constant's own spelling.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroTextStyle")
enum class HomeHeroTextStyle {
    /**
     * The serif variants cover only heading levels one to three.
     */
    @SerialName("serifHeading1") SerifHeading1,
    @SerialName("serifHeading2") SerifHeading2,
    @SerialName("serifHeading3") SerifHeading3,
    @SerialName("heading1") Heading1,
    @SerialName("heading2") Heading2,
    @SerialName("heading3") Heading3,
    @SerialName("heading4") Heading4,
    @SerialName("heading5") Heading5,
    @SerialName("subhead1") Subhead1,
    @SerialName("subhead2") Subhead2,
    @SerialName("body") Body,
    @SerialName("label1") Label1,
    @SerialName("label2") Label2,
    @SerialName("label3") Label3
}
