/*
 * Turns drawable resource ids from ThemeTokenIds into Icon2 values and exposes them under public
 * names. The private icons are each built once, when the object first initializes. Each public
 * token getter returns one of those private icons, so every read of a token yields the same
 * instance. The named icons that follow are built straight from their own ids: those declared with
 * val are created once along with everything else, while those declared with fun build a new Icon2
 * on every call. BrandConfigs takes its map-pin icons from here through tokenP0 and tokenT0.
 */
package app.brand

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * As a Kotlin object this is a single instance. Its properties are set in declaration order the
 * first time any member is touched, for example when BrandConfigs builds DEFAULT_CONFIG from
 * tokenT0. Every Icon2 val below is created at that moment, whether or not it is ever read.
 */
object ThemeTokens : TypedResourceKey<Icon2> {
    private val symbolMap = SymbolMap()

    /**
     * Each private icon wraps the ThemeTokenIds id of the same name, and callers reach it only
     * through a token getter. For example, iconLowerC is what tokenE returns, so changing its
     * drawableResId changes everything that shows tokenE.
     */
    private val iconLowerC = Icon2(
        drawableResId = ThemeTokenIds.iconLowerC
    )

    private val iconLowerD = Icon2(
        drawableResId = ThemeTokenIds.iconLowerD
    )

    private val iconLowerE = Icon2(
        drawableResId = ThemeTokenIds.iconLowerE
    )

    private val iconLowerF = Icon2(
        drawableResId = ThemeTokenIds.iconLowerF
    )

    private val iconLowerG = Icon2(
        drawableResId = ThemeTokenIds.iconLowerG
    )

    private val iconLowerH = Icon2(
        drawableResId = ThemeTokenIds.iconLowerH
    )

    private val iconLowerI = Icon2(
        drawableResId = ThemeTokenIds.iconLowerI
    )

    private val iconLowerJ = Icon2(
        drawableResId = ThemeTokenIds.iconLowerJ
    )

    private val iconLowerK = Icon2(
        drawableResId = ThemeTokenIds.iconLowerK
    )

    private val iconLowerL = Icon2(
        drawableResId = ThemeTokenIds.iconLowerL
    )

    private val iconLowerM = Icon2(
        drawableResId = ThemeTokenIds.iconLowerM
    )

    private val iconLowerN = Icon2(
        drawableResId = ThemeTokenIds.iconLowerN
    )

    private val iconLowerO = Icon2(
        drawableResId = ThemeTokenIds.iconLowerO
    )

    private val iconLowerP = Icon2(
        drawableResId = ThemeTokenIds.iconLowerP
    )

    private val iconLowerQ = Icon2(
        drawableResId = ThemeTokenIds.iconLowerQ
    )

    private val iconLowerR = Icon2(
        drawableResId = ThemeTokenIds.iconLowerR
    )

    private val iconLowerS = Icon2(
        drawableResId = ThemeTokenIds.iconLowerS
    )

    private val iconLowerT = Icon2(
        drawableResId = ThemeTokenIds.iconLowerT
    )

    private val iconLowerU = Icon2(
        drawableResId = ThemeTokenIds.iconLowerU
    )

    private val iconLowerV = Icon2(
        drawableResId = ThemeTokenIds.iconLowerV
    )

    private val iconLowerW = Icon2(
        drawableResId = ThemeTokenIds.iconLowerW
    )

    private val iconLowerX = Icon2(
        drawableResId = ThemeTokenIds.iconLowerX
    )

    private val iconLowerY = Icon2(
        drawableResId = ThemeTokenIds.iconLowerY
    )

    private val iconLowerZ = Icon2(
        drawableResId = ThemeTokenIds.iconLowerZ
    )

    /**
     * iconA starts the upper-case run and is returned by tokenLowerC. The letters in a token's
     * name do not match the letters of the icon it returns, so find the getter line before editing
     * any icon here.
     */
    private val iconA = Icon2(
        drawableResId = ThemeTokenIds.iconA
    )

    private val iconB = Icon2(
        drawableResId = ThemeTokenIds.iconB
    )

    private val iconC = Icon2(
        drawableResId = ThemeTokenIds.iconC
    )

    private val iconD = Icon2(
        drawableResId = ThemeTokenIds.iconD
    )

    private val iconE = Icon2(
        drawableResId = ThemeTokenIds.iconE
    )

    private val iconF = Icon2(
        drawableResId = ThemeTokenIds.iconF
    )

    private val iconG = Icon2(
        drawableResId = ThemeTokenIds.iconG
    )

    private val iconH = Icon2(
        drawableResId = ThemeTokenIds.iconH
    )

    private val iconI = Icon2(
        drawableResId = ThemeTokenIds.iconI
    )

    private val iconJ = Icon2(
        drawableResId = ThemeTokenIds.iconJ
    )

    private val iconK = Icon2(
        drawableResId = ThemeTokenIds.iconK
    )

    private val iconL = Icon2(
        drawableResId = ThemeTokenIds.iconL
    )

    private val iconM = Icon2(
        drawableResId = ThemeTokenIds.iconM
    )

    private val iconN = Icon2(
        drawableResId = ThemeTokenIds.iconN
    )

    private val iconO = Icon2(
        drawableResId = ThemeTokenIds.iconO
    )

    private val iconP = Icon2(
        drawableResId = ThemeTokenIds.iconP
    )

    private val iconQ = Icon2(
        drawableResId = ThemeTokenIds.iconQ
    )

    private val iconR = Icon2(
        drawableResId = ThemeTokenIds.iconR
    )

    private val iconS = Icon2(
        drawableResId = ThemeTokenIds.iconS
    )

    private val iconT = Icon2(
        drawableResId = ThemeTokenIds.iconT
    )

    private val iconU = Icon2(
        drawableResId = ThemeTokenIds.iconU
    )

    private val iconV = Icon2(
        drawableResId = ThemeTokenIds.iconV
    )

    private val iconW = Icon2(
        drawableResId = ThemeTokenIds.iconW
    )

    private val iconX = Icon2(
        drawableResId = ThemeTokenIds.iconX
    )

    private val iconY = Icon2(
        drawableResId = ThemeTokenIds.iconY
    )

    private val iconZ = Icon2(
        drawableResId = ThemeTokenIds.iconZ
    )

    /**
     * iconLowerA0 is returned by tokenK. The 0 and 1 suffixes only keep the names distinct; no
     * code here reads them.
     */
    private val iconLowerA0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerA0
    )

    private val iconLowerB0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerB0
    )

    private val iconLowerC0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerC0
    )

    private val iconLowerD0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerD0
    )

    private val iconLowerE0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerE0
    )

    private val iconLowerF0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerF0
    )

    private val iconLowerG0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerG0
    )

    private val iconLowerH0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerH0
    )

    private val iconLowerI0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerI0
    )

    private val iconLowerJ0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerJ0
    )

    private val iconLowerK0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerK0
    )

    private val iconLowerL0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerL0
    )

    private val iconLowerM0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerM0
    )

    private val iconLowerN0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerN0
    )

    private val iconLowerO0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerO0
    )

    private val iconLowerP0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerP0
    )

    private val iconLowerQ0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerQ0
    )

    private val iconLowerR0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerR0
    )

    private val iconLowerS0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerS0
    )

    private val iconLowerT0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerT0
    )

    private val iconLowerU0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerU0
    )

    private val iconLowerV0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerV0
    )

    private val iconLowerW0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerW0
    )

    private val iconLowerX0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerX0
    )

    private val iconLowerY0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerY0
    )

    private val iconLowerZ0 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerZ0
    )

    /**
     * iconA0 is returned by tokenJ0, not by tokenA, which reads iconI0. Check the getter block
     * before assuming two names with the same letters are linked.
     */
    private val iconA0 = Icon2(
        drawableResId = ThemeTokenIds.iconA0
    )

    private val iconB0 = Icon2(
        drawableResId = ThemeTokenIds.iconB0
    )

    private val iconC0 = Icon2(
        drawableResId = ThemeTokenIds.iconC0
    )

    private val iconD0 = Icon2(
        drawableResId = ThemeTokenIds.iconD0
    )

    private val iconE0 = Icon2(
        drawableResId = ThemeTokenIds.iconE0
    )

    private val iconF0 = Icon2(
        drawableResId = ThemeTokenIds.iconF0
    )

    private val iconG0 = Icon2(
        drawableResId = ThemeTokenIds.iconG0
    )

    private val iconH0 = Icon2(
        drawableResId = ThemeTokenIds.iconH0
    )

    private val iconI0 = Icon2(
        drawableResId = ThemeTokenIds.iconI0
    )

    private val iconJ0 = Icon2(
        drawableResId = ThemeTokenIds.iconJ0
    )

    private val iconK0 = Icon2(
        drawableResId = ThemeTokenIds.iconK0
    )

    private val iconL0 = Icon2(
        drawableResId = ThemeTokenIds.iconL0
    )

    private val iconM0 = Icon2(
        drawableResId = ThemeTokenIds.iconM0
    )

    private val iconN0 = Icon2(
        drawableResId = ThemeTokenIds.iconN0
    )

    private val iconO0 = Icon2(
        drawableResId = ThemeTokenIds.iconO0
    )

    private val iconP0 = Icon2(
        drawableResId = ThemeTokenIds.iconP0
    )

    private val iconQ0 = Icon2(
        drawableResId = ThemeTokenIds.iconQ0
    )

    private val iconR0 = Icon2(
        drawableResId = ThemeTokenIds.iconR0
    )

    private val iconS0 = Icon2(
        drawableResId = ThemeTokenIds.iconS0
    )

    private val iconT0 = Icon2(
        drawableResId = ThemeTokenIds.iconT0
    )

    private val iconU0 = Icon2(
        drawableResId = ThemeTokenIds.iconU0
    )

    private val iconV0 = Icon2(
        drawableResId = ThemeTokenIds.iconV0
    )

    private val iconW0 = Icon2(
        drawableResId = ThemeTokenIds.iconW0
    )

    private val iconX0 = Icon2(
        drawableResId = ThemeTokenIds.iconX0
    )

    private val iconY0 = Icon2(
        drawableResId = ThemeTokenIds.iconY0
    )

    private val iconZ0 = Icon2(
        drawableResId = ThemeTokenIds.iconZ0
    )

    /**
     * iconLowerA1 is returned by tokenN. Like every private icon, it is built once and reused on
     * every read of that token.
     */
    private val iconLowerA1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerA1
    )

    private val iconLowerB1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerB1
    )

    private val iconLowerC1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerC1
    )

    private val iconLowerD1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerD1
    )

    private val iconLowerE1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerE1
    )

    private val iconLowerF1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerF1
    )

    private val iconLowerG1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerG1
    )

    private val iconLowerH1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerH1
    )

    private val iconLowerI1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerI1
    )

    private val iconLowerJ1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerJ1
    )

    private val iconLowerK1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerK1
    )

    private val iconLowerL1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerL1
    )

    private val iconLowerM1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerM1
    )

    private val iconLowerN1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerN1
    )

    private val iconLowerO1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerO1
    )

    private val iconLowerP1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerP1
    )

    private val iconLowerQ1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerQ1
    )

    private val iconLowerR1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerR1
    )

    private val iconLowerS1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerS1
    )

    private val iconLowerT1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerT1
    )

    private val iconLowerU1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerU1
    )

    private val iconLowerV1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerV1
    )

    private val iconLowerW1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerW1
    )

    private val iconLowerX1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerX1
    )

    private val iconLowerY1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerY1
    )

    private val iconLowerZ1 = Icon2(
        drawableResId = ThemeTokenIds.iconLowerZ1
    )

    /**
     * iconA1 is returned by tokenLowerY. It wraps ThemeTokenIds.iconA1, so tokenLowerY shows that
     * drawable.
     */
    private val iconA1 = Icon2(
        drawableResId = ThemeTokenIds.iconA1
    )

    private val iconB1 = Icon2(
        drawableResId = ThemeTokenIds.iconB1
    )

    private val iconC1 = Icon2(
        drawableResId = ThemeTokenIds.iconC1
    )

    private val iconD1 = Icon2(
        drawableResId = ThemeTokenIds.iconD1
    )

    private val iconE1 = Icon2(
        drawableResId = ThemeTokenIds.iconE1
    )

    private val iconF1 = Icon2(
        drawableResId = ThemeTokenIds.iconF1
    )

    private val iconG1 = Icon2(
        drawableResId = ThemeTokenIds.iconG1
    )

    /**
     * iconH1 backs tokenT0, which is the icon of BrandConfigs.DEFAULT_CONFIG. Editing its
     * drawableResId therefore changes the pin for every brand code without an entry in the brand
     * table, such as "XX" or lowercase "pn".
     */
    private val iconH1 = Icon2(
        drawableResId = ThemeTokenIds.iconH1
    )

    private val iconI1 = Icon2(
        drawableResId = ThemeTokenIds.iconI1
    )

    private val iconJ1 = Icon2(
        drawableResId = ThemeTokenIds.iconJ1
    )

    private val iconK1 = Icon2(
        drawableResId = ThemeTokenIds.iconK1
    )

    private val iconL1 = Icon2(
        drawableResId = ThemeTokenIds.iconL1
    )

    private val iconM1 = Icon2(
        drawableResId = ThemeTokenIds.iconM1
    )

    private val iconN1 = Icon2(
        drawableResId = ThemeTokenIds.iconN1
    )

    private val iconO1 = Icon2(
        drawableResId = ThemeTokenIds.iconO1
    )

    private val iconP1 = Icon2(
        drawableResId = ThemeTokenIds.iconP1
    )

    private val iconQ1 = Icon2(
        drawableResId = ThemeTokenIds.iconQ1
    )

    /**
     * iconR1, the last private icon, backs tokenP0. All ten entries of the brand table in
     * BrandConfigs use tokenP0, so one edit here changes the pin icon of every listed brand at
     * once.
     */
    private val iconR1 = Icon2(
        drawableResId = ThemeTokenIds.iconR1
    )

    /**
     * Each token is a getter with no backing field. Every read returns the private icon named on
     * the right, the same object each time, so === holds between two reads. The getter reads its
     * icon when called rather than during initialization, so where a token sits relative to its
     * icon's declaration does not matter. Trace: tokenLowerA returns iconLowerZ1, which wraps
     * ThemeTokenIds.iconLowerZ1.
     */
    val tokenLowerA: Icon2 get() = iconLowerZ1

    val tokenLowerB: Icon2 get() = iconZ0

    val tokenLowerC: Icon2 get() = iconA

    val tokenLowerD: Icon2 get() = iconR0

    val tokenLowerE: Icon2 get() = iconLowerB1

    val tokenLowerF: Icon2 get() = iconN

    val tokenLowerG: Icon2 get() = iconP1

    val tokenLowerH: Icon2 get() = iconN1

    val tokenLowerI: Icon2 get() = iconO1

    val tokenLowerJ: Icon2 get() = iconU0

    val tokenLowerK: Icon2 get() = iconLowerP0

    val tokenLowerL: Icon2 get() = iconO0

    val tokenLowerM: Icon2 get() = iconG1

    val tokenLowerN: Icon2 get() = iconLowerI

    val tokenLowerO: Icon2 get() = iconLowerT

    val tokenLowerP: Icon2 get() = iconLowerR1

    val tokenLowerQ: Icon2 get() = iconK1

    val tokenLowerR: Icon2 get() = iconLowerZ

    val tokenLowerS: Icon2 get() = iconLowerB0

    val tokenLowerT: Icon2 get() = iconE

    val tokenLowerU: Icon2 get() = iconLowerN1

    val tokenLowerV: Icon2 get() = iconY0

    val tokenLowerW: Icon2 get() = iconLowerM1

    val tokenLowerX: Icon2 get() = iconLowerO

    val tokenLowerY: Icon2 get() = iconA1

    val tokenLowerZ: Icon2 get() = iconB0

    /**
     * tokenA reads iconI0, not iconA; iconA is reached through tokenLowerC instead. A rename that
     * follows the letters would point callers at a different drawable.
     */
    val tokenA: Icon2 get() = iconI0

    val tokenB: Icon2 get() = iconI1

    val tokenC: Icon2 get() = iconLowerS1

    val tokenD: Icon2 get() = iconW

    val tokenE: Icon2 get() = iconLowerC

    val tokenF: Icon2 get() = iconLowerK0

    val tokenG: Icon2 get() = iconS

    val tokenH: Icon2 get() = iconLowerQ

    val tokenI: Icon2 get() = iconLowerY0

    val tokenJ: Icon2 get() = iconLowerN0

    val tokenK: Icon2 get() = iconLowerA0

    val tokenL: Icon2 get() = iconLowerD0

    val tokenM: Icon2 get() = iconC1

    val tokenN: Icon2 get() = iconLowerA1

    val tokenO: Icon2 get() = iconLowerN

    val tokenP: Icon2 get() = iconX0

    val tokenQ: Icon2 get() = iconC0

    val tokenR: Icon2 get() = iconLowerH0

    val tokenS: Icon2 get() = iconLowerE

    val tokenT: Icon2 get() = iconLowerC0

    val tokenU: Icon2 get() = iconLowerJ

    val tokenV: Icon2 get() = iconLowerK1

    val tokenW: Icon2 get() = iconLowerC1

    val tokenX: Icon2 get() = iconO

    val tokenY: Icon2 get() = iconC

    val tokenZ: Icon2 get() = iconT

    /**
     * tokenLowerA0 returns iconLowerU1, which wraps ThemeTokenIds.iconLowerU1. Pointing this
     * getter at another icon changes only what tokenLowerA0 gives; the icon itself stays as it is.
     */
    val tokenLowerA0: Icon2 get() = iconLowerU1

    val tokenLowerB0: Icon2 get() = iconLowerO0

    val tokenLowerC0: Icon2 get() = iconLowerY1

    val tokenLowerD0: Icon2 get() = iconB

    val tokenLowerE0: Icon2 get() = iconLowerH1

    val tokenLowerF0: Icon2 get() = iconLowerI1

    val tokenLowerG0: Icon2 get() = iconLowerT0

    val tokenLowerH0: Icon2 get() = iconLowerD1

    val tokenLowerI0: Icon2 get() = iconLowerX

    val tokenLowerJ0: Icon2 get() = iconV0

    val tokenLowerK0: Icon2 get() = iconD

    val tokenLowerL0: Icon2 get() = iconK0

    val tokenLowerM0: Icon2 get() = iconLowerM0

    val tokenLowerN0: Icon2 get() = iconLowerP1

    val tokenLowerO0: Icon2 get() = iconLowerZ0

    val tokenLowerP0: Icon2 get() = iconLowerR0

    val tokenLowerQ0: Icon2 get() = iconD1

    val tokenLowerR0: Icon2 get() = iconLowerQ1

    val tokenLowerS0: Icon2 get() = iconF0

    val tokenLowerT0: Icon2 get() = iconK

    val tokenLowerU0: Icon2 get() = iconW0

    val tokenLowerV0: Icon2 get() = iconLowerU0

    val tokenLowerW0: Icon2 get() = iconLowerE1

    val tokenLowerX0: Icon2 get() = iconLowerO1

    val tokenLowerY0: Icon2 get() = iconLowerR

    val tokenLowerZ0: Icon2 get() = iconLowerF1

    /**
     * tokenA0 returns the single-letter iconZ, so suffix numbers do not carry over between token
     * and icon either.
     */
    val tokenA0: Icon2 get() = iconZ

    val tokenB0: Icon2 get() = iconLowerQ0

    val tokenC0: Icon2 get() = iconLowerK

    val tokenD0: Icon2 get() = iconX

    val tokenE0: Icon2 get() = iconLowerX1

    val tokenF0: Icon2 get() = iconLowerY

    val tokenG0: Icon2 get() = iconLowerW0

    val tokenH0: Icon2 get() = iconM1

    val tokenI0: Icon2 get() = iconLowerJ1

    val tokenJ0: Icon2 get() = iconA0

    val tokenK0: Icon2 get() = iconL

    val tokenL0: Icon2 get() = iconL0

    val tokenM0: Icon2 get() = iconLowerL1

    val tokenN0: Icon2 get() = iconLowerL0

    val tokenO0: Icon2 get() = iconLowerG1

    /**
     * Every brand entry in BrandConfigs reads this token, which returns iconR1. Pointing it at
     * another icon changes all those pins together. DEFAULT_CONFIG uses tokenT0 and so stays as it
     * is.
     */
    val tokenP0: Icon2 get() = iconR1

    val tokenQ0: Icon2 get() = iconM

    val tokenR0: Icon2 get() = iconLowerG

    val tokenS0: Icon2 get() = iconLowerF

    /**
     * BrandConfigs.DEFAULT_CONFIG reads this token, which returns iconH1. DEFAULT_CONFIG stores
     * the instance it got at its own construction. Because this getter always returns the same
     * iconH1, that stored value and any later read of tokenT0 are the same object.
     */
    val tokenT0: Icon2 get() = iconH1

    val tokenU0: Icon2 get() = iconG

    val tokenV0: Icon2 get() = iconLowerV1

    val tokenW0: Icon2 get() = iconJ1

    val tokenX0: Icon2 get() = iconLowerJ0

    val tokenY0: Icon2 get() = iconN0

    val tokenZ0: Icon2 get() = iconLowerV0

    /**
     * tokenLowerA1 returns iconLowerH, one of the earliest private icons.
     */
    val tokenLowerA1: Icon2 get() = iconLowerH

    val tokenLowerB1: Icon2 get() = iconLowerT1

    val tokenLowerC1: Icon2 get() = iconLowerD

    val tokenLowerD1: Icon2 get() = iconB1

    val tokenLowerE1: Icon2 get() = iconM0

    val tokenLowerF1: Icon2 get() = iconP0

    val tokenLowerG1: Icon2 get() = iconLowerV

    val tokenLowerH1: Icon2 get() = iconLowerL

    val tokenLowerI1: Icon2 get() = iconQ1

    val tokenLowerJ1: Icon2 get() = iconJ

    val tokenLowerK1: Icon2 get() = iconY

    val tokenLowerL1: Icon2 get() = iconLowerS0

    val tokenLowerM1: Icon2 get() = iconLowerF0

    val tokenLowerN1: Icon2 get() = iconH0

    val tokenLowerO1: Icon2 get() = iconF1

    val tokenLowerP1: Icon2 get() = iconG0

    val tokenLowerQ1: Icon2 get() = iconJ0

    val tokenLowerR1: Icon2 get() = iconQ

    val tokenLowerS1: Icon2 get() = iconL1

    val tokenLowerT1: Icon2 get() = iconF

    val tokenLowerU1: Icon2 get() = iconLowerS

    val tokenLowerV1: Icon2 get() = iconLowerX0

    val tokenLowerW1: Icon2 get() = iconLowerP

    val tokenLowerX1: Icon2 get() = iconLowerI0

    val tokenLowerY1: Icon2 get() = iconLowerU

    val tokenLowerZ1: Icon2 get() = iconT0

    /**
     * tokenA1 returns iconP, which wraps ThemeTokenIds.iconP.
     */
    val tokenA1: Icon2 get() = iconP

    val tokenB1: Icon2 get() = iconLowerW1

    val tokenC1: Icon2 get() = iconS0

    val tokenD1: Icon2 get() = iconLowerM

    val tokenE1: Icon2 get() = iconV

    val tokenF1: Icon2 get() = iconI

    val tokenG1: Icon2 get() = iconU

    val tokenH1: Icon2 get() = iconE1

    val tokenI1: Icon2 get() = iconQ0

    val tokenJ1: Icon2 get() = iconLowerG0

    /**
     * The last getter, tokenK1, returns iconD0. A getter has no drawable of its own, so a new
     * token needs an existing private icon, or a new one declared above, to return.
     */
    val tokenK1: Icon2 get() = iconD0

    /**
     * Named icons read by the brand and product configs, each over the drawable of that name.
     */
    val asLoRouterMapPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.asLoRouterMapPinIcon)

    /**
     * Unlike the tokens, each named val builds its own Icon2 straight from a ThemeTokenIds id and
     * is read by its own name. brandLogo is therefore a separate object from every private icon
     * above.
     */
    val brandLogo: Icon2 = Icon2(drawableResId = ThemeTokenIds.brandLogo)

    /**
     * This is a function, not a val. Each call builds a new Icon2 over ThemeTokenIds.defaultImage,
     * so two calls give distinct objects (=== is false) and nothing is cached.
     */
    fun defaultImage(): Icon2 = Icon2(drawableResId = ThemeTokenIds.defaultImage)

    val hotelOfferPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.hotelOfferPinIcon)

    val limitedPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.limitedPinIcon)

    val logoPlaceholder: Icon2 = Icon2(drawableResId = ThemeTokenIds.logoPlaceholder)

    val mapIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.mapIcon)

    /**
     * The property mapPinIcon and the function mapPinIcon() below share a name, which Kotlin
     * allows for a property and a function. ThemeTokens.mapPinIcon, without parentheses, returns
     * this one shared instance.
     */
    val mapPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.mapPinIcon)

    /**
     * Called with parentheses, it builds a fresh Icon2 each time over the same
     * ThemeTokenIds.mapPinIcon id as the property above. Both show the same drawable but are
     * different objects.
     */
    fun mapPinIcon(): Icon2 = Icon2(drawableResId = ThemeTokenIds.mapPinIcon)

    val pinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.pinIcon)

    val primaryMarkerIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.primaryMarkerIcon)

    /**
     * Despite the get prefix, it builds a new Icon2 per call like the other functions. There is no
     * matching property, so callers must use the call form.
     */
    fun getRatePinIcon(): Icon2 = Icon2(drawableResId = ThemeTokenIds.ratePinIcon)

    val routerMapPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.routerMapPinIcon)

    fun secondaryMarkerIcon(): Icon2 = Icon2(drawableResId = ThemeTokenIds.secondaryMarkerIcon)

    val spainOfferPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.spainOfferPinIcon)

    /**
     * standardPinIcon ends the first named group. Like every val in it, it exists from object
     * initialization onward even if never read.
     */
    val standardPinIcon: Icon2 = Icon2(drawableResId = ThemeTokenIds.standardPinIcon)

    /**
     * Icons of the product configs in chi.mobile.model (logos, placeholders and pin badges per brand,
     * product and region), each over the drawable of that name.
     */
    val appTheme: Icon2 = Icon2(drawableResId = ThemeTokenIds.appTheme)

    /**
     * asCaUsKey is an Icon2 built from a drawable id like everything else here, despite the Key in
     * its name. The same holds for the other Key members below.
     */
    val asCaUsKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.asCaUsKey)

    /**
     * asCanadaAppLink() and asDefaultAppLink() each return a new Icon2 per call. Keep the result
     * if the same instance must be reused.
     */
    fun asCanadaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.asCanadaAppLink)

    fun asDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.asDefaultAppLink)

    val asLoRouterHeader: Icon2 = Icon2(drawableResId = ThemeTokenIds.asLoRouterHeader)

    val asOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.asOtherKey)

    val asRegionOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.asRegionOtherKey)

    val asRegionUsCaKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.asRegionUsCaKey)

    val baseTheme: Icon2 = Icon2(drawableResId = ThemeTokenIds.baseTheme)

    fun ccCanadaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.ccCanadaAppLink)

    fun ccDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.ccDefaultAppLink)

    /**
     * complementTokens() returns a single Icon2 over ThemeTokenIds.complementTokens, not a
     * collection, despite the plural name. The other Tokens functions below work the same way.
     */
    fun complementTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.complementTokens)

    fun esMxUsVariantTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.esMxUsVariantTokens)

    fun esVariantTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.esVariantTokens)

    /**
     * getCountryRateToken takes no country argument. It always builds the Icon2 for the one
     * ThemeTokenIds.getCountryRateToken id, so any choice by country has to happen in the caller.
     */
    fun getCountryRateToken(): Icon2 = Icon2(drawableResId = ThemeTokenIds.getCountryRateToken)

    fun getDefaultSecondaryToken(): Icon2 = Icon2(drawableResId = ThemeTokenIds.getDefaultSecondaryToken)

    fun getDefaultToken(): Icon2 = Icon2(drawableResId = ThemeTokenIds.getDefaultToken)

    fun getRateSecondaryToken(): Icon2 = Icon2(drawableResId = ThemeTokenIds.getRateSecondaryToken)

    fun hoCanadaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.hoCanadaAppLink)

    fun hoDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.hoDefaultAppLink)

    /**
     * hoRegionCaKey and hoRegionOtherKey are two fixed vals. Nothing in this object reads a
     * country or region, so choosing between them is up to the caller.
     */
    val hoRegionCaKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.hoRegionCaKey)

    val hoRegionOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.hoRegionOtherKey)

    fun hoVariantTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.hoVariantTokens)

    val hotelOfferAccent: Icon2 = Icon2(drawableResId = ThemeTokenIds.hotelOfferAccent)

    val hotelOfferBackground: Icon2 = Icon2(drawableResId = ThemeTokenIds.hotelOfferBackground)

    fun hsDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.hsDefaultAppLink)

    fun hsNorthAmericaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.hsNorthAmericaAppLink)

    val hsRegionCaKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.hsRegionCaKey)

    val hsRegionOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.hsRegionOtherKey)

    fun inCanadaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.inCanadaAppLink)

    fun inDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.inDefaultAppLink)

    val inRegionOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.inRegionOtherKey)

    val inRegionUsCaKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.inRegionUsCaKey)

    /**
     * internationalTheme is an Icon2 over a drawable id, not a theme object, and it is created
     * once with the other vals.
     */
    val internationalTheme: Icon2 = Icon2(drawableResId = ThemeTokenIds.internationalTheme)

    val limitedAsCanadaCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.limitedAsCanadaCode)

    val limitedAsOtherCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.limitedAsOtherCode)

    val limitedInNorthAmericaCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.limitedInNorthAmericaCode)

    val limitedInOtherCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.limitedInOtherCode)

    /**
     * limitedPriority, like standardPriority below, holds an Icon2 rather than a number, so it
     * cannot be compared or ordered by value.
     */
    val limitedPriority: Icon2 = Icon2(drawableResId = ThemeTokenIds.limitedPriority)

    val loCaMxUsKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.loCaMxUsKey)

    val loOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.loOtherKey)

    /**
     * nightlyRatesTokens() constructs on each call, so results from separate calls are never the
     * same object.
     */
    fun nightlyRatesTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.nightlyRatesTokens)

    val northAmericaAccent: Icon2 = Icon2(drawableResId = ThemeTokenIds.northAmericaAccent)

    val northAmericaTheme: Icon2 = Icon2(drawableResId = ThemeTokenIds.northAmericaTheme)

    /**
     * pdPrimary, pdSecondary and pdTertiary are three separate vals over three separate ids. The
     * pk and rr groups below follow the same pattern.
     */
    val pdPrimary: Icon2 = Icon2(drawableResId = ThemeTokenIds.pdPrimary)

    val pdSecondary: Icon2 = Icon2(drawableResId = ThemeTokenIds.pdSecondary)

    val pdTertiary: Icon2 = Icon2(drawableResId = ThemeTokenIds.pdTertiary)

    val pkPrimary: Icon2 = Icon2(drawableResId = ThemeTokenIds.pkPrimary)

    val pkSecondary: Icon2 = Icon2(drawableResId = ThemeTokenIds.pkSecondary)

    val pkTertiary: Icon2 = Icon2(drawableResId = ThemeTokenIds.pkTertiary)

    fun primaryAccent(): Icon2 = Icon2(drawableResId = ThemeTokenIds.primaryAccent)

    fun primaryAccentInternational(): Icon2 = Icon2(drawableResId = ThemeTokenIds.primaryAccentInternational)

    fun primaryAccentNorthAmerica(): Icon2 = Icon2(drawableResId = ThemeTokenIds.primaryAccentNorthAmerica)

    /**
     * primaryColor is typed Icon2 and built from a drawable id. It cannot go where Compose expects
     * a Color, such as the color field that BrandConfigs fills with Color.Red or Color.Black.
     */
    val primaryColor: Icon2 = Icon2(drawableResId = ThemeTokenIds.primaryColor)

    fun primaryOnAccent(): Icon2 = Icon2(drawableResId = ThemeTokenIds.primaryOnAccent)

    fun ptDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.ptDefaultAppLink)

    fun ptNorthAmericaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.ptNorthAmericaAppLink)

    fun reDefaultAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.reDefaultAppLink)

    fun reNorthAmericaAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.reNorthAmericaAppLink)

    val reRegionCaKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.reRegionCaKey)

    val reRegionOtherKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.reRegionOtherKey)

    val routerHeader: Icon2 = Icon2(drawableResId = ThemeTokenIds.routerHeader)

    val rrPrimary: Icon2 = Icon2(drawableResId = ThemeTokenIds.rrPrimary)

    val rrSecondary: Icon2 = Icon2(drawableResId = ThemeTokenIds.rrSecondary)

    val rrTertiary: Icon2 = Icon2(drawableResId = ThemeTokenIds.rrTertiary)

    fun secondaryAccent(): Icon2 = Icon2(drawableResId = ThemeTokenIds.secondaryAccent)

    /**
     * secondaryColor is an Icon2 as well, and it is built once at initialization like primaryColor
     * above.
     */
    val secondaryColor: Icon2 = Icon2(drawableResId = ThemeTokenIds.secondaryColor)

    fun secondaryOnAccent(): Icon2 = Icon2(drawableResId = ThemeTokenIds.secondaryOnAccent)

    val spainOfferAccent: Icon2 = Icon2(drawableResId = ThemeTokenIds.spainOfferAccent)

    val spainOfferBackground: Icon2 = Icon2(drawableResId = ThemeTokenIds.spainOfferBackground)

    /**
     * standardAsNorthAmericaCode and its three siblings are fixed Icon2 vals. Any matching of
     * codes to one of them happens outside this object.
     */
    val standardAsNorthAmericaCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.standardAsNorthAmericaCode)

    val standardAsOtherCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.standardAsOtherCode)

    val standardNorthAmericaCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.standardNorthAmericaCode)

    val standardOtherCode: Icon2 = Icon2(drawableResId = ThemeTokenIds.standardOtherCode)

    val standardPriority: Icon2 = Icon2(drawableResId = ThemeTokenIds.standardPriority)

    /**
     * suAppLink() is a single function, while as, cc, ho, hs, in, pt and re each have a pair of
     * link functions split by region.
     */
    fun suAppLink(): Icon2 = Icon2(drawableResId = ThemeTokenIds.suAppLink)

    /**
     * suKey is a val, so unlike suAppLink() it hands back the same instance on every read.
     */
    val suKey: Icon2 = Icon2(drawableResId = ThemeTokenIds.suKey)

    fun suMxUsVariantTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.suMxUsVariantTokens)

    /**
     * As with every function here, suVariantTokens() allocates on each call. suMxUsVariantTokens()
     * builds its sibling over a different id.
     */
    fun suVariantTokens(): Icon2 = Icon2(drawableResId = ThemeTokenIds.suVariantTokens)
}
