package app.design.tokens

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Holds one h_2 per DesignTokens entry.
 */
object TokenRegistry : e_2<h_2> {
    /**
     * Declared before the tokens because object properties initialize top to bottom, so registry
     * already exists when each h_2 below is constructed.
     */
    private val registry = g_2()


    /**
     * Each value wraps the same-named DesignTokens entry. The h_2 instances are created in this
     * declaration order on first access to TokenRegistry, so reordering lines changes that order.
     */
    val tokenU = h_2(DesignTokens.tokenU)

    val tokenN = h_2(DesignTokens.tokenN)
    val tokenO = h_2(DesignTokens.tokenO)
    val tokenT = h_2(DesignTokens.tokenT)
    val tokenP = h_2(DesignTokens.tokenP)
    val tokenQ = h_2(DesignTokens.tokenQ)
    val tokenR = h_2(DesignTokens.tokenR)
    val tokenS = h_2(DesignTokens.tokenS)
    val tokenG = h_2(DesignTokens.tokenG)
    val tokenL = h_2(DesignTokens.tokenL)
    val tokenH = h_2(DesignTokens.tokenH)
    val tokenJ = h_2(DesignTokens.tokenJ)
    val tokenM = h_2(DesignTokens.tokenM)
    val tokenF = h_2(DesignTokens.tokenF)
    val tokenK = h_2(DesignTokens.tokenK)
    val tokenA = h_2(DesignTokens.tokenA)
    val tokenD = h_2(DesignTokens.tokenD)
    val tokenC = h_2(DesignTokens.tokenC)
    val tokenI = h_2(DesignTokens.tokenI)
    val tokenE = h_2(DesignTokens.tokenE)
    val tokenB = h_2(DesignTokens.tokenB)
    val tokenBigT = h_2(DesignTokens.tokenBigT)
    val tokenBigF = h_2(DesignTokens.tokenBigF)
    val tokenBigD = h_2(DesignTokens.tokenBigD)
    val tokenBigK = h_2(DesignTokens.tokenBigK)
    val tokenBigE = h_2(DesignTokens.tokenBigE)
    val tokenZ = h_2(DesignTokens.tokenZ)
    val tokenX = h_2(DesignTokens.tokenX)
    val tokenY = h_2(DesignTokens.tokenY)
    val tokenBigC = h_2(DesignTokens.tokenBigC)
    val tokenBigA = h_2(DesignTokens.tokenBigA)
    val tokenBigB = h_2(DesignTokens.tokenBigB)
    val tokenBigU = h_2(DesignTokens.tokenBigU)
    val tokenBigV = h_2(DesignTokens.tokenBigV)
    val tokenBigH = h_2(DesignTokens.tokenBigH)
    val tokenBigJ = h_2(DesignTokens.tokenBigJ)
    val tokenBigI = h_2(DesignTokens.tokenBigI)
    val tokenBigG = h_2(DesignTokens.tokenBigG)
    val tokenBigN = h_2(DesignTokens.tokenBigN)
    val tokenBigO = h_2(DesignTokens.tokenBigO)
    val tokenBigL = h_2(DesignTokens.tokenBigL)
    val tokenBigP = h_2(DesignTokens.tokenBigP)
    val tokenBigQ = h_2(DesignTokens.tokenBigQ)
    val tokenBigM = h_2(DesignTokens.tokenBigM)
    val tokenBigR = h_2(DesignTokens.tokenBigR)
    val tokenBigS = h_2(DesignTokens.tokenBigS)
    val tokenW = h_2(DesignTokens.tokenW)
    val tokenV = h_2(DesignTokens.tokenV)
}
