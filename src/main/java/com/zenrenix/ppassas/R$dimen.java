/*
 * Maps each dimension name to a distinct int through public static fields, in the same style as
 * the color and attr classes: a final class that cannot be constructed from outside, with no logic
 * and no field depending on another. Names run in case-sensitive sort order with uppercase-initial
 * names first, and values rise with them from 2131099648 to 2131099920. Many names pair with a
 * color field by swapping Size for Color, for example G_buttonFontSize and G_buttonFontColor. The
 * two hold different values, and both are plain ints, so passing one where the other is expected
 * compiles without complaint.
 */
package com.zenrenix.ppassas;

public final class R$dimen {
    /**
     * The private, empty constructor and the final modifier together leave static access as the
     * only use of the class.
     */
    private R$dimen() {}

    /**
     * From C_priceFontSize at 2131099648 to S_keywordFontSize at 2131099752, the values step by
     * exactly one across 105 fields in a row. As in the other classes, the fields are not final:
     * they are read at run time, cannot be switch case labels, and any assignment would be seen by
     * all readers.
     */
    public static int C_priceFontSize = 2131099648;
    public static int C_priceSighFontSize = 2131099649;
    public static int C_productFontSize = 2131099650;
    public static int Em_companyFontSize = 2131099651;
    public static int Em_companyInfoFontSize = 2131099652;
    public static int Em_infoFontSize = 2131099653;
    public static int Em_remarkFontSize = 2131099654;
    public static int Em_subtitleFontSize = 2131099655;
    public static int Em_titleFontSize = 2131099656;
    public static int Fast_itemFontSize = 2131099657;
    public static int Fast_priceFontSize = 2131099658;
    public static int Fast_prodNoFontSize = 2131099659;
    public static int Fast_productFont2Size = 2131099660;
    public static int Fast_productFontSize = 2131099661;
    public static int G_appBarFont2Size = 2131099662;
    public static int G_appBarFontSize = 2131099663;
    public static int G_buttonFontSize = 2131099664;
    public static int G_cartFontSize = 2131099665;
    public static int G_inputFont2Size = 2131099666;
    public static int G_inputFontSize = 2131099667;
    public static int G_inputTitleFontSize = 2131099668;
    public static int G_linkFontSize = 2131099669;
    public static int G_memberNoFontSize = 2131099670;
    public static int G_nameFontSize = 2131099671;
    public static int G_promptExplainFontSize = 2131099672;
    public static int G_promptFontSize = 2131099673;
    public static int G_selectTitleFont2Size = 2131099674;
    public static int G_selectTitleFontSize = 2131099675;
    public static int G_subtitleFont2Size = 2131099676;
    public static int G_subtitleFontSize = 2131099677;
    public static int G_tialeBarFontSize = 2131099678;
    public static int G_warningFontSize = 2131099679;
    public static int Ho_newsBarFontSize = 2131099680;
    public static int Ho_newsDateFontSize = 2131099681;
    public static int Ho_newsThemeFontSize = 2131099682;
    public static int Ho_priceFont2Size = 2131099683;
    public static int Ho_priceFontSize = 2131099684;
    public static int Ho_priceSignFontSize = 2131099685;
    public static int Ho_productFontSize = 2131099686;
    public static int Ho_resumeFontSize = 2131099687;
    public static int Ho_titleFontSize = 2131099688;
    public static int M_1stFont2Size = 2131099689;
    public static int M_1stFontSize = 2131099690;
    public static int M_2ndFont2Size = 2131099691;
    public static int M_2ndFontSize = 2131099692;
    public static int M_3rdFont2Size = 2131099693;
    public static int M_3rdFontSize = 2131099694;
    public static int M_bvpvBtnFontSize = 2131099695;
    public static int M_detailFontSize = 2131099696;
    public static int M_itemFontSize = 2131099697;
    public static int M_levelFontSize = 2131099698;
    public static int M_nameFontSize = 2131099699;
    public static int M_numberFontSize = 2131099700;
    public static int M_optionFontSize = 2131099701;
    public static int M_pactDetailFontSize = 2131099702;
    public static int M_pactTitleFontSize = 2131099703;
    public static int M_scoreLFontSize = 2131099704;
    public static int M_scoreSFontSize = 2131099705;
    public static int M_scoreTitalLFontSize = 2131099706;
    public static int M_scoreTitalSFontSize = 2131099707;
    public static int M_titleFontSize = 2131099708;
    public static int N_explainFont2Size = 2131099709;
    public static int N_explainFontSize = 2131099710;
    public static int N_explainTitleFontSize = 2131099711;
    public static int N_fontSizeFont2Size = 2131099712;
    public static int N_fontSizeFont3Size = 2131099713;
    public static int N_fontSizeFontSize = 2131099714;
    public static int N_pictureFontSize = 2131099715;
    public static int N_subtitleFontSize = 2131099716;
    public static int N_titleFontSize = 2131099717;
    public static int O_deliverFontSize = 2131099718;
    public static int O_detailFontSize = 2131099719;
    public static int O_orderNoFontSize = 2131099720;
    public static int O_payOkFontSize = 2131099721;
    public static int O_rePayFontSize = 2131099722;
    public static int O_shipmentFontSize = 2131099723;
    public static int P_bvPvFontSize = 2131099724;
    public static int P_explainFont2Size = 2131099725;
    public static int P_explainFontSize = 2131099726;
    public static int P_explainTitleFontSize = 2131099727;
    public static int P_inputTitleFontSize = 2131099728;
    public static int P_priceFontSize = 2131099729;
    public static int P_priceSighFontSize = 2131099730;
    public static int P_subtitleFontSize = 2131099731;
    public static int P_tagFontSize = 2131099732;
    public static int P_titleFontSize = 2131099733;
    public static int Pay_infoFontSize = 2131099734;
    public static int Pay_infoTitleFontSize = 2131099735;
    public static int Pay_priceFontSize = 2131099736;
    public static int Pay_sighFontSize = 2131099737;
    public static int Pay_stepFont2Size = 2131099738;
    public static int Pay_stepFontSize = 2131099739;
    public static int Pay_totalFontSize = 2131099740;
    /**
     * Promotion_Notice is the only name in that consecutive run without a FontSize, Font2Size or
     * Font3Size ending. It still sorts between Pay_totalFontSize and Q_answerNewFontSize, at
     * 2131099741.
     */
    public static int Promotion_Notice = 2131099741;
    public static int Q_answerNewFontSize = 2131099742;
    public static int Q_dialogIFontSize = 2131099743;
    public static int Q_dialogYFontSize = 2131099744;
    public static int Q_kindFontSize = 2131099745;
    public static int Q_questionFontSize = 2131099746;
    public static int Q_serviceFontSize = 2131099747;
    public static int Qr_explainFontSize = 2131099748;
    public static int S_cancelFontSize = 2131099749;
    public static int S_historyFontSize = 2131099750;
    public static int S_hotFontSize = 2131099751;
    public static int S_keywordFontSize = 2131099752;
    /**
     * Lowercase names begin here after a jump of 83 from 2131099752; activity_horizontal_margin
     * and activity_vertical_margin are consecutive, at 2131099835 and 2131099836.
     */
    public static int activity_horizontal_margin = 2131099835;
    public static int activity_vertical_margin = 2131099836;
    /**
     * login_edit_size closes the class at 2131099920, 84 above activity_vertical_margin. It is the
     * highest value across the three classes, since every attr and color value is smaller.
     */
    public static int login_edit_size = 2131099920;
}
