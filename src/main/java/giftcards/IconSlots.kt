package giftcards

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * All slots are built together, in declaration order, on first access to the object, so touching
 * any one slot constructs every one.
 */
object IconSlots : e_2<h_2> {
    private val sharedRegistry = g_2()

    /**
     * Each slotNN wraps the BorderStyle entry with the same number. Keep both numberings aligned
     * when adding or removing a slot.
     */
    val slot01 = h_2(BorderStyle.slot01)

    val slot02 = h_2(BorderStyle.slot02)

    val slot03 = h_2(BorderStyle.slot03)

    val slot04 = h_2(BorderStyle.slot04)

    val slot05 = h_2(BorderStyle.slot05)

    /**
     * Private, like slot26 and slot46, so code outside this object cannot reach these three.
     */
    private val slot06 = h_2(BorderStyle.slot06)

    val slot07 = h_2(BorderStyle.slot07)

    val slot08 = h_2(BorderStyle.slot08)

    val slot09 = h_2(BorderStyle.slot09)

    val slot10 = h_2(BorderStyle.slot10)

    val slot11 = h_2(BorderStyle.slot11)

    val slot12 = h_2(BorderStyle.slot12)

    val slot13 = h_2(BorderStyle.slot13)

    val slot14 = h_2(BorderStyle.slot14)

    val slot15 = h_2(BorderStyle.slot15)

    val slot16 = h_2(BorderStyle.slot16)

    val slot17 = h_2(BorderStyle.slot17)

    val slot18 = h_2(BorderStyle.slot18)

    val slot19 = h_2(BorderStyle.slot19)

    val slot20 = h_2(BorderStyle.slot20)

    val slot21 = h_2(BorderStyle.slot21)

    val slot22 = h_2(BorderStyle.slot22)

    val slot23 = h_2(BorderStyle.slot23)

    val slot24 = h_2(BorderStyle.slot24)

    val slot25 = h_2(BorderStyle.slot25)

    private val slot26 = h_2(BorderStyle.slot26)

    val slot27 = h_2(BorderStyle.slot27)

    val slot28 = h_2(BorderStyle.slot28)

    val slot29 = h_2(BorderStyle.slot29)

    val slot30 = h_2(BorderStyle.slot30)

    val slot31 = h_2(BorderStyle.slot31)

    val slot32 = h_2(BorderStyle.slot32)

    val slot33 = h_2(BorderStyle.slot33)

    val slot34 = h_2(BorderStyle.slot34)

    val slot35 = h_2(BorderStyle.slot35)

    val slot36 = h_2(BorderStyle.slot36)

    val slot37 = h_2(BorderStyle.slot37)

    val slot38 = h_2(BorderStyle.slot38)

    val slot39 = h_2(BorderStyle.slot39)

    val slot40 = h_2(BorderStyle.slot40)

    val slot41 = h_2(BorderStyle.slot41)

    val slot42 = h_2(BorderStyle.slot42)

    val slot43 = h_2(BorderStyle.slot43)

    val slot44 = h_2(BorderStyle.slot44)

    val slot45 = h_2(BorderStyle.slot45)

    private val slot46 = h_2(BorderStyle.slot46)

    val slot47 = h_2(BorderStyle.slot47)

    val slot48 = h_2(BorderStyle.slot48)

    val slot49 = h_2(BorderStyle.slot49)

    val slot50 = h_2(BorderStyle.slot50)

    val slot51 = h_2(BorderStyle.slot51)

    val slot52 = h_2(BorderStyle.slot52)

    val slot53 = h_2(BorderStyle.slot53)

    val slot54 = h_2(BorderStyle.slot54)

    val slot55 = h_2(BorderStyle.slot55)

    val slot56 = h_2(BorderStyle.slot56)

    val slot57 = h_2(BorderStyle.slot57)

    val slot58 = h_2(BorderStyle.slot58)

    val slot59 = h_2(BorderStyle.slot59)

    val slot60 = h_2(BorderStyle.slot60)

    val slot61 = h_2(BorderStyle.slot61)

    val slot62 = h_2(BorderStyle.slot62)
}
