/*
 * Declares the callback contract for walking an ANTLR parse tree. It inherits visitTerminal,
 * visitErrorNode, enterEveryRule and exitEveryRule from ParseTreeListener and adds rule-specific
 * methods, each taking one context type reached through d. Each context type appears in exactly
 * two of these methods, and which one a walk calls first is fixed by the context class's own
 * dispatch, not by anything here. None of the methods is a default method, so an implementation
 * must supply all of them; a_2 does this with empty bodies.
 */
package com.github.gfx.android.orma.migration.sqliteparser.g;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * Any implementation can be passed to ParseTreeWalker as a ParseTreeListener. The rule-specific
 * methods are reached only when the context objects call them.
 */
public interface c_2 extends ParseTreeListener {
    /**
     * Every method returns void, so a listener can keep results only in its own state and cannot
     * pass values back up the walk.
     */
    void X(d.e_2 ctx);
    
    void U(d.e_2 ctx);
    
    void m(d.d_2 ctx);
    
    void w1(d.d_2 ctx);
    
    /**
     * d.v_2 has k2 here and p far below, so changing how that type is handled touches two distant
     * declarations.
     */
    void k2(d.v_2 ctx);
    
    void x1(d.r1 ctx);
    
    void n2(d.r1 ctx);
    
    void M0(d.r0_2 ctx);
    
    void b1(d.r0_2 ctx);
    
    void S1(d.t0_2 ctx);
    
    void M1(d.t0_2 ctx);
    
    void I1(d.z1_2 ctx);
    
    void P0(d.z1_2 ctx);
    
    void B0(d.t ctx);
    
    void R(d.t ctx);
    
    void B(d.r ctx);
    
    void N(d.r ctx);
    
    void n(d.l_2 ctx);
    
    void M(d.l_2 ctx);
    
    void O1(d.u0_2 ctx);
    
    void h(d.u0_2 ctx);
    
    void A(d.g1_2 ctx);
    
    void e2(d.g1_2 ctx);
    
    void G0(d.b0_2 ctx);
    
    void k1(d.b0_2 ctx);
    
    void D(d.p_2 ctx);
    
    void W0(d.p_2 ctx);
    
    void C1(d.o_2 ctx);
    
    void l1(d.o_2 ctx);
    
    void g2(d.c1_2 ctx);
    
    void u0(d.c1_2 ctx);
    
    void F1(d.x_2 ctx);
    
    void e1(d.x_2 ctx);
    
    void J1(d.l0 ctx);
    
    void O(d.l0 ctx);
    
    void a0(d.n_2 ctx);
    
    void v1(d.n_2 ctx);
    
    void N1(d.j1_2 ctx);
    
    void g1(d.j1_2 ctx);
    
    void z(d.v1_2 ctx);
    
    void r0(d.v1_2 ctx);
    
    void g0(d.t1_2 ctx);
    
    void B1(d.t1_2 ctx);
    
    /**
     * d.f_2 is split the same way, with F0 here and Q0 after the d.g_2 pair.
     */
    void F0(d.f_2 ctx);
    
    void Y0(d.g_2 ctx);
    
    void m1(d.g_2 ctx);
    
    void Q0(d.f_2 ctx);
    
    void L1(d.h1_2 ctx);
    
    void l2(d.h1_2 ctx);
    
    void e0(d.h0_2 ctx);
    
    void b2(d.h0_2 ctx);
    
    void D1(d.z_2 ctx);
    
    void L0(d.z_2 ctx);
    
    void f1(d.h_2 ctx);
    
    void p0(d.h_2 ctx);
    
    void Y1(d.x0_2 ctx);
    
    void q(d.x0_2 ctx);
    
    void K1(d.n1_2 ctx);
    
    void V0(d.n1_2 ctx);
    
    void Y(d.e0_2 ctx);
    
    void S(d.e0_2 ctx);
    
    void h2(d.g0_2 ctx);
    
    void Z0(d.g0_2 ctx);
    
    void F(d.e2_2 ctx);
    
    void N0(d.e2_2 ctx);
    
    void W1(d.i0_2 ctx);
    
    void n0(d.i0_2 ctx);
    
    void v0(d.j0_2 ctx);
    
    void y(d.j0_2 ctx);
    
    void i1(d.b_2 ctx);
    
    void h1(d.b_2 ctx);
    
    void K(d.s1_2 ctx);
    
    void H1(d.s1_2 ctx);
    
    void T0(d.e1_2 ctx);
    
    void d1(d.e1_2 ctx);
    
    void Q1(d.k1_2 ctx);
    
    void t0(d.k1_2 ctx);
    
    void d2(d.b2_2 ctx);
    
    void H0(d.b2_2 ctx);
    
    void J(d.f1_2 ctx);
    
    void c(d.f1_2 ctx);
    
    void T1(d.z0_2 ctx);
    
    void r(d.z0_2 ctx);
    
    void j0(d.a2_2 ctx);
    
    void D0(d.a2_2 ctx);
    
    void z1(d.n0_2 ctx);
    
    void f(d.n0_2 ctx);
    
    void C0(d.d1_2 ctx);
    
    void E1(d.d1_2 ctx);
    
    void k0(d.q1_2 ctx);
    
    void d0(d.q1_2 ctx);
    
    void w0(d.q0_2 ctx);
    
    void y1(d.q0_2 ctx);
    
    void I0(d.y1_2 ctx);
    
    void J0(d.y1_2 ctx);
    
    void U1(d.y0_2 ctx);
    
    void S0(d.y0_2 ctx);
    
    void I(d.k0_2 ctx);
    
    void j(d.k0_2 ctx);
    
    void j2(d.l1_2 ctx);
    
    void n1(d.l1_2 ctx);
    
    void p(d.v_2 ctx);
    
    void L(d.y_2 ctx);
    
    void s(d.y_2 ctx);
    
    /**
     * d.c_2 is a separate type from this interface c_2, and the d qualifier is needed to tell them
     * apart.
     */
    void u(d.c_2 ctx);
    
    void G1(d.c_2 ctx);
    
    void v(d.c2_2 ctx);
    
    void r1(d.c2_2 ctx);
    
    void W(d.d2_2 ctx);
    
    void q0(d.d2_2 ctx);
    
    void f0(d.x1_2 ctx);
    
    void Z1(d.x1_2 ctx);
    
    void s1(d.m0_2 ctx);
    
    void d(d.m0_2 ctx);
    
    void T(d.w1_2 ctx);
    
    void u1(d.w1_2 ctx);
    
    void g(d.w_2 ctx);
    
    void m0(d.w_2 ctx);
    
    void Z(d.s0_2 ctx);
    
    void Q(d.s0_2 ctx);
    
    void K0(d.v0_2 ctx);
    
    void o1(d.v0_2 ctx);
    
    void X1(d.w0_2 ctx);
    
    void l(d.w0_2 ctx);
    
    void a1(d.m1_2 ctx);
    
    void A0(d.m1_2 ctx);
    
    void R1(d.s_2 ctx);
    
    void V(d.s_2 ctx);
    
    /**
     * In the same way, d.a_2 is not the class a_2 that implements this interface.
     */
    void C(d.a_2 ctx);
    
    void c2(d.a_2 ctx);
    
    void c0(d.a0_2 ctx);
    
    void b0(d.a0_2 ctx);
    
    void R0(d.i_2 ctx);
    
    void o(d.i_2 ctx);
    
    void c1(d.u1_2 ctx);
    
    void t1(d.u1_2 ctx);
    
    void k(d.j_2 ctx);
    
    void l0(d.j_2 ctx);
    
    void x(d.u_2 ctx);
    
    void E0(d.u_2 ctx);
    
    void h0(d.p0_2 ctx);
    
    void U0(d.p0_2 ctx);
    
    void y0(d.q_2 ctx);
    
    void x0(d.q_2 ctx);
    
    void E(d.o1 ctx);
    
    void f2(d.o1 ctx);
    
    void i(d.m_2 ctx);
    
    void z0(d.m_2 ctx);
    
    void i2(d.c0_2 ctx);
    
    void V1(d.c0_2 ctx);
    
    void a2(d.f0_2 ctx);
    
    void t(d.f0_2 ctx);
    
    void A1(d.d0_2 ctx);
    
    void m2(d.d0_2 ctx);
    
    void G(d.o0_2 ctx);
    
    void o0(d.o0_2 ctx);
    
    void H(d.b1_2 ctx);
    
    void e(d.b1_2 ctx);
    
    void O0(d.k_2 ctx);
    
    void i0(d.k_2 ctx);
    
    void P(d.i1_2 ctx);
    
    void X0(d.i1_2 ctx);
    
    void P1(d.p1_2 ctx);
    
    void j1(d.p1_2 ctx);
    
    void s0(d.a1_2 ctx);
    
    void w(d.a1_2 ctx);
}
