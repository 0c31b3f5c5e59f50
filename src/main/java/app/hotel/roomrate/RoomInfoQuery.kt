/*
 * Defines the GraphQL operation that looks up hotel summaries for a list of hotel codes, with each
 * hotel's rooms narrowed to the given room codes, and the typed result tree it parses into. Apollo
 * calls serializeVariables to write the two lists as variables, sends the text from document(),
 * and then reads the JSON reply through the adapter returned by adapter(). That reply becomes a
 * Data holding FetchHotelSummary entries, and these nest the smaller classes below. Every model
 * class compares by value: equals checks each property in turn and hashCode folds the same
 * properties with the factor 31.
 */
package app.hotel.roomrate

import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import app.graphql.adapter3.FetchHotelSummaryAdapter
import app.graphql.adapter3.RoomCodesVariablesAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * hotelCode fills the $hotelCode variable, which the query passes as the hotelIds argument.
 * roomCodes fills $roomCodes, used as filter.rooms.codes. Both are declared [String!]!, so neither
 * list nor any element may be null.
 */
class RoomInfoQuery(val hotelCode: List<String>, val roomCodes: List<String>) : Query<RoomInfoQuery.Data> {
	/**
	 * Fixed identifier string that Apollo can send in place of the full document. It belongs with
	 * the text returned by document(), so a change to the query text leaves this value unchanged
	 * unless it is updated too.
	 */
	override fun id() = "6df40b81f249842b54026d272a7dd4669f49a68febbaead65312b02969dab201"

	/**
	 * Returns the text built by the companion's query getter.
	 */
	override fun document() = query

	/**
	 * Matches the operation name written in the query text, "query RoomInfo".
	 */
	override fun name() = "RoomInfo"

	@Throws(IOException::class)
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
		withDefaultValues: Boolean) {
		// Passes this query itself so the adapter can read hotelCode and roomCodes.
		// withDefaultValues is handed on unchanged.
		RoomCodesVariablesAdapter.writeRoomCodesVariables(writer, this, customScalarAdapters, withDefaultValues)
	}

	// Wraps the response adapter for the Data object
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

	/**
	 * Wraps FetchHotelSummaryAdapter with Apollo's obj() so it reads and writes the whole Data
	 * object.
	 */
	override fun adapter(): Adapter<Data> = FetchHotelSummaryAdapter.obj()

	/**
	 * Queries are equal when both lists are equal element by element and in order, so
	 * listOf("A","B") and listOf("B","A") count as different queries.
	 */
	override fun equals(other: Any?): Boolean = when {
		this === other -> true
		other !is RoomInfoQuery -> false
		hotelCode != other.hotelCode -> false
		roomCodes != other.roomCodes -> false
		else -> true
	}
	/**
	 * Uses the same two lists as equals, so equal queries always hash alike. With lists hashing to
	 * 5 and 7 the result is 5*31+7 = 162.
	 */
	override fun hashCode() = hotelCode.hashCode() * 31 + roomCodes.hashCode()

	override fun toString() = "RoomInfoQuery(hotelCode=${hotelCode}, roomCodes=${roomCodes})"
	/**
	 * fetchHotelSummary is nullable and so are its entries, matching a response that may omit the
	 * list or contain null hotels.
	 */
	class Data(val fetchHotelSummary: List<FetchHotelSummary?>?) : Query.Data {
		/**
		 * Gives null when the list itself is null. Otherwise it returns a new list without the
		 * null entries, so [h1, null, h2] gives [h1, h2].
		 */
		fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()

		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Data -> false
			fetchHotelSummary != other.fetchHotelSummary -> false
			else -> true
		}
		override fun hashCode() = fetchHotelSummary.hashCode()

		override fun toString() = "Data(fetchHotelSummary=${fetchHotelSummary})"
	}

	/**
	 * One hotel from the response. code and name are the only non-null properties; each nested
	 * object may be absent.
	 */
	class FetchHotelSummary(
		val code: String,
		val name: String,
		val childAge: ChildAge?,
		val rooms: List<Room>?,
		val images: Images?,
		val brandProduct: BrandProduct?,
		val address: Address?,
		val hotelType: HotelType?,
		val participantDetails: ParticipantDetails?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is FetchHotelSummary -> false
			code != other.code -> false
			name != other.name -> false
			childAge != other.childAge -> false
			rooms != other.rooms -> false
			images != other.images -> false
			brandProduct != other.brandProduct -> false
			address != other.address -> false
			hotelType != other.hotelType -> false
			participantDetails != other.participantDetails -> false
			else -> true
		}
		/**
		 * Starts from code and, for each later property, multiplies by 31 and adds that property's
		 * hash, with 0 for null. Properties follow the order equals checks them.
		 */
		override fun hashCode(): Int {
			var result = code.hashCode()
			result = 31 * result + name.hashCode()
			result = 31 * result + (childAge?.hashCode() ?: 0)
			result = 31 * result + (rooms?.hashCode() ?: 0)
			result = 31 * result + (images?.hashCode() ?: 0)
			result = 31 * result + (brandProduct?.hashCode() ?: 0)
			result = 31 * result + (address?.hashCode() ?: 0)
			result = 31 * result + (hotelType?.hashCode() ?: 0)
			result = 31 * result + (participantDetails?.hashCode() ?: 0)
			return result
		}
		override fun toString() = "FetchHotelSummary(code=$code, name=$name, childAge=$childAge, rooms=$rooms, images=$images, brandProduct=$brandProduct, address=$address, hotelType=$hotelType, participantDetails=$participantDetails)"
	}
	class ChildAge(
		val ageRequired: Boolean?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is ChildAge -> false
			ageRequired != other.ageRequired -> false
			else -> true
		}
		/**
		 * Calling hashCode on a null Boolean? yields 0 in Kotlin, so a missing ageRequired hashes
		 * to 0.
		 */
		override fun hashCode() = ageRequired.hashCode()
		override fun toString() = "ChildAge(ageRequired=${ageRequired})"
	}
	/**
	 * One room of a hotel. inventoryType is its only non-null property; amenities and images are
	 * lists that may hold null entries.
	 */
	class Room(
		val code: String?,
		val title: String?,
		val subTitle: String?,
		val maxOccupancy: Int?,
		val extraBed: Boolean?,
		val narrativeDescription: String?,
		val inventoryType: String,
		val features: Features?,
		val amenities: List<Amenity?>?,
		val images: List<Image2?>?
	) {
		/**
		 * Returns null for a null list, otherwise a copy without null amenities.
		 */
		fun amenitiesFilterNotNull(): List<Amenity>? = amenities?.filterNotNull()

		/**
		 * Returns null for a null list, otherwise a copy without null images.
		 */
		fun imagesFilterNotNull(): List<Image2>? = images?.filterNotNull()

		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Room -> false
			code != other.code -> false
			title != other.title -> false
			subTitle != other.subTitle -> false
			maxOccupancy != other.maxOccupancy -> false
			extraBed != other.extraBed -> false
			narrativeDescription != other.narrativeDescription -> false
			inventoryType != other.inventoryType -> false
			features != other.features -> false
			amenities != other.amenities -> false
			images != other.images -> false
			else -> true
		}
		/**
		 * Follows the same 31-fold as the hotel class. Here the first property, code, is nullable,
		 * so the seed is 0 when it is missing.
		 */
		override fun hashCode(): Int {
			var result = code?.hashCode() ?: 0
			result = 31 * result + (title?.hashCode() ?: 0)
			result = 31 * result + (subTitle?.hashCode() ?: 0)
			result = 31 * result + (maxOccupancy?.hashCode() ?: 0)
			result = 31 * result + (extraBed?.hashCode() ?: 0)
			result = 31 * result + (narrativeDescription?.hashCode() ?: 0)
			result = 31 * result + inventoryType.hashCode()
			result = 31 * result + (features?.hashCode() ?: 0)
			result = 31 * result + (amenities?.hashCode() ?: 0)
			result = 31 * result + (images?.hashCode() ?: 0)
			return result
		}
		override fun toString() = "Room(code=$code, title=$title, subTitle=$subTitle, maxOccupancy=$maxOccupancy, extraBed=$extraBed, narrativeDescription=$narrativeDescription, inventoryType=$inventoryType, features=$features, amenities=$amenities, images=$images)"
	}
	/**
	 * Room flags, each of which may be null, kept apart from false, when the response leaves it
	 * out.
	 */
	class Features(
		val accessible: Boolean?,
		val efficiency: Boolean?,
		val smoking: Boolean?,
		val suite: Boolean?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Features -> false
			accessible != other.accessible -> false
			efficiency != other.efficiency -> false
			smoking != other.smoking -> false
			suite != other.suite -> false
			else -> true
		}
		override fun hashCode(): Int {
			var result = accessible?.hashCode() ?: 0
			result = 31 * result + (efficiency?.hashCode() ?: 0)
			result = 31 * result + (smoking?.hashCode() ?: 0)
			result = 31 * result + (suite?.hashCode() ?: 0)
			return result
		}
		override fun toString() = "Features(accessible=$accessible, efficiency=$efficiency, smoking=$smoking, suite=$suite)"
	}
	/**
	 * code is required and description is optional; both take part in equality.
	 */
	class Amenity(
		val code: String,
		val description: String?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Amenity -> false
			code != other.code -> false
			description != other.description -> false
			else -> true
		}
		/**
		 * With a code hashing to 2 and a null description the result is 2*31+0 = 62.
		 */
		override fun hashCode() = code.hashCode() * 31 + (description?.hashCode() ?: 0)
		override fun toString() = "Amenity(code=$code, description=$description)"
	}
	/**
	 * Name and caption of a single room image, both nullable.
	 */
	class Image2(
		val name: String?,
		val caption: String?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Image2 -> false
			name != other.name -> false
			caption != other.caption -> false
			else -> true
		}
		/**
		 * A null name and a null caption both add 0, so an image with neither hashes to 0.
		 */
		override fun hashCode() = (name?.hashCode() ?: 0) * 31 + (caption?.hashCode() ?: 0)
		override fun toString() = "Image(name=$name, caption=$caption)"
	}
	/**
	 * Hotel-level images object; it holds only the optional metadata.
	 */
	class Images(
		val imageMetadata: ImageMetadata?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Images -> false
			imageMetadata != other.imageMetadata -> false
			else -> true
		}
		/**
		 * A null imageMetadata hashes to 0 through Kotlin's nullable hashCode.
		 */
		override fun hashCode() = imageMetadata.hashCode()
		override fun toString() = "Images(imageMetadata=${imageMetadata})"
	}
	class ImageMetadata(
		val sizes: String?,
		val urlPath: String?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is ImageMetadata -> false
			sizes != other.sizes -> false
			urlPath != other.urlPath -> false
			else -> true
		}
		override fun hashCode() = (sizes?.hashCode() ?: 0) * 31 + (urlPath?.hashCode() ?: 0)
		override fun toString() = "ImageMetadata(sizes=$sizes, urlPath=$urlPath)"
	}
	/**
	 * brandCode and productCode are required, while the two name fields may be null.
	 */
	class BrandProduct(
		val brandCode: String,
		val brandName: String?,
		val productCode: String,
		val productName: String?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is BrandProduct -> false
			brandCode != other.brandCode -> false
			brandName != other.brandName -> false
			productCode != other.productCode -> false
			productName != other.productName -> false
			else -> true
		}
		/**
		 * Nullable names add 0, so two brands with the same codes and no names hash alike.
		 */
		override fun hashCode(): Int {
			var result = brandCode.hashCode()
			result = 31 * result + (brandName?.hashCode() ?: 0)
			result = 31 * result + productCode.hashCode()
			result = 31 * result + (productName?.hashCode() ?: 0)
			return result
		}
		override fun toString() = "BrandProduct(brandCode=$brandCode, brandName=$brandName, productCode=$productCode, productName=$productName)"
	}
	/**
	 * Each address part may be null independently.
	 */
	class Address(
		val city: String?,
		val subdivision: String?,
		val country: String?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is Address -> false
			city != other.city -> false
			subdivision != other.subdivision -> false
			country != other.country -> false
			else -> true
		}
		override fun hashCode(): Int {
			var result = city?.hashCode() ?: 0
			result = 31 * result + (subdivision?.hashCode() ?: 0)
			result = 31 * result + (country?.hashCode() ?: 0)
			return result
		}
		override fun toString() = "Address(city=$city, subdivision=$subdivision, country=$country)"
	}
	/**
	 * Carries one optional flag from the hotelType selection.
	 */
	class HotelType(
		val adultOnly: Boolean?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is HotelType -> false
			adultOnly != other.adultOnly -> false
			else -> true
		}
		override fun hashCode() = adultOnly.hashCode()
		override fun toString() = "HotelType(adultOnly=${adultOnly})"
	}
	/**
	 * Two optional participation flags; equality and hash use both.
	 */
	class ParticipantDetails(
		val directBillParticipant: Boolean?,
		val coOpParticipant: Boolean?
	) {
		override fun equals(other: Any?): Boolean = when {
			this === other -> true
			other !is ParticipantDetails -> false
			directBillParticipant != other.directBillParticipant -> false
			coOpParticipant != other.coOpParticipant -> false
			else -> true
		}
		/**
		 * With both flags null the hash is 0.
		 */
		override fun hashCode() = (directBillParticipant?.hashCode() ?: 0) * 31 + (coOpParticipant?.hashCode() ?: 0)
		override fun toString() = "ParticipantDetails(directBillParticipant=$directBillParticipant, coOpParticipant=$coOpParticipant)"
	}
	/**
	 * Holds the operation text that document() returns.
	 */
	companion object {
		/**
		 * Rebuilt on each access. ${'$'} writes a literal dollar sign, because a bare $ would
		 * start a Kotlin string template. Every field selected here must have a matching property
		 * in the classes above for the adapter to fill.
		 */
		val query: String
			get() = "query RoomInfo(${'$'}hotelCode: [String!]!, ${'$'}roomCodes: [String!]!) { fetchHotelSummary(hotelIds: ${'$'}hotelCode, filter: { rooms: { codes: ${'$'}roomCodes }  } ) { code name childAge { ageRequired } rooms { code title subTitle maxOccupancy extraBed narrativeDescription inventoryType features { accessible efficiency smoking suite } amenities { code description } images { name caption } } images { imageMetadata { sizes urlPath } } brandProduct { brandCode brandName productCode productName } address { city subdivision country } hotelType { adultOnly } participantDetails { directBillParticipant coOpParticipant } } }"
	}
}
