/*
 * Describes one GraphQL query for an Apps page, keyed by pageName, and the nested classes its
 * response is read into. Data wraps GetAppsPageContent, which holds an optional BodyText and a
 * list of Item, and each Item may hold one Media. The client takes the operation text, name and id
 * from the companion constants and the variables from serializeVariables. It then reads the JSON
 * response into those classes with the adapter from adapter(). Every response field is nullable,
 * and each class defines equals, hashCode and toString over all of its fields, so two results with
 * the same content compare equal.
 */
package apps.pagecontent

import app.content.adapter.PageContentQueryAdapter
import app.content.adapter.PageVariablesAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Fetch Apps page
 **/
class GetPageContentQuery(
  val pageName: String,
) : Query<GetPageContentQuery.Data> {

  /**
   * Returns the Data adapter from PageContentQueryAdapter.obj(), typed to this query's Data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Parsing of the response JSON is delegated to PageContentQueryAdapter, wrapped by obj() as an
   * object adapter whose result type is this query's Data.
   */
  override fun adapter(): Adapter<Data> = PageContentQueryAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writing of the variables is delegated to PageVariablesAdapter, which receives this query
   * instance with the scalar adapters and the withDefaultValues flag as given; the document
   * declares pageName as String!, which matches the non-null pageName property.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
    PageVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetPageContentQuery) return false
    // Equality depends on pageName alone, so two queries for the same page are equal, and hashCode
    // uses the same single field to keep equals and hashCode consistent.
    if (pageName != other.pageName) return false
    return true
  }

  override fun hashCode(): Int = pageName.hashCode()

  override fun toString(): String = "GetPageContentQuery(pageName=$pageName)"

  class Data(
    val getAppsPageContent: GetAppsPageContent?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (getAppsPageContent != other.getAppsPageContent) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 for null, so a Data without page content
     * hashes to 0.
     */
    override fun hashCode(): Int = getAppsPageContent.hashCode()

    override fun toString(): String = "Data(getAppsPageContent=$getAppsPageContent)"
  }

  /**
   * Represents an Apps page.
   */
  class GetAppsPageContent(
    /**
     * The asset id of the content
     */
    val assetId: String?,
    val tags: List<String>?,
    val startDate: String?,
    val endDate: String?,
    /**
     * The page title
     */
    val title: String?,
    /**
     * The body text of the page
     */
    val bodyText: BodyText?,
    /**
     * A list of items of type item.
     */
    val items: List<Item>?,
  ) {
    /**
     * Returns a new list with the same elements as items, or null when items is null.
     */
    fun itemsFilterNotNull(): List<Item>? = items?.toList()

    fun tagsFilterNotNull(): List<String>? = tags?.toList()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetAppsPageContent) return false
      if (assetId != other.assetId) return false
      // Lists are compared with List.equals, which checks size and each element in order, so the
      // same tags in a different order make two pages unequal.
      if (tags != other.tags) return false
      if (startDate != other.startDate) return false
      if (endDate != other.endDate) return false
      if (title != other.title) return false
      if (bodyText != other.bodyText) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int {
      // Fields are folded in declaration order as result = 31 * result + field hash, with null
      // fields adding 0; if only title is set with hash h, the four zero steps before it leave
      // result = h, and bodyText and items multiply it to 961 * h, wrapping on Int overflow.
      var result = assetId.hashCode()
      result = 31 * result + tags.hashCode()
      result = 31 * result + startDate.hashCode()
      result = 31 * result + endDate.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + bodyText.hashCode()
      result = 31 * result + items.hashCode()
      return result
    }

    override fun toString(): String {
      return "GetAppsPageContent(" +
        "assetId=$assetId, tags=$tags, startDate=$startDate, endDate=$endDate, title=$title, " +
        "bodyText=$bodyText, items=$items)"
    }
  }

  /**
   * The body text of the page
   */
  class BodyText(
    /**
     * Text formatted using HTML.
     */
    val html: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BodyText) return false
      if (html != other.html) return false
      return true
    }

    /**
     * A null html hashes to 0, which matches equals treating two BodyText with null html as equal.
     */
    override fun hashCode(): Int = html.hashCode()

    override fun toString(): String = "BodyText(html=$html)"
  }

  /**
   * An item of content.
   */
  class Item(
    /**
     * The asset id of the content
     */
    val assetId: String?,
    val tags: List<String>?,
    /**
     * Title of the item
     */
    val title: String?,
    val startDate: String?,
    val endDate: String?,
    val media: Media?,
    /**
     * Overlay text to display.
     */
    val overlayText: String?,
    /**
     * Text to display on a clickable button component.
     */
    val buttonText: String?,
    /**
     * Image caption
     */
    val caption: String?,
    /**
     * URI of the content
     */
    val targetLink: String?,
  ) {
    /**
     * Returns a new list with the elements of tags, or null when tags is null.
     */
    fun tagsFilterNotNull(): List<String>? = tags?.toList()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (assetId != other.assetId) return false
      if (tags != other.tags) return false
      if (title != other.title) return false
      if (startDate != other.startDate) return false
      if (endDate != other.endDate) return false
      if (media != other.media) return false
      if (overlayText != other.overlayText) return false
      if (buttonText != other.buttonText) return false
      if (caption != other.caption) return false
      if (targetLink != other.targetLink) return false
      return true
    }

    override fun hashCode(): Int {
      // Uses the same 31-multiplier fold over all ten fields in constructor order, so an Item
      // whose fields are all null hashes to 0; reordering the steps changes hash values but not
      // equality.
      var result = assetId.hashCode()
      result = 31 * result + tags.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + startDate.hashCode()
      result = 31 * result + endDate.hashCode()
      result = 31 * result + media.hashCode()
      result = 31 * result + overlayText.hashCode()
      result = 31 * result + buttonText.hashCode()
      result = 31 * result + caption.hashCode()
      result = 31 * result + targetLink.hashCode()
      return result
    }

    override fun toString(): String {
      return "Item(assetId=$assetId, tags=$tags, title=$title, startDate=$startDate, endDate=$endDate, " +
        "media=$media, overlayText=$overlayText, buttonText=$buttonText, caption=$caption, targetLink=$targetLink)"
    }
  }

  /**
   * Media component to display.
   */
  class Media(
    /**
     * The asset id of the content
     */
    val assetId: String?,
    /**
     * Image caption
     */
    val caption: String?,
    /**
     * SEO alt text
     */
    val seoAltText: String?,
    val name: String?,
    val imageUrls: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Media) return false
      if (assetId != other.assetId) return false
      if (caption != other.caption) return false
      if (seoAltText != other.seoAltText) return false
      if (name != other.name) return false
      if (imageUrls != other.imageUrls) return false
      return true
    }

    override fun hashCode(): Int {
      // When only imageUrls is set, the result equals that string's hash, because it is the last
      // field and is added without being multiplied.
      var result = assetId.hashCode()
      result = 31 * result + caption.hashCode()
      result = 31 * result + seoAltText.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + imageUrls.hashCode()
      return result
    }

    override fun toString(): String {
      return "Media(assetId=$assetId, caption=$caption, seoAltText=$seoAltText, name=$name, imageUrls=$imageUrls)"
    }
  }

  companion object {
    /**
     * id() returns this fixed value for every instance, whatever the pageName; nothing here
     * derives it from the document text below.
     */
    const val OPERATION_ID: String = "b4f6b3c0d1df6fe91a1d91a19733a690fcc8532905ee0bb2a17d7879e6ebb87b"
    const val OPERATION_NAME: String = "GetPageContent"
    /**
     * The getter builds the text on each access, and ${'$'} inserts a literal dollar sign instead
     * of starting a Kotlin template, so the GraphQL reads $pageName; the selection set lists the
     * same fields, in the same order, as the nested classes' constructors.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetPageContent(${'$'}pageName: String!) { getAppsPageContent(pageName: ${'$'}pageName) { assetId tags startDate endDate title bodyText { html } items { assetId tags title startDate endDate media { assetId caption seoAltText name imageUrls } overlayText buttonText caption targetLink } } }"
  }
}
