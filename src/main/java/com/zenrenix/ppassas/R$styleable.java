/*
 * The array lists ten attribute identifiers in ascending order. The int fields that follow are
 * positions in that array, from 0 to 9.
 */
package com.zenrenix.ppassas;

public final class R$styleable {
  public static int[] FixTextView = new int[] { 2130903471, 2130903472, 2130903473, 2130903541, 2130903545, 2130903666, 2130903909, 2130904104, 2130904105, 2130904107 };
  
  /**
   * Indices follow the array's order, so FixTextView_lineSpace = 5 selects the sixth entry,
   * 2130903666.
   */
  public static int FixTextView_foldLines = 0;
  
  public static int FixTextView_foldText = 1;
  
  public static int FixTextView_foldTextColor = 2;
  
  public static int FixTextView_isAutoFold = 3;
  
  public static int FixTextView_isUnFold = 4;
  
  public static int FixTextView_lineSpace = 5;
  
  public static int FixTextView_sourceText = 6;
  
  public static int FixTextView_unFoldText = 7;
  
  public static int FixTextView_unFoldTextColor = 8;
  
  public static int FixTextView_useDefault = 9;
  
  private R$styleable() {}
}
