/*
 * Holds only constants: many int fields with small values from 0 to 64, and int arrays whose
 * elements are each listed in strictly ascending order with no repeats. Nothing is computed beyond
 * building the arrays when the class is initialized. The int fields are compile-time constants.
 * Six array fields are declared blank and assigned in a static block instead of at their
 * declarations. No int field is linked to any array within this code, so any pairing between an
 * index and an array comes from the code that reads them.
 */
package com.google.android.material;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * its members are reached only through static access.
 */
public final class R$styleable {
   /**
    * Each int field here has a constant initializer, so the Java compiler copies its value into
    * every class that reads it; changing a value has no effect on already compiled callers until
    * they are recompiled too.
    */
   public static final int A = 5;
   public static final int A0 = 37;
   public static final int A1 = 6;
   public static final int A3 = 10;
   public static final int A4 = 19;
   public static final int A5 = 3;
   public static final int B = 6;
   public static final int B0 = 39;
   public static final int B1 = 7;
   public static final int B2 = 0;
   public static final int B3 = 11;
   public static final int B4 = 20;
   public static final int B5 = 4;
   public static final int C = 7;
   public static final int C0 = 40;
   public static final int C1 = 8;
   public static final int C2 = 1;
   public static final int C3 = 12;
   public static final int C4 = 21;
   public static final int C5 = 5;
   public static final int D = 8;
   public static final int D0 = 41;
   public static final int D1 = 9;
   public static final int D3 = 13;
   public static final int D4 = 22;
   public static final int D5 = 6;
   public static final int E = 9;
   public static final int E1 = 10;
   public static final int E2 = 0;
   public static final int E3 = 14;
   public static final int E4 = 23;
   public static final int F = 10;
   public static final int F0 = 0;
   public static final int F1 = 11;
   public static final int F2 = 1;
   public static final int F3 = 15;
   public static final int F4 = 24;
   public static final int G = 11;
   public static final int G0 = 1;
   public static final int G1 = 12;
   public static final int G2 = 2;
   public static final int G3 = 16;
   public static final int G4 = 25;
   public static final int H = 12;
   public static final int H0 = 2;
   public static final int H1 = 13;
   public static final int H3 = 17;
   public static final int H4 = 26;
   public static final int I = 13;
   public static final int I0 = 3;
   public static final int I1 = 14;
   public static final int I2 = 0;
   public static final int I3 = 18;
   public static final int I4 = 27;
   public static final int J = 14;
   public static final int J0 = 4;
   public static final int J1 = 15;
   public static final int J2 = 1;
   public static final int J3 = 19;
   public static final int J4 = 28;
   public static final int K = 15;
   public static final int K0 = 5;
   public static final int K1 = 16;
   public static final int K2 = 2;
   public static final int K3 = 20;
   public static final int K4 = 29;
   public static final int L = 16;
   public static final int L0 = 6;
   public static final int L1 = 19;
   public static final int L3 = 21;
   public static final int L4 = 30;
   public static final int M1 = 20;
   public static final int M2 = 0;
   public static final int M3 = 22;
   public static final int M4 = 31;
   public static final int N = 3;
   public static final int N0 = 0;
   public static final int N2 = 1;
   public static final int N3 = 23;
   public static final int N4 = 32;
   public static final int O0 = 1;
   public static final int O1 = 0;
   public static final int O2 = 2;
   public static final int O3 = 24;
   public static final int O4 = 33;
   public static final int P = 0;
   public static final int P1 = 1;
   public static final int P3 = 25;
   public static final int P4 = 34;
   public static final int Q = 1;
   public static final int Q0 = 0;
   public static final int Q1 = 2;
   public static final int Q2 = 0;
   /**
    * Values repeat freely across these fields, for example Q2, R3 and S2 are all 0, so two fields
    * sharing a value does not make them interchangeable names.
    */
   public static final int Q4 = 35;
   public static final int R = 2;
   public static final int R0 = 1;
   public static final int R3 = 0;
   public static final int R4 = 36;
   public static final int S = 3;
   public static final int S0 = 2;
   public static final int S1 = 1;
   public static final int S2 = 0;
   public static final int S3 = 1;
   public static final int S4 = 37;
   public static final int T = 4;
   public static final int T1 = 2;
   public static final int T3 = 2;
   public static final int T4 = 38;
   public static final int U = 5;
   public static final int U0 = 0;
   public static final int U1 = 3;
   public static final int U2 = 0;
   public static final int U3 = 3;
   public static final int U4 = 39;
   public static final int V = 6;
   public static final int V0 = 1;
   public static final int V1 = 4;
   public static final int V3 = 4;
   public static final int V4 = 40;
   public static final int W = 7;
   public static final int W1 = 6;
   public static final int W2 = 0;
   public static final int W3 = 5;
   public static final int W4 = 41;
   public static final int X = 8;
   public static final int X0 = 0;
   public static final int X1 = 7;
   public static final int X2 = 1;
   public static final int X3 = 6;
   public static final int X4 = 42;
   public static final int Y = 9;
   public static final int Y0 = 1;
   public static final int Y1 = 8;
   public static final int Y2 = 2;
   public static final int Y3 = 7;
   public static final int Y4 = 43;
   public static final int Z = 10;
   public static final int Z1 = 9;
   public static final int Z2 = 3;
   public static final int Z3 = 8;
   public static final int Z4 = 44;
   public static final int a0 = 11;
   public static final int a1 = 0;
   public static final int a3 = 4;
   public static final int a4 = 9;
   public static final int a5 = 45;
   public static final int b = 0;
   public static final int b0 = 12;
   public static final int b2 = 0;
   public static final int b3 = 5;
   public static final int b4 = 10;
   public static final int b5 = 46;
   public static final int c = 1;
   public static final int c0 = 13;
   public static final int c1 = 0;
   public static final int c2 = 1;
   public static final int c3 = 6;
   public static final int c4 = 12;
   public static final int c5 = 47;
   public static final int d = 2;
   public static final int d0 = 14;
   public static final int d1 = 1;
   public static final int d2 = 2;
   public static final int d3 = 7;
   public static final int d4 = 14;
   public static final int d5 = 48;
   public static final int e = 3;
   public static final int e0 = 15;
   public static final int e2 = 3;
   public static final int e3 = 8;
   public static final int e5 = 49;
   public static final int f = 4;
   public static final int f0 = 16;
   public static final int f1 = 0;
   public static final int f2 = 4;
   public static final int f3 = 9;
   public static final int f4 = 0;
   public static final int f5 = 50;
   public static final int g = 5;
   public static final int g0 = 17;
   public static final int g1 = 1;
   public static final int g2 = 5;
   public static final int g5 = 51;
   public static final int h = 6;
   public static final int h0 = 18;
   public static final int h1 = 2;
   public static final int h2 = 6;
   public static final int h3 = 0;
   public static final int h4 = 0;
   public static final int h5 = 52;
   public static final int i = 7;
   public static final int i0 = 19;
   public static final int i2 = 7;
   public static final int i3 = 1;
   public static final int i4 = 1;
   public static final int i5 = 53;
   public static final int j0 = 20;
   public static final int j1 = 0;
   public static final int j2 = 8;
   public static final int j3 = 2;
   public static final int j4 = 2;
   public static final int j5 = 54;
   public static final int k = 0;
   public static final int k0 = 21;
   public static final int k1 = 1;
   public static final int k2 = 9;
   public static final int k3 = 3;
   public static final int k4 = 3;
   /**
    * The run from a5 to r5 climbs by one from 45, but after j5 at 54 it jumps to k5 at 57, so no
    * field in that run holds 55 or 56.
    */
   public static final int k5 = 57;
   public static final int l = 1;
   public static final int l0 = 22;
   public static final int l1 = 2;
   public static final int l2 = 0;
   public static final int l3 = 4;
   public static final int l4 = 4;
   public static final int l5 = 58;
   public static final int m0 = 23;
   public static final int m2 = 1;
   public static final int m3 = 5;
   public static final int m4 = 5;
   public static final int m5 = 59;
   public static final int n = 0;
   public static final int n0 = 24;
   public static final int n1 = 0;
   public static final int n2 = 2;
   public static final int n3 = 6;
   public static final int n4 = 6;
   public static final int n5 = 60;
   public static final int o = 1;
   public static final int o0 = 25;
   public static final int o1 = 1;
   public static final int o2 = 3;
   public static final int o3 = 7;
   public static final int o4 = 7;
   public static final int o5 = 61;
   public static final int p = 2;
   public static final int p0 = 26;
   public static final int p1 = 2;
   public static final int p2 = 4;
   public static final int p4 = 8;
   public static final int p5 = 62;
   public static final int q = 3;
   public static final int q0 = 27;
   public static final int q1 = 3;
   public static final int q2 = 5;
   public static final int q3 = 0;
   public static final int q4 = 9;
   public static final int q5 = 63;
   public static final int r = 4;
   public static final int r0 = 28;
   public static final int r2 = 6;
   public static final int r3 = 1;
   public static final int r4 = 10;
   /**
    * At 64, r5 is the largest int field value; g4 is the longest array with 65 entries, making 64
    * its last valid index, so every int field here is in range for g4 but not for shorter arrays
    * such as O, whose last index is 41.
    */
   public static final int r5 = 64;
   public static final int s = 5;
   public static final int s0 = 29;
   public static final int s1 = 0;
   public static final int s2 = 10;
   public static final int s3 = 2;
   public static final int s4 = 11;
   public static final int t = 6;
   public static final int t0 = 30;
   public static final int t2 = 11;
   public static final int t3 = 3;
   public static final int t4 = 12;
   /**
    * The t5 to z5 fields start a separate short run at 0 and go only up to 2, unlike the a5 to r5
    * run that ends just above them.
    */
   public static final int t5 = 0;
   public static final int u0 = 31;
   public static final int u1 = 0;
   public static final int u3 = 4;
   public static final int u4 = 13;
   public static final int u5 = 1;
   public static final int v = 0;
   public static final int v0 = 32;
   public static final int v1 = 1;
   public static final int v2 = 0;
   public static final int v3 = 5;
   public static final int v4 = 14;
   public static final int v5 = 2;
   public static final int w = 1;
   public static final int w0 = 33;
   public static final int w1 = 2;
   public static final int w2 = 1;
   public static final int w3 = 6;
   public static final int w4 = 15;
   public static final int x = 2;
   public static final int x0 = 34;
   public static final int x1 = 3;
   public static final int x3 = 7;
   public static final int x4 = 16;
   public static final int x5 = 0;
   public static final int y = 3;
   public static final int y0 = 35;
   public static final int y1 = 4;
   public static final int y2 = 0;
   public static final int y3 = 8;
   public static final int y4 = 17;
   public static final int y5 = 1;
   public static final int z = 4;
   public static final int z0 = 36;
   public static final int z1 = 5;
   public static final int z2 = 1;
   public static final int z3 = 9;
   public static final int z4 = 18;
   public static final int z5 = 2;
   /**
    * Array fields are not compile-time constants even though final: each is created once during
    * class initialization, and readers share that one array object rather than getting a copy.
    */
   public static final int[] a = new int[]{16842964, 16843919, 16844096, 2130968991, 2130969020, 2130969251, 2130969252, 2130969562};
   /**
    * A two-element array, so only indices 0 and 1 are valid; any larger index used with it would
    * throw ArrayIndexOutOfBoundsException.
    */
   public static final int[] j = new int[]{2130969247, 2130969248};
   /**
    * The same two values also appear in O at indices 37 and 38, in t1, in u at 16 and 17, and in
    * g4, so one value sits at different positions depending on the array it is looked up in.
    */
   public static final int[] A2 = new int[]{2130969508, 2130969511};
   /**
    * D2, E0, e4, g3, g4 and N1 are blank finals; Java requires each to be assigned exactly once in
    * the static block below, and dropping or doubling an assignment there is a compile error.
    */
   public static final int[] D2;
   public static final int[] E0;
   public static final int[] e4;
   public static final int[] g3;
   public static final int[] g4;
   /**
    * Shares its last two values with D2 and differs only in its first element, so the two arrays
    * are distinct and not interchangeable.
    */
   public static final int[] H2 = new int[]{16842804, 16844159, 2130969254};
   public static final int[] L2 = new int[]{2130969386, 2130969569, 2130969686};
   public static final int[] M0 = new int[]{2130968839, 2130968842};
   public static final int[] N1;
   public static final int[] P0 = new int[]{2130968840, 2130969314, 2130969505};
   /**
    * Its only value is also the middle element of P0, index 1 there versus index 0 here.
    */
   public static final int[] P2 = new int[]{2130969314};
   public static final int[] T0 = new int[]{2130969185, 2130969186};
   public static final int[] T2 = new int[]{2130968726};
   public static final int[] W0 = new int[]{2130968719, 2130968720};
   /**
    * Holds just the first element of W0; reading index 0 gives the same value from either array,
    * while index 1 exists only in W0.
    */
   public static final int[] Z0 = new int[]{2130968719};
   public static final int[] b1 = new int[]{2130969161, 2130969255};
   public static final int[] e1 = new int[]{16843017, 16843264, 2130969078};
   /**
    * These four values appear unchanged inside u at indices 12 through 15, an example of one value
    * having a different position in each array that contains it.
    */
   public static final int[] i1 = new int[]{2130969409, 2130969411, 2130969412, 2130969415};
   public static final int[] m = new int[]{2130968700, 2130968711, 2130968713, 2130969105, 2130969322, 2130969395, 2130969734};
   public static final int[] m1 = new int[]{2130968701, 2130968702, 2130968703, 2130968704};
   /**
    * The values step up by one almost throughout, but the sequence skips from 2130969611 to
    * 2130969613, so the position of each later value is one lower than a plain count from the
    * first value would give.
    */
   public static final int[] p3 = new int[]{2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969613, 2130969614, 2130969615};
   public static final int[] M = new int[]{16843071, 16843072, 2130968774, 2130968775, 2130968776, 2130968778, 2130968779, 2130968780, 2130968896, 2130968897, 2130968899, 2130968900, 2130968902};
   /**
    * With 42 entries, valid indices run from 0 to 41; the first seven values are the small ones,
    * so positions 7 and up hold the larger values, for example 2130969508 at index 37.
    */
   public static final int[] O = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968802, 2130968803, 2130968806, 2130968807, 2130968809, 2130968810, 2130968811, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968824, 2130968825, 2130968826, 2130968828, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130969007, 2130969096, 2130969108, 2130969113, 2130969485, 2130969508, 2130969511, 2130969519, 2130969651, 2130969660};
   public static final int[] Q3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969066, 2130969075, 2130969621, 2130969655};
   public static final int[] R1 = new int[]{16843277, 2130968940, 2130968941, 2130968942, 2130968943, 2130969393, 2130969471, 2130969764, 2130969765, 2130969766};
   public static final int[] R2 = new int[]{2130969140};
   public static final int[] r1 = new int[]{16843296};
   public static final int[] s5 = new int[]{16842804, 2130969005, 2130969006};
   public static final int[] t1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968709, 2130968710, 2130968913, 2130968991, 2130969107, 2130969109, 2130969110, 2130969111, 2130969114, 2130969115, 2130969485, 2130969508, 2130969511, 2130969564, 2130969565};
   /**
    * An 18-entry array that reuses values found in other arrays, such as the four from i1 at
    * indices 12 to 15 and the pair from A2 at indices 16 and 17.
    */
   public static final int[] u = new int[]{16843039, 16843840, 2130968709, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729, 2130969082, 2130969409, 2130969411, 2130969412, 2130969415, 2130969508, 2130969511};
   /**
    * Has exactly the same contents as x2, yet each is built by its own array creation, so they are
    * separate objects and comparing them with == is false even though Arrays.equals is true.
    */
   public static final int[] u2 = new int[]{2130968772, 2130969731};
   public static final int[] V2 = new int[]{2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918};
   public static final int[] w5 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968709};
   public static final int[] a2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969145, 2130969154, 2130969155, 2130969162, 2130969163, 2130969167};
   /**
    * Equal in content to u2 but a separate object; changing an element of one is not visible
    * through the other.
    */
   public static final int[] x2 = new int[]{2130968772, 2130969731};
   static {
      // Static initializers and field initializers run once, in the order they appear, when the
      // class is first initialized; this block therefore runs after all the inline array
      // initializers above it, and every blank final is set before any outside code can read it.
      D2 = new int[]{16843958, 16844159, 2130969254};
      E0 = new int[]{2130968801, 2130968820, 2130968821, 2130968822, 2130969504, 2130969526, 2130969528};
      e4 = new int[]{2130969653};
      g3 = new int[]{16843039, 2130968622, 2130968681, 2130968705, 2130968709, 2130968710, 2130968991, 2130969320};
      // The longest array, 65 entries, so valid indices are 0 to 64; its five smallest values lead
      // and the rest follow in ascending order, including 2130969508 and 2130969511, which appear
      // in several other arrays too.
      g4 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969021, 2130969091, 2130969092, 2130969093, 2130969094, 2130969099, 2130969100, 2130969101, 2130969102, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969433, 2130969434, 2130969435, 2130969457, 2130969458, 2130969459, 2130969508, 2130969511, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969573, 2130969574, 2130969575};
      // Shares 2130969504 and 2130969528 with E0 but places them at indices 1 and 2 rather than
      // E0's 4 and 6.
      N1 = new int[]{2130968800, 2130969504, 2130969528};
   }

   /**
    * The only constructor is private and empty, so no code outside this class can create an
    * instance, and this class never creates one itself.
    */
   private R$styleable() {
   }
}
