/*
 * Holds three XML identifiers; 2131951617, between file_paths and network_security_config, has no
 * field.
 */
package com.zenrenix.ppassas;

public final class R$xml {
  public static int file_paths = 2131951616;
  
  public static int network_security_config = 2131951618;
  
  public static int qwerty = 2131951619;
  
  private R$xml() {}
}
