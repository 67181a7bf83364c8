/*
 * Maps each color name to a distinct int through public static fields that callers read by name;
 * nothing here computes, and no field depends on another. Fields follow a case-sensitive sort of
 * their names, so all names starting with an uppercase letter come before those starting
 * lowercase. Values rise in that same order, from 2131034112 to 2131034924. The values are not
 * contiguous, so one ID can never be derived from another by adding an offset. Every value lies
 * above the attr values and below the dimen values, so a raw int can be traced to this class by
 * its range.
 */
package com.zenrenix.ppassas;

/**
 * Declared final with only a private, empty constructor, so it serves purely as a namespace for
 * static fields; subclassing it or calling new on it from outside fails to compile.
 */
public final class R$color {
    private R$color() {}

    /**
     * Values run without gaps from here through S_keywordFontColor: AACF52 is 2131034112, and
     * S_keywordFontColor, 153 fields later, is 2131034265. The fields are public static but not
     * final, so they are not compile-time constants: they cannot serve as switch case labels, each
     * read loads the field at run time, and an assignment from any code would change the value for
     * every reader.
     */
    public static int AACF52 = 2131034112;
    public static int C_priceFontColor = 2131034113;
    public static int C_priceSighFontColor = 2131034114;
    public static int C_productFontColor = 2131034115;
    public static int D0D0D0 = 2131034116;
    public static int EA0000 = 2131034117;
    /**
     * E_FontColor follows EA0000 and precedes Em_companyFontColor because the order is by
     * character code: uppercase letters sort before the underscore, and the underscore sorts
     * before lowercase letters. Keeping to that rule keeps values rising alongside names.
     */
    public static int E_FontColor = 2131034118;
    public static int Em_companyFontColor = 2131034119;
    public static int Em_companyInfoFontColor = 2131034120;
    public static int Em_infoFontColor = 2131034121;
    public static int Em_remarkFontColor = 2131034122;
    public static int Em_subtitleFontColor = 2131034123;
    public static int Fast_itemFontColor = 2131034124;
    public static int Fast_priceFontColor = 2131034125;
    public static int Fast_prodNoFontColor = 2131034126;
    public static int Fast_productFont2Color = 2131034127;
    public static int Fast_productFontColor = 2131034128;
    public static int G_aidLineColor = 2131034129;
    public static int G_appBarBgColor = 2131034130;
    public static int G_appBarBgColor2 = 2131034131;
    public static int G_appBarBgColor3 = 2131034132;
    /**
     * A digit sorts before any letter, so G_appBarFont2Color comes ahead of G_appBarFontColor.
     * G_appBarBgColor2 follows G_appBarBgColor because the shorter name is a prefix of the longer
     * one.
     */
    public static int G_appBarFont2Color = 2131034133;
    public static int G_appBarFontColor = 2131034134;
    public static int G_appBarIconBgColor = 2131034135;
    public static int G_appBgColor = 2131034136;
    public static int G_appBgColor2 = 2131034137;
    public static int G_button1Color = 2131034138;
    public static int G_button1Color2 = 2131034139;
    public static int G_button2Color = 2131034140;
    public static int G_button2Color2 = 2131034141;
    public static int G_buttonBgColor = 2131034142;
    public static int G_buttonFontColor = 2131034143;
    public static int G_cartFontColor = 2131034144;
    public static int G_divideLineColor = 2131034145;
    public static int G_inputBgColor = 2131034146;
    public static int G_inputFont2Color = 2131034147;
    public static int G_inputFontColor = 2131034148;
    public static int G_inputTitleFontColor = 2131034149;
    public static int G_inputXBgColor = 2131034150;
    public static int G_itemBgColor = 2131034151;
    public static int G_itemBgColor2 = 2131034152;
    public static int G_linkFontColor = 2131034153;
    public static int G_logoBarBgColor = 2131034154;
    public static int G_logoIconBgColor = 2131034155;
    public static int G_logoIconBgColor2 = 2131034156;
    public static int G_nameFontColor = 2131034157;
    public static int G_pagingColor = 2131034158;
    public static int G_pagingColor2 = 2131034159;
    public static int G_popupBgColor = 2131034160;
    public static int G_promptExplainFontColor = 2131034161;
    public static int G_promptFontColor = 2131034162;
    public static int G_remind2Color = 2131034163;
    public static int G_remindColor = 2131034164;
    public static int G_selectTitleFont2Color = 2131034165;
    public static int G_selectTitleFontColor = 2131034166;
    public static int G_statusBarBgColor = 2131034167;
    public static int G_subtitleFont2Color = 2131034168;
    public static int G_subtitleFontColor = 2131034169;
    public static int G_tialeBar2Color = 2131034170;
    public static int G_tialeBarColor = 2131034171;
    public static int G_tialeBarFontColor = 2131034172;
    public static int G_warningColor = 2131034173;
    public static int G_warningFontColor = 2131034174;
    public static int Ho_buttonFontColor = 2131034175;
    public static int Ho_newsBarBgColor = 2131034176;
    public static int Ho_newsBarFontColor = 2131034177;
    public static int Ho_newsBgColor = 2131034178;
    public static int Ho_newsDateFontColor = 2131034179;
    public static int Ho_newsThemeFontColor = 2131034180;
    public static int Ho_priceFont2Color = 2131034181;
    public static int Ho_priceFontColor = 2131034182;
    public static int Ho_priceSignFontColor = 2131034183;
    public static int Ho_productFontColor = 2131034184;
    public static int Ho_resumeFontColor = 2131034185;
    public static int Ho_titleFontColor = 2131034186;
    public static int M_1stBgColor = 2131034187;
    public static int M_1stBgColor2 = 2131034188;
    public static int M_1stFont2Color = 2131034189;
    public static int M_1stFontColor = 2131034190;
    public static int M_2ndBgColor = 2131034191;
    public static int M_2ndBgColor2 = 2131034192;
    public static int M_2ndFont2Color = 2131034193;
    public static int M_2ndFontColor = 2131034194;
    public static int M_3rdBgColor = 2131034195;
    public static int M_3rdBgColor2 = 2131034196;
    public static int M_3rdFont2Color = 2131034197;
    public static int M_3rdFontColor = 2131034198;
    public static int M_bgColor = 2131034199;
    public static int M_btn2Color = 2131034200;
    public static int M_bvpvBtnFontColor = 2131034201;
    public static int M_detailFontColor = 2131034202;
    public static int M_itemFontColor = 2131034203;
    public static int M_levelFontColor = 2131034204;
    public static int M_nameFontColor = 2131034205;
    public static int M_optionFontColor = 2131034206;
    public static int M_pactDetailFontColor = 2131034207;
    public static int M_scoreLFontColor = 2131034208;
    public static int M_scoreSFontColor = 2131034209;
    public static int M_scoreTitalLFontColor = 2131034210;
    public static int M_scoreTitalSFontColor = 2131034211;
    public static int M_titleFontColor = 2131034212;
    /**
     * MemberCarrier_gray sits between M_titleFontColor and MenuBarColor because the underscore in
     * M_ sorts below the lowercase e, and m sorts below n.
     */
    public static int MemberCarrier_gray = 2131034213;
    public static int MenuBarColor = 2131034214;
    public static int N_explainFont2Color = 2131034215;
    public static int N_explainFontColor = 2131034216;
    public static int N_fontSizeBgColor = 2131034217;
    public static int N_fontSizeFont2Color = 2131034218;
    public static int N_fontSizeFontColor = 2131034219;
    public static int N_fontSizeLineColor = 2131034220;
    public static int N_itemPointColor = 2131034221;
    public static int N_pictureFontColor = 2131034222;
    public static int N_subtitleFontColor = 2131034223;
    public static int N_titleFontColor = 2131034224;
    public static int O_detailFontColor = 2131034225;
    public static int O_orderNoFontColor = 2131034226;
    public static int O_payOkFontColor = 2131034227;
    public static int O_rePayFontColor = 2131034228;
    public static int O_shipCompleteFontColor = 2131034229;
    public static int O_shipStateFontColor = 2131034230;
    public static int O_shipmentFontColor = 2131034231;
    public static int P_bvPvFontColor = 2131034232;
    public static int P_explainFont2Color = 2131034233;
    public static int P_explainFontColor = 2131034234;
    public static int P_explainTitleFontColor = 2131034235;
    public static int P_inputTitleFontColor = 2131034236;
    public static int P_priceFontColor = 2131034237;
    public static int P_priceSighFontColor = 2131034238;
    public static int P_subtitleFontColor = 2131034239;
    public static int P_tagBgColor = 2131034240;
    public static int P_tagBgColor2 = 2131034241;
    public static int P_tagFontColor = 2131034242;
    public static int P_titleFontColor = 2131034243;
    public static int Pay_infoFontColor = 2131034244;
    public static int Pay_infoTitleFontColor = 2131034245;
    public static int Pay_priceFontColor = 2131034246;
    public static int Pay_sighFontColor = 2131034247;
    public static int Pay_stepBgColor = 2131034248;
    public static int Pay_stepBgColor2 = 2131034249;
    public static int Pay_stepFont2Color = 2131034250;
    public static int Pay_stepFontColor = 2131034251;
    public static int Pop_btnBgColor = 2131034252;
    public static int Q_answerNewFontColor = 2131034253;
    public static int Q_dialogIFontColor = 2131034254;
    public static int Q_dialogYFontColor = 2131034255;
    public static int Q_kindFontColor = 2131034256;
    public static int Q_memberBgColor = 2131034257;
    public static int Q_questionFontColor = 2131034258;
    public static int Q_serviceBgColor = 2131034259;
    public static int Q_serviceFontColor = 2131034260;
    public static int Qr_explainFontColor = 2131034261;
    public static int S_cancelFontColor = 2131034262;
    public static int S_historyFontColor = 2131034263;
    public static int S_hotFontColor = 2131034264;
    public static int S_keywordFontColor = 2131034265;
    /**
     * The lowercase names start here, and the numbering jumps from 2131034265 to 2131034299, a gap
     * of 34. Adjacent positions in the list therefore say nothing about numeric distance.
     */
    public static int black = 2131034299;
    public static int blue = 2131034300;
    /**
     * c1515FD through cF0F0F0 form a consecutive run of fifteen values, 2131034313 to 2131034327.
     * Digits sort ahead of uppercase and uppercase ahead of lowercase, which is why c4F4F4F
     * precedes c4b5563.
     */
    public static int c1515FD = 2131034313;
    public static int c1EAD4C = 2131034314;
    public static int c2296ed = 2131034315;
    public static int c27E7FE = 2131034316;
    public static int c3e41e9 = 2131034317;
    public static int c4F4F4F = 2131034318;
    public static int c4b5563 = 2131034319;
    public static int c5282c4 = 2131034320;
    public static int c568737 = 2131034321;
    public static int c5A5A5A = 2131034322;
    public static int c747474 = 2131034323;
    public static int c9D9D9D = 2131034324;
    public static int cE1E1E1 = 2131034325;
    public static int cEEEEEE = 2131034326;
    public static int cF0F0F0 = 2131034327;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are three consecutive values, 2131034338 to
     * 2131034340, followed by a jump of 12 to company_color.
     */
    public static int colorAccent = 2131034338;
    public static int colorPrimary = 2131034339;
    public static int colorPrimaryDark = 2131034340;
    public static int company_color = 2131034352;
    public static int dark_gray = 2131034353;
    public static int deep_gray = 2131034354;
    /**
     * enable_color is 2131034397, 43 above deep_gray. ic_launcher_background through lv_left_menu
     * later form a consecutive run of five values ending at 2131034410.
     */
    public static int enable_color = 2131034397;
    public static int gray = 2131034402;
    public static int green = 2131034403;
    public static int ic_launcher_background = 2131034406;
    public static int light_gray = 2131034407;
    public static int light_gray_enable = 2131034408;
    public static int light_gray_line = 2131034409;
    public static int lv_left_menu = 2131034410;
    /**
     * The largest jump in this class is here: orange is 2131034887, 477 above lv_left_menu, and it
     * begins a run of six consecutive values ending with pp_red at 2131034892.
     */
    public static int orange = 2131034887;
    public static int over_zero = 2131034888;
    public static int pp_blue = 2131034889;
    public static int pp_dark_red = 2131034890;
    public static int pp_gray = 2131034891;
    public static int pp_red = 2131034892;
    public static int promote_blue = 2131034901;
    public static int promote_orange = 2131034902;
    public static int red = 2131034904;
    public static int silver_gray = 2131034911;
    /**
     * transparent and white hold the two highest values, 2131034923 and 2131034924. White is last
     * in name order and also the maximum, which fits the ascending order that holds across every
     * field of the class.
     */
    public static int transparent = 2131034923;
    public static int white = 2131034924;
}
