/*
 * Keeps a shared, observable snapshot of the guest's milestone rewards and performs the gift-card
 * lookup and reward redemption calls over GraphQL. A background collector watches the guest
 * profile flow: it clears the snapshot when the profile is null and refetches it when a profile
 * arrives. Every network path first checks a remote feature flag and does nothing when it is off.
 * Apollo transport errors are wrapped as ServiceUnavailable. A successful redemption triggers a
 * refetch so the snapshot reflects the claimed reward.
 */
package milestone.rewards

import app.guestprofile.GuestProfileFlowService
import app.hotel.mapping.extractValidationErrors
import app.hotel.mapping.throwForStatus
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.ClaimableMilestoneReward
import app.loyalty.milestones.CurrentMilestoneInfo
import app.loyalty.milestones.GiftCard
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.MilestoneRewards
import app.loyalty.milestones.MilestoneRewardsSummary
import app.loyalty.milestones.NextMilestoneInfo
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import app.loyalty.milestones.RewardedMilestone
import app.milestone.FetchMilestoneRewardsQuery
import app.milestone.GetMilestoneGiftCardsQuery
import app.milestone.RedeemMilestoneRewardMutation
import app.provider.ProviderLookupApi
import chi.mobile.model.Currency2
import chi.mobile.model.Image as Image2
import chi.mobile.model.ImageUrls
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.network.http.HttpInfo
import kotlinx.datetime.LocalDate as LocalDate2
import decimal.toDecimal
import app.firebase.Firebase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Logger2
import app.milestone.MilestoneRewardsService

/**
 * The dispatcher parameter defaults to Dispatchers.Default and can be replaced, for example in
 * tests. The collector starts in init, so it runs as soon as an instance is built.
 */
class MiriVexMilestoneRewardsService(
  private val apolloClient: ApolloClient,
  private val guestProfileService: GuestProfileFlowService,
  private val configsService: ProviderLookupApi,
  private val firebase: Firebase,
  private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : MilestoneRewardsService {

  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the scope. Nothing here cancels
   * the scope, so the collector lives as long as the service.
   */
  private val coroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
  /**
   * Null means signed out, flag off, or no data returned.
   */
  private val mutableState = MutableStateFlow<MilestoneRewards?>(null)

  override val state: StateFlow<MilestoneRewards?> = mutableState.asStateFlow()

  init {
    coroutineScope.launch {
      guestProfileService.profileFlow().collect { profile ->
        if (profile == null) {
          // Signing out drops the previous guest's rewards at once.
          mutableState.update { null }
        } else {
          try {
            // On failure the previous snapshot stays in place and the error is only logged. The
            // collector keeps running, so the next profile emission retries the fetch.
            mutableState.update { fetchMilestoneRewards() }
          } catch (t: Exception) {
            Logger2.errorWithThrowable("MiriVexMilestoneRewardsService", "Couldn't fetch milestone rewards.", t)
          }
        }
      }
    }
  }

  /**
   * Returns null when the flag is off or the response has no data. Failed responses throw a
   * MiriVexException instead.
   */
  private suspend fun fetchMilestoneRewards(): MilestoneRewards? {

    // A disabled flag returns null, so callers that store the result clear the snapshot rather
    // than keep stale data.
    if (!firebase.isMilestoneRewardsActive()) {
      return null
    }

    return try {
      val response = apolloClient.query(FetchMilestoneRewardsQuery()).execute()

      if (response.hasErrors()) {
        // Map the HTTP status of the failed response to a typed error.
        when (response.executionContext[HttpInfo]?.statusCode) {
          // A 400 response carries the server's validation errors. An error response without
          // HttpInfo, or with any other status, falls to ServiceUnavailable.
          400 -> throw MiriVexException.BadRequest(response.extractValidationErrors())
          401 -> throw MiriVexException.Unauthorized()
          403 -> throw MiriVexException.Forbidden()
          404 -> throw MiriVexException.NotFound()
          else -> throw MiriVexException.ServiceUnavailable(response.exception)
        }
      }

      // An empty payload is treated like a disabled flag rather than as an error.
      val data = response.data?.fetchMilestoneRewards ?: return null

      // Null lists become empty lists and missing ids or names become empty strings, so consumers
      // never see null collections. Dates are parsed as ISO dates such as 2024-03-31. A malformed
      // date throws a parse error, which is not an ApolloException, so it propagates without being
      // wrapped.
      val summary = MilestoneRewardsSummary(
        claimableMilestones = data.summary?.claimableMilestones?.filterNotNull()?.map { m ->
          ClaimableMilestoneReward(
            milestoneId = m.milestoneId ?: "",
            milestoneName = m.milestoneName ?: "",
            expirationDate = m.expirationDate?.let { LocalDate2.parse(it) }
          )
        } ?: emptyList(),
        rewardedMilestones = data.summary?.rewardedMilestones?.filterNotNull()?.map { r ->
          RewardedMilestone(
            milestoneId = r.milestoneId ?: "",
            milestoneName = r.milestoneName ?: "",
            expirationDate = r.expirationDate?.let { LocalDate2.parse(it) },
            couponCode = r.couponCode
          )
        } ?: emptyList(),
        currentMilestoneInfo = data.summary?.currentMilestoneInfo?.let { c ->
          CurrentMilestoneInfo(
            milestoneId = c.milestoneId ?: "",
            milestoneName = c.milestoneName ?: "",
            nights = c.nights,
            points = c.points
          )
        },
        nextMilestoneInfo = data.summary?.nextMilestoneInfo?.let { g ->
          NextMilestoneInfo(
            milestoneId = g.milestoneId ?: "",
            milestoneName = g.milestoneName ?: "",
            requiredNights = g.requiredNights,
            requiredPoints = g.requiredPoints,
            nightsRemaining = g.nightsRemaining,
            pointsRemaining = g.pointsRemaining,
            progressPercentage = g.progressPercentage.toDecimal()
          )
        }
      )

      // Each reward's currencyCode falls back to the default currency's code. The currency object
      // is looked up only when the server sent a code, so a reward with no code has a default code
      // but a null currency. A missing rewardValue becomes 0, and a present one is converted with
      // toInt.
      val details = data.details?.filterNotNull()?.map { d ->
        MilestoneDetail(
          milestoneId = d.milestoneId ?: "",
          milestoneName = d.milestoneName ?: "",
          status = ClaimStatus.fromCode(d.status),
          expirationDate = d.expirationDate?.let { LocalDate2.parse(it) },
          qualifyingNights = d.qualifyingNights,
          qualifyingPoints = d.qualifyingPoints,
          rewards = d.rewards?.filterNotNull()?.map { r ->
            MilestoneReward(
              type = RewardType.fromCode(r.type),
              status = RewardStatus.fromCode(r.status),
              rewardValue = r.rewardValue?.toInt() ?: 0,
              currencyCode = r.currencyCode ?: Currency2.default.code,
              expirationDate = r.expirationDate?.let { LocalDate2.parse(it) },
              rewardId = r.rewardId,
              rewardCode = r.rewardCode ?: "",
              couponCode = r.couponCode,
              currency = r.currencyCode?.let { configsService.getCurrency(it) }
            )
          } ?: emptyList()
        )
      } ?: emptyList()

      MilestoneRewards(
        summary = summary,
        details = details
      )

    } catch (e: ApolloException) {
      // Network and parsing failures inside Apollo surface as ServiceUnavailable, keeping the
      // caller's error type uniform.
      throw MiriVexException.ServiceUnavailable(e)
    }
  }

  override suspend fun getGiftCardOptions(milestoneId: String, rewardId: Long): List<GiftCard> {

    if (!firebase.isMilestoneRewardsActive()) {
      return emptyList()
    }

    return try {
      val response = apolloClient.query(GetMilestoneGiftCardsQuery(milestoneId, rewardId)).execute()

      if (response.hasErrors()) response.throwForStatus()

      // With the flag off, no data, or no gift card list, the result is an empty list, so callers
      // cannot tell "no options" from "unavailable".
      val cards = response.data?.getMilestoneGiftCards?.reward?.giftCards ?: return emptyList()

      cards.filterNotNull().map { d ->
        GiftCard(
          code = d.code,
          type = d.type,
          name = d.name,
          description = d.description,
          image = d.image?.let { image ->
            Image2(
              name = image.name,
              caption = image.caption,
              imageUrls = image.imageUrls?.let { Json.Default.decodeFromString<ImageUrls?>(it) }
            )
          }
        )
      }
    } catch (e: ApolloException) {
      throw MiriVexException.ServiceUnavailable(e)
    }
  }

  override suspend fun redeemMilestoneReward(milestoneId: String, rewardId: Long, giftCardCode: String?) {

    if (!firebase.isMilestoneRewardsActive()) {
      return
    }

    try {
      val response = apolloClient.mutation(
        RedeemMilestoneRewardMutation(
          milestoneId = milestoneId,
          rewardId = rewardId,
          giftCardCode = Optional.presentIfNotNull(giftCardCode)
        )
      ).execute()

      // Uses the shared status-to-exception mapping rather than the inline mapping in
      // fetchMilestoneRewards.
      if (response.hasErrors()) response.throwForStatus()
    } catch (e: ApolloException) {
      throw MiriVexException.ServiceUnavailable(e)
    }

    // This runs only after a successful mutation. A failed refresh is logged and does not fail the
    // redemption, so the snapshot may lag until the next profile emission or redemption.
    try {
      mutableState.update { fetchMilestoneRewards() }
    } catch (t: Exception) {
      Logger2.errorWithThrowable("MilestoneRewardsService", "Couldn't sync milestone rewards.", t)
    }
  }
}
