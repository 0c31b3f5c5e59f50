/*
 * Defines a GraphQL query that fetches promotion content items, filtered by optional type, name
 * and tags, through Apollo's Query API. ContentFilterInputAdapter writes the variables as JSON.
 * ContentItemsQueryAdapter reads the response into nested Data, AppsContentItems, PromotionItem
 * and Media objects. Every class compares and hashes all of its fields, so two queries with equal
 * variables are equal and two responses with equal content are equal.
 */
package apps.pagecontent

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import app.content.adapter.ContentFilterInputAdapter
import app.content.adapter.ContentItemsQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Each variable is wrapped in Optional so that an omitted argument (Absent) stays distinct from
 * one sent as null (Present(null)); because equals and hashCode compare these wrappers, the two
 * cases make different queries.
 */
class GetContentPromotionItemsQuery(
    val type: Optional<String?>,
    val name: Optional<String?>,
    val tags: Optional<List<String>?>,
) : Query<GetContentPromotionItemsQuery.Data> {

  /**
   * Returns a fixed identifier for the operation that does not change with the variable values.
   */
  override fun id(): String = "ec71a8a06a0c9ba0006a7c05199ed8667111f46b3de10f6f24a8578441df0b31"
  override fun name(): String = "GetContentPromotionItems"
  override fun document(): String = document
  /**
   * Declares the root field "data" of type Query, which is where response parsing starts.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * obj() wraps the generated adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ContentItemsQueryAdapter.obj()

  /**
   * Serialization is handed to the filter adapter along with this query, and the withDefaultValues
   * flag is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    ContentFilterInputAdapter.writeFilterInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as GetContentPromotionItemsQuery

    if (type != other.type) return false
    if (name != other.name) return false
    if (tags != other.tags) return false

    return true
  }

  /**
   * With variable hashes a, b and c, the result is 31*(31*a+b)+c, which is 961a+31b+c.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + tags.hashCode()
    return result
  }

  override fun toString(): String = "GetContentPromotionItemsQuery(type=$type, name=$name, tags=$tags)"

  /**
   * The root result can be null, and a null root hashes to 0.
   */
  class Data(val appsContentItems: AppsContentItems?) : Query.Data {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Data
      return appsContentItems == other.appsContentItems
    }

    override fun hashCode(): Int = appsContentItems?.hashCode() ?: 0

    override fun toString(): String = "Data(getAppsContentItems=$appsContentItems)"
  }

  class AppsContentItems(val items: List<PromotionItem>?) {

    /**
     * toList builds a new list, so changes to the returned list do not affect items; it returns
     * null when items is null.
     */
    fun itemsCopy(): List<PromotionItem>? = items?.toList()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as AppsContentItems
      return items == other.items
    }

    override fun hashCode(): Int = items?.hashCode() ?: 0

    override fun toString(): String = "GetAppsContentItems(items=$items)"
  }

  /**
   * Every field is nullable, and startDate and endDate are kept as raw strings rather than parsed
   * into dates.
   */
  class PromotionItem(
      val tags: List<String>?,
      val startDate: String?,
      val endDate: String?,
      val media: Media?,
      val overlayText: String?,
      val buttonText: String?,
      val caption: String?,
      val targetLink: String?,
      val title: String?,
  ) {

    /**
     * Returns an independent snapshot of tags, or null when there are none.
     */
    fun tagsCopy(): List<String>? = tags?.toList()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as PromotionItem
      if (tags != other.tags) return false
      if (startDate != other.startDate) return false
      if (endDate != other.endDate) return false
      if (media != other.media) return false
      if (overlayText != other.overlayText) return false
      if (buttonText != other.buttonText) return false
      if (caption != other.caption) return false
      if (targetLink != other.targetLink) return false
      if (title != other.title) return false
      return true
    }

    /**
     * Uses the same 31-multiplier scheme over all nine fields, and each null field contributes 0.
     */
    override fun hashCode(): Int {
      var result = tags?.hashCode() ?: 0
      result = 31 * result + (startDate?.hashCode() ?: 0)
      result = 31 * result + (endDate?.hashCode() ?: 0)
      result = 31 * result + (media?.hashCode() ?: 0)
      result = 31 * result + (overlayText?.hashCode() ?: 0)
      result = 31 * result + (buttonText?.hashCode() ?: 0)
      result = 31 * result + (caption?.hashCode() ?: 0)
      result = 31 * result + (targetLink?.hashCode() ?: 0)
      result = 31 * result + (title?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Item(tags=$tags, startDate=$startDate, endDate=$endDate, media=$media, overlayText=$overlayText, buttonText=$buttonText, caption=$caption, targetLink=$targetLink, title=$title)"
    }
  }

  /**
   * imageUrls is a single nullable String, not a list.
   */
  class Media(
      val seoAltText: String?,
      val imageUrls: String?,
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Media
      if (seoAltText != other.seoAltText) return false
      if (imageUrls != other.imageUrls) return false
      return true
    }

    override fun hashCode(): Int {
      var result = seoAltText?.hashCode() ?: 0
      result = 31 * result + (imageUrls?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Media(seoAltText=$seoAltText, imageUrls=$imageUrls)"
  }

  companion object {
    /**
     * The getter rebuilds the string on each access; ${'$'} emits a literal dollar sign because a
     * bare $ would start a Kotlin template. Here $tags is typed [String!], so the list may be null
     * but its entries may not, which matches List<String>? in the constructor.
     */
    val document: String
      get() = "query GetContentPromotionItems(${'$'}type: String, ${'$'}name: String, ${'$'}tags: [String!]) { getAppsContentItems(name: ${'$'}name, type: ${'$'}type, tags: ${'$'}tags) { items { tags startDate endDate media { seoAltText imageUrls } overlayText buttonText caption targetLink title } } }"
  }
}
