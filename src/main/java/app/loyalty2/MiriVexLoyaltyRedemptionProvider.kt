/*
 * Reads loyalty redemption categories and merchants for a program code and redeems a gift card
 * award through an ApolloClient, mapping the GraphQL results into the app's Category, Reward and
 * LoyaltyRedemptionTransaction types. Each method executes one operation, converts failures thrown
 * during execution into MiriVexException subtypes, treats any GraphQL error in the response as
 * BadRequest, then maps the data, returning an empty list when the data or any object along the
 * path is null.
 */
package app.loyalty2

import app.catalog.CategoryInfo
import app.catalog.MerchantDetails
import app.loyalty.Category
import app.loyalty.LoyaltyRedemptionTransaction
import app.loyalty.Reward
import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import app.loyalty.redemption.RedeemGiftCardMutation
import app.rewards.RewardRepository
import chi.mobile.feature.authentication.MFAChallengeCancelledException
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import decimal.orZero

class MiriVexLoyaltyRedemptionProvider(private val apolloClient: ApolloClient) : RewardRepository {
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getPrograms(programCode: String): List<Category> {
        val apolloResponse: ApolloResponse<GetLoyaltyRedemptionCategoriesQuery.Data> = try {
            apolloClient.query(GetLoyaltyRedemptionCategoriesQuery(programCode)).execute()
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        // Checked before the data is read, so a response carrying both data and errors still fails
        // with BadRequest.
        val fullResponseHasErrors = apolloResponse.hasErrors()
        if (fullResponseHasErrors) {
            throw MiriVexException.BadRequest()
        }

        return apolloResponse
            .data?.getRedeemOptions()?.getCategoriesCopy()?.map {
                CategoryInfo(it.getLoyaltyRedemptionCategoryFields())
            } ?: emptyList()
    }

    /**
     * Unlike the two queries, only MiriVexException, MFAChallengeCancelledException and
     * ApolloException are caught here; any other exception thrown by the call reaches the caller
     * unchanged.
     */
    override suspend fun claimAward(awardId: Int, awardQuantity: Int): List<LoyaltyRedemptionTransaction> {
        val mutationResponse = try {
            apolloClient.mutation(RedeemGiftCardMutation(awardId, awardQuantity)).execute()
        } catch (e: MiriVexException) {
            throw MiriVexException.ServiceUnavailable()
        } catch (e: MFAChallengeCancelledException) {
            // A cancelled MFA challenge is reported as unauthorized
            throw MiriVexException.Unauthorized(e.message ?: "")
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        val fullResponseHasErrors = mutationResponse.hasErrors()
        if (fullResponseHasErrors) {
            throw MiriVexException.BadRequest()
        }

        // Yields one transaction per redemption in the response, kept in response order; a null
        // data, redeem or redemptions list gives an empty list.
        return mutationResponse
            .data?.getRedeem()?.getRedemptionsCopy()?.map {
                LoyaltyRedemptionTransaction(
                    it.getTransactionId(),
                    it.getRedemptionId(),
                    it.getTotalRedeemAmount().orZero(),
                    it.getAwardCode(),
                    it.getAwardCategoryType()
                )
            } ?: emptyList()
    }

    /**
     * Same steps as getPrograms, but with the merchants query and each merchant's fields wrapped
     * in MerchantDetails.
     */
    @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
    override suspend fun getProgramRules(programCode: String): List<Reward> {
        val apolloResponse: ApolloResponse<GetLoyaltyRedemptionMerchantsQuery.Data> = try {
            apolloClient.query(GetLoyaltyRedemptionMerchantsQuery(programCode)).execute()
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        val fullResponseHasErrors = apolloResponse.hasErrors()
        if (fullResponseHasErrors) {
            throw MiriVexException.BadRequest()
        }

        return apolloResponse
            .data?.getRedeemOptions()?.getMerchantsCopy()?.map {
                MerchantDetails(it.getLoyaltyRedemptionMerchantFields())
            } ?: emptyList()
    }
}
