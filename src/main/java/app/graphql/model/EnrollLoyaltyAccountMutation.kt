/*
 * Describes one GraphQL mutation that enrolls a loyalty account from a person's name, contact
 * details, address and communication choices, and returns the new account number. Apollo takes the
 * operation text from document(), writes this object's properties as variables in
 * serializeVariables, and parses the reply into Data with the adapter from adapter(). Each
 * property matches a variable of the same name: the required ones are plain types, and the
 * nullable ones are wrapped in Optional.
 */
package app.graphql.model

import app.mutation.adapter.EnrollLoyaltyAccountDataAdapter
import app.mutation.adapter.ProfileInputAdapter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Optional tells a value never supplied (Absent) apart from one supplied as null, matching the
 * variables the document leaves nullable. As a data class, two mutations with equal field values
 * are equal.
 */
data class EnrollLoyaltyAccountMutation(
    val firstName: String,
    val middleName: Optional<String?>,
    val lastName: String,
    val email: String,
    val homePhone: Optional<String?>,
    val mobilePhone: Optional<String?>,
    val address1: String,
    val address2: Optional<String?>,
    val address3: Optional<String?>,
    val city: String,
    val county: Optional<String?>,
    val subdivision: Optional<String?>,
    val postalCode: Optional<String?>,
    val country: String,
    val sendDirectMail: Boolean,
    val sendEmail: Boolean,
    val sendNewsletterEmail: Boolean,
    val sendPartnerEmail: Boolean,
    val sendPromotionalEmail: Boolean,
    val sendStatementEmail: Boolean,
    val sendSurveyEmail: Boolean,
    val sendMarketingSMS: Optional<Boolean?>,
    val sendReservationSMS: Optional<Boolean?>,
    val partnerShare: Boolean
) : Mutation<EnrollLoyaltyAccountMutation.Data> {

    companion object {
        /**
         * Each ${"$"} yields a literal dollar sign, since a bare one would start a Kotlin string
         * template, and trimIndent drops the shared indentation. All variables go into one
         * loyaltyAccountRequest object, and only loyaltyAccountNumber is selected back.
         */
        fun document(): String = """
          mutation EnrollLoyaltyAccount(${"$"}firstName: String!, ${"$"}middleName: String, ${"$"}lastName: String!, ${"$"}email: String!, ${"$"}homePhone: String, ${"$"}mobilePhone: String, ${"$"}address1: String!, ${"$"}address2: String, ${"$"}address3: String, ${"$"}city: String!, ${"$"}county: String, ${"$"}subdivision: String, ${"$"}postalCode: String, ${"$"}country: String!, ${"$"}sendDirectMail: Boolean!, ${"$"}sendEmail: Boolean!, ${"$"}sendNewsletterEmail: Boolean!, ${"$"}sendPartnerEmail: Boolean!, ${"$"}sendPromotionalEmail: Boolean!, ${"$"}sendStatementEmail: Boolean!, ${"$"}sendSurveyEmail: Boolean!, ${"$"}sendMarketingSMS: Boolean, ${"$"}sendReservationSMS: Boolean, ${"$"}partnerShare: Boolean!) { enrollLoyaltyAccount(loyaltyAccountRequest: { firstName: ${"$"}firstName middleName: ${"$"}middleName lastName: ${"$"}lastName email: ${"$"}email homePhone: ${"$"}homePhone mobilePhone: ${"$"}mobilePhone address1: ${"$"}address1 address2: ${"$"}address2 address3: ${"$"}address3 city: ${"$"}city county: ${"$"}county subdivision: ${"$"}subdivision postalCode: ${"$"}postalCode country: ${"$"}country sendDirectMail: ${"$"}sendDirectMail sendEmail: ${"$"}sendEmail sendNewsletterEmail: ${"$"}sendNewsletterEmail sendPartnerEmail: ${"$"}sendPartnerEmail sendPromotionalEmail: ${"$"}sendPromotionalEmail sendStatementEmail: ${"$"}sendStatementEmail sendSurveyEmail: ${"$"}sendSurveyEmail sendMarketingSMS: ${"$"}sendMarketingSMS sendReservationSMS: ${"$"}sendReservationSMS partnerShare: ${"$"}partnerShare } ) { loyaltyAccountNumber } }
        """.trimIndent();
    }

    /**
     * This is a fixed operation id reported to Apollo. It is not computed from the document here,
     * so it does not change when the text does.
     */
    override fun id(): String = "70297e3d49b57acb6b314500c11201ddb799ad1d483dda5018f7f61e02b04f2a"
    override fun document(): String = Companion.document()
    override fun name(): String = "EnrollLoyaltyAccount"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // ProfileInputAdapter writes the variables from this whole object, with withDefaultValues
        // passed through unchanged. An IOException from the writer propagates, as declared.
        ProfileInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = EnrollLoyaltyAccountDataAdapter.obj()

    data class EnrollLoyaltyAccount(
        val loyaltyAccountNumber: String
    )

    /**
     * A response carrying null for enrollLoyaltyAccount still parses into a Data.
     */
    data class Data(
        val enrollLoyaltyAccount: EnrollLoyaltyAccount?
    ) : Mutation.Data
}
