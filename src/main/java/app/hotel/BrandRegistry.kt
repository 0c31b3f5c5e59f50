/*
 * Holds string-resource references for hotel brand names and map pin descriptions as FormattedText
 * values, on a singleton that is itself a TypedResourceKey of FormattedText. The properties are
 * built once, when the object is first accessed. The get functions build a new FormattedText on
 * each call. Slot letters do not follow resource letters, so a slot and its resource must be
 * renamed or reordered together.
 */
package app.hotel

import app.resources4.FormattedText
import dev.icerock.moko.resources.ResourcePlatformDetails
import app.resources4.TypedResourceKey

object BrandRegistry : TypedResourceKey<FormattedText> {

    private val resourceDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Each slot is built from a string id alone. Across brandSlotA to brandSlotY, each of
     * hotel_brand_a to hotel_brand_y is used exactly once.
     */
    val brandSlotA: FormattedText = FormattedText(stringId = R.string.hotel_brand_a)
    val brandSlotB: FormattedText = FormattedText(stringId = R.string.hotel_brand_b)
    /**
     * Here the order shifts: C takes e, D takes c, and E takes d.
     */
    val brandSlotC: FormattedText = FormattedText(stringId = R.string.hotel_brand_e)
    val brandSlotD: FormattedText = FormattedText(stringId = R.string.hotel_brand_c)
    val brandSlotE: FormattedText = FormattedText(stringId = R.string.hotel_brand_d)
    val brandSlotF: FormattedText = FormattedText(stringId = R.string.hotel_brand_f)
    val brandSlotG: FormattedText = FormattedText(stringId = R.string.hotel_brand_g)
    val brandSlotH: FormattedText = FormattedText(stringId = R.string.hotel_brand_h)
    val brandSlotI: FormattedText = FormattedText(stringId = R.string.hotel_brand_j)
    val brandSlotJ: FormattedText = FormattedText(stringId = R.string.hotel_brand_k)
    val brandSlotK: FormattedText = FormattedText(stringId = R.string.hotel_brand_u)
    val brandSlotL: FormattedText = FormattedText(stringId = R.string.hotel_brand_x)
    val brandSlotM: FormattedText = FormattedText(stringId = R.string.hotel_brand_v)
    val brandSlotN: FormattedText = FormattedText(stringId = R.string.hotel_brand_y)
    val brandSlotO: FormattedText = FormattedText(stringId = R.string.hotel_brand_l)
    val brandSlotP: FormattedText = FormattedText(stringId = R.string.hotel_brand_m)
    val brandSlotQ: FormattedText = FormattedText(stringId = R.string.hotel_brand_n)
    /**
     * R takes t, and T takes q, U takes p and V takes o, in reverse.
     */
    val brandSlotR: FormattedText = FormattedText(stringId = R.string.hotel_brand_t)
    val brandSlotS: FormattedText = FormattedText(stringId = R.string.hotel_brand_s)
    val brandSlotT: FormattedText = FormattedText(stringId = R.string.hotel_brand_q)
    val brandSlotU: FormattedText = FormattedText(stringId = R.string.hotel_brand_p)
    val brandSlotV: FormattedText = FormattedText(stringId = R.string.hotel_brand_o)
    val brandSlotW: FormattedText = FormattedText(stringId = R.string.hotel_brand_r)
    val brandSlotX: FormattedText = FormattedText(stringId = R.string.hotel_brand_w)
    /**
     * The last slot takes hotel_brand_i, the one letter that no earlier slot used.
     */
    val brandSlotY: FormattedText = FormattedText(stringId = R.string.hotel_brand_i)
    /**
     * Map pin descriptions of the product configs in chi.mobile.model, one per brand resolver.
     */
    val asLoRouterPinDescription: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_asLoRouterPinDescription)
    val defaultBrandName: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_defaultBrandName)
    /**
     * Unlike the vals, this function and the three below it return a fresh instance on every call.
     */
    fun getMapPinDescription(): FormattedText = FormattedText(stringId = R.string.s8_sA_brand_mapPinDescription)
    fun getPdBrandSlot(): FormattedText = FormattedText(stringId = R.string.s8_sA_brand_pdBrandSlot)
    fun getPkBrandSlot(): FormattedText = FormattedText(stringId = R.string.s8_sA_brand_pkBrandSlot)
    fun getRrBrandSlot(): FormattedText = FormattedText(stringId = R.string.s8_sA_brand_rrBrandSlot)
    /**
     * The remaining vals are created once with the object, like the slots above.
     */
    val hotelOfferPinDescription: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_hotelOfferPinDescription)
    val pinContentDescription: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_pinContentDescription)
    val primaryBrandSlot: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_primaryBrandSlot)
    val productRouterPinDescription: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_productRouterPinDescription)
    val secondaryBrandSlot: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_secondaryBrandSlot)
    val spainOfferPinDescription: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_spainOfferPinDescription)
    val suRouterPinDescription: FormattedText = FormattedText(stringId = R.string.s8_sA_brand_suRouterPinDescription)
}
