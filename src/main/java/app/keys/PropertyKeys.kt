package app.keys

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Every key is a val built once, in declaration order, when the object is first accessed, so all
 * callers share the same FormattedText instances.
 */
object PropertyKeys : TypedResourceKey<FormattedText> {


    private val factory = SymbolMap()

    // Entries kept without a public accessor
    private val hiddenKeyS0 : FormattedText = FormattedText(BackgroundStyle.S0)
    /**
     * These four and the one above are not reachable from outside this object. Their styles fill
     * the gaps in the I0 to j1 run used by the public keys further down.
     */
    private val hiddenKeyO0 : FormattedText = FormattedText(BackgroundStyle.O0)
    private val hiddenKeyP0 : FormattedText = FormattedText(BackgroundStyle.P0)
    private val hiddenKeyQ0 : FormattedText = FormattedText(BackgroundStyle.Q0)
    private val hiddenKeyM0 : FormattedText = FormattedText(BackgroundStyle.M0)

    /**
     * The key names do not follow the style letters. keyA takes C, keyAlpha takes a, and the
     * capitals then step through E, G, H, so check the style on the right rather than inferring it
     * from the name.
     */
    val keyA : FormattedText = FormattedText(BackgroundStyle.C)
    val keyAlpha : FormattedText = FormattedText(BackgroundStyle.a)
    val keyB : FormattedText = FormattedText(BackgroundStyle.E)
    val keyb : FormattedText = FormattedText(BackgroundStyle.b)
    val keyC : FormattedText = FormattedText(BackgroundStyle.G)
    val keyc : FormattedText = FormattedText(BackgroundStyle.d)
    val keyD : FormattedText = FormattedText(BackgroundStyle.H)
    val keyd : FormattedText = FormattedText(BackgroundStyle.e)
    val keyE : FormattedText = FormattedText(BackgroundStyle.I)
    val keye : FormattedText = FormattedText(BackgroundStyle.f)
    val keyF : FormattedText = FormattedText(BackgroundStyle.J)
    val keyf : FormattedText = FormattedText(BackgroundStyle.g)
    val keyG : FormattedText = FormattedText(BackgroundStyle.K)
    val keyg : FormattedText = FormattedText(BackgroundStyle.h)
    /**
     * keyH takes M, so BackgroundStyle.L is used by no key in this file.
     */
    val keyH : FormattedText = FormattedText(BackgroundStyle.M)
    val keyh : FormattedText = FormattedText(BackgroundStyle.i)
    val keyI : FormattedText = FormattedText(BackgroundStyle.N)
    val keyi : FormattedText = FormattedText(BackgroundStyle.j)
    val keyJ : FormattedText = FormattedText(BackgroundStyle.O)
    val keyj : FormattedText = FormattedText(BackgroundStyle.k)
    val keyK : FormattedText = FormattedText(BackgroundStyle.P)
    val keyk : FormattedText = FormattedText(BackgroundStyle.l)
    val keyL : FormattedText = FormattedText(BackgroundStyle.Q)
    val keyl : FormattedText = FormattedText(BackgroundStyle.m)
    val keyM : FormattedText = FormattedText(BackgroundStyle.R)
    val keym : FormattedText = FormattedText(BackgroundStyle.n)
    val keyN : FormattedText = FormattedText(BackgroundStyle.S)
    val keyn : FormattedText = FormattedText(BackgroundStyle.p)
    val keyO : FormattedText = FormattedText(BackgroundStyle.T)
    val keyo : FormattedText = FormattedText(BackgroundStyle.q)
    val keyP : FormattedText = FormattedText(BackgroundStyle.U)
    val keyp : FormattedText = FormattedText(BackgroundStyle.r)
    val keyQ : FormattedText = FormattedText(BackgroundStyle.V)
    val keyq : FormattedText = FormattedText(BackgroundStyle.s)
    val keyR : FormattedText = FormattedText(BackgroundStyle.W)
    val keyr : FormattedText = FormattedText(BackgroundStyle.t)
    val keyS : FormattedText = FormattedText(BackgroundStyle.X)
    val keys : FormattedText = FormattedText(BackgroundStyle.u)
    val keyT : FormattedText = FormattedText(BackgroundStyle.Z)
    val keyt : FormattedText = FormattedText(BackgroundStyle.v)
    val keyU : FormattedText = FormattedText(BackgroundStyle.a0)
    val keyu : FormattedText = FormattedText(BackgroundStyle.w)
    val keyV : FormattedText = FormattedText(BackgroundStyle.b0)
    val keyv : FormattedText = FormattedText(BackgroundStyle.x)
    val keyW : FormattedText = FormattedText(BackgroundStyle.c0)
    val keyw : FormattedText = FormattedText(BackgroundStyle.y)
    val keyX : FormattedText = FormattedText(BackgroundStyle.d0)
    val keyx : FormattedText = FormattedText(BackgroundStyle.z)
    val keyY : FormattedText = FormattedText(BackgroundStyle.e0)
    val keyy : FormattedText = FormattedText(BackgroundStyle.A)
    val keyZ : FormattedText = FormattedText(BackgroundStyle.f0)
    val keyz : FormattedText = FormattedText(BackgroundStyle.B)

    /**
     * This run covers I0 to j1 except M0, O0, P0, Q0 and S0, which belong to the private hidden
     * keys. Between the two groups each style in the run is used exactly once. Moving a style from
     * one group to the other changes which one callers can reach.
     */
    val keyA0 : FormattedText = FormattedText(BackgroundStyle.I0)
    val keyB0 : FormattedText = FormattedText(BackgroundStyle.J0)
    val keyC0 : FormattedText = FormattedText(BackgroundStyle.K0)
    val keyD0 : FormattedText = FormattedText(BackgroundStyle.L0)
    val keyE0 : FormattedText = FormattedText(BackgroundStyle.N0)
    val keyF0 : FormattedText = FormattedText(BackgroundStyle.R0)
    val keyG0 : FormattedText = FormattedText(BackgroundStyle.T0)
    val keyH0 : FormattedText = FormattedText(BackgroundStyle.U0)
    val keyI0 : FormattedText = FormattedText(BackgroundStyle.V0)
    val keyJ0 : FormattedText = FormattedText(BackgroundStyle.W0)
    val keyK0 : FormattedText = FormattedText(BackgroundStyle.X0)
    val keyL0 : FormattedText = FormattedText(BackgroundStyle.Y0)
    val keyM0 : FormattedText = FormattedText(BackgroundStyle.Z0)
    val keyN0 : FormattedText = FormattedText(BackgroundStyle.a1)
    val keyO0 : FormattedText = FormattedText(BackgroundStyle.b1)
    val keyP0 : FormattedText = FormattedText(BackgroundStyle.c1)
    val keyQ0 : FormattedText = FormattedText(BackgroundStyle.d1)
    val keyR0 : FormattedText = FormattedText(BackgroundStyle.e1)
    val keyS0 : FormattedText = FormattedText(BackgroundStyle.f1)
    val keyT0 : FormattedText = FormattedText(BackgroundStyle.g1)
    val keyU0 : FormattedText = FormattedText(BackgroundStyle.h1)
    val keyV0 : FormattedText = FormattedText(BackgroundStyle.i1)
    val keyW0 : FormattedText = FormattedText(BackgroundStyle.j1)

    /**
     * g0 to n0 are used in order, one per key, starting with keya0 on g0.
     */
    val keya0 : FormattedText = FormattedText(BackgroundStyle.g0)
    val keyb0 : FormattedText = FormattedText(BackgroundStyle.h0)
    val keyc0 : FormattedText = FormattedText(BackgroundStyle.i0)
    val keyd0 : FormattedText = FormattedText(BackgroundStyle.j0)
    val keye0 : FormattedText = FormattedText(BackgroundStyle.k0)
    val keyf0 : FormattedText = FormattedText(BackgroundStyle.l0)
    val keyg0 : FormattedText = FormattedText(BackgroundStyle.m0)
    val keyh0 : FormattedText = FormattedText(BackgroundStyle.n0)

    /**
     * o0 to t0 map in order. u0 is taken by no key here, and the next group starts at v0.
     */
    val keyi0 : FormattedText = FormattedText(BackgroundStyle.o0)
    val keyj0 : FormattedText = FormattedText(BackgroundStyle.p0)
    val keyk0 : FormattedText = FormattedText(BackgroundStyle.q0)
    val keyl0 : FormattedText = FormattedText(BackgroundStyle.r0)
    val keym0 : FormattedText = FormattedText(BackgroundStyle.s0)
    val keyn0 : FormattedText = FormattedText(BackgroundStyle.t0)

    val keyo0 : FormattedText = FormattedText(BackgroundStyle.v0)
    val keyp0 : FormattedText = FormattedText(BackgroundStyle.w0)
    val keyq0 : FormattedText = FormattedText(BackgroundStyle.x0)
    val keyr0 : FormattedText = FormattedText(BackgroundStyle.y0)
    val keys0 : FormattedText = FormattedText(BackgroundStyle.z0)
    val keyt0 : FormattedText = FormattedText(BackgroundStyle.A0)
    val keyu0 : FormattedText = FormattedText(BackgroundStyle.B0)
    val keyv0 : FormattedText = FormattedText(BackgroundStyle.C0)
    val keyw0 : FormattedText = FormattedText(BackgroundStyle.D0)

    /**
     * D0 closes the previous group and E0 is used by no key in this file, so this group runs F0 to
     * H0.
     */
    val keyx0 : FormattedText = FormattedText(BackgroundStyle.F0)
    val keyy0 : FormattedText = FormattedText(BackgroundStyle.G0)
    val keyz0 : FormattedText = FormattedText(BackgroundStyle.H0)
}
