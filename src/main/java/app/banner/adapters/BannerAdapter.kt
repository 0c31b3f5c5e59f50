/*
 * Converts one offer banner between its JSON form and TellenixBannersQuery.GetOfferBanner.
 * fromJson walks the object's keys through RESPONSE_NAMES and fills one local per field. Nested
 * objects go to the sibling adapters such as PlainTextAdapter, HtmlAdapter and ImageUrlsAdapter,
 * and JSON-scalar fields go to the adapter registered in customScalarAdapters. It then checks the
 * three required fields before building the result. toJson writes the same sixteen keys in the
 * same order with the same adapters. Neither method opens or closes the surrounding object;
 * OfferBannersAdapter reaches it through obj(), which does that.
 */
package app.banner.adapters

import app.tellenix.TellenixBannersQuery
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object BannerAdapter: Adapter<TellenixBannersQuery.GetOfferBanner> {
    /**
     * Expects the reader to be already inside the banner object. Every field starts as null, so a
     * key missing from the JSON leaves its field null, which for the optional fields is the same
     * result as an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TellenixBannersQuery.GetOfferBanner {
        var _assetId: String? = null
        var _bannerType: String? = null
        var _title: String? = null
        var _teaserText: TellenixBannersQuery.TeaserText? = null
        var _bodyText: TellenixBannersQuery.BodyText? = null
        var _mobileBodyText: TellenixBannersQuery.MobileBodyText? = null
        var _foregroundImage: TellenixBannersQuery.ForegroundImage? = null
        var _backgroundColorCode: String? = null
        var _backgroundImage: TellenixBannersQuery.BackgroundImage? = null
        var _ctaTexts: String? = null
        var _ctaSubTexts: String? = null
        var _link: TellenixBannersQuery.Link? = null
        var _tags: List<String?>? = null
        var _fpid: String? = null
        var _statementCreditAmount: Int? = null
        var _pointsOfferValue: Int? = null

        while (true) {
            // Each index must match the position of its name in RESPONSE_NAMES, so reordering that
            // list without renumbering these branches would put values into the wrong fields. Any
            // other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // bannerType and title use the non-null StringAdapter, and teaserText below has no
                // nullable() wrapper, so a JSON null for any of them is not accepted here.
                1 -> _bannerType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _teaserText = PlainTextAdapter.obj().fromJson(reader, customScalarAdapters)
                4 -> _bodyText = HtmlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> _mobileBodyText = HtmlPlainTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> _foregroundImage = ImageWithAltTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> _backgroundColorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _backgroundImage = ImageUrlsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // ctaTexts and ctaSubTexts are parsed by whatever adapter customScalarAdapters
                // holds for JsonScalar.type, read as String.
                9 -> _ctaTexts = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().fromJson(reader, customScalarAdapters)
                10 -> _ctaSubTexts = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().fromJson(reader, customScalarAdapters)
                11 -> _link = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Both the list and each element may be null, so ["a", null] yields a two-element
                // list whose second entry is null.
                12 -> _tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                13 -> _fpid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> _statementCreditAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                15 -> _pointsOfferValue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so reaching the !! calls below means these three are set. For
        // example, {"bannerType":"x","title":"t"} fails here on teaserText even though both
        // strings were read. {"bannerType":"x","title":"t","teaserText":{"plaintext":null}}
        // succeeds with every optional field null.
        if (_bannerType == null) {
            missingField(reader, "bannerType")
        }
        if (_title == null) {
            missingField(reader, "title")
        }
        if (_teaserText == null) {
            missingField(reader, "teaserText")
        }

        return TellenixBannersQuery.GetOfferBanner(
            assetId = _assetId,
            bannerType = _bannerType!!,
            title = _title!!,
            teaserText = _teaserText!!,
            bodyText = _bodyText,
            mobileBodyText = _mobileBodyText,
            foregroundImage = _foregroundImage,
            backgroundColorCode = _backgroundColorCode,
            backgroundImage = _backgroundImage,
            ctaTexts = _ctaTexts,
            ctaSubTexts = _ctaSubTexts,
            link = _link,
            tags = _tags,
            fpid = _fpid,
            statementCreditAmount = _statementCreditAmount,
            pointsOfferValue = _pointsOfferValue
        )
    }

    /**
     * Writes every key, null ones included, so a banner read from JSON that lacked optional keys
     * comes back out with those keys present as null. The key order matches RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TellenixBannersQuery.GetOfferBanner) {
        writer.name("assetId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)
        writer.name("bannerType")
        StringAdapter.toJson(writer, customScalarAdapters, value.bannerType)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("teaserText")
        PlainTextAdapter.obj().toJson(writer, customScalarAdapters, value.teaserText)
        writer.name("bodyText")
        HtmlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bodyText)
        writer.name("mobileBodyText")
        HtmlPlainTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.mobileBodyText)
        writer.name("foregroundImage")
        ImageWithAltTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.foregroundImage)
        writer.name("backgroundColorCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColorCode)
        writer.name("backgroundImage")
        ImageUrlsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.backgroundImage)
        writer.name("ctaTexts")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().toJson(writer, customScalarAdapters, value.ctaTexts)
        writer.name("ctaSubTexts")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().toJson(writer, customScalarAdapters, value.ctaSubTexts)
        writer.name("link")
        UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.link)
        writer.name("tags")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name("fpid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fpid)
        writer.name("statementCreditAmount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.statementCreditAmount)
        writer.name("pointsOfferValue")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointsOfferValue)
    }

    /**
     * Position in this list is the index that selectName returns and fromJson switches on.
     */
    private val RESPONSE_NAMES = listOf(
        "assetId",
        "bannerType",
        "title",
        "teaserText",
        "bodyText",
        "mobileBodyText",
        "foregroundImage",
        "backgroundColorCode",
        "backgroundImage",
        "ctaTexts",
        "ctaSubTexts",
        "link",
        "tags",
        "fpid",
        "statementCreditAmount",
        "pointsOfferValue"
    )
}
