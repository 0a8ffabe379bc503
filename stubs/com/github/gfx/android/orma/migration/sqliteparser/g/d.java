/*
 * Declares the rule-context types of a SQLite statement parse tree as nested empty classes, so
 * code typed against them compiles; nothing here builds or walks a tree.
 */
package com.github.gfx.android.orma.migration.sqliteparser.g;

import org.antlr.v4.runtime.ParserRuleContext;

/*
 * Stand-in for the SQLite statement parser of Orma's migration (ANTLR-generated in the library, which is
 * not served): only the parse-tree context types that the listener c_2 and its base a_2 name, each a plain
 * ANTLR rule context.
 */
public class d {
    /**
     * Like every class here, it keeps ParserRuleContext's defaults: getRuleIndex gives -1 and
     * enterRule and exitRule do nothing. ANTLR-generated contexts instead return their rule's
     * index, call the listener's matching enter and exit methods, and offer child accessors and a
     * (parent, invokingState) constructor.
     */
    public static class a2_2 extends ParserRuleContext {
    }

    public static class a_2 extends ParserRuleContext {
    }

    public static class b2_2 extends ParserRuleContext {
    }

    public static class b_2 extends ParserRuleContext {
    }

    public static class c2_2 extends ParserRuleContext {
    }

    public static class c_2 extends ParserRuleContext {
    }

    public static class d2_2 extends ParserRuleContext {
    }

    public static class d_2 extends ParserRuleContext {
    }

    public static class e2_2 extends ParserRuleContext {
    }

    public static class e_2 extends ParserRuleContext {
    }

    public static class f_2 extends ParserRuleContext {
    }

    public static class g_2 extends ParserRuleContext {
    }

    public static class h_2 extends ParserRuleContext {
    }

    public static class i_2 extends ParserRuleContext {
    }

    public static class j_2 extends ParserRuleContext {
    }

    public static class k_2 extends ParserRuleContext {
    }

    public static class l_2 extends ParserRuleContext {
    }

    public static class m_2 extends ParserRuleContext {
    }

    public static class n_2 extends ParserRuleContext {
    }

    public static class o_2 extends ParserRuleContext {
    }

    public static class p_2 extends ParserRuleContext {
    }

    public static class q_2 extends ParserRuleContext {
    }

    public static class r extends ParserRuleContext {
    }

    public static class s_2 extends ParserRuleContext {
    }

    public static class t extends ParserRuleContext {
    }

    public static class u_2 extends ParserRuleContext {
    }

    public static class v_2 extends ParserRuleContext {
    }

    public static class w_2 extends ParserRuleContext {
    }

    public static class x_2 extends ParserRuleContext {
    }

    public static class y_2 extends ParserRuleContext {
    }

    public static class z_2 extends ParserRuleContext {
    }

    public static class a0_2 extends ParserRuleContext {
    }

    public static class a1_2 extends ParserRuleContext {
    }

    public static class b0_2 extends ParserRuleContext {
    }

    public static class b1_2 extends ParserRuleContext {
    }

    public static class c0_2 extends ParserRuleContext {
    }

    public static class c1_2 extends ParserRuleContext {
    }

    public static class d0_2 extends ParserRuleContext {
    }

    public static class d1_2 extends ParserRuleContext {
    }

    public static class e0_2 extends ParserRuleContext {
    }

    public static class e1_2 extends ParserRuleContext {
    }

    public static class f0_2 extends ParserRuleContext {
    }

    public static class f1_2 extends ParserRuleContext {
    }

    public static class g0_2 extends ParserRuleContext {
    }

    public static class g1_2 extends ParserRuleContext {
    }

    public static class h0_2 extends ParserRuleContext {
    }

    public static class h1_2 extends ParserRuleContext {
    }

    public static class i0_2 extends ParserRuleContext {
    }

    public static class i1_2 extends ParserRuleContext {
    }

    public static class j0_2 extends ParserRuleContext {
    }

    public static class j1_2 extends ParserRuleContext {
    }

    public static class k0_2 extends ParserRuleContext {
    }

    public static class k1_2 extends ParserRuleContext {
    }

    public static class l0 extends ParserRuleContext {
    }

    public static class l1_2 extends ParserRuleContext {
    }

    public static class m0_2 extends ParserRuleContext {
    }

    public static class m1_2 extends ParserRuleContext {
    }

    public static class n0_2 extends ParserRuleContext {
    }

    public static class n1_2 extends ParserRuleContext {
    }

    public static class o0_2 extends ParserRuleContext {
    }

    public static class o1 extends ParserRuleContext {
    }

    public static class p0_2 extends ParserRuleContext {
    }

    public static class p1_2 extends ParserRuleContext {
    }

    public static class q0_2 extends ParserRuleContext {
    }

    public static class q1_2 extends ParserRuleContext {
    }

    public static class r0_2 extends ParserRuleContext {
    }

    public static class r1 extends ParserRuleContext {
    }

    public static class s0_2 extends ParserRuleContext {
    }

    public static class s1_2 extends ParserRuleContext {
    }

    public static class t0_2 extends ParserRuleContext {
    }

    public static class t1_2 extends ParserRuleContext {
    }

    public static class u0_2 extends ParserRuleContext {
    }

    public static class u1_2 extends ParserRuleContext {
    }

    public static class v0_2 extends ParserRuleContext {
    }

    public static class v1_2 extends ParserRuleContext {
    }

    public static class w0_2 extends ParserRuleContext {
    }

    public static class w1_2 extends ParserRuleContext {
    }

    public static class x0_2 extends ParserRuleContext {
    }

    public static class x1_2 extends ParserRuleContext {
    }

    public static class y0_2 extends ParserRuleContext {
    }

    public static class y1_2 extends ParserRuleContext {
    }

    public static class z0_2 extends ParserRuleContext {
    }

    public static class z1_2 extends ParserRuleContext {
    }
}
