/*
 * Defines an Apollo GraphQL query for offer banners, with one optional bannerType variable.
 * serializeVariables hands the variable to BannerTypeWriter, and response parsing is left to
 * OfferBannersAdapter wrapped by obj(). The nested classes model the response tree: Data holds a
 * nullable list of GetOfferBanner, which holds small wrappers for text, images and link. Every
 * class defines value equality, hashing and toString over all its fields. id(), document() and
 * name() return the companion constants.
 */
package app.tellenix

import app.banner.adapters.BannerTypeWriter
import app.banner.adapters.OfferBannersAdapter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * With the Optional.Absent default the variable is left out of the request, so the document's
 * default applies; Optional.Present(null) is a different value and compares unequal to Absent.
 */
class TellenixBannersQuery(
  val bannerType: Optional<String?> = Optional.Absent,
) : Query<TellenixBannersQuery.Data> {
  /**
   * Describes the root selection as a field named data of object type Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * obj() wraps the adapter so the response is read as a JSON object; all field-by-field parsing
   * of Data lives in OfferBannersAdapter.
   */
  override fun adapter(): Adapter<Data> = OfferBannersAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The query passes itself so the writer can read bannerType; withDefaultValues is forwarded
   * unchanged.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BannerTypeWriter.writeBannerType(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Only bannerType decides equality, so two queries built with equal variables compare equal and
   * hash alike through hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TellenixBannersQuery) return false
    if (bannerType != other.bannerType) return false
    return true
  }

  override fun hashCode(): Int = bannerType.hashCode()

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "TellenixBannersQuery(bannerType=$bannerType)"

  /**
   * A null getOfferBanners and an empty list are distinct values, and single entries in the list
   * may also be null.
   */
  class Data(
    val getOfferBanners: List<GetOfferBanner?>?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (getOfferBanners != other.getOfferBanners) return false
      return true
    }

    override fun hashCode(): Int = getOfferBanners?.hashCode() ?: 0

    override fun toString(): String = "Data(getOfferBanners=$getOfferBanners)"
  }

  /**
   * bannerType, title and teaserText are non-null, so parsing must supply them; every other field
   * may be null.
   */
  class GetOfferBanner(
    val assetId: String?,
    val bannerType: String,
    val title: String,
    val teaserText: TeaserText,
    val bodyText: BodyText?,
    val mobileBodyText: MobileBodyText?,
    val foregroundImage: ForegroundImage?,
    val backgroundColorCode: String?,
    val backgroundImage: BackgroundImage?,
    val ctaTexts: String?,
    val ctaSubTexts: String?,
    val link: Link?,
    val tags: List<String?>?,
    val fpid: String?,
    val statementCreditAmount: Int?,
    val pointsOfferValue: Int?,
  ) {
    /**
     * Compares all sixteen fields in declaration order and returns false at the first mismatch;
     * nested objects are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetOfferBanner) return false
      if (assetId != other.assetId) return false
      if (bannerType != other.bannerType) return false
      if (title != other.title) return false
      if (teaserText != other.teaserText) return false
      if (bodyText != other.bodyText) return false
      if (mobileBodyText != other.mobileBodyText) return false
      if (foregroundImage != other.foregroundImage) return false
      if (backgroundColorCode != other.backgroundColorCode) return false
      if (backgroundImage != other.backgroundImage) return false
      if (ctaTexts != other.ctaTexts) return false
      if (ctaSubTexts != other.ctaSubTexts) return false
      if (link != other.link) return false
      if (tags != other.tags) return false
      if (fpid != other.fpid) return false
      if (statementCreditAmount != other.statementCreditAmount) return false
      if (pointsOfferValue != other.pointsOfferValue) return false
      return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, adding 0 for each null field; Int
     * fields hash to their own value.
     */
    override fun hashCode(): Int {
      var result = assetId?.hashCode() ?: 0
      result = 31 * result + bannerType.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + teaserText.hashCode()
      result = 31 * result + (bodyText?.hashCode() ?: 0)
      result = 31 * result + (mobileBodyText?.hashCode() ?: 0)
      result = 31 * result + (foregroundImage?.hashCode() ?: 0)
      result = 31 * result + (backgroundColorCode?.hashCode() ?: 0)
      result = 31 * result + (backgroundImage?.hashCode() ?: 0)
      result = 31 * result + (ctaTexts?.hashCode() ?: 0)
      result = 31 * result + (ctaSubTexts?.hashCode() ?: 0)
      result = 31 * result + (link?.hashCode() ?: 0)
      result = 31 * result + (tags?.hashCode() ?: 0)
      result = 31 * result + (fpid?.hashCode() ?: 0)
      result = 31 * result + (statementCreditAmount?.hashCode() ?: 0)
      result = 31 * result + (pointsOfferValue?.hashCode() ?: 0)
      return result
    }

    /**
     * Nested objects print through their own toString, so the output shows the whole banner tree.
     */
    override fun toString(): String =
      "GetOfferBanner(assetId=$assetId, bannerType=$bannerType, title=$title, " +
        "teaserText=$teaserText, bodyText=$bodyText, mobileBodyText=$mobileBodyText, " +
        "foregroundImage=$foregroundImage, backgroundColorCode=$backgroundColorCode, " +
        "backgroundImage=$backgroundImage, ctaTexts=$ctaTexts, ctaSubTexts=$ctaSubTexts, " +
        "link=$link, tags=$tags, fpid=$fpid, statementCreditAmount=$statementCreditAmount, " +
        "pointsOfferValue=$pointsOfferValue)"
  }

  /**
   * Holds only plain text; a null plaintext hashes to 0, like a missing field.
   */
  class TeaserText(
    val plaintext: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TeaserText) return false
      if (plaintext != other.plaintext) return false
      return true
    }

    override fun hashCode(): Int = plaintext?.hashCode() ?: 0

    override fun toString(): String = "TeaserText(plaintext=$plaintext)"
  }

  class BodyText(
    val html: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BodyText) return false
      if (html != other.html) return false
      return true
    }

    override fun hashCode(): Int = html?.hashCode() ?: 0

    override fun toString(): String = "BodyText(html=$html)"
  }

  class MobileBodyText(
    val html: String?,
    val plaintext: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MobileBodyText) return false
      if (html != other.html) return false
      if (plaintext != other.plaintext) return false
      return true
    }

    /**
     * For html "a", whose hash is 97, and a null plaintext, the result is 97 * 31 + 0 = 3007.
     */
    override fun hashCode(): Int {
      var result = html?.hashCode() ?: 0
      result = 31 * result + (plaintext?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "MobileBodyText(html=$html, plaintext=$plaintext)"
  }

  /**
   * imageUrls is a single nullable String, not a list.
   */
  class ForegroundImage(
    val imageUrls: String?,
    val seoAltText: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ForegroundImage) return false
      if (imageUrls != other.imageUrls) return false
      if (seoAltText != other.seoAltText) return false
      return true
    }

    override fun hashCode(): Int {
      var result = imageUrls?.hashCode() ?: 0
      result = 31 * result + (seoAltText?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ForegroundImage(imageUrls=$imageUrls, seoAltText=$seoAltText)"
  }

  class BackgroundImage(
    val imageUrls: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BackgroundImage) return false
      if (imageUrls != other.imageUrls) return false
      return true
    }

    override fun hashCode(): Int = imageUrls?.hashCode() ?: 0

    override fun toString(): String = "BackgroundImage(imageUrls=$imageUrls)"
  }

  class Link(
    val url: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Link) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String = "Link(url=$url)"
  }

  companion object {
    /**
     * Returned by id(); it is a fixed string not computed from OPERATION_DOCUMENT at runtime, so
     * editing the document leaves it unchanged.
     */
    const val OPERATION_ID: String =
      "b580135af78d1ba443808171ff97c7c4ec27e50350ba6554ce3af5d930c6ecdb"

    /**
     * This is a getter, not a const, so the text is rebuilt on each access. ${'$'} yields a
     * literal dollar sign so the GraphQL variable is not read as a Kotlin template. The "tellenix"
     * default applies when bannerType is not sent.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query TellenixBanners(${'$'}bannerType: String = \"tellenix\" ) { getOfferBanners(bannerType: ${'$'}bannerType) { assetId bannerType title teaserText { plaintext } bodyText { html } mobileBodyText { html plaintext } foregroundImage { imageUrls seoAltText } backgroundColorCode backgroundImage { imageUrls } ctaTexts ctaSubTexts link { url } tags fpid statementCreditAmount pointsOfferValue } }"

    /**
     * Returned by name(); it matches the operation name TellenixBanners declared in
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "TellenixBanners"
  }
}
