/*
 * Holds 462 int constants, each a fixed identifier named after a string, with no methods, no
 * mutable state and no order of calls to keep. Every value is 0x7f0d0000 plus an offset between 0
 * and 0x1dd (477), and the offsets rise strictly in declaration order, so no two fields share a
 * value. Sixteen offsets in that range belong to no field, so the values are not a dense sequence
 * and a field's position in the list does not equal its offset. Callers only read these fields, so
 * nothing here can change at run time.
 */
package com.meldelia.levelup.ui;

/**
 * Generated string resource identifiers.
 */
public final class StringResourceIds {
    /**
     * Each field is a static final int set from a constant expression, so Java treats it as a
     * constant variable: the compiler copies the number into every class that reads it, and those
     * classes keep the old number until they are recompiled if a value here changes. Being
     * constants, the fields can also serve as case labels in a switch. This first field has offset
     * 0 and starts the rising sequence the rest of the class keeps.
     */
    public static final int abs__action_bar_home_description = 0x7f0d0000;
    public static final int abs__action_bar_up_description = 0x7f0d0001;
    public static final int abs__action_menu_overflow_description = 0x7f0d0002;
    public static final int abs__action_mode_done = 0x7f0d0003;
    public static final int abs__activity_chooser_view_see_all = 0x7f0d0004;
    public static final int abs__activitychooserview_choose_application = 0x7f0d0005;
    public static final int abs__searchview_description_clear = 0x7f0d0006;
    public static final int abs__searchview_description_query = 0x7f0d0007;
    public static final int abs__searchview_description_search = 0x7f0d0008;
    public static final int abs__searchview_description_submit = 0x7f0d0009;
    public static final int abs__searchview_description_voice = 0x7f0d000a;
    public static final int abs__shareactionprovider_share_with = 0x7f0d000b;
    public static final int abs__shareactionprovider_share_with_application = 0x7f0d000c;
    /**
     * The ids for fields whose names start with abs__ run without a break from offset 0 to 0xc,
     * and this field takes 0xd. The next value is 0xf, so offset 0xe belongs to no field here.
     */
    public static final int app_name = 0x7f0d000d;
    /**
     * This is the fifteenth field declared (position 14) yet its offset is 15, because of the
     * skipped 0xe just above. Any code that turns a value into a position as value minus
     * 0x7f0d0000 would be off by one from here on, and by more after each later skipped offset.
     */
    public static final int common_google_play_services_enable_button = 0x7f0d000f;
    public static final int common_google_play_services_enable_text = 0x7f0d0010;
    public static final int common_google_play_services_enable_title = 0x7f0d0011;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0d0012;
    public static final int common_google_play_services_install_button = 0x7f0d0013;
    public static final int common_google_play_services_install_text_phone = 0x7f0d0014;
    public static final int common_google_play_services_install_text_tablet = 0x7f0d0015;
    public static final int common_google_play_services_install_title = 0x7f0d0016;
    public static final int common_google_play_services_invalid_account_text = 0x7f0d0017;
    public static final int common_google_play_services_invalid_account_title = 0x7f0d0018;
    public static final int common_google_play_services_needs_enabling_title = 0x7f0d0019;
    public static final int common_google_play_services_network_error_text = 0x7f0d001a;
    public static final int common_google_play_services_network_error_title = 0x7f0d001b;
    public static final int common_google_play_services_notification_needs_installation_title = 0x7f0d001c;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f0d001d;
    public static final int common_google_play_services_notification_ticker = 0x7f0d001e;
    public static final int common_google_play_services_unknown_issue = 0x7f0d001f;
    public static final int common_google_play_services_unsupported_date_text = 0x7f0d0020;
    public static final int common_google_play_services_unsupported_text = 0x7f0d0021;
    public static final int common_google_play_services_unsupported_title = 0x7f0d0022;
    public static final int common_google_play_services_update_button = 0x7f0d0023;
    public static final int common_google_play_services_update_text = 0x7f0d0024;
    public static final int common_google_play_services_update_title = 0x7f0d0025;
    public static final int common_signin_button_text = 0x7f0d0026;
    public static final int common_signin_button_text_long = 0x7f0d0027;
    /**
     * This and the next two fields hold only int identifiers like every other field. No text or
     * setting value is stored in this class, so whatever these names refer to has to be read
     * through the identifier somewhere else.
     */
    public static final int ga_dispatchPeriod = 0x7f0d0028;
    public static final int ga_logLevel = 0x7f0d0029;
    public static final int ga_trackingId = 0x7f0d002a;
    public static final int google_play_services_unavailable = 0x7f0d002b;
    public static final int levelup_activity_add_card = 0x7f0d002c;
    public static final int levelup_activity_all_places = 0x7f0d002d;
    public static final int levelup_activity_assimilation = 0x7f0d002e;
    public static final int levelup_activity_attributions = 0x7f0d002f;
    public static final int levelup_activity_claim = 0x7f0d0030;
    public static final int levelup_activity_claim_failure = 0x7f0d0031;
    public static final int levelup_activity_claim_success = 0x7f0d0032;
    public static final int levelup_activity_code_screen = 0x7f0d0033;
    public static final int levelup_activity_create_lock = 0x7f0d0034;
    public static final int levelup_activity_deep_link = 0x7f0d0035;
    public static final int levelup_activity_edit_cards = 0x7f0d0036;
    public static final int levelup_activity_forgot_password = 0x7f0d0037;
    public static final int levelup_activity_interstitial = 0x7f0d0038;
    public static final int levelup_activity_launcher = 0x7f0d0039;
    public static final int levelup_activity_location_details = 0x7f0d003a;
    public static final int levelup_activity_location_full_details = 0x7f0d003b;
    public static final int levelup_activity_lock = 0x7f0d003c;
    public static final int levelup_activity_logged_out_landing = 0x7f0d003d;
    public static final int levelup_activity_logout = 0x7f0d003e;
    public static final int levelup_activity_menu = 0x7f0d003f;
    public static final int levelup_activity_not_payment_eligible = 0x7f0d0040;
    public static final int levelup_activity_online_ordering = 0x7f0d0041;
    public static final int levelup_activity_permissions_request = 0x7f0d0042;
    /**
     * This field has offset 0x43 and the next field jumps to 0x48, the widest break in the
     * sequence. Offsets 0x44 through 0x47 belong to no field, so this value plus 1, which is
     * 0x7f0d0044, names nothing in this class.
     */
    public static final int levelup_activity_places = 0x7f0d0043;
    /**
     * The sequence resumes at offset 0x48 here and rises by one for each field through 0x6d.
     */
    public static final int levelup_activity_receipt = 0x7f0d0048;
    public static final int levelup_activity_refer_a_friend = 0x7f0d0049;
    public static final int levelup_activity_registration_flow = 0x7f0d004a;
    public static final int levelup_activity_registration_flow_favorite_location = 0x7f0d004b;
    public static final int levelup_activity_registration_flow_normal = 0x7f0d004c;
    public static final int levelup_activity_rewards = 0x7f0d004d;
    public static final int levelup_activity_scan = 0x7f0d004e;
    public static final int levelup_activity_settings = 0x7f0d004f;
    public static final int levelup_activity_support = 0x7f0d0050;
    public static final int levelup_activity_transaction_history = 0x7f0d0051;
    public static final int levelup_activity_user_permissions_request = 0x7f0d0052;
    public static final int levelup_activity_user_profile = 0x7f0d0053;
    public static final int levelup_activity_user_profile_favorite_location = 0x7f0d0054;
    public static final int levelup_activity_webview = 0x7f0d0055;
    public static final int levelup_analytics_action_interstitial_share_click = 0x7f0d0056;
    public static final int levelup_analytics_action_locations_search_performed = 0x7f0d0057;
    public static final int levelup_analytics_action_password_lock_attempt = 0x7f0d0058;
    public static final int levelup_analytics_category_error_dialog_shown = 0x7f0d0059;
    public static final int levelup_analytics_category_error_logout_redirect = 0x7f0d005a;
    public static final int levelup_analytics_category_error_upgrade_dialog_shown = 0x7f0d005b;
    public static final int levelup_analytics_category_ui_action = 0x7f0d005c;
    public static final int levelup_analytics_label_email = 0x7f0d005d;
    public static final int levelup_analytics_label_facebook = 0x7f0d005e;
    public static final int levelup_analytics_label_log_out = 0x7f0d005f;
    public static final int levelup_analytics_label_password_attempt_number = 0x7f0d0060;
    public static final int levelup_analytics_label_twitter = 0x7f0d0061;
    public static final int levelup_api_authority = 0x7f0d0062;
    public static final int levelup_api_key = 0x7f0d0063;
    public static final int levelup_api_scheme = 0x7f0d0064;
    public static final int levelup_app_link_login_required = 0x7f0d0065;
    public static final int levelup_app_store_url_format = 0x7f0d0066;
    public static final int levelup_app_url_host_authorization = 0x7f0d0067;
    public static final int levelup_app_url_host_campaign_lowercase = 0x7f0d0068;
    public static final int levelup_app_url_host_campaign_uppercase = 0x7f0d0069;
    public static final int levelup_app_url_host_pay = 0x7f0d006a;
    public static final int levelup_app_url_host_refer_a_friend = 0x7f0d006b;
    public static final int levelup_app_url_scheme = 0x7f0d006c;
    /**
     * After offset 0x6d the next field has 0x6f, so 0x7f0d006e matches no field. Stepping by one
     * from this value to reach a neighbour lands on that unused number.
     */
    public static final int levelup_assimilation_button_text = 0x7f0d006d;
    /**
     * The sequence resumes at 0x6f and stays contiguous through 0x80 at
     * levelup_cc_add_address_two.
     */
    public static final int levelup_assimilation_hint = 0x7f0d006f;
    public static final int levelup_assimilation_success_message_format = 0x7f0d0070;
    public static final int levelup_braintree_clientside_encryption_key = 0x7f0d0071;
    public static final int levelup_callout_claim_interstitial = 0x7f0d0072;
    public static final int levelup_callout_feedback_interstitial = 0x7f0d0073;
    public static final int levelup_callout_generic_interstitial = 0x7f0d0074;
    public static final int levelup_callout_no_action_interstitial = 0x7f0d0075;
    public static final int levelup_callout_share_interstitial = 0x7f0d0076;
    public static final int levelup_callout_url_interstitial = 0x7f0d0077;
    public static final int levelup_card_info_back_button_text = 0x7f0d0078;
    public static final int levelup_card_info_benefits_header = 0x7f0d0079;
    public static final int levelup_card_info_continue_button_text = 0x7f0d007a;
    public static final int levelup_card_info_description_format = 0x7f0d007b;
    public static final int levelup_card_info_header = 0x7f0d007c;
    public static final int levelup_card_info_link_debit_card_button_text = 0x7f0d007d;
    public static final int levelup_cardio_api_key = 0x7f0d007e;
    public static final int levelup_cc_add_address = 0x7f0d007f;
    /**
     * Offset 0x80 is followed by 0x82, so 0x7f0d0081 belongs to no field. Code that assumes
     * adjacent names have adjacent values fails across this break.
     */
    public static final int levelup_cc_add_address_two = 0x7f0d0080;
    /**
     * Runs without a break from 0x82 up to 0x9c at levelup_cc_skip_menu.
     */
    public static final int levelup_cc_add_card_header = 0x7f0d0082;
    public static final int levelup_cc_add_card_info = 0x7f0d0083;
    public static final int levelup_cc_add_card_number = 0x7f0d0084;
    public static final int levelup_cc_add_city = 0x7f0d0085;
    public static final int levelup_cc_add_cvv = 0x7f0d0086;
    public static final int levelup_cc_add_debit_only_card_info = 0x7f0d0087;
    public static final int levelup_cc_add_debit_only_scan_card_button = 0x7f0d0088;
    public static final int levelup_cc_add_debit_only_submit_button = 0x7f0d0089;
    public static final int levelup_cc_add_expiration_date = 0x7f0d008a;
    public static final int levelup_cc_add_expiration_date_dialog_title = 0x7f0d008b;
    public static final int levelup_cc_add_expiration_date_format = 0x7f0d008c;
    public static final int levelup_cc_add_expiration_date_label_format = 0x7f0d008d;
    public static final int levelup_cc_add_expiration_date_label_with_year_format = 0x7f0d008e;
    public static final int levelup_cc_add_expiration_date_month_hint = 0x7f0d008f;
    public static final int levelup_cc_add_expiration_date_year_hint = 0x7f0d0090;
    public static final int levelup_cc_add_pci_text_format = 0x7f0d0091;
    public static final int levelup_cc_add_scan_card_button = 0x7f0d0092;
    public static final int levelup_cc_add_state = 0x7f0d0093;
    public static final int levelup_cc_add_submit_button = 0x7f0d0094;
    public static final int levelup_cc_add_zip = 0x7f0d0095;
    public static final int levelup_cc_edit_add_card_button_text = 0x7f0d0096;
    public static final int levelup_cc_edit_add_debit_only_card_button_text = 0x7f0d0097;
    public static final int levelup_cc_edit_already_promoted_toast = 0x7f0d0098;
    public static final int levelup_cc_edit_expiration_date_format = 0x7f0d0099;
    public static final int levelup_cc_edit_hint_text = 0x7f0d009a;
    public static final int levelup_cc_edit_remove_confirm_dialog_message = 0x7f0d009b;
    /**
     * Offset 0x9c is followed by 0x9e on the next field, leaving 0x7f0d009d unused by any field.
     */
    public static final int levelup_cc_skip_menu = 0x7f0d009c;
    /**
     * From here to levelup_forgot_password_hint_text the offsets climb by one per field, 0x9e
     * through 0xdc, a run of 63 values.
     */
    public static final int levelup_claim_interstitial_back_button_text = 0x7f0d009e;
    public static final int levelup_claim_interstitial_button_text = 0x7f0d009f;
    public static final int levelup_claim_interstitial_dialog_message_format = 0x7f0d00a0;
    public static final int levelup_claim_interstitial_dialog_title = 0x7f0d00a1;
    public static final int levelup_claim_success_go_to_my_code = 0x7f0d00a2;
    public static final int levelup_claim_success_header1 = 0x7f0d00a3;
    public static final int levelup_claim_success_header2 = 0x7f0d00a4;
    public static final int levelup_claim_success_how_to_hint_text_format = 0x7f0d00a5;
    public static final int levelup_claim_success_overlay_text_format = 0x7f0d00a6;
    public static final int levelup_claim_success_places = 0x7f0d00a7;
    public static final int levelup_claim_success_share_email = 0x7f0d00a8;
    public static final int levelup_claim_success_share_facebook = 0x7f0d00a9;
    public static final int levelup_claim_success_share_twitter = 0x7f0d00aa;
    public static final int levelup_code_content_description = 0x7f0d00ab;
    public static final int levelup_connected_apps_permissions_description_format = 0x7f0d00ac;
    public static final int levelup_connected_apps_permissions_error_dialog_conflict_message = 0x7f0d00ad;
    public static final int levelup_connected_apps_permissions_error_dialog_conflict_title = 0x7f0d00ae;
    public static final int levelup_connected_apps_permissions_request_accepted_toast = 0x7f0d00af;
    public static final int levelup_connected_apps_permissions_request_rejected_toast = 0x7f0d00b0;
    public static final int levelup_connected_apps_permissions_request_suspicious_touch_toast = 0x7f0d00b1;
    public static final int levelup_connected_apps_permissions_title_format = 0x7f0d00b2;
    public static final int levelup_content_provider_authority = 0x7f0d00b3;
    public static final int levelup_credit_prefix = 0x7f0d00b4;
    public static final int levelup_date_of_birth_picker_dialog_title = 0x7f0d00b5;
    public static final int levelup_debit_benefit_one = 0x7f0d00b6;
    public static final int levelup_debit_benefit_three = 0x7f0d00b7;
    public static final int levelup_debit_benefit_two = 0x7f0d00b8;
    public static final int levelup_debit_only_credit_card_points_description = 0x7f0d00b9;
    public static final int levelup_debit_only_credit_card_points_header = 0x7f0d00ba;
    public static final int levelup_debit_only_description_1 = 0x7f0d00bb;
    public static final int levelup_debit_only_description_2 = 0x7f0d00bc;
    public static final int levelup_debit_only_description_3 = 0x7f0d00bd;
    public static final int levelup_debit_only_link_credit_card_attempt = 0x7f0d00be;
    public static final int levelup_deep_link_auth_install_message = 0x7f0d00bf;
    public static final int levelup_deep_link_auth_install_negative_button = 0x7f0d00c0;
    public static final int levelup_deep_link_auth_install_package = 0x7f0d00c1;
    public static final int levelup_deep_link_auth_install_positive_button = 0x7f0d00c2;
    public static final int levelup_deep_link_auth_install_title = 0x7f0d00c3;
    public static final int levelup_distance_with_full_unit_format = 0x7f0d00c4;
    public static final int levelup_empty_transaction_history_message = 0x7f0d00c5;
    public static final int levelup_error_dialog_msg_camera_framework_bug = 0x7f0d00c6;
    public static final int levelup_error_dialog_msg_generic = 0x7f0d00c7;
    public static final int levelup_error_dialog_msg_http_response = 0x7f0d00c8;
    public static final int levelup_error_dialog_msg_io_network = 0x7f0d00c9;
    public static final int levelup_error_dialog_msg_login_required = 0x7f0d00ca;
    public static final int levelup_error_dialog_msg_maintenance = 0x7f0d00cb;
    public static final int levelup_error_dialog_msg_update_format = 0x7f0d00cc;
    public static final int levelup_error_dialog_msg_upgrade = 0x7f0d00cd;
    public static final int levelup_error_dialog_title_default = 0x7f0d00ce;
    public static final int levelup_error_dialog_title_maintenance = 0x7f0d00cf;
    public static final int levelup_error_dialog_title_upgrade = 0x7f0d00d0;
    public static final int levelup_error_dialog_title_zomg = 0x7f0d00d1;
    public static final int levelup_favorite_location_hint = 0x7f0d00d2;
    public static final int levelup_favorite_location_picker_dialog_title = 0x7f0d00d3;
    public static final int levelup_feedback_interstitial_button_text = 0x7f0d00d4;
    public static final int levelup_feedback_interstitial_comments_caption = 0x7f0d00d5;
    public static final int levelup_feedback_interstitial_comments_hint = 0x7f0d00d6;
    public static final int levelup_feedback_success_toast = 0x7f0d00d7;
    public static final int levelup_font = 0x7f0d00d8;
    public static final int levelup_font_actionbar = 0x7f0d00d9;
    public static final int levelup_font_tabbar = 0x7f0d00da;
    public static final int levelup_forgot_password_button_text = 0x7f0d00db;
    /**
     * Offset 0xdc is followed by 0xde, so 0x7f0d00dd matches no field.
     */
    public static final int levelup_forgot_password_hint_text = 0x7f0d00dc;
    /**
     * The sequence resumes at 0xde and continues without a break for 83 fields up to 0x130 at
     * levelup_navigation_label_transaction_history.
     */
    public static final int levelup_gender_label_female = 0x7f0d00de;
    public static final int levelup_gender_label_male = 0x7f0d00df;
    public static final int levelup_gender_picker_dialog_title = 0x7f0d00e0;
    public static final int levelup_generic_abort = 0x7f0d00e1;
    public static final int levelup_generic_cancel = 0x7f0d00e2;
    public static final int levelup_generic_choose_twitter_app = 0x7f0d00e3;
    public static final int levelup_generic_ok = 0x7f0d00e4;
    public static final int levelup_generic_retry = 0x7f0d00e5;
    public static final int levelup_generic_skip = 0x7f0d00e6;
    public static final int levelup_global_application_is_not_available = 0x7f0d00e7;
    public static final int levelup_global_error_field_cannot_be_blank = 0x7f0d00e8;
    public static final int levelup_global_hint_email = 0x7f0d00e9;
    public static final int levelup_global_hint_password = 0x7f0d00ea;
    public static final int levelup_google_maps_api_key = 0x7f0d00eb;
    public static final int levelup_keypad_tip_selector_button_text = 0x7f0d00ec;
    public static final int levelup_keypad_tip_selector_header_text = 0x7f0d00ed;
    public static final int levelup_keypad_tip_selector_tip_format = 0x7f0d00ee;
    public static final int levelup_location_details_get_directions_button = 0x7f0d00ef;
    public static final int levelup_location_details_open_in_maps_button = 0x7f0d00f0;
    public static final int levelup_location_full_details_available_credit_format = 0x7f0d00f1;
    public static final int levelup_location_full_details_loyalty_header = 0x7f0d00f2;
    public static final int levelup_location_full_details_map_header = 0x7f0d00f3;
    public static final int levelup_location_full_details_web_links_header = 0x7f0d00f4;
    public static final int levelup_location_not_found_message = 0x7f0d00f5;
    public static final int levelup_location_not_found_positive_button_text = 0x7f0d00f6;
    public static final int levelup_location_not_found_title = 0x7f0d00f7;
    public static final int levelup_locations_details_address2_format = 0x7f0d00f8;
    public static final int levelup_locations_list_navigation_all_locations = 0x7f0d00f9;
    public static final int levelup_locations_list_none_nearby = 0x7f0d00fa;
    public static final int levelup_locations_list_within_distance_format = 0x7f0d00fb;
    public static final int levelup_locations_list_within_distance_near_you_format = 0x7f0d00fc;
    public static final int levelup_locations_map_error_google_play_unavailable = 0x7f0d00fd;
    public static final int levelup_locations_map_place_right_here = 0x7f0d00fe;
    public static final int levelup_locations_map_showing_places_count_format = 0x7f0d00ff;
    public static final int levelup_lock_confirm_the_lock_password = 0x7f0d0100;
    public static final int levelup_lock_create_a_lock_password = 0x7f0d0101;
    public static final int levelup_lock_disabled_dialog_message = 0x7f0d0102;
    public static final int levelup_lock_disabled_dialog_title = 0x7f0d0103;
    public static final int levelup_lock_enabled_dialog_message = 0x7f0d0104;
    public static final int levelup_lock_enabled_dialog_title = 0x7f0d0105;
    public static final int levelup_lock_enter_password = 0x7f0d0106;
    public static final int levelup_lock_incorrect_password = 0x7f0d0107;
    /**
     * The ten levelup_lock_key_ fields take consecutive values 0x7f0d0108 through 0x7f0d0111 in
     * digit order, so levelup_lock_key_0 plus n yields the id for digit n whenever n is 0 to 9.
     * For example, 0x7f0d0108 + 7 = 0x7f0d010f, which is levelup_lock_key_7. With n = 10 the sum
     * is 0x7f0d0112, the value of levelup_lock_passwords_do_not_match, not another key, so n must
     * stay within 0 to 9.
     */
    public static final int levelup_lock_key_0 = 0x7f0d0108;
    public static final int levelup_lock_key_1 = 0x7f0d0109;
    public static final int levelup_lock_key_2 = 0x7f0d010a;
    public static final int levelup_lock_key_3 = 0x7f0d010b;
    public static final int levelup_lock_key_4 = 0x7f0d010c;
    public static final int levelup_lock_key_5 = 0x7f0d010d;
    public static final int levelup_lock_key_6 = 0x7f0d010e;
    public static final int levelup_lock_key_7 = 0x7f0d010f;
    public static final int levelup_lock_key_8 = 0x7f0d0110;
    public static final int levelup_lock_key_9 = 0x7f0d0111;
    /**
     * Offset 0x112 follows directly after the last lock key, so nothing separates the digit run
     * from the next field.
     */
    public static final int levelup_lock_passwords_do_not_match = 0x7f0d0112;
    public static final int levelup_lock_too_many_attempts = 0x7f0d0113;
    public static final int levelup_logged_out_landing_get_started_button_text = 0x7f0d0114;
    public static final int levelup_login_password_hint_format = 0x7f0d0115;
    public static final int levelup_login_submit_button_text = 0x7f0d0116;
    public static final int levelup_login_to_app_header_format = 0x7f0d0117;
    public static final int levelup_login_to_app_with_levelup_header_format = 0x7f0d0118;
    public static final int levelup_login_welcome_back_header_format = 0x7f0d0119;
    public static final int levelup_login_with_levelup_header = 0x7f0d011a;
    public static final int levelup_loyalty_progress_bar_view_remaining_until_unlock_format = 0x7f0d011b;
    public static final int levelup_loyalty_progress_bar_view_spend_baseline_zero = 0x7f0d011c;
    public static final int levelup_monetary_value_format = 0x7f0d011d;
    public static final int levelup_monetary_value_no_decimal_format = 0x7f0d011e;
    public static final int levelup_name = 0x7f0d011f;
    public static final int levelup_navigation_label_attributions = 0x7f0d0120;
    public static final int levelup_navigation_label_credit = 0x7f0d0121;
    public static final int levelup_navigation_label_feedback = 0x7f0d0122;
    public static final int levelup_navigation_label_logout = 0x7f0d0123;
    public static final int levelup_navigation_label_manage_cards = 0x7f0d0124;
    public static final int levelup_navigation_label_menu = 0x7f0d0125;
    public static final int levelup_navigation_label_migrate_points = 0x7f0d0126;
    public static final int levelup_navigation_label_pay = 0x7f0d0127;
    public static final int levelup_navigation_label_pin_lock_disable = 0x7f0d0128;
    public static final int levelup_navigation_label_pin_lock_enable = 0x7f0d0129;
    public static final int levelup_navigation_label_places = 0x7f0d012a;
    public static final int levelup_navigation_label_profile = 0x7f0d012b;
    public static final int levelup_navigation_label_refer_a_friend = 0x7f0d012c;
    public static final int levelup_navigation_label_rewards = 0x7f0d012d;
    public static final int levelup_navigation_label_scan = 0x7f0d012e;
    public static final int levelup_navigation_label_terms_and_conditions = 0x7f0d012f;
    /**
     * Offset 0x130 is followed by 0x132 on the next field, so 0x7f0d0131 belongs to no field.
     */
    public static final int levelup_navigation_label_transaction_history = 0x7f0d0130;
    /**
     * The three levelup_navigation_section_ fields take 0x132, 0x133 and 0x134 in the order one,
     * three, two. Their values follow the spelled-out names, not the numbers those names contain,
     * so the value cannot be worked out from the section number.
     */
    public static final int levelup_navigation_section_one_title = 0x7f0d0132;
    public static final int levelup_navigation_section_three_title = 0x7f0d0133;
    public static final int levelup_navigation_section_two_title = 0x7f0d0134;
    public static final int levelup_not_payment_eligible_button_text = 0x7f0d0135;
    /**
     * Offset 0x136 is followed by 0x138, leaving 0x7f0d0137 unused by any field.
     */
    public static final int levelup_not_payment_eligible_debit_only_button_text = 0x7f0d0136;
    /**
     * The sequence resumes at 0x138 and runs without a break through 0x14d at
     * levelup_refer_a_friend_twitter_button_text.
     */
    public static final int levelup_not_payment_eligible_description_text_format = 0x7f0d0138;
    public static final int levelup_optional_user_info_continue_button = 0x7f0d0139;
    public static final int levelup_powered_by_levelup_content_description = 0x7f0d013a;
    public static final int levelup_progress_dialog_default_text = 0x7f0d013b;
    public static final int levelup_progress_dialog_logging_out = 0x7f0d013c;
    public static final int levelup_receipt_address_format = 0x7f0d013d;
    public static final int levelup_receipt_charged_later_to_card = 0x7f0d013e;
    public static final int levelup_receipt_charged_to_card = 0x7f0d013f;
    public static final int levelup_receipt_contribution = 0x7f0d0140;
    public static final int levelup_receipt_credit_applied = 0x7f0d0141;
    public static final int levelup_receipt_credit_used = 0x7f0d0142;
    public static final int levelup_receipt_date_format = 0x7f0d0143;
    public static final int levelup_receipt_interstitial_button_callout = 0x7f0d0144;
    public static final int levelup_receipt_levelup_credit_paid = 0x7f0d0145;
    public static final int levelup_receipt_refunded = 0x7f0d0146;
    public static final int levelup_receipt_tip_amount = 0x7f0d0147;
    public static final int levelup_receipt_total_spent = 0x7f0d0148;
    public static final int levelup_receipt_transaction_amount = 0x7f0d0149;
    public static final int levelup_refer_a_friend_email_button_text = 0x7f0d014a;
    public static final int levelup_refer_a_friend_facebook_button_text = 0x7f0d014b;
    public static final int levelup_refer_a_friend_qr = 0x7f0d014c;
    /**
     * Offset 0x14d is followed by 0x14f, so 0x7f0d014e matches no field.
     */
    public static final int levelup_refer_a_friend_twitter_button_text = 0x7f0d014d;
    public static final int levelup_registration_add_card_header = 0x7f0d014f;
    /**
     * Only two fields, at 0x14f and 0x150, sit between two skipped offsets. The next field takes
     * 0x152, so 0x7f0d0151 also belongs to no field.
     */
    public static final int levelup_registration_header = 0x7f0d0150;
    /**
     * From 0x152 the offsets rise by one per field until levelup_title_menu at 0x18d.
     */
    public static final int levelup_registration_optional_user_info_header = 0x7f0d0152;
    public static final int levelup_registration_submit_button_text = 0x7f0d0153;
    public static final int levelup_reset_password_button_text = 0x7f0d0154;
    public static final int levelup_reset_password_success = 0x7f0d0155;
    public static final int levelup_rewards_available_credit = 0x7f0d0156;
    public static final int levelup_rewards_fragment_loyalty = 0x7f0d0157;
    public static final int levelup_rewards_fragment_rewards = 0x7f0d0158;
    public static final int levelup_rewards_fragment_steps = 0x7f0d0159;
    public static final int levelup_rewards_fragment_visits = 0x7f0d015a;
    public static final int levelup_rewards_max_level_text = 0x7f0d015b;
    public static final int levelup_rewards_remaining_steps = 0x7f0d015c;
    public static final int levelup_seekbar_tip_selector_tooltip_format = 0x7f0d015d;
    public static final int levelup_setting_assimilation = 0x7f0d015e;
    public static final int levelup_setting_attribution_row_title = 0x7f0d015f;
    public static final int levelup_setting_color_row_title = 0x7f0d0160;
    public static final int levelup_setting_disable_pin_lock = 0x7f0d0161;
    public static final int levelup_setting_edit_cards_title = 0x7f0d0162;
    public static final int levelup_setting_enable_pin_lock = 0x7f0d0163;
    public static final int levelup_setting_log_out = 0x7f0d0164;
    public static final int levelup_setting_refer_a_friend = 0x7f0d0165;
    public static final int levelup_setting_support_ticket = 0x7f0d0166;
    public static final int levelup_setting_terms_title = 0x7f0d0167;
    public static final int levelup_setting_transaction_history = 0x7f0d0168;
    public static final int levelup_setting_user_profile = 0x7f0d0169;
    public static final int levelup_sign_up_header = 0x7f0d016a;
    public static final int levelup_sign_up_submit_button_text_format = 0x7f0d016b;
    public static final int levelup_submit_text = 0x7f0d016c;
    public static final int levelup_support_edittext_hint = 0x7f0d016d;
    public static final int levelup_support_submit_button = 0x7f0d016e;
    public static final int levelup_support_success_toast = 0x7f0d016f;
    public static final int levelup_terms_link_login = 0x7f0d0170;
    public static final int levelup_terms_link_sign_up = 0x7f0d0171;
    public static final int levelup_tip_entry_format = 0x7f0d0172;
    public static final int levelup_tip_title_format = 0x7f0d0173;
    public static final int levelup_title_all_locations_list = 0x7f0d0174;
    public static final int levelup_title_all_locations_map = 0x7f0d0175;
    public static final int levelup_title_all_locations_search = 0x7f0d0176;
    public static final int levelup_title_assimilation = 0x7f0d0177;
    public static final int levelup_title_attributions = 0x7f0d0178;
    public static final int levelup_title_card_info = 0x7f0d0179;
    public static final int levelup_title_claim = 0x7f0d017a;
    public static final int levelup_title_claim_failure = 0x7f0d017b;
    public static final int levelup_title_claim_interstitial = 0x7f0d017c;
    public static final int levelup_title_claim_success = 0x7f0d017d;
    public static final int levelup_title_claim_success_dialog = 0x7f0d017e;
    public static final int levelup_title_code = 0x7f0d017f;
    public static final int levelup_title_create_lock = 0x7f0d0180;
    public static final int levelup_title_debit_only_card_info = 0x7f0d0181;
    public static final int levelup_title_debit_only_link_credit_card_attempt = 0x7f0d0182;
    public static final int levelup_title_edit_cards = 0x7f0d0183;
    public static final int levelup_title_feedback_interstitial = 0x7f0d0184;
    public static final int levelup_title_forgot_password = 0x7f0d0185;
    public static final int levelup_title_generic_interstitial = 0x7f0d0186;
    public static final int levelup_title_link_card = 0x7f0d0187;
    public static final int levelup_title_location_details = 0x7f0d0188;
    public static final int levelup_title_locations_list = 0x7f0d0189;
    public static final int levelup_title_lock = 0x7f0d018a;
    public static final int levelup_title_logged_out_landing = 0x7f0d018b;
    public static final int levelup_title_login = 0x7f0d018c;
    /**
     * Offset 0x18d is followed by 0x18f, so 0x7f0d018e matches no field. This break falls in the
     * middle of the levelup_title_ fields, so titles on either side of it are not spaced evenly.
     */
    public static final int levelup_title_menu = 0x7f0d018d;
    /**
     * Resumes at 0x18f and stays contiguous through 0x1b2 at levelup_user_hint_last_name.
     */
    public static final int levelup_title_no_action_interstitial = 0x7f0d018f;
    public static final int levelup_title_not_payment_eligible = 0x7f0d0190;
    public static final int levelup_title_online_ordering = 0x7f0d0191;
    public static final int levelup_title_optional_user_info = 0x7f0d0192;
    public static final int levelup_title_permissions_request = 0x7f0d0193;
    public static final int levelup_title_preseed_locations = 0x7f0d0194;
    public static final int levelup_title_receipt = 0x7f0d0195;
    public static final int levelup_title_refer_a_friend = 0x7f0d0196;
    public static final int levelup_title_registration = 0x7f0d0197;
    public static final int levelup_title_rewards = 0x7f0d0198;
    public static final int levelup_title_rewards_tab_loyalty = 0x7f0d0199;
    public static final int levelup_title_rewards_tab_rewards = 0x7f0d019a;
    public static final int levelup_title_rewards_tab_steps = 0x7f0d019b;
    public static final int levelup_title_rewards_tab_visits = 0x7f0d019c;
    public static final int levelup_title_scan = 0x7f0d019d;
    public static final int levelup_title_settings = 0x7f0d019e;
    public static final int levelup_title_share_interstitial = 0x7f0d019f;
    public static final int levelup_title_sign_up_format = 0x7f0d01a0;
    public static final int levelup_title_support = 0x7f0d01a1;
    public static final int levelup_title_transaction_history = 0x7f0d01a2;
    public static final int levelup_title_url_interstitial = 0x7f0d01a3;
    public static final int levelup_title_user_profile = 0x7f0d01a4;
    public static final int levelup_tools_lorem_ipsum_1 = 0x7f0d01a5;
    public static final int levelup_tools_lorem_ipsum_2 = 0x7f0d01a6;
    public static final int levelup_tools_lorem_ipsum_3 = 0x7f0d01a7;
    public static final int levelup_url_fake_payment_token = 0x7f0d01a8;
    public static final int levelup_url_interstitial_button_text = 0x7f0d01a9;
    public static final int levelup_url_legal = 0x7f0d01aa;
    public static final int levelup_url_menu = 0x7f0d01ab;
    public static final int levelup_url_menu_internal_prefix = 0x7f0d01ac;
    public static final int levelup_url_online_ordering = 0x7f0d01ad;
    public static final int levelup_url_online_ordering_internal_prefix = 0x7f0d01ae;
    public static final int levelup_user_hint_date_of_birth = 0x7f0d01af;
    public static final int levelup_user_hint_first_name = 0x7f0d01b0;
    public static final int levelup_user_hint_gender = 0x7f0d01b1;
    /**
     * Offset 0x1b2 is followed by 0x1b4, so 0x7f0d01b3 belongs to no field.
     */
    public static final int levelup_user_hint_last_name = 0x7f0d01b2;
    public static final int levelup_user_info_new_password = 0x7f0d01b4;
    public static final int levelup_user_info_update_profile = 0x7f0d01b5;
    /**
     * The eight levelup_visit_based_loyalty_step_ fields alternate description and title for steps
     * 1 to 4. The description of step n is 0x7f0d01b6 + 2·(n−1) and its title is one more. For
     * step 3 that gives 0x1b6 + 4 = 0x1ba for the description and 0x1bb for the title, matching
     * the fields below.
     */
    public static final int levelup_visit_based_loyalty_step_1_description = 0x7f0d01b6;
    public static final int levelup_visit_based_loyalty_step_1_title = 0x7f0d01b7;
    public static final int levelup_visit_based_loyalty_step_2_description = 0x7f0d01b8;
    public static final int levelup_visit_based_loyalty_step_2_title = 0x7f0d01b9;
    public static final int levelup_visit_based_loyalty_step_3_description = 0x7f0d01ba;
    public static final int levelup_visit_based_loyalty_step_3_title = 0x7f0d01bb;
    public static final int levelup_visit_based_loyalty_step_4_description = 0x7f0d01bc;
    public static final int levelup_visit_based_loyalty_step_4_title = 0x7f0d01bd;
    /**
     * The footer and header fields come after all four steps, at 0x1be and 0x1bf. Step arithmetic
     * past step 4 lands on them: step 5 by the formula above would give 0x1be, the footer.
     */
    public static final int levelup_visit_based_loyalty_steps_footer = 0x7f0d01be;
    public static final int levelup_visit_based_loyalty_steps_header = 0x7f0d01bf;
    public static final int levelup_web_link_title_facebook = 0x7f0d01c0;
    public static final int levelup_web_link_title_foodler = 0x7f0d01c1;
    public static final int levelup_web_link_title_opentable = 0x7f0d01c2;
    public static final int levelup_web_link_title_twitter = 0x7f0d01c3;
    public static final int levelup_web_link_title_website = 0x7f0d01c4;
    public static final int levelup_web_link_title_yelp = 0x7f0d01c5;
    /**
     * Offset 0x1c6 is followed by 0x1c8, so 0x7f0d01c7 belongs to no field. This is the last of
     * the sixteen skipped offsets, and every value from here to the end of the class is
     * contiguous.
     */
    public static final int library_name = 0x7f0d01c6;
    /**
     * The four rewards_current_status_title_ fields hold 0x7f0d01c8 through 0x7f0d01cb, so title_0
     * plus k gives title_k for k from 0 to 3. For example, 0x1c8 + 2 = 0x1ca is
     * rewards_current_status_title_2.
     */
    public static final int rewards_current_status_title_0 = 0x7f0d01c8;
    public static final int rewards_current_status_title_1 = 0x7f0d01c9;
    public static final int rewards_current_status_title_2 = 0x7f0d01ca;
    public static final int rewards_current_status_title_3 = 0x7f0d01cb;
    /**
     * The rewards_info_ fields form three runs of three, one per level 1 to 3: the description for
     * level n is 0x7f0d01cb + n, the subtitle is 0x7f0d01ce + n and the title is 0x7f0d01d1 + n.
     * For example, the subtitle for level 2 is 0x1ce + 2 = 0x1d0. The levels start at 1 here,
     * unlike the status fields that start at 0.
     */
    public static final int rewards_info_description_level_1 = 0x7f0d01cc;
    public static final int rewards_info_description_level_2 = 0x7f0d01cd;
    public static final int rewards_info_description_level_3 = 0x7f0d01ce;
    public static final int rewards_info_subtitle_level_1 = 0x7f0d01cf;
    public static final int rewards_info_subtitle_level_2 = 0x7f0d01d0;
    public static final int rewards_info_subtitle_level_3 = 0x7f0d01d1;
    public static final int rewards_info_title_level_1 = 0x7f0d01d2;
    public static final int rewards_info_title_level_2 = 0x7f0d01d3;
    public static final int rewards_info_title_level_3 = 0x7f0d01d4;
    /**
     * The four rewards_ fields from here to rewards_progress_spend sit between the level runs and
     * the status names, and none of them follows the numbered pattern.
     */
    public static final int rewards_percent_format = 0x7f0d01d5;
    public static final int rewards_progress_earn = 0x7f0d01d6;
    public static final int rewards_progress_indicator_text = 0x7f0d01d7;
    public static final int rewards_progress_spend = 0x7f0d01d8;
    /**
     * The four rewards_status_name_ fields hold 0x7f0d01d9 through 0x7f0d01dc. Each one is exactly
     * 0x11 above rewards_current_status_title_ with the same suffix: 0x1c8 + 0x11 = 0x1d9 for 0,
     * and 0x1cb + 0x11 = 0x1dc for 3. That offset holds only because no field is skipped anywhere
     * between the two runs.
     */
    public static final int rewards_status_name_0 = 0x7f0d01d9;
    public static final int rewards_status_name_1 = 0x7f0d01da;
    public static final int rewards_status_name_2 = 0x7f0d01db;
    public static final int rewards_status_name_3 = 0x7f0d01dc;
    /**
     * The last field carries the largest value, 0x7f0d01dd (offset 477). Any int above it or below
     * 0x7f0d0000 matches no field in this class. The highest hex digit is 7, so every value is
     * positive as a Java int, and ordinary signed comparisons order the fields the same way their
     * hex values do.
     */
    public static final int wallet_buy_button_place_holder = 0x7f0d01dd;
}
