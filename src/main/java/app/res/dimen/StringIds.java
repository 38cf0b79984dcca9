/*
 * Gives each named string entry a fixed int identifier, in the same shape as DrawableIds: every
 * member is a public static final int initialised from a literal. Reads therefore compile to the
 * literal itself, and callers must be rebuilt whenever a value changes. Values rise strictly down
 * the class and lie between 2131820544 and 2131820703. That band is well clear of the 2131230727
 * to 2131230967 band used by DrawableIds, so no value here equals one there.
 */
package app.res.dimen;

/**
 * Final, so no subclass can add members. Every field is read statically, for example
 * StringIds.abc_search_hint.
 */
public final class StringIds {

    /**
     * First of 27 consecutive values, running from 2131820544 to 2131820570 at
     * abc_toolbar_collapse_description. Each is a compile-time constant and no two are equal, so a
     * switch can use any of these ids as case labels without a duplicate-label error.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * A sparse stretch: 2131820580, then 2131820582, then 2131820584 to 2131820588. It skips
     * 2131820571 to 2131820579, 2131820581 and 2131820583.
     */
    public static final int appbar_scrolling_view_behavior = 2131820580;
    public static final int bottom_sheet_behavior = 2131820582;
    public static final int character_counter_content_description = 2131820584;
    public static final int character_counter_overflowed_content_description = 2131820585;
    public static final int character_counter_pattern = 2131820586;
    public static final int chip_text = 2131820587;
    public static final int clear_text_end_icon_content_description = 2131820588;
    /**
     * Four consecutive values, 2131820619 to 2131820622, after 30 unused values from 2131820589 to
     * 2131820618.
     */
    public static final int error_icon_content_description = 2131820619;
    public static final int exposed_dropdown_menu_content_description = 2131820620;
    public static final int fab_transformation_scrim_behavior = 2131820621;
    public static final int fab_transformation_sheet_behavior = 2131820622;
    /**
     * Three single values, 2131820635, 2131820637 and 2131820640, each separated from the next by
     * values that no field here holds.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820635;
    public static final int icon_content_description = 2131820637;
    public static final int item_view_role_description = 2131820640;
    /**
     * The longest run in the class: 41 consecutive values from 2131820645 to 2131820685, ending at
     * path_password_strike_through (2131820645 + 40).
     */
    public static final int mtrl_badge_numberless_content_description = 2131820645;
    public static final int mtrl_chip_close_icon_content_description = 2131820646;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820647;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820648;
    public static final int mtrl_picker_a11y_next_month = 2131820649;
    public static final int mtrl_picker_a11y_prev_month = 2131820650;
    public static final int mtrl_picker_announce_current_selection = 2131820651;
    public static final int mtrl_picker_cancel = 2131820652;
    public static final int mtrl_picker_confirm = 2131820653;
    public static final int mtrl_picker_date_header_selected = 2131820654;
    public static final int mtrl_picker_date_header_title = 2131820655;
    public static final int mtrl_picker_date_header_unselected = 2131820656;
    public static final int mtrl_picker_day_of_week_column_header = 2131820657;
    public static final int mtrl_picker_invalid_format = 2131820658;
    public static final int mtrl_picker_invalid_format_example = 2131820659;
    public static final int mtrl_picker_invalid_format_use = 2131820660;
    public static final int mtrl_picker_invalid_range = 2131820661;
    public static final int mtrl_picker_navigate_to_year_description = 2131820662;
    public static final int mtrl_picker_out_of_range = 2131820663;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820664;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820665;
    public static final int mtrl_picker_range_header_selected = 2131820666;
    public static final int mtrl_picker_range_header_title = 2131820667;
    public static final int mtrl_picker_range_header_unselected = 2131820668;
    public static final int mtrl_picker_save = 2131820669;
    public static final int mtrl_picker_text_input_date_hint = 2131820670;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820671;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820672;
    public static final int mtrl_picker_text_input_day_abbr = 2131820673;
    public static final int mtrl_picker_text_input_month_abbr = 2131820674;
    public static final int mtrl_picker_text_input_year_abbr = 2131820675;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820676;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820677;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820678;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820679;
    public static final int mtrl_slider_range_content_description = 2131820680;
    public static final int password_toggle_content_description = 2131820681;
    public static final int path_password_eye = 2131820682;
    public static final int path_password_eye_mask_strike_through = 2131820683;
    public static final int path_password_eye_mask_visible = 2131820684;
    public static final int path_password_strike_through = 2131820685;
    /**
     * The last two values, 2131820698 and 2131820703, are also not adjacent. The maximum,
     * 2131820703, is the bound any new field must exceed to keep the ascending order.
     */
    public static final int search_menu_title = 2131820698;
    public static final int status_bar_notification_info_overflow = 2131820703;
}
