/*
 * Maps style names to int identifiers. The names sort with capitals before lowercase, and the
 * values rise in that same order. The fields are non-final static ints, so each use reads them at
 * run time.
 */
package com.zenrenix.ppassas;

public final class R$style {
  public static int AppBaseTheme = 2131820552;
  
  public static int AppCompatAlertDialogStyle = 2131820553;
  
  public static int AppTheme = 2131820554;
  
  public static int AppThemeFull = 2131820555;
  
  /**
   * Jumps from AppThemeFull at 2131820555 to 2131820817.
   */
  public static int BottomSheetDialogCircle = 2131820817;
  
  public static int MyCheckBox = 2131820843;
  
  public static int MyDialog2 = 2131820844;
  
  public static int MyDialog3 = 2131820845;
  
  public static int MyRadioButton = 2131820846;
  
  public static int Theme_Transparent = 2131821165;
  
  public static int Theme_Transparent2 = 2131821166;
  
  /**
   * The first lowercase name, far above Theme_Transparent2 at 2131821166. Every lowercase entry
   * after it is consecutive.
   */
  public static int bottomSheetStyleWrapper = 2131821617;
  
  public static int buttonbar_prees = 2131821618;
  
  public static int iv_tab = 2131821619;
  
  public static int joinMemberCheckContextText = 2131821620;
  
  public static int joinMemberEditText = 2131821621;
  
  public static int joinMemberNewTitleText = 2131821622;
  
  public static int joinMemberRecommenderEditText = 2131821623;
  
  public static int joinMemberSuccessTitleText = 2131821624;
  
  public static int joinMemberTitleText = 2131821625;
  
  public static int ll_tab = 2131821626;
  
  public static int myshadowstyleY = 2131821627;
  
  public static int rl_tab = 2131821628;
  
  public static int txt_tab = 2131821629;
  
  public static int weekName = 2131821630;
  
  private R$style() {}
}
