/*
 * Holds four mipmap identifiers that run consecutively from 2131558400 to 2131558403 in name
 * order.
 */
package com.zenrenix.ppassas;

public final class R$mipmap {
  public static int ic_launcher = 2131558400;
  
  public static int ic_launcher_foreground = 2131558401;
  
  public static int ic_launcher_round = 2131558402;
  
  public static int notification_large_logo = 2131558403;
  
  private R$mipmap() {}
}
