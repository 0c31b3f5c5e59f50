/*
 * Keeps one focus state per node, starting Inactive, and reacts to two callbacks: A() runs i0()
 * and calls y0.c_2.b(this) if the state it reads has changed, while T() calls the focus owner's
 * m(true) for Active or Captured states and otherwise runs j0(). e0() and j0() share one walk: an
 * outer loop moves from layout node to layout node through t0(), and an inner loop follows O()
 * links, testing each node's M() bits against a mask.
 */
package androidx.compose.ui.focus

import p1.a1_2
import p1.b1_2
import p1.d0_2
import p1.p0_2
import p1.x0_2

class FocusTargetModifierNode : v0.g_2.c_2(), a1_2, o1.h_2 {
    /**
     * Starts Inactive; only k0() and the ActiveParent branch of T() assign it, and g0() and h0()
     * both return it.
     */
    private var l: y0.m_2 = y0.m_2.Inactive

    /**
     * Equality is identity and the hash is a fixed constant, so every use of this object compares
     * equal; a() builds a fresh node and c() returns the given node unchanged, keeping its state.
     */
    object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {

        override fun equals(other: Any?): Boolean {
            return other === this
        }

        override fun hashCode(): Int {
            return 1739042953
        }

        override fun a(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode {
            return node
        }
    }

    override fun A() {
        // The state is read before i0() so that y0.c_2.b(this) runs only when that call left it
        // different.
        val previous = g0()
        i0()
        if (previous != g0()) {
            y0.c_2.b(this)
        }
    }

    override fun T() {
        val state = g0()
        if (state == y0.m_2.Active || state == y0.m_2.Captured) {
            p1.i_2.i(this).focusOwner.m(true)
        } else if (state == y0.m_2.ActiveParent) {
            // After j0() the ActiveParent state is reset to Inactive, so a later T() takes the
            // Inactive branch.
            j0()
            l = y0.m_2.Inactive
        } else if (state == y0.m_2.Inactive) {
            j0()
        }
    }

    // Collects focus properties from the ancestor nodes, stopping at the nearest enclosing focus target.
    fun e0(): f_2 {
        val properties = f_2()
        // Bit 2048 selects nodes to read from, and bit 1024 ends the walk, so a matching node that
        // carries 1024 returns before it is read.
        val mask = x0_2.a(2048) or x0_2.a(1024)
        check(b().Q())
        var node = b().O()
        var layoutNode: d0_2? = p1.i_2.h(this)
        while (layoutNode != null) {
            // A layout node whose I() bits share nothing with the mask has its chain skipped
            // entirely.
            if ((layoutNode.q0().l().I() and mask) != 0) {
                while (node != null) {
                    if ((node.M() and mask) != 0) {
                        if ((x0_2.a(1024) and node.M()) != 0) {
                            return properties
                        }
                        check(node is y0.i_2)
                        node.F(properties)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.t0()
            node = layoutNode?.q0()?.p()
        }
        return properties
    }

    fun f0(): n1.c_2 {
        return a(n1.d_2.a())
    }

    fun g0(): y0.l_2 {
        return l
    }

    fun h0(): y0.m_2 {
        return l
    }

    fun i0() {
        val state = g0()
        if (state == y0.m_2.Active || state == y0.m_2.Captured) {
            // The block passed to b1_2.a must run before f() is read, or reading the lateinit
            // throws.
            lateinit var focusProperties: f_2
            b1_2.a(this) { focusProperties = e0() }
            // When f() on the collected properties is false, the focus owner's m(true) is called,
            // the same call T() makes for these states.
            if (!focusProperties.f()) {
                p1.i_2.i(this).focusOwner.m(true)
            }
        } else if (state != y0.m_2.ActiveParent) {
            y0.m_2.Active
        }
    }

    // Hands every ancestor focus event node up to the nearest enclosing focus target to the focus owner.
    fun j0() {
        val mask = x0_2.a(4096) or x0_2.a(1024)
        check(b().Q())
        var node = b().O()
        var layoutNode: d0_2? = p1.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.q0().l().I() and mask) != 0) {
                while (node != null) {
                    // Unlike e0(), a node carrying bit 1024 does not end the walk; it is only
                    // skipped, and the climb goes on to every later layout node.
                    if ((node.M() and mask) != 0 && (x0_2.a(1024) and node.M()) == 0) {
                        check(node is y0.b_2)
                        p1.i_2.i(this).focusOwner.b(node)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.t0()
            node = layoutNode?.q0()?.p()
        }
    }

    fun k0(l: y0.m_2) {
        this.l = l
    }
}
