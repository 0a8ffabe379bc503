/*
 * Supplies an ANTLR parse-tree listener in which every callback is an empty method, so walking a
 * tree with it visits the nodes and changes nothing. It implements c_2, which adds rule-specific
 * callbacks to the four generic ParseTreeListener callbacks, and each of those callbacks takes a
 * context type reached through d. A subclass can override only the callbacks it needs and inherit
 * no-ops for the rest. Because this class is concrete, every method added to c_2 needs an empty
 * override here, or the class stops compiling. There are no fields, so an instance carries no
 * state between calls or between walks.
 */
package com.github.gfx.android.orma.migration.sqliteparser.g;

import org.antlr.v4.runtime.ParserRuleContext;

import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * The class is not abstract, so it can also be handed straight to a walker as a do-nothing
 * listener. Each context type in c_2 appears in exactly two of its methods, and both methods of
 * every pair are empty here.
 */
public class a_2 implements c_2 {
    /**
     * ANTLR's ParseTreeWalker checks for ErrorNode before TerminalNode, so nodes the parser
     * inserted during error recovery arrive here and not at visitTerminal. With this body empty, a
     * malformed statement is walked without the listener raising anything.
     */
    @Override
    public void visitErrorNode(org.antlr.v4.runtime.tree.ErrorNode ctx) {

    }

    /**
     * Receives each token leaf that is not an error node. With this body empty, token text reaches
     * a subclass only if it overrides this method or reads the tokens from a rule context.
     */
    @Override
    public void visitTerminal(TerminalNode ctx) {

    }

    /**
     * This is the first of the paired rule callbacks. ParseTreeWalker reaches these methods
     * through the context object's own enter and exit dispatch, so which method of a pair runs
     * first is set by the context class and not here. An override should not infer that order from
     * the method names.
     */
    @Override
    public void X(d.e_2 ctx) {

    }

    @Override
    public void U(d.e_2 ctx) {

    }

    @Override
    public void m(d.d_2 ctx) {

    }

    @Override
    public void w1(d.d_2 ctx) {

    }

    /**
     * k2 and p both take d.v_2 but sit far apart, as F0 and Q0 do for d.f_2. Code meant for one
     * node type may need to override both methods.
     */
    @Override
    public void k2(d.v_2 ctx) {

    }

    @Override
    public void x1(d.r1 ctx) {

    }

    @Override
    public void n2(d.r1 ctx) {

    }

    @Override
    public void M0(d.r0_2 ctx) {

    }

    @Override
    public void b1(d.r0_2 ctx) {

    }

    @Override
    public void S1(d.t0_2 ctx) {

    }

    @Override
    public void M1(d.t0_2 ctx) {

    }

    @Override
    public void I1(d.z1_2 ctx) {

    }

    @Override
    public void P0(d.z1_2 ctx) {

    }

    @Override
    public void B0(d.t ctx) {

    }

    @Override
    public void R(d.t ctx) {

    }

    @Override
    public void B(d.r ctx) {

    }

    @Override
    public void N(d.r ctx) {

    }

    @Override
    public void n(d.l_2 ctx) {

    }

    @Override
    public void M(d.l_2 ctx) {

    }

    @Override
    public void O1(d.u0_2 ctx) {

    }

    @Override
    public void h(d.u0_2 ctx) {

    }

    @Override
    public void A(d.g1_2 ctx) {

    }

    @Override
    public void e2(d.g1_2 ctx) {

    }

    @Override
    public void G0(d.b0_2 ctx) {

    }

    @Override
    public void k1(d.b0_2 ctx) {

    }

    @Override
    public void D(d.p_2 ctx) {

    }

    @Override
    public void W0(d.p_2 ctx) {

    }

    @Override
    public void C1(d.o_2 ctx) {

    }

    @Override
    public void l1(d.o_2 ctx) {

    }

    @Override
    public void g2(d.c1_2 ctx) {

    }

    @Override
    public void u0(d.c1_2 ctx) {

    }

    @Override
    public void F1(d.x_2 ctx) {

    }

    @Override
    public void e1(d.x_2 ctx) {

    }

    @Override
    public void J1(d.l0 ctx) {

    }

    @Override
    public void O(d.l0 ctx) {

    }

    @Override
    public void a0(d.n_2 ctx) {

    }

    @Override
    public void v1(d.n_2 ctx) {

    }

    @Override
    public void N1(d.j1_2 ctx) {

    }

    @Override
    public void g1(d.j1_2 ctx) {

    }

    @Override
    public void z(d.v1_2 ctx) {

    }

    @Override
    public void r0(d.v1_2 ctx) {

    }

    @Override
    public void g0(d.t1_2 ctx) {

    }

    @Override
    public void B1(d.t1_2 ctx) {

    }

    /**
     * F0 here and Q0 further down share d.f_2, with the d.g_2 pair placed between them. Keep both
     * methods in mind when overriding for that node type.
     */
    @Override
    public void F0(d.f_2 ctx) {

    }

    @Override
    public void Y0(d.g_2 ctx) {

    }

    @Override
    public void m1(d.g_2 ctx) {

    }

    @Override
    public void Q0(d.f_2 ctx) {

    }

    @Override
    public void L1(d.h1_2 ctx) {

    }

    @Override
    public void l2(d.h1_2 ctx) {

    }

    @Override
    public void e0(d.h0_2 ctx) {

    }

    @Override
    public void b2(d.h0_2 ctx) {

    }

    @Override
    public void D1(d.z_2 ctx) {

    }

    @Override
    public void L0(d.z_2 ctx) {

    }

    @Override
    public void f1(d.h_2 ctx) {

    }

    @Override
    public void p0(d.h_2 ctx) {

    }

    @Override
    public void Y1(d.x0_2 ctx) {

    }

    @Override
    public void q(d.x0_2 ctx) {

    }

    @Override
    public void K1(d.n1_2 ctx) {

    }

    @Override
    public void V0(d.n1_2 ctx) {

    }

    @Override
    public void Y(d.e0_2 ctx) {

    }

    @Override
    public void S(d.e0_2 ctx) {

    }

    @Override
    public void h2(d.g0_2 ctx) {

    }

    @Override
    public void Z0(d.g0_2 ctx) {

    }

    @Override
    public void F(d.e2_2 ctx) {

    }

    @Override
    public void N0(d.e2_2 ctx) {

    }

    @Override
    public void W1(d.i0_2 ctx) {

    }

    @Override
    public void n0(d.i0_2 ctx) {

    }

    @Override
    public void v0(d.j0_2 ctx) {

    }

    @Override
    public void y(d.j0_2 ctx) {

    }

    @Override
    public void i1(d.b_2 ctx) {

    }

    @Override
    public void h1(d.b_2 ctx) {

    }

    @Override
    public void K(d.s1_2 ctx) {

    }

    @Override
    public void H1(d.s1_2 ctx) {

    }

    @Override
    public void T0(d.e1_2 ctx) {

    }

    @Override
    public void d1(d.e1_2 ctx) {

    }

    /**
     * ParseTreeWalker calls this before the context's own enter dispatch. A subclass that
     * overrides it therefore sees every rule node, ahead of the matching rule-specific callback.
     */
    @Override
    public void enterEveryRule(ParserRuleContext ctx) {

    }

    /**
     * ParseTreeWalker calls this after the context's exit dispatch, which makes it the last hook
     * for a rule node. By then all of the node's children have been walked and the rule-specific
     * callback has run.
     */
    @Override
    public void exitEveryRule(ParserRuleContext ctx) {

    }

    @Override
    public void Q1(d.k1_2 ctx) {

    }

    @Override
    public void t0(d.k1_2 ctx) {

    }

    @Override
    public void d2(d.b2_2 ctx) {

    }

    @Override
    public void H0(d.b2_2 ctx) {

    }

    @Override
    public void J(d.f1_2 ctx) {

    }

    @Override
    public void c(d.f1_2 ctx) {

    }

    @Override
    public void T1(d.z0_2 ctx) {

    }

    @Override
    public void r(d.z0_2 ctx) {

    }

    @Override
    public void j0(d.a2_2 ctx) {

    }

    @Override
    public void D0(d.a2_2 ctx) {

    }

    @Override
    public void z1(d.n0_2 ctx) {

    }

    @Override
    public void f(d.n0_2 ctx) {

    }

    @Override
    public void C0(d.d1_2 ctx) {

    }

    @Override
    public void E1(d.d1_2 ctx) {

    }

    @Override
    public void k0(d.q1_2 ctx) {

    }

    @Override
    public void d0(d.q1_2 ctx) {

    }

    @Override
    public void w0(d.q0_2 ctx) {

    }

    @Override
    public void y1(d.q0_2 ctx) {

    }

    @Override
    public void I0(d.y1_2 ctx) {

    }

    @Override
    public void J0(d.y1_2 ctx) {

    }

    @Override
    public void U1(d.y0_2 ctx) {

    }

    @Override
    public void S0(d.y0_2 ctx) {

    }

    @Override
    public void I(d.k0_2 ctx) {

    }

    @Override
    public void j(d.k0_2 ctx) {

    }

    @Override
    public void j2(d.l1_2 ctx) {

    }

    @Override
    public void n1(d.l1_2 ctx) {

    }

    /**
     * This is the second callback for d.v_2, the partner of k2 much earlier in the class.
     */
    @Override
    public void p(d.v_2 ctx) {

    }

    @Override
    public void L(d.y_2 ctx) {

    }

    @Override
    public void s(d.y_2 ctx) {

    }

    /**
     * d.c_2 is a type reached through d and is separate from the interface c_2 that this class
     * implements. The d qualifier is what keeps the two apart.
     */
    @Override
    public void u(d.c_2 ctx) {

    }

    @Override
    public void G1(d.c_2 ctx) {

    }

    @Override
    public void v(d.c2_2 ctx) {

    }

    @Override
    public void r1(d.c2_2 ctx) {

    }

    @Override
    public void W(d.d2_2 ctx) {

    }

    @Override
    public void q0(d.d2_2 ctx) {

    }

    @Override
    public void f0(d.x1_2 ctx) {

    }

    @Override
    public void Z1(d.x1_2 ctx) {

    }

    @Override
    public void s1(d.m0_2 ctx) {

    }

    @Override
    public void d(d.m0_2 ctx) {

    }

    @Override
    public void T(d.w1_2 ctx) {

    }

    @Override
    public void u1(d.w1_2 ctx) {

    }

    @Override
    public void g(d.w_2 ctx) {

    }

    @Override
    public void m0(d.w_2 ctx) {

    }

    @Override
    public void Z(d.s0_2 ctx) {

    }

    @Override
    public void Q(d.s0_2 ctx) {

    }

    @Override
    public void K0(d.v0_2 ctx) {

    }

    @Override
    public void o1(d.v0_2 ctx) {

    }

    @Override
    public void X1(d.w0_2 ctx) {

    }

    @Override
    public void l(d.w0_2 ctx) {

    }

    @Override
    public void a1(d.m1_2 ctx) {

    }

    @Override
    public void A0(d.m1_2 ctx) {

    }

    @Override
    public void R1(d.s_2 ctx) {

    }

    @Override
    public void V(d.s_2 ctx) {

    }

    /**
     * The same applies to d.a_2, which shares its simple name with this class. An unqualified a_2
     * inside this file would refer to the class itself.
     */
    @Override
    public void C(d.a_2 ctx) {

    }

    @Override
    public void c2(d.a_2 ctx) {

    }

    @Override
    public void c0(d.a0_2 ctx) {

    }

    @Override
    public void b0(d.a0_2 ctx) {

    }

    @Override
    public void R0(d.i_2 ctx) {

    }

    @Override
    public void o(d.i_2 ctx) {

    }

    @Override
    public void c1(d.u1_2 ctx) {

    }

    @Override
    public void t1(d.u1_2 ctx) {

    }

    @Override
    public void k(d.j_2 ctx) {

    }

    @Override
    public void l0(d.j_2 ctx) {

    }

    @Override
    public void x(d.u_2 ctx) {

    }

    @Override
    public void E0(d.u_2 ctx) {

    }

    @Override
    public void h0(d.p0_2 ctx) {

    }

    @Override
    public void U0(d.p0_2 ctx) {

    }

    @Override
    public void y0(d.q_2 ctx) {

    }

    @Override
    public void x0(d.q_2 ctx) {

    }

    @Override
    public void E(d.o1 ctx) {

    }

    @Override
    public void f2(d.o1 ctx) {

    }

    @Override
    public void i(d.m_2 ctx) {

    }

    @Override
    public void z0(d.m_2 ctx) {

    }

    @Override
    public void i2(d.c0_2 ctx) {

    }

    @Override
    public void V1(d.c0_2 ctx) {

    }

    @Override
    public void a2(d.f0_2 ctx) {

    }

    @Override
    public void t(d.f0_2 ctx) {

    }

    @Override
    public void A1(d.d0_2 ctx) {

    }

    @Override
    public void m2(d.d0_2 ctx) {

    }

    @Override
    public void G(d.o0_2 ctx) {

    }

    @Override
    public void o0(d.o0_2 ctx) {

    }

    @Override
    public void H(d.b1_2 ctx) {

    }

    @Override
    public void e(d.b1_2 ctx) {

    }

    @Override
    public void O0(d.k_2 ctx) {

    }

    @Override
    public void i0(d.k_2 ctx) {

    }

    @Override
    public void P(d.i1_2 ctx) {

    }

    @Override
    public void X0(d.i1_2 ctx) {

    }

    @Override
    public void P1(d.p1_2 ctx) {

    }

    @Override
    public void j1(d.p1_2 ctx) {

    }

    /**
     * Like every other pair, this one takes no action and returns nothing, so a walk that reaches
     * a d.a1_2 node goes on unchanged.
     */
    @Override
    public void s0(d.a1_2 ctx) {

    }

    @Override
    public void w(d.a1_2 ctx) {

    }
}
