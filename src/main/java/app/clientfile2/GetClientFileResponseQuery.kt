/*
 * Defines a GraphQL query that looks up one client file by its id string and maps the reply onto
 * nested Kotlin data classes. The operation text, name and id are fixed constants.
 * serializeVariables hands the clientFileId variable to ClientFileIdAdapter, and adapter() wraps
 * LookupClientFileAdapter so that it yields Data. The nested classes match the query's selection
 * set field for field, and nullable types mark values the reply may leave out.
 */
package app.clientfile2

import app.api.adapters.ClientFileIdAdapter
import app.api.adapters.LookupClientFileAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class GetClientFileResponseQuery(val clientFileId: String) : Query<GetClientFileResponseQuery.Data> {
    companion object {
        /**
         * The dollar signs are escaped so that Kotlin keeps $clientFileId as literal GraphQL
         * variable text instead of treating it as string interpolation.
         */
        val query: String = "query GetClientFileResponse(\$clientFileId: String!) { lookupClientFile(clientFileId: \$clientFileId) { name code email phone clientFileType address { city country line1 line2 line3 postalCode subdivision county addressType } originatingClientFileType isAllowedToUseVirtualCreditCard guaranteeWithAccount directBillParticipant directBillChargeOptions { defaultOption type } ratePlans { ratePlanCode name shortDescHtml longDescHtml strikeThrough } smbParticipant } }"
    }

    override fun name(): String = "GetClientFileResponse"

    override fun id(): String = "532e6a8d034885ba11f194924575dc12807cf267dafc7e616e735e360c2b5c3e"

    override fun document(): String = query

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // ClientFileIdAdapter gets this whole query object, not just the id string, so any
        // variable it writes must come from this class's properties.
        ClientFileIdAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The root field is named "data" and typed as the Query object, with no selections attached
     * here.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * obj() makes the adapter read and write a JSON object.
     */
    override fun adapter(): Adapter<Data> = LookupClientFileAdapter.obj()

    data class DirectBillChargeOption(
        val defaultOption: Boolean,
        val type: String,
    )

    data class Address(
        val city: String,
        val country: String,
        val line1: String,
        val line2: String?,
        val line3: String?,
        val postalCode: String,
        val subdivision: String?,
        val county: String?,
        val addressType: String,
    )

    data class RatePlan(
        val ratePlanCode: String,
        val name: String,
        val shortDescHtml: String?,
        val longDescHtml: String?,
        val strikeThrough: Boolean?,
    )

    data class LookupClientFile(
        val name: String,
        val code: String,
        val email: String,
        val phone: String,
        val clientFileType: String,
        val address: Address?,
        val originatingClientFileType: String,
        val isAllowedToUseVirtualCreditCard: Boolean,
        val guaranteeWithAccount: Boolean,
        val directBillParticipant: Boolean,
        val directBillChargeOptions: List<DirectBillChargeOption>,
        val ratePlans: List<RatePlan>?,
        val smbParticipant: Boolean?,
    )

    /**
     * A null lookupClientFile in the reply gives a Data holding null.
     */
    data class Data(val lookupClientFile: LookupClientFile?) : Query.Data
}
