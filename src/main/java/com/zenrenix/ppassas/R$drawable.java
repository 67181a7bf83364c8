/*
 * Maps each drawable name to a fixed int identifier that callers read through the field, such as
 * R$drawable.logo, wherever a drawable reference is expected. The class has no behaviour: every
 * member is a public static int. Values rise in the same order as the names, so the listing
 * doubles as a sorted index. The fields are not final, so they are not compile-time constants:
 * each use reads the field at run time, a switch cannot use them as case labels, and an assignment
 * anywhere changes the value for every later reader.
 */
package com.zenrenix.ppassas;

/**
 * Holds only static fields plus a private constructor, so it is used through the class name and
 * never through an instance.
 */
public final class R$drawable {
  /**
   * Lowest value in the class; every later field is strictly larger, in step with the alphabetical
   * order of the names.
   */
  public static int add_credit_card_bg = 2131165269;
  
  public static int app_bell = 2131165270;
  
  public static int app_favorites = 2131165271;
  
  /**
   * A name with a trailing digit is a separate entry with its own value, here one above
   * app_favorites (2131165271 to 2131165272).
   */
  public static int app_favorites2 = 2131165272;
  
  public static int app_logout = 2131165273;
  
  public static int app_member = 2131165274;
  
  public static int app_member2 = 2131165275;
  
  public static int app_news = 2131165276;
  
  public static int app_news2 = 2131165277;
  
  public static int app_qr = 2131165278;
  
  public static int app_qr2 = 2131165279;
  
  public static int app_service = 2131165280;
  
  public static int app_service2 = 2131165281;
  
  /**
   * Values are not contiguous: app_service2 is 2131165281 and this jumps to 2131165284. Look an
   * identifier up by its field and never derive one from a neighbour by adding or subtracting.
   */
  public static int baseline_arrow_right_128 = 2131165284;
  
  public static int bg_black_radius = 2131165285;
  
  public static int bg_button_cart1_selector = 2131165286;
  
  public static int bg_button_cart2_selector = 2131165287;
  
  public static int bg_button_cart3_selector = 2131165288;
  
  public static int bg_button_join_selector = 2131165289;
  
  public static int bg_event_sign_up_edit = 2131165290;
  
  public static int bg_join_member_check_identity_card = 2131165291;
  
  public static int bg_join_member_check_identity_card_cancel = 2131165292;
  
  public static int bg_query_will_surve_isfillin = 2131165293;
  
  public static int bg_query_will_surve_isfillin_false = 2131165294;
  
  /**
   * One value is skipped after bg_query_will_surve_isfillin_false (2131165294 to 2131165296).
   */
  public static int border_bg_edittext_selector0 = 2131165296;
  
  public static int border_bg_edittext_selector1 = 2131165297;
  
  public static int border_bg_edittext_selector2 = 2131165298;
  
  public static int border_bg_order_up = 2131165299;
  
  public static int border_bg_up_down_selector0 = 2131165300;
  
  public static int border_bg_up_down_selector1 = 2131165301;
  
  public static int border_bg_up_down_selector2 = 2131165302;
  
  public static int border_join = 2131165303;
  
  public static int border_join_selected = 2131165304;
  
  public static int border_join_selector = 2131165305;
  
  public static int botom_tab_fastnews_selector = 2131165306;
  
  public static int botom_tab_favor_selector = 2131165307;
  
  public static int botom_tab_membercenter_selector = 2131165308;
  
  public static int botom_tab_msg_selector = 2131165309;
  
  public static int botom_tab_qrcode_selector = 2131165310;
  
  public static int botom_tab_quickorder_selector = 2131165311;
  
  public static int botom_tab_selector = 2131165312;
  
  public static int bottom_sheet_radius = 2131165313;
  
  public static int bottom_tab_text_selector = 2131165314;
  
  /**
   * Another gap: bottom_tab_text_selector is 2131165314 and this is 2131165325, so ten values in
   * between belong to no field in this class.
   */
  public static int cart = 2131165325;
  
  public static int cart2 = 2131165326;
  
  public static int cart_add = 2131165327;
  
  public static int cart_add2 = 2131165328;
  
  public static int cart_close = 2131165329;
  
  /**
   * Resumes at 2131165331 after cart_close at 2131165329, skipping one value.
   */
  public static int checkbox_checkout_step2_background = 2131165331;
  
  public static int checkout_bg2 = 2131165332;
  
  public static int circle = 2131165333;
  
  public static int circle_bv = 2131165334;
  
  public static int circle_cancel_register = 2131165335;
  
  public static int circle_gray = 2131165336;
  
  public static int circle_pv = 2131165337;
  
  public static int circle_question_hint = 2131165338;
  
  public static int circle_white = 2131165339;
  
  /**
   * circle_white ends at 2131165339 and this starts at 2131165359, leaving nineteen values unused
   * here.
   */
  public static int corners_bg = 2131165359;
  
  public static int corners_bg_btn = 2131165360;
  
  public static int corners_bg_btn_bl = 2131165361;
  
  public static int corners_bg_button_bar_selector = 2131165362;
  
  public static int corners_bg_cart_num = 2131165363;
  
  public static int corners_bg_close = 2131165364;
  
  public static int corners_bg_dialog = 2131165365;
  
  public static int corners_bg_dialog_btn = 2131165366;
  
  public static int corners_bg_gray_btn = 2131165367;
  
  public static int corners_bg_list = 2131165368;
  
  public static int corners_bg_list_selected = 2131165369;
  
  public static int corners_bg_list_selector = 2131165370;
  
  public static int corners_bg_normal = 2131165371;
  
  public static int corners_bg_now_change = 2131165372;
  
  public static int corners_home_news = 2131165373;
  
  public static int corners_indicator = 2131165374;
  
  public static int corners_indicator_inside = 2131165375;
  
  public static int cp09tw = 2131165376;
  
  public static int credit_card_dialog_bg = 2131165377;
  
  public static int custom_btn_radio = 2131165378;
  
  public static int custom_btn_radio_credit_card = 2131165379;
  
  public static int defaultafrag_join = 2131165380;
  
  public static int delete_2x = 2131165381;
  
  public static int delete_account_btn = 2131165382;
  
  public static int delete_icon = 2131165383;
  
  /**
   * Jumps from delete_icon at 2131165383 to 2131165391, skipping seven values.
   */
  public static int edit_disable_bg = 2131165391;
  
  public static int edittext_bg_error = 2131165392;
  
  public static int empty = 2131165393;
  
  public static int file_empty = 2131165394;
  
  public static int file_not_exist = 2131165395;
  
  public static int font_size = 2131165396;
  
  public static int g_loading = 2131165397;
  
  /**
   * g_loading is 2131165397 and this is 2131165401, three values apart.
   */
  public static int home_bottom1_selector = 2131165401;
  
  public static int home_bottom2_1_selector = 2131165402;
  
  public static int home_bottom2_selector = 2131165403;
  
  public static int home_bottom2_selector_join_member = 2131165404;
  
  public static int home_bottom2_selector_join_member_c = 2131165405;
  
  public static int home_bottom2_selector_join_member_gray = 2131165406;
  
  public static int home_bottom3_selector = 2131165407;
  
  public static int home_bottom4_selector = 2131165408;
  
  public static int home_bottom5_selector = 2131165409;
  
  /**
   * Each home_bottom_N and its _c partner are adjacent, for example 2131165410 and 2131165411,
   * because the "_c" name sorts directly after its base name.
   */
  public static int home_bottom_1 = 2131165410;
  
  public static int home_bottom_1_c = 2131165411;
  
  public static int home_bottom_2 = 2131165412;
  
  public static int home_bottom_2_c = 2131165413;
  
  public static int home_bottom_3 = 2131165414;
  
  public static int home_bottom_3_c = 2131165415;
  
  public static int home_bottom_4 = 2131165416;
  
  public static int home_bottom_4_c = 2131165417;
  
  public static int home_bottom_5 = 2131165418;
  
  public static int home_bottom_5_c = 2131165419;
  
  public static int home_cart = 2131165420;
  
  public static int home_news = 2131165421;
  
  public static int home_search = 2131165422;
  
  public static int ic_baseline_add_circle_36 = 2131165423;
  
  public static int ic_baseline_check_box_outline_blank_24 = 2131165424;
  
  public static int ic_baseline_check_circle_24 = 2131165425;
  
  public static int ic_baseline_close_36 = 2131165426;
  
  public static int ic_baseline_radio_button_unchecked_24 = 2131165427;
  
  /**
   * Jumps from 2131165427 to 2131165440, so twelve values between the two icon groups have no
   * field.
   */
  public static int ic_outline_check_box_24 = 2131165440;
  
  /**
   * Three values are skipped after ic_outline_check_box_24 (2131165440 to 2131165444).
   */
  public static int ic_stat_name = 2131165444;
  
  public static int icon_bv = 2131165445;
  
  public static int icon_close = 2131165446;
  
  public static int icon_close_s = 2131165447;
  
  public static int icon_delete = 2131165448;
  
  public static int icon_drop = 2131165449;
  
  public static int icon_drop2 = 2131165450;
  
  public static int icon_favorites_n = 2131165451;
  
  public static int icon_favorites_y = 2131165452;
  
  public static int icon_next = 2131165453;
  
  public static int icon_open = 2131165454;
  
  public static int icon_open_s = 2131165455;
  
  public static int icon_pay_ok = 2131165456;
  
  public static int icon_pay_re = 2131165457;
  
  public static int icon_payfor = 2131165458;
  
  public static int icon_prev = 2131165459;
  
  public static int icon_pv = 2131165460;
  
  public static int icon_see_n = 2131165461;
  
  public static int icon_see_y = 2131165462;
  
  public static int icon_select_0 = 2131165463;
  
  public static int icon_select_1 = 2131165464;
  
  public static int icon_share = 2131165465;
  
  public static int icon_share2 = 2131165466;
  
  public static int icon_transit = 2131165467;
  
  public static int joinmember_bankpic = 2131165468;
  
  public static int joinmember_side_border = 2131165469;
  
  public static int level = 2131165470;
  
  public static int list_divider = 2131165471;
  
  public static int loading = 2131165472;
  
  public static int loading_logo = 2131165473;
  
  public static int logo = 2131165474;
  
  public static int logo2 = 2131165475;
  
  public static int logo3 = 2131165476;
  
  /**
   * logo3 ends at 2131165476 and this is 2131165485, eight values apart.
   */
  public static int map = 2131165485;
  
  public static int mask = 2131165486;
  
  /**
   * mask is 2131165486 and this is 2131165497, skipping ten values.
   */
  public static int member_benefits = 2131165497;
  
  public static int member_fast_shop = 2131165498;
  
  public static int member_fast_shop2 = 2131165499;
  
  public static int member_freight = 2131165500;
  
  public static int member_generally = 2131165501;
  
  public static int member_group = 2131165502;
  
  public static int member_group_prize = 2131165503;
  
  public static int member_grouplist = 2131165504;
  
  public static int member_modify = 2131165505;
  
  public static int member_password = 2131165506;
  
  public static int member_prize_remit = 2131165507;
  
  public static int member_search_order = 2131165508;
  
  public static int member_search_prize = 2131165509;
  
  public static int member_search_pv = 2131165510;
  
  public static int member_vip = 2131165511;
  
  public static int menu = 2131165512;
  
  public static int menu2 = 2131165513;
  
  public static int menu_close = 2131165514;
  
  public static int modify_edit_bg = 2131165515;
  
  public static int modify_edit_disable_bg = 2131165516;
  
  /**
   * modify_edit_disable_bg is 2131165516 and this resumes at 2131165527, ten values later.
   */
  public static int my_progress_g = 2131165527;
  
  public static int my_progress_indeterminate = 2131165528;
  
  public static int my_progress_w = 2131165529;
  
  public static int notice_delete = 2131165532;
  
  public static int notice_error = 2131165533;
  
  public static int notice_favorate_add = 2131165534;
  
  public static int notice_favorate_cancel = 2131165535;
  
  public static int notice_ok = 2131165536;
  
  public static int notice_warning = 2131165537;
  
  /**
   * Jumps from notice_warning at 2131165537 to 2131165546, skipping eight values.
   */
  public static int notification_logo = 2131165546;
  
  /**
   * Four values are skipped after notification_logo (2131165546 to 2131165551).
   */
  public static int num_hint_bg = 2131165551;
  
  public static int pay_credit_jcb = 2131165552;
  
  public static int pay_credit_master = 2131165553;
  
  public static int pay_credit_unionpay = 2131165554;
  
  public static int pay_credit_visa = 2131165555;
  
  public static int pay_transfer = 2131165556;
  
  public static int payment_ing = 2131165557;
  
  public static int payment_ok = 2131165558;
  
  public static int price_cut = 2131165559;
  
  public static int product_item_bg = 2131165560;
  
  public static int product_mask = 2131165561;
  
  public static int pwd_securty_change_bg = 2131165562;
  
  public static int pwd_securty_not_change_bg = 2131165563;
  
  public static int q_member = 2131165564;
  
  public static int q_other = 2131165565;
  
  public static int q_pv = 2131165566;
  
  public static int q_shopping = 2131165567;
  
  public static int qr_focus = 2131165568;
  
  public static int radio_button_custom = 2131165569;
  
  /**
   * Resumes at 2131165572 after radio_button_custom at 2131165569.
   */
  public static int search = 2131165572;
  
  public static int search2 = 2131165573;
  
  public static int search_buy = 2131165574;
  
  public static int select_ok = 2131165575;
  
  public static int select_ui_0 = 2131165576;
  
  public static int select_ui_1 = 2131165577;
  
  public static int shadow_block_bg = 2131165578;
  
  public static int shadow_bottom = 2131165579;
  
  public static int shadow_bottom_bg = 2131165580;
  
  public static int shadow_left_bg = 2131165581;
  
  public static int shadow_right_bg = 2131165582;
  
  public static int shadow_top = 2131165583;
  
  public static int shadow_top_bg = 2131165584;
  
  public static int shape_btn1_color1 = 2131165585;
  
  public static int shape_btn1_color2 = 2131165586;
  
  public static int shape_btn2_color1 = 2131165587;
  
  public static int shape_btn2_color2 = 2131165588;
  
  public static int shape_btn3_color1 = 2131165589;
  
  public static int shape_btn3_color2 = 2131165590;
  
  public static int shopping = 2131165591;
  
  public static int step_arrow_l = 2131165592;
  
  public static int step_arrow_r = 2131165593;
  
  public static int tab_focused = 2131165594;
  
  public static int tab_pressed = 2131165595;
  
  public static int tab_selected = 2131165596;
  
  public static int tab_selector = 2131165597;
  
  public static int tab_text_selector = 2131165598;
  
  public static int tab_text_selector2 = 2131165599;
  
  public static int tab_unselected = 2131165600;
  
  public static int test1 = 2131165601;
  
  public static int test2 = 2131165602;
  
  /**
   * Two values are skipped after test2 (2131165602 to 2131165605).
   */
  public static int text_selector_dialog = 2131165605;
  
  public static int text_selector_subtitle = 2131165606;
  
  /**
   * Two more values are skipped after text_selector_subtitle (2131165606 to 2131165609).
   */
  public static int transaction = 2131165609;
  
  public static int transaction_success = 2131165610;
  
  public static int turn_image = 2131165611;
  
  /**
   * Highest value in the class, so every drawable identifier here lies between 2131165269 and
   * 2131165612, with gaps.
   */
  public static int w_loading = 2131165612;
  
  /**
   * Private so no instance can be made; every field is static and is read through the class name.
   */
  private R$drawable() {}
}
