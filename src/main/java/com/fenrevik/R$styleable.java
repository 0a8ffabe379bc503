/*
 * Pairs attribute-ID arrays with index constants. Code passes an int[] to
 * Context.obtainStyledAttributes, and each companion int gives one attribute's position in the
 * returned TypedArray, so index values must track element order.
 */
package com.fenrevik;

public final class R$styleable {
   public static final int[] attrs_7f04008a = new int[]{2130968714};
   public static final int attrs_7f04008a_7f04008a = 0;
   public static final int[] attrs_7f0400df = new int[]{2130968799, 2130969250};
   public static final int attrs_7f0400df_7f0400df = 0;
   public static final int attrs_7f0400df_7f0402a2 = 1;
   public static final int[] attrs_01010120_first = new int[]{16843040};
   public static final int attrs_01010120_first_01010120 = 0;
   public static final int[] attrs_01010120_second = new int[]{16843040};
   public static final int attrs_01010120_second_01010120 = 0;
   public static final int[] attrs_7f040082 = new int[]{2130968706, 2130968913, 2130969507};
   public static final int attrs_7f040082_7f040082 = 0;
   public static final int attrs_7f040082_7f040151 = 1;
   /**
    * The index is 2 because 2130969507 (0x7f0403a3) is the third element of attrs_7f040082.
    */
   public static final int attrs_7f040082_7f0403a3 = 2;

   private R$styleable() {
   }
}
