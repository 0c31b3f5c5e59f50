/*
 * Turns the signed-in guest's profile into a rewards statement for one statement period, exposed
 * as a flow of loading, content and error states. Each distinct non-null profile starts a fetch
 * keyed by the matched loyalty account number, program id and last name. The response is then
 * mapped into a summary plus earned, redeemed and adjusted entry lists with display text. Because
 * of transformLatest, a newer profile cancels any fetch still running, so only the latest
 * profile's result is emitted. A start date that fails to parse, or any failure in the fetch or
 * mapping, ends in an Error state for that profile.
 */
package chi.mobile.feature.dorranor.statements.detail

import app.format.formatNumber
import app.guestprofile.GuestProfileFlowService
import app.loyalty3.GardaTroJavaService
import app.mvi.DataState
import app.text.normalize
import kotlinx.datetime.LocalDate
import decimal.Decimal
import hotel.domain.LoyaltyTier
import kotlinx.coroutines.flow.Flow
import daterange.stayDateRangeText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import rewards.statement.Adjusted
import rewards.statement.Earned
import rewards.statement.PointsForfeiting
import rewards.statement.Redeemed
import rewards.statement.Statement
import rewards.statement.Summary
import ui.displaytext.DisplayText
import displaytext.stringText

/**
 * The period start date is kept as a string and parsed inside each fetch, so a malformed value
 * does not fail construction; it shows up as an Error state every time a profile arrives.
 */
internal class ActualDorraNorStatementScreenModel(
    private val statementPeriodStartDate: String,
    private val dorraNorService: GardaTroJavaService,
    private val guestProfileService: GuestProfileFlowService,
) : DorraNorStatementScreenModel {
    /**
     * Each collector of this property collects the profile flow itself and runs its own fetches.
     * Null profiles are dropped, and distinctUntilChanged compares with equals, so re-emitting an
     * equal profile does not refetch. Loading(null) is emitted first for every new profile, so a
     * screen already showing content drops back to loading with no data.
     */
    override val statement: Flow<DataState<Statement?>> =
        guestProfileService.profileFlow().filterNotNull().distinctUntilChanged().transformLatest { guestProfile ->
            emit(DataState.Loading(null))
            // The try covers date parsing, the network call and all mapping, so an exception from
            // any of them becomes an Error state rather than ending the flow.
            try {
                dorraNorService
                    .fetchStatement(
                        guestProfile.matchedLoyaltyAccount.loyaltyProgramId,
                        guestProfile.matchedLoyaltyAccount.loyaltyAccountNumber,
                        loyaltyAccountLastName = guestProfile.lastName,
                        statementPeriodStartDate = LocalDate.parse(statementPeriodStartDate),
                    )
                    .let { apiStatement ->

                        val apiSummary = apiStatement.activitySummary

                        // The tier is used only to decide whether expiring points are shown; any
                        // tier other than None hides them.
                        val eliteTier =
                            LoyaltyTier.fromCode(guestProfile.eliteLevel?.currentLevel)

                        // Only the first expiration entry is used and later ones are ignored; an
                        // empty list gives null, which hides the forfeiting block.
                        val pointsExpiring = apiSummary.pointExpirations.firstOrNull()

                        val statementSummary =
                            Summary(
                                beginningBalance = apiSummary.beginningBalance,
                                endingBalance = apiSummary.endingBalance,
                                pointsEarned = apiSummary.pointsEarned,
                                pointsRedeemed = apiSummary.pointsRedeemed,
                                pointsAdjusted = apiSummary.pointsAdjusted,
                                // Expiring points are only shown to non-elite members with a positive balance.
                                pointsForfeiting =
                                    if (
                                        eliteTier != LoyaltyTier.None ||
                                            apiSummary.endingBalance <= Decimal.ZERO ||
                                            pointsExpiring == null
                                    ) {
                                        // Example: an elite member, or a non-elite member whose
                                        // ending balance is 0, gets no forfeiting block even when
                                        // the API lists expiring points.
                                        null
                                    } else {
                                        // Example: a non-elite member with an ending balance of
                                        // 1200 and a first expiration of 300 points gets
                                        // PointsForfeiting with 300 points and that entry's date.
                                        PointsForfeiting(
                                            points = pointsExpiring.points,
                                            forfeitingDate = pointsExpiring.expirationDate,
                                        )
                                    },
                            )

                        // Points come from the first points detail when there is one, otherwise
                        // from the entry's overall points. The remaining details and all extras
                        // become description and formatted points pairs. Example: details A 500
                        // and B 100 with extra C 50 give points 500, A in the supporting text, and
                        // additional pairs B with 100 and C with 50, formatted.
                        val earned =
                            apiStatement.earned.map { earned ->

                                Earned(
                                    points =
                                        earned.pointsDetails.firstOrNull()?.points
                                            ?: earned.points,
                                    headline =
                                        stayDateRangeText(
                                            Pair(
                                                earned.startDate,
                                                earned.endDate,
                                            )
                                        ),
                                    supporting =
                                        DisplayText.joinList(
                                            buildList {
                                                // The first detail's description is normalized and
                                                // leads the supporting text, which is why drop(1)
                                                // below keeps it out of the additional details.
                                                earned.pointsDetails.firstOrNull()?.description?.let {
                                                        add(
                                                            stringText(
                                                                v = it.normalize(),
                                                            )
                                                        )
                                                    }
                                                // A missing hotel id, or an id absent from the
                                                // statement's hotels map, adds no hotel name or
                                                // address lines.
                                                earned.hotelId?.let { apiStatement.hotels[it] }
                                                    ?.let { hotel ->
                                                        add(stringText(hotel.name))
                                                        // The address line is line1, then city if present,
                                                        // then subdivision, falling back to country only
                                                        // when subdivision is null. Example: city set,
                                                        // subdivision null and country set gives line1,
                                                        // city, country.
                                                        add(
                                                            DisplayText.joinList(
                                                                listOfNotNull(
                                                                    stringText(hotel.address.line1),
                                                                    hotel.address.city?.let {
                                                                        stringText(v = it)
                                                                    },
                                                                    hotel.address.subdivision?.let {
                                                                        stringText(v = it)
                                                                    }
                                                                        ?: hotel.address.country?.let {
                                                                            stringText(v = it)
                                                                        },
                                                                )
                                                            )
                                                        )
                                                    }
                                                // Null or empty descriptions are skipped. The
                                                // collected lines are joined with newlines, so any
                                                // absent part leaves no blank line.
                                                earned.description?.takeIf(String::isNotEmpty)
                                                    ?.let {
                                                        add(stringText(v = it))
                                                    }
                                            },
                                            DisplayText.newline,
                                        ),
                                    additionalDetails =
                                        earned.pointsDetails
                                            .drop(1)
                                            .map { pointsDetail ->
                                                stringText(v = pointsDetail.description) to
                                                    pointsDetail.points.formatNumber()
                                            } +
                                            earned.extras.map { extra ->
                                                stringText(v = extra.description) to
                                                    extra.points.formatNumber()
                                            },
                                )
                            }

                        // Built with the same rules as earned; the two blocks are separate copies,
                        // so a change to one is not applied to the other.
                        val redeemed =
                            apiStatement.redeemed.map { redeemed ->

                                Redeemed(
                                    points =
                                        redeemed.pointsDetails.firstOrNull()?.points
                                            ?: redeemed.points,
                                    headline =
                                        stayDateRangeText(
                                            Pair(
                                                redeemed.startDate,
                                                redeemed.endDate,
                                            )
                                        ),
                                    supporting =
                                        DisplayText.joinList(
                                            buildList {
                                                redeemed.pointsDetails.firstOrNull()?.description?.let {
                                                        add(
                                                            stringText(
                                                                v = it.normalize(),
                                                            )
                                                        )
                                                    }
                                                // Hotel lookup matches the earned case: an unknown
                                                // or absent id adds nothing.
                                                redeemed.hotelId?.let { apiStatement.hotels[it] }
                                                    ?.let { hotel ->
                                                        add(stringText(hotel.name))
                                                        add(
                                                            DisplayText.joinList(
                                                                listOfNotNull(
                                                                    stringText(hotel.address.line1),
                                                                    hotel.address.city?.let {
                                                                        stringText(v = it)
                                                                    },
                                                                    hotel.address.subdivision?.let {
                                                                        stringText(v = it)
                                                                    }
                                                                        ?: hotel.address.country?.let {
                                                                            stringText(v = it)
                                                                        },
                                                                )
                                                            )
                                                        )
                                                    }
                                                redeemed.description?.takeIf(String::isNotEmpty)
                                                    ?.let {
                                                        add(stringText(v = it))
                                                    }
                                            },
                                            DisplayText.newline,
                                        ),
                                    additionalDetails =
                                        redeemed.pointsDetails
                                            .drop(1)
                                            .map { pointsDetail ->
                                                stringText(v = pointsDetail.description) to
                                                    pointsDetail.points.formatNumber()
                                            } +
                                            redeemed.extras.map { extra ->
                                                stringText(v = extra.description) to
                                                    extra.points.formatNumber()
                                            },
                                )
                            }

                        // Adjustments use their own points and description directly, with no
                        // points details, extras or hotel lookup.
                        val adjusted =
                            apiStatement.adjusted.map { apiAdjustments ->
                                Adjusted(
                                    points = apiAdjustments.points,
                                    headline =
                                        stayDateRangeText(
                                            Pair(apiAdjustments.startDate, apiAdjustments.endDate)
                                        ),
                                    supporting = stringText(apiAdjustments.description),
                                )
                            }

                        // The statement's dates come from the API summary, not from the requested
                        // period start date.
                        Statement(
                            startDate = apiSummary.startDate,
                            endDate = apiSummary.endDate,
                            summary = statementSummary,
                            earned = earned,
                            redeemed = redeemed,
                            adjusted = adjusted,
                        )
                    }
                    .let { emit(DataState.Content(it)) }
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets transformLatest abandon a fetch for a superseded
                // profile. If the generic catch below swallowed it, a stale profile could emit an
                // Error state.
                throw e
            } catch (e: Exception) {
                // Failures are only printed, and the Error state carries no payload. The flow
                // keeps running, so the next distinct profile triggers a fresh attempt.
                e.printStackTrace()

                emit(DataState.Error(null))
            }
        }
}
