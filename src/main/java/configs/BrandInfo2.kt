/*
 * Holds one brand's configuration as a kotlinx.serialization model. The input keys image and
 * content fill imageUrl and contentUrl, and fields with defaults may be left out of the input.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.BrandInfo")
data class BrandInfo(
    val code: String,
    val productCode: String? = null,
    val name: String,
    val identifier: String? = null,
    @SerialName("image") val imageUrl: String? = null,
    @SerialName("content") val contentUrl: String? = null,
    val searchCtaText: String? = null,
    val analyticsButtonLink: String? = null,
    val analyticsPageName: String? = null,
    val footerText: String? = null,
    val defaultLengthOfStay: Int = 1,
    val choicePrivilegesBenefits: ChoicePrivilegesBenefits? = null,
    val section: Section = Section.NONE
) {
    /**
     * Constants are encoded by their names, so renaming one changes which input strings decode; a
     * missing section decodes as NONE.
     */
    @Serializable
    @SerialName("chi.mobile.service.configs.model.BrandInfo.Section")
    enum class Section {
        TRAVEL_WITH_MORE,
        TRAVEL_AND_RELAX,
        TRAVEL_LONGER,
        TRAVEL_SIMPLY,
        NONE;
    }
}

/** Callers name this class BrandInfo2. */
typealias BrandInfo2 = BrandInfo
