/*
 * Converts benefit-code data in both directions between the DTO form and the web-API response
 * form. Dates are rebuilt from their year, month and day fields, and rate plans are copied one by
 * one. The two functions share no state and can be called in any order.
 */
package app.benefit.mapping

import benefit.BenefitCodeDto
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.response.BenefitCodeResponse
import dates.SimpleDates
import org.joda.time.LocalDate

fun BenefitCodeDto.toBenefitCodeResponse(): BenefitCodeResponse {
    // Only the calendar date is carried over, and a null date stays null.
    val createDate = createDate?.let { LocalDate(it.year, it.monthOfYear, it.dayOfMonth) }
    val expiryDate = expiryDate?.let { LocalDate(it.year, it.monthOfYear, it.dayOfMonth) }

    // A null rate-plan list becomes an empty list, so the response always gets a non-null list.
    val ratePlans: List<RatePlan> = this.ratePlans?.map { plan ->
        val ratePlan = RatePlan()
        // RatePlan is built with its no-argument constructor and then filled through setters.
        ratePlan.setRatePlanCode(plan.ratePlanCode)
        ratePlan.setName(plan.name)
        ratePlan.setSecondaryName(plan.secondaryName)
        ratePlan
    } ?: emptyList()

    return BenefitCodeResponse(
        singleUseCode = singleUseCode,
        discountStatus = discountStatus,
        createDate = createDate,
        expiryDate = expiryDate,
        discountCode = discountCode,
        guid = guid,
        clientId = clientId,
        ratePlans = ratePlans
    )
}

fun BenefitCodeResponse.toBenefitCodeData(): BenefitCodeDto {
    val createDate = createDate?.let { SimpleDates.of(it.year, it.monthOfYear, it.dayOfMonth) }
    val expiryDate = expiryDate?.let { SimpleDates.of(it.year, it.monthOfYear, it.dayOfMonth) }

    val ratePlans: MutableList<BenefitCodeDto.RatePlanItem> = ArrayList()
    // Each response rate plan becomes one RatePlanItem, in the same order.
    for (plan in this.ratePlans) {
        ratePlans.add(BenefitCodeDto.RatePlanItem(
            plan.ratePlanCode,
            plan.name,
            plan.secondaryName
        ))
    }

    return BenefitCodeDto(
        discountCode = discountCode,
        singleUseCode = singleUseCode,
        guid = guid,
        discountStatus = discountStatus,
        createDate = createDate,
        expiryDate = expiryDate,
        ratePlans = ratePlans,
        clientId = clientId
    )
}
