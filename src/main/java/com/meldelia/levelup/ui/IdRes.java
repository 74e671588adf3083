/*
 * Re-exports from R the ids that LevelUp screens use to find views, along with ids used as tag
 * keys, since View.setTag(int, Object) accepts only resource ids as keys. An id finds a view only
 * inside a layout that declares it; elsewhere findViewById returns null.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** View and tag ids. Taken from the generated R. */
public final class IdRes {
    /**
     * Container of InterstitialActivity's fragment; the activity's layout must hold a view with
     * this id for the added fragment to have a parent.
     */
    public static final int levelup_activity_content = R.id.levelup_activity_content;
    /**
     * Card entry form fields: number, CVV, expiration date and ZIP code.
     */
    public static final int levelup_cc_cvv = R.id.levelup_cc_cvv;
    public static final int levelup_cc_expiration_date = R.id.levelup_cc_expiration_date;
    public static final int levelup_cc_number = R.id.levelup_cc_number;
    public static final int levelup_cc_zip = R.id.levelup_cc_zip;
    /**
     * Views of the screen shown after a claim succeeds, including the email, Facebook and Twitter
     * share buttons inside a sharing section.
     */
    public static final int levelup_claim_success_email_share = R.id.levelup_claim_success_email_share;
    public static final int levelup_claim_success_facebook_share = R.id.levelup_claim_success_facebook_share;
    public static final int levelup_claim_success_go_to_code = R.id.levelup_claim_success_go_to_code;
    public static final int levelup_claim_success_image = R.id.levelup_claim_success_image;
    public static final int levelup_claim_success_places = R.id.levelup_claim_success_places;
    public static final int levelup_claim_success_sharing_section = R.id.levelup_claim_success_sharing_section;
    public static final int levelup_claim_success_twitter_share = R.id.levelup_claim_success_twitter_share;
    public static final int levelup_code = R.id.levelup_code;
    /**
     * Views of one card row: brand image, number, expiration and a selected marker.
     */
    public static final int levelup_credit_card_expiration = R.id.levelup_credit_card_expiration;
    public static final int levelup_credit_card_image = R.id.levelup_credit_card_image;
    public static final int levelup_credit_card_number = R.id.levelup_credit_card_number;
    public static final int levelup_credit_card_selected = R.id.levelup_credit_card_selected;
    /**
     * The birth-date picker, then the expiration picker split into month and year, and the spinner
     * for it.
     */
    public static final int levelup_date_picker = R.id.levelup_date_picker;
    /**
     * AbstractLevelUpActivity looks this id up on every content change and on every home press;
     * the view must be a DrawerLayout for the drawer relay and the toggle to apply.
     */
    public static final int levelup_drawer_layout = R.id.levelup_drawer_layout;
    public static final int levelup_expiration_date_picker_month = R.id.levelup_expiration_date_picker_month;
    public static final int levelup_expiration_date_picker_year = R.id.levelup_expiration_date_picker_year;
    public static final int levelup_expiration_date_spinner = R.id.levelup_expiration_date_spinner;
    /**
     * Feedback form: a free-text comment and a rating.
     */
    public static final int levelup_feedback_comment = R.id.levelup_feedback_comment;
    public static final int levelup_feedback_rating = R.id.levelup_feedback_rating;
    /**
     * Content area and progress indicator of a fragment layout.
     */
    public static final int levelup_fragment_content = R.id.levelup_fragment_content;
    public static final int levelup_fragment_progress = R.id.levelup_fragment_progress;
    public static final int levelup_list_item_claim_listener = R.id.levelup_list_item_claim_listener;
    public static final int levelup_list_item_credit_text = R.id.levelup_list_item_credit_text;
    public static final int levelup_list_item_view_type = R.id.levelup_list_item_view_type;
    /**
     * Location details: three address lines, hours, loyalty and web link sections, a featured
     * image, name, phone and distance.
     */
    public static final int levelup_location_address1 = R.id.levelup_location_address1;
    public static final int levelup_location_address2 = R.id.levelup_location_address2;
    public static final int levelup_location_address3 = R.id.levelup_location_address3;
    public static final int levelup_location_full_details_loyalty = R.id.levelup_location_full_details_loyalty;
    public static final int levelup_location_full_details_web_links = R.id.levelup_location_full_details_web_links;
    public static final int levelup_location_hours = R.id.levelup_location_hours;
    public static final int levelup_location_list_featured_webimageview = R.id.levelup_location_list_featured_webimageview;
    public static final int levelup_location_name = R.id.levelup_location_name;
    public static final int levelup_location_phone = R.id.levelup_location_phone;
    public static final int levelup_location_proximate_distance = R.id.levelup_location_proximate_distance;
    /**
     * Overlay drawn above the locations map.
     */
    public static final int levelup_locations_map_overlay = R.id.levelup_locations_map_overlay;
    /**
     * Lock screen parts: PIN display, keypad and message line.
     */
    public static final int levelup_lock_display = R.id.levelup_lock_display;
    public static final int levelup_lock_keypad = R.id.levelup_lock_keypad;
    public static final int levelup_lock_message = R.id.levelup_lock_message;
    public static final int levelup_login_description = R.id.levelup_login_description;
    public static final int levelup_login_header = R.id.levelup_login_header;
    public static final int levelup_loyalty_view_progress_bar = R.id.levelup_loyalty_view_progress_bar;
    /**
     * Drawer view inside the drawer layout; AbstractLevelUpActivity opens or closes it from the
     * home item, and leaves home to the base class when it is missing.
     */
    public static final int levelup_navigation_drawer = R.id.levelup_navigation_drawer;
    /**
     * Countdown on the permissions request screen.
     */
    public static final int levelup_permissions_request_countdown = R.id.levelup_permissions_request_countdown;
    /**
     * Places list parts: featured pager, map and search box.
     */
    public static final int levelup_places_list_featured_pager = R.id.levelup_places_list_featured_pager;
    public static final int levelup_places_list_map = R.id.levelup_places_list_map;
    public static final int levelup_places_list_search = R.id.levelup_places_list_search;
    /**
     * Receipt views: an interstitial button and a loyalty section.
     */
    public static final int levelup_receipt_interstitial_button = R.id.levelup_receipt_interstitial_button;
    public static final int levelup_receipt_loyalty_section = R.id.levelup_receipt_loyalty_section;
    /**
     * Rewards views; this available-credit id differs from loyalty_available_credit below, so a
     * layout must use the id that its code looks up.
     */
    public static final int levelup_rewards_available_credit = R.id.levelup_rewards_available_credit;
    public static final int levelup_rewards_progress_image = R.id.levelup_rewards_progress_image;
    public static final int levelup_rewards_remaining_steps = R.id.levelup_rewards_remaining_steps;
    public static final int levelup_rewards_step_description = R.id.levelup_rewards_step_description;
    public static final int levelup_terms_and_conditions = R.id.levelup_terms_and_conditions;
    /**
     * Seek bar for choosing a tip.
     */
    public static final int levelup_tip_selector_seek_bar = R.id.levelup_tip_selector_seek_bar;
    /**
     * Profile form fields, from custom attributes and date of birth to a new password.
     */
    public static final int levelup_user_custom_attributes = R.id.levelup_user_custom_attributes;
    public static final int levelup_user_date_of_birth = R.id.levelup_user_date_of_birth;
    public static final int levelup_user_email = R.id.levelup_user_email;
    public static final int levelup_user_favorite_location = R.id.levelup_user_favorite_location;
    public static final int levelup_user_first_name = R.id.levelup_user_first_name;
    public static final int levelup_user_gender = R.id.levelup_user_gender;
    public static final int levelup_user_last_name = R.id.levelup_user_last_name;
    public static final int levelup_user_new_password = R.id.levelup_user_new_password;
    /**
     * Remote image view and a title over it.
     */
    public static final int levelup_web_image = R.id.levelup_web_image;
    public static final int levelup_web_image_overlay_title = R.id.levelup_web_image_overlay_title;
    /**
     * Loyalty spend views: available credit, current spend, earn text, spend total and a wipe
     * image.
     */
    public static final int loyalty_available_credit = R.id.loyalty_available_credit;
    public static final int loyalty_progress_current_spend = R.id.loyalty_progress_current_spend;
    public static final int loyalty_progress_earn = R.id.loyalty_progress_earn;
    public static final int loyalty_progress_spend_total = R.id.loyalty_progress_spend_total;
    public static final int loyalty_wipe_image = R.id.loyalty_wipe_image;
    /**
     * Header of the current rewards status, and the text naming the next level.
     */
    public static final int rewards_current_status_header = R.id.rewards_current_status_header;
    /**
     * Rewards info texts come in three levels numbered 1 to 3 in their names, each level with a
     * title, a subtitle and a description id.
     */
    public static final int rewards_info_description_level_1_text = R.id.rewards_info_description_level_1_text;
    public static final int rewards_info_description_level_2_text = R.id.rewards_info_description_level_2_text;
    public static final int rewards_info_description_level_3_text = R.id.rewards_info_description_level_3_text;
    public static final int rewards_info_subtitle_level_1_text = R.id.rewards_info_subtitle_level_1_text;
    public static final int rewards_info_subtitle_level_2_text = R.id.rewards_info_subtitle_level_2_text;
    public static final int rewards_info_subtitle_level_3_text = R.id.rewards_info_subtitle_level_3_text;
    public static final int rewards_info_title_level_1_text = R.id.rewards_info_title_level_1_text;
    public static final int rewards_info_title_level_2_text = R.id.rewards_info_title_level_2_text;
    public static final int rewards_info_title_level_3_text = R.id.rewards_info_title_level_3_text;
    public static final int rewards_next_level_text = R.id.rewards_next_level_text;

    private IdRes() {
        // Constants only.
    }
}
