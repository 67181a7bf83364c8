/*
 * Maps each layout name to a fixed int identifier that callers read through the field, for example
 * R$layout.tab, wherever a layout reference is expected. Every member is a public static int whose
 * value rises with the alphabetical order of the names. The fields are not final, so they are read
 * at run time rather than inlined, cannot serve as switch case labels, and can be reassigned for
 * all readers at once.
 */
package com.zenrenix.ppassas;

/**
 * Holds only static fields and a private constructor; it is never instantiated.
 */
public final class R$layout {
  /**
   * Lowest value here. The next field jumps from 2131427328 to 2131427361, so the identifiers are
   * not a contiguous run and must not be computed from one another.
   */
  public static int aa_sdk = 2131427328;
  
  public static int app_start_page = 2131427361;
  
  public static int area_region_lang_dialog = 2131427362;
  
  /**
   * One value is skipped after area_region_lang_dialog (2131427362 to 2131427364).
   */
  public static int bottom_sheet_contact = 2131427364;
  
  public static int capture_appcompat = 2131427368;
  
  /**
   * check_out_complete is 2131427370, one past the skipped 2131427369 after capture_appcompat.
   */
  public static int check_out_complete = 2131427370;
  
  public static int check_out_complete_result = 2131427371;
  
  public static int check_out_confirm = 2131427372;
  
  public static int check_out_confirm_item = 2131427373;
  
  public static int check_out_frag = 2131427374;
  
  public static int check_out_frag_complete = 2131427375;
  
  public static int check_out_frag_fail = 2131427376;
  
  public static int check_out_frag_item = 2131427377;
  
  public static int check_out_info = 2131427378;
  
  public static int checkout_contacts_edit = 2131427379;
  
  public static int code_type_spinner_center_item = 2131427380;
  
  public static int code_type_spinner_item = 2131427381;
  
  public static int common_contacts_item = 2131427382;
  
  public static int common_data_item = 2131427383;
  
  public static int create_qrcode_frag = 2131427384;
  
  public static int credit_card = 2131427385;
  
  public static int credit_card_description_dialog = 2131427386;
  
  public static int credit_card_edit_dialog = 2131427387;
  
  public static int credit_card_item = 2131427388;
  
  /**
   * Resumes at 2131427390 after credit_card_item at 2131427388.
   */
  public static int custom_notification = 2131427390;
  
  public static int custom_spinner_item = 2131427391;
  
  public static int custom_spinner_item_credit_card = 2131427392;
  
  /**
   * Shares its name with R$menu.default_a but not its value (2131427393 against 2131492864), so
   * the class qualifier decides which resource a reference means.
   */
  public static int default_a = 2131427393;
  
  public static int default_a_bottom = 2131427394;
  
  public static int default_a_dialog = 2131427395;
  
  public static int default_a_dialog2 = 2131427396;
  
  public static int default_a_frag = 2131427397;
  
  public static int default_a_frag_ad_item = 2131427398;
  
  public static int default_a_frag_grid_producthot_item = 2131427399;
  
  public static int default_a_frag_update = 2131427400;
  
  public static int default_a_header = 2131427401;
  
  /**
   * Sorts after default_a_header because '_' comes before 'a' in character order, and its value
   * follows that order.
   */
  public static int defaulta_drawer_list_item = 2131427402;
  
  public static int defaulta_drawer_list_item_org = 2131427403;
  
  /**
   * Jumps from 2131427403 to 2131427420, leaving sixteen values with no field here.
   */
  public static int dialog_numberpicker = 2131427420;
  
  public static int event_registration_agreement = 2131427421;
  
  public static int event_registration_detail = 2131427422;
  
  public static int event_registration_detail_finish = 2131427423;
  
  public static int event_registration_list = 2131427424;
  
  public static int event_registration_list_item = 2131427425;
  
  public static int event_registration_search = 2131427426;
  
  public static int event_registration_signup_list = 2131427427;
  
  public static int event_signup_list_item = 2131427428;
  
  public static int fast_news_detail_frag = 2131427429;
  
  public static int fast_news_frag = 2131427430;
  
  public static int fast_news_frag_item_col = 2131427431;
  
  public static int fast_news_frag_item_row = 2131427432;
  
  public static int favor_frag = 2131427433;
  
  public static int favor_frag_item = 2131427434;
  
  public static int forget_password_frag = 2131427435;
  
  public static int introduce_service_frag_item = 2131427436;
  
  public static int introduce_service_frag_item_group = 2131427437;
  
  public static int ios_style_spinner = 2131427438;
  
  public static int join_member_bonus_dialog = 2131427439;
  
  public static int join_member_bonus_frag = 2131427440;
  
  public static int join_member_check_frag = 2131427441;
  
  public static int join_member_first_frag = 2131427442;
  
  public static int join_member_input_dialog = 2131427443;
  
  public static int join_member_pay_loading = 2131427444;
  
  public static int join_member_receiver_frag = 2131427445;
  
  public static int join_member_second_frag = 2131427446;
  
  public static int join_member_success_frag = 2131427447;
  
  public static int join_member_web_frag = 2131427448;
  
  public static int join_product_adapter_item = 2131427449;
  
  public static int joinmember_bank_spinner_item = 2131427450;
  
  public static int left_menu = 2131427451;
  
  public static int ll_promotion = 2131427452;
  
  public static int loading_view_g = 2131427453;
  
  public static int loading_view_w = 2131427454;
  
  public static int location_map_frag = 2131427455;
  
  public static int login_page_fg = 2131427456;
  
  /**
   * login_page_fg is 2131427456 and this is 2131427475, eighteen values unused between them.
   */
  public static int member_benefits_frag = 2131427475;
  
  public static int member_bonus = 2131427476;
  
  public static int member_tab_list_item = 2131427477;
  
  public static int member_validate_frag = 2131427478;
  
  public static int member_web_page_frag = 2131427479;
  
  public static int membercenter_frag = 2131427480;
  
  public static int modify_bank_frag = 2131427481;
  
  public static int modify_member_info_frag = 2131427482;
  
  public static int modify_password_frag = 2131427483;
  
  /**
   * The widest gap in the class: modify_password_frag is 2131427483 and this is 2131427529,
   * skipping forty-five values.
   */
  public static int order_status_complete = 2131427529;
  
  public static int password_securty_dialog = 2131427530;
  
  public static int pay_type_item = 2131427531;
  
  public static int payment_fail = 2131427532;
  
  public static int pick_up_status = 2131427533;
  
  public static int pick_up_status_items = 2131427534;
  
  public static int product_category_frag = 2131427535;
  
  public static int product_detail_frag = 2131427536;
  
  public static int product_list_frag = 2131427537;
  
  public static int product_list_frag_item = 2131427538;
  
  public static int product_quick_order_frag = 2131427539;
  
  public static int product_quick_order_frag_item = 2131427540;
  
  public static int product_search_frag = 2131427541;
  
  public static int product_search_frag_item = 2131427542;
  
  public static int product_search_result_frag = 2131427543;
  
  public static int push_msg_detail_frag = 2131427544;
  
  public static int push_msg_list_frag = 2131427545;
  
  public static int qa_detail_day = 2131427546;
  
  public static int qa_detail_in = 2131427547;
  
  public static int qa_detail_out = 2131427548;
  
  public static int query_order = 2131427549;
  
  public static int query_willing_surve_detail_frag = 2131427550;
  
  public static int query_willing_surve_frag = 2131427551;
  
  public static int query_willingsurve_detail_item_widget = 2131427552;
  
  public static int query_willingsurve_item_widget = 2131427553;
  
  public static int question_ask_frag = 2131427554;
  
  public static int question_ask_frag_item = 2131427555;
  
  public static int question_detail_frag = 2131427556;
  
  public static int question_list_frag = 2131427557;
  
  public static int question_list_frag_item = 2131427558;
  
  public static int right_menu = 2131427559;
  
  public static int sales_order_detail_frag = 2131427560;
  
  public static int sales_order_detail_frag_delivery_no_item = 2131427561;
  
  public static int sales_order_detail_frag_item = 2131427562;
  
  public static int sales_order_frag = 2131427563;
  
  public static int sales_order_frag_item = 2131427564;
  
  public static int salesorder_invoice_detail_frag = 2131427565;
  
  public static int search_qrcode_frag = 2131427566;
  
  /**
   * Resumes at 2131427572 after search_qrcode_frag at 2131427566, five values skipped.
   */
  public static int setting_frag = 2131427572;
  
  public static int shipping_fee = 2131427573;
  
  public static int shopping_cart_frag_item = 2131427574;
  
  public static int spinner_center_group_item = 2131427575;
  
  public static int spinner_center_group_item_green = 2131427576;
  
  public static int spinner_center_item = 2131427577;
  
  public static int spinner_center_item_green = 2131427578;
  
  public static int start_page_fg = 2131427579;
  
  public static int start_settings_dialog = 2131427580;
  
  public static int string_spinner_item = 2131427581;
  
  public static int submember_item = 2131427582;
  
  /**
   * One value is skipped after submember_item (2131427582 to 2131427584).
   */
  public static int tab = 2131427584;
  
  public static int tab_empty = 2131427585;
  
  public static int tab_left = 2131427586;
  
  public static int tab_mid = 2131427587;
  
  /**
   * Jumps from tab_mid at 2131427587 to 2131427604, skipping sixteen values.
   */
  public static int treeview_item = 2131427604;
  
  public static int type_item = 2131427605;
  
  /**
   * Private so no instance can be made; use the static fields directly.
   */
  private R$layout() {}
}
