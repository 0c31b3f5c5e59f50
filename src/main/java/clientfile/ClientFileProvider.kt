/*
 * Fetches one client file by id through an Apollo GraphQL query and turns the response into the
 * ClientFile2 domain model. The steps run in a fixed order: transport failure, then response
 * errors mapped by HTTP status, then missing data, and only then field mapping. Each failure path
 * throws, so a returned value always comes from a response with no errors and a non-null
 * lookupClientFile. Nested address, charge option and rate plan fragments are converted to their
 * model types inline.
 */
package clientfile

import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.network.http.HttpInfo
import hotel.domain.TaxScope
import files.FileRemoteSource
import app.hotel.mapping.extractValidationErrors
import chi.mobile.model.BasicAddress
import chi.mobile.model.ClientFile2
import chi.mobile.model.ClientFileRatePlan
import chi.mobile.model.DirectPayChargeOption2
import com.apollographql.apollo.ApolloClient
import app.clientfile2.GetClientFileResponseQuery

class ClientFileProvider(private val apolloClient: ApolloClient) : FileRemoteSource {
    override suspend fun fetchFile(clientFileId: String): ClientFile2 {
        // Every MiriVexException raised by the call becomes ServiceUnavailable, so callers never see
        // the original subtype from this step.
        val response = try {
            apolloClient.query(
                GetClientFileResponseQuery(clientFileId)
            ).execute()
        } catch (e: MiriVexException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) {
            // The status is null when the execution context carries no HttpInfo, which falls to
            // the else branch and yields ServiceUnavailable.
            val code = response.executionContext[HttpInfo]?.statusCode

            throw when (code) {
                // Only 400 and 404 carry the response's validation errors; 401 and 403 are thrown
                // without detail.
                400 -> MiriVexException.BadRequest(response.extractValidationErrors())
                401 -> MiriVexException.Unauthorized()
                403 -> MiriVexException.Forbidden()
                404 -> MiriVexException.NotFound(response.extractValidationErrors())
                else -> MiriVexException.ServiceUnavailable()
            }
        }

        // Missing data raises IllegalStateException rather than a MiriVexException, so
        // MiriVexException handlers will not catch it.
        val fileFragment = response.data?.lookupClientFile
            ?: throw IllegalStateException()

        // A missing address stays null rather than becoming an empty BasicAddress.
        val addressFragment = fileFragment.address?.let { address2Fragment ->
            BasicAddress(
                line1 = address2Fragment.line1,
                line2 = address2Fragment.line2,
                line3 = address2Fragment.line3,
                city = address2Fragment.city,
                subdivision = address2Fragment.subdivision,
                county = address2Fragment.county,
                postalCode = address2Fragment.postalCode,
                country = address2Fragment.country
            )
        }

        // The charge option list is mapped unconditionally, while rate plans below may be null.
        // TaxScope.valueOf requires an exact enum constant name and throws
        // IllegalArgumentException otherwise, which escapes this method as a non-MiriVexException.
        val directBillChargeOptions = fileFragment.directBillChargeOptions.map { chargeOption2Fragment ->
            DirectPayChargeOption2(
                defaultOption = chargeOption2Fragment.defaultOption,
                type = TaxScope.valueOf(chargeOption2Fragment.type)
            )
        }

        // A null rate plan list stays null, so callers can tell an absent list apart from an empty
        // one.
        val ratePlans = fileFragment.ratePlans?.map { ratePlanFragment ->
            ClientFileRatePlan(
                ratePlanCode = ratePlanFragment.ratePlanCode,
                name = ratePlanFragment.name,
                shortDescHtml = ratePlanFragment.shortDescHtml,
                longDescHtml = ratePlanFragment.longDescHtml,
                strikeThrough = ratePlanFragment.strikeThrough,
            )
        }

        return ClientFile2(
            name = fileFragment.name,
            code = fileFragment.code,
            email = fileFragment.email,
            phone = fileFragment.phone,
            clientFileType = fileFragment.clientFileType,
            address = addressFragment,
            originatingClientFileType = fileFragment.originatingClientFileType,
            isAllowedToUseVirtualCreditCard = fileFragment.isAllowedToUseVirtualCreditCard,
            guaranteeWithAccount = fileFragment.guaranteeWithAccount,
            directBillParticipant = fileFragment.directBillParticipant,
            directBillChargeOptions = directBillChargeOptions,
            ratePlans = ratePlans,
            smbParticipant = fileFragment.smbParticipant,
        )
    }
}
