/*
 * Holds one XML resource ID, 2132148227, for calls such as Resources.getXml.
 */
package com.fenrevik;

public final class R$xml {
   public static final int xml_7f160003 = 2132148227;

   private R$xml() {
   }
}
