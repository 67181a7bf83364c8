/*
 * Holds the single menu identifier, default_a, as a non-final static int.
 */
package com.zenrenix.ppassas;

public final class R$menu {
  public static int default_a = 2131492864;
  
  private R$menu() {}
}
