/*
 * Defines a GraphQL query with no variables that fetches milestone progress and reward data
 * through the Apollo Kotlin runtime. The runtime reads the operation name, id and document text
 * from the query, writes no variables, and decodes the response through the adapter into the
 * nested data classes. The class tree mirrors the selection set in the document string field for
 * field, so the string, the classes and the adapter must change together.
 */
package app.milestone

import og0.adapter.MilestoneRewardsDataAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The query holds no state, so all instances are interchangeable, and equals and hashCode reflect
 * that.
 */
class FetchMilestoneRewardsQuery : Query<FetchMilestoneRewardsQuery.Data> {
    override fun id(): String {
        return "c706d231a4323e1bd5afa70504d0a256c7d17b230dbb436c79e6fc4652dee883"
    }

    override fun name(): String {
        return "FetchMilestoneRewards"
    }

    /**
     * Delegates to the companion, so the text can be read without creating an instance.
     */
    override fun document(): String = Companion.document()

    // The query takes no variables.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
    }

    /**
     * Gives the root of the compiled field tree: the "data" field of the Query type, from which
     * response fields are resolved.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * obj() wraps the adapter so it reads and writes a JSON object, which turns the response's
     * data object into Data.
     */
    override fun adapter(): Adapter<Data> {
        return MilestoneRewardsDataAdapter.obj()
    }

    /**
     * Two instances are equal whenever their runtime classes match, since there are no variables
     * to tell them apart.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == this.javaClass

    /**
     * Hashes the class rather than any instance field, so equal instances share a hash, as equals
     * requires.
     */
    override fun hashCode(): Int = FetchMilestoneRewardsQuery::class.hashCode()

    /**
     * fetchMilestoneRewards is nullable, so callers must handle a response in which it is null.
     */
    data class Data(
        val fetchMilestoneRewards: FetchMilestoneRewards?,
    ) : Query.Data

    data class FetchMilestoneRewards(
        val summary: Summary?,
        val details: List<Detail>?,
    )

    data class Summary(
        val claimableMilestones: List<ClaimableMilestone>?,
        val rewardedMilestones: List<RewardedMilestone>?,
        val currentMilestoneInfo: CurrentMilestoneInfo?,
        val nextMilestoneInfo: NextMilestoneInfo?,
    )

    data class ClaimableMilestone(
        val milestoneId: String,
        val milestoneName: String?,
        val expirationDate: String?,
    )

    data class RewardedMilestone(
        val milestoneId: String,
        val milestoneName: String?,
        val expirationDate: String?,
        val couponCode: String?,
    )

    /**
     * Only the id and name may be null here; nights and points are non-null Int values.
     */
    data class CurrentMilestoneInfo(
        val milestoneId: String?,
        val milestoneName: String?,
        val nights: Int,
        val points: Int,
    )

    data class NextMilestoneInfo(
        val milestoneId: String,
        val milestoneName: String?,
        val requiredNights: Int,
        val requiredPoints: Int,
        val nightsRemaining: Int,
        val pointsRemaining: Int,
        val progressPercentage: Double,
    )

    data class Detail(
        val milestoneId: String,
        val milestoneName: String?,
        val status: String,
        val expirationDate: String?,
        val qualifyingNights: Int,
        val qualifyingPoints: Int,
        val rewards: List<Reward>?,
    )

    /**
     * rewardId is a Long and rewardCode is required, while value, currency, coupon and expiry are
     * all optional.
     */
    data class Reward(
        val type: String,
        val status: String,
        val rewardId: Long,
        val rewardCode: String,
        val rewardValue: Double?,
        val currencyCode: String?,
        val couponCode: String?,
        val expirationDate: String?,
    )

    companion object {
        // The field names and nesting here must match the data classes and the adapter, and the
        // text should stay in step with the fixed value that id() returns.
        fun document(): String =
            "query FetchMilestoneRewards { fetchMilestoneRewards { summary { claimableMilestones { milestoneId milestoneName expirationDate } rewardedMilestones { milestoneId milestoneName expirationDate couponCode } currentMilestoneInfo { milestoneId milestoneName nights points } nextMilestoneInfo { milestoneId milestoneName requiredNights requiredPoints nightsRemaining pointsRemaining progressPercentage } } details { milestoneId milestoneName status expirationDate qualifyingNights qualifyingPoints rewards { type status rewardId rewardCode rewardValue currencyCode couponCode expirationDate } } } }"
    }
}
