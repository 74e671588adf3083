/*
 * Holds integer constants that stand for layout resources by number, one public static final int
 * per layout, grouped by the prefixes abs__, levelup_ and sherlock_. Every value shares the upper
 * sixteen bits 0x7f03, as the hexadecimal comments on the first group show. The lower bits count
 * up by one, so each constant lies between 0x7f030000 (2130903040) and 0x7f03008e (2130903182).
 * Nothing here reads or changes them. Because they are compile-time constants, Java copies each
 * value into every class that uses it, so editing a value here reaches callers only once they are
 * recompiled as well.
 */
package com.meldelia.levelup.ui;

/** Layout resource IDs. */
public final class LayoutIds {
    /**
     * The trailing comment repeats the decimal value in hexadecimal: 2130903040 is 0x7f030000,
     * whose upper half 0x7f03 is common to every constant in this class and whose lower half is
     * the index 0. If a value is edited, both forms must be changed together or the comment will
     * mislead.
     */
    public static final int abs__action_bar_home = 2130903040; // = 0x7f030000
    /**
     * Each following abs__ value is one more than the line before, so here 2130903040 + 1 =
     * 2130903041, or 0x7f030001.
     */
    public static final int abs__action_bar_tab = 2130903041; // = 0x7f030001
    public static final int abs__action_bar_tab_bar_view = 2130903042; // = 0x7f030002
    public static final int abs__action_bar_title_item = 2130903043; // = 0x7f030003
    public static final int abs__action_menu_item_layout = 2130903044; // = 0x7f030004
    public static final int abs__action_menu_layout = 2130903045; // = 0x7f030005
    public static final int abs__action_mode_bar = 2130903046; // = 0x7f030006
    public static final int abs__action_mode_close_item = 2130903047; // = 0x7f030007
    public static final int abs__activity_chooser_view = 2130903048; // = 0x7f030008
    public static final int abs__activity_chooser_view_list_item = 2130903049; // = 0x7f030009
    public static final int abs__list_menu_item_checkbox = 2130903050; // = 0x7f03000a
    public static final int abs__list_menu_item_icon = 2130903051; // = 0x7f03000b
    public static final int abs__list_menu_item_radio = 2130903052; // = 0x7f03000c
    public static final int abs__popup_menu_item_layout = 2130903053; // = 0x7f03000d
    public static final int abs__screen_action_bar = 2130903054; // = 0x7f03000e
    public static final int abs__screen_action_bar_overlay = 2130903055; // = 0x7f03000f
    public static final int abs__screen_simple = 2130903056; // = 0x7f030010
    public static final int abs__screen_simple_overlay_action_mode = 2130903057; // = 0x7f030011
    public static final int abs__search_dropdown_item_icons_2line = 2130903058; // = 0x7f030012
    public static final int abs__search_view = 2130903059; // = 0x7f030013
    /**
     * Closes the abs__ group at index 0x14, which is 20, so its twenty-one constants fill
     * 0x7f030000 to 0x7f030014 with no gap.
     */
    public static final int abs__simple_dropdown_hint = 2130903060; // = 0x7f030014

    /**
     * The levelup_ group continues the count directly from the abs__ group: 2130903060 + 1 =
     * 2130903061, which is 0x7f030015. From here on the hexadecimal form is no longer written
     * alongside, so a reader must convert by subtracting 2130903040 to get the index, here 21.
     */
    public static final int levelup_activity_add_credit_card = 2130903061;
    public static final int levelup_activity_assimilation = 2130903062;
    public static final int levelup_activity_attributions = 2130903063;
    public static final int levelup_activity_claim_failure = 2130903064;
    public static final int levelup_activity_claim_success = 2130903065;
    public static final int levelup_activity_code = 2130903066;
    /**
     * The value steps from 2130903066 on the line above to 2130903068, so no constant in this
     * class holds 2130903067. Any added constant must still differ from every value here, since
     * two names with one number cannot be told apart by code that receives only the int.
     */
    public static final int levelup_activity_create_lock = 2130903068;
    public static final int levelup_activity_deep_link = 2130903069;
    public static final int levelup_activity_edit_credit_cards = 2130903070;
    public static final int levelup_activity_forgot_password = 2130903071;
    public static final int levelup_activity_full_location_details = 2130903072;
    public static final int levelup_activity_interstitial = 2130903073;
    public static final int levelup_activity_location_details = 2130903074;
    public static final int levelup_activity_locations_list = 2130903075;
    public static final int levelup_activity_lock = 2130903076;
    public static final int levelup_activity_logged_out_landing = 2130903077;
    public static final int levelup_activity_logout = 2130903078;
    public static final int levelup_activity_menu = 2130903079;
    public static final int levelup_activity_not_payment_eligible = 2130903080;
    public static final int levelup_activity_permissions_request = 2130903081;

    /**
     * Though set apart by blank lines, it keeps the running count: 2130903081 + 1 = 2130903082.
     */
    public static final int levelup_activity_preseed_locations = 2130903082;

    public static final int levelup_activity_receipt = 2130903083;
    public static final int levelup_activity_refer_a_friend = 2130903084;
    public static final int levelup_activity_registration_flow = 2130903085;
    public static final int levelup_activity_registration_flow_favorite_location = 2130903086;
    public static final int levelup_activity_rewards = 2130903087;
    public static final int levelup_activity_scan = 2130903088;
    public static final int levelup_activity_settings = 2130903089;
    public static final int levelup_activity_support_ticket = 2130903090;
    public static final int levelup_activity_transaction_history = 2130903091;
    public static final int levelup_activity_user_profile = 2130903092;
    public static final int levelup_activity_user_profile_favorite_location = 2130903093;
    public static final int levelup_activity_webview = 2130903094;
    public static final int levelup_fragment_add_credit_card = 2130903095;
    public static final int levelup_fragment_assimilation = 2130903096;
    public static final int levelup_fragment_card_info = 2130903097;
    public static final int levelup_fragment_claim_interstitial = 2130903098;
    public static final int levelup_fragment_claim_success = 2130903099;
    public static final int levelup_fragment_code = 2130903100;
    public static final int levelup_fragment_connected_apps_permissions = 2130903101;
    public static final int levelup_fragment_date_of_birth_picker = 2130903102;
    public static final int levelup_fragment_debit_only_card_info = 2130903103;
    public static final int levelup_fragment_deep_link = 2130903104;
    public static final int levelup_fragment_edit_credit_cards = 2130903105;
    public static final int levelup_fragment_expiration_date_picker = 2130903106;
    public static final int levelup_fragment_expiration_date_spinner = 2130903107;
    public static final int levelup_fragment_feedback_interstitial = 2130903108;
    public static final int levelup_fragment_forgot_password = 2130903109;
    public static final int levelup_fragment_interstitial = 2130903110;
    public static final int levelup_fragment_keypad_tip_selector = 2130903111;
    public static final int levelup_fragment_location_details = 2130903112;
    public static final int levelup_fragment_location_full_details = 2130903113;
    public static final int levelup_fragment_locations_list = 2130903114;
    public static final int levelup_fragment_locations_map = 2130903115;
    public static final int levelup_fragment_lock = 2130903116;
    /**
     * Its value, 2130903118, is one higher than that of levelup_fragment_login below, 2130903117.
     * The values rise with the alphabetical order of the two names, while the lines here list them
     * the other way round, so line order cannot be used to infer a value.
     */
    public static final int levelup_fragment_login_or_register_chooser = 2130903118;
    /**
     * Index 2130903117 − 2130903040 = 77, one below the line above; looking up a neighbour's value
     * by position in this file would give the wrong number for this pair.
     */
    public static final int levelup_fragment_login = 2130903117;
    public static final int levelup_fragment_loyalty_progress = 2130903119;
    public static final int levelup_fragment_navigation_create_lock = 2130903120;
    public static final int levelup_fragment_navigation_credit = 2130903121;
    public static final int levelup_fragment_not_payment_eligible = 2130903122;
    /**
     * Same swap as the login pair: this longer name holds 2130903124, one above
     * levelup_fragment_optional_user_info on the next line at 2130903123.
     */
    public static final int levelup_fragment_optional_user_info_favorite_location = 2130903124;
    /**
     * The missing space before the equals sign has no effect on the constant; the value is still
     * one below the line above.
     */
    public static final int levelup_fragment_optional_user_info= 2130903123;
    public static final int levelup_fragment_receipt = 2130903125;
    public static final int levelup_fragment_refer_a_friend = 2130903126;
    public static final int levelup_fragment_refer_a_friend_code = 2130903127;
    public static final int levelup_fragment_registration = 2130903128;
    public static final int levelup_fragment_rewards_progress = 2130903129;
    public static final int levelup_fragment_scan = 2130903130;
    public static final int levelup_fragment_seekbar_tip_selector = 2130903131;
    public static final int levelup_fragment_setting_create_lock = 2130903132;
    public static final int levelup_fragment_share_interstitial = 2130903133;
    public static final int levelup_fragment_sign_up = 2130903134;
    public static final int levelup_fragment_support_ticket = 2130903135;
    public static final int levelup_fragment_tip_selector = 2130903136;
    public static final int levelup_fragment_transaction_history = 2130903137;
    public static final int levelup_fragment_url_interstitial = 2130903138;
    public static final int levelup_fragment_user_profile = 2130903139;
    /**
     * One more than levelup_fragment_user_profile, 2130903139 + 1 = 2130903140, matching the
     * alphabetical order of the two names.
     */
    public static final int levelup_fragment_user_profile_favorite_location= 2130903140;
    public static final int levelup_fragment_visit_based_loyalty_progress = 2130903141;
    public static final int levelup_fragment_visit_based_loyalty_steps = 2130903142;
    public static final int levelup_fragment_webview_loading = 2130903143;
    /**
     * From here the names drop the activity_ and fragment_ parts, but the count runs on without a
     * break from 2130903143.
     */
    public static final int levelup_keypad = 2130903144;
    public static final int levelup_list_item_credit_card = 2130903145;
    public static final int levelup_list_item_header = 2130903146;
    public static final int levelup_list_item_location_all_locations = 2130903147;
    public static final int levelup_list_item_locations_categories_header = 2130903148;
    public static final int levelup_list_item_locations_categories_item = 2130903149;
    public static final int levelup_list_item_order = 2130903150;
    public static final int levelup_list_item_permissions_request_permission = 2130903151;
    public static final int levelup_list_item_single_row = 2130903152;
    public static final int levelup_location_full_details_web_link_row = 2130903153;
    public static final int levelup_lock_content = 2130903154;
    public static final int levelup_lock_display = 2130903155;
    public static final int levelup_lock_keypad = 2130903156;
    public static final int levelup_loyalty_img_progress_view = 2130903157;
    public static final int levelup_loyalty_progress_bar_view = 2130903158;
    public static final int levelup_loyalty_progress_content_view = 2130903159;
    public static final int levelup_loyalty_progress_view = 2130903160;
    public static final int levelup_loyalty_progress_wipe_view = 2130903161;
    public static final int levelup_merge_loyalty_section = 2130903162;
    public static final int levelup_navigation_drawer = 2130903163;
    public static final int levelup_navigation_drawer_contents = 2130903164;
    public static final int levelup_optional_user_info_custom_attributes = 2130903165;
    public static final int levelup_places_list_featured = 2130903166;
    public static final int levelup_places_list_loading_footer = 2130903167;
    public static final int levelup_powered_logo = 2130903168;
    public static final int levelup_rewards_progress_view = 2130903169;
    /**
     * Index 2130903170 − 2130903040 = 130, or 0x82 within the 0x7f03 range.
     */
    public static final int levelup_user_profile_custom_attributes = 2130903170;

    /**
     * After the blank line the count resumes at 2130903171, one past the line above.
     */
    public static final int levelup_view_empty = 2130903171;
    public static final int levelup_view_loading_large = 2130903172;
    public static final int levelup_viewpager_featured_places = 2130903173;
    public static final int levelup_visit_based_loyalty_progress_content_view = 2130903174;
    public static final int levelup_visit_based_loyalty_progress_img_view = 2130903175;
    public static final int levelup_web_image_view_with_overlay = 2130903176;
    public static final int levelup_web_image_view_with_summary_overlay = 2130903177;
    public static final int levelup_whitelabel_list_item_location = 2130903178;
    public static final int levelup_whitelabel_logo = 2130903179;
    /**
     * Last of the levelup_ group at 2130903180, so that group spans 2130903061 to 2130903180, a
     * hundred and twenty numbers less the one unused at 2130903067, giving a hundred and nineteen
     * constants.
     */
    public static final int levelup_whitelabel_splash = 2130903180;

    /**
     * The sherlock_ pair follows straight after the levelup_ group and takes the two highest
     * values; 2130903181 is 0x7f03008d.
     */
    public static final int sherlock_spinner_dropdown_item = 2130903181;

    /**
     * The largest value in the class, 2130903182 or 0x7f03008e. The indices 0x00 to 0x8e make a
     * hundred and forty-three numbers; with one left unused, that is the hundred and forty-two
     * constants declared here.
     */
    public static final int sherlock_spinner_item = 2130903182;

}
