/*
 * Holds a fixed table of named int identifiers for drawable entries as public static final fields,
 * with no methods and no instance state. Most fields get their value in the declaration. Nine are
 * blank finals that the static initializer at the end of the class assigns. Values rise strictly
 * in declaration order, so no two fields share a value. The numbering skips some values, so one
 * identifier cannot be worked out from another by offset.
 */
package app.resources2;

/**
 * Declared final so it cannot be subclassed. All members are static, so callers read the fields
 * directly and never need an instance.
 */
public final class DrawableIds {
    /**
     * Each value here is a constant expression on a final field, which makes it a compile-time
     * constant. The Java compiler copies such values into any class that reads them, so changing a
     * number here only reaches callers once those callers are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * Numbering continues by one per field across the change of name prefix: abc_vector_test is
     * 2131230812 and actionmenu_background is 2131230813. Names follow ASCII sort order, which is
     * why brush_04 comes after brush6_oilcolor, since '_' sorts after the digits.
     */
    public static final int actionmenu_background = 2131230813;
    public static final int avd_hide_password = 2131230814;
    public static final int avd_show_password = 2131230815;
    public static final int bg_toolbar = 2131230816;
    public static final int break_time = 2131230817;
    public static final int brush1_ballpoint = 2131230818;
    public static final int brush2_softpencil = 2131230819;
    public static final int brush3_oilpastel = 2131230820;
    public static final int brush4_feltpen = 2131230821;
    public static final int brush5_watercolor = 2131230822;
    public static final int brush6_oilcolor = 2131230823;
    public static final int brush_04 = 2131230824;
    public static final int brush_22_gb15 = 2131230825;
    public static final int brush_45 = 2131230826;
    public static final int brushpoint_ballpointpen = 2131230827;
    public static final int brushpoint_watercolor = 2131230828;
    public static final int btn_checkbox_checked_mtrl = 2131230829;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230830;
    public static final int btn_checkbox_unchecked_mtrl = 2131230831;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230832;
    public static final int btn_radio_off_mtrl = 2131230833;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230834;
    public static final int btn_radio_on_mtrl = 2131230835;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230836;
    /**
     * A blank final with no initializer here. The static block assigns it 2131230837, which keeps
     * the ascending order between btn_radio_on_to_off_mtrl_animation (2131230836) and
     * cfdialog_buttons_spacing (2131230839). Because it is not a constant variable, reads go
     * through the field at run time and trigger class initialization. It also cannot be a switch
     * case label or an annotation element value.
     */
    public static final int buttons_active_coloring;

    /**
     * Also assigned in the static block, to 2131230838. It has the same limits as
     * buttons_active_coloring: it is read at run time and cannot be used where Java requires a
     * constant expression.
     */
    public static final int buttons_inactive_coloring;

    /**
     * Sequential numbering resumes at 2131230839, right after the two values the static block
     * supplies.
     */
    public static final int cfdialog_buttons_spacing = 2131230839;
    public static final int cfdialog_content_spacing_horizontal = 2131230840;
    public static final int cfdialog_content_spacing_vertical = 2131230841;
    public static final int cfdialog_default_button_background_drawable = 2131230842;
    public static final int cfdialog_negative_button_background_drawable = 2131230843;
    public static final int cfdialog_positive_button_background_drawable = 2131230844;
    public static final int common_full_open_on_phone = 2131230845;
    public static final int common_google_signin_btn_icon_dark = 2131230846;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230847;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230848;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230849;
    public static final int common_google_signin_btn_icon_disabled = 2131230850;
    public static final int common_google_signin_btn_icon_light = 2131230851;
    public static final int common_google_signin_btn_icon_light_focused = 2131230852;
    public static final int common_google_signin_btn_icon_light_normal = 2131230853;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230854;
    public static final int common_google_signin_btn_text_dark = 2131230855;
    public static final int common_google_signin_btn_text_dark_focused = 2131230856;
    public static final int common_google_signin_btn_text_dark_normal = 2131230857;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230858;
    public static final int common_google_signin_btn_text_disabled = 2131230859;
    public static final int common_google_signin_btn_text_light = 2131230860;
    public static final int common_google_signin_btn_text_light_focused = 2131230861;
    public static final int common_google_signin_btn_text_light_normal = 2131230862;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230863;

    /**
     * The sequence jumps here: the previous declared value is 2131230863 and this one is
     * 2131230866. So 2131230864 and 2131230865 belong to no field in this class.
     */
    public static final int custom_thumb = 2131230866;
    public static final int design_bottom_navigation_item_background = 2131230867;
    public static final int design_fab_background = 2131230868;
    public static final int design_ic_visibility = 2131230869;
    public static final int design_ic_visibility_off = 2131230870;
    public static final int design_password_eye = 2131230871;
    public static final int design_snackbar_background = 2131230872;
    public static final int dialog_bg = 2131230873;
    public static final int duck = 2131230874;
    public static final int googleg_disabled_color_18 = 2131230875;
    public static final int googleg_standard_color_18 = 2131230876;
    public static final int ic_brush_active = 2131230877;

    /**
     * Value 2131230878, between ic_brush_active (2131230877) and this field (2131230879), is not
     * used by any field in this class.
     */
    public static final int ic_clock_black_24dp = 2131230879;
    public static final int ic_colorpalette = 2131230880;
    public static final int ic_eraser_active = 2131230881;

    /**
     * 2131230882 is skipped before this field, in the same way as the other gaps in the numbering.
     */
    public static final int ic_gallery = 2131230883;
    public static final int ic_keyboard_black_24dp = 2131230884;
    public static final int ic_launcher_background = 2131230885;

    /**
     * 2131230886 is skipped between ic_launcher_background (2131230885) and this field
     * (2131230887).
     */
    public static final int ic_mtrl_checked_circle = 2131230887;
    public static final int ic_mtrl_chip_checked_black = 2131230888;
    public static final int ic_mtrl_chip_checked_circle = 2131230889;
    public static final int ic_mtrl_chip_close_circle = 2131230890;
    /**
     * Blank final assigned 2131230891 in the static block. Unlike its neighbours with inline
     * values, it is not inlined into callers and cannot be a case label.
     */
    public static final int ic_new_file;
    /**
     * Assigned 2131230893 in the static block. 2131230892 falls between this and ic_new_file, and
     * no field in this class holds it.
     */
    public static final int ic_redo_active;

    /**
     * Assigned 2131230894 in the static block, one above ic_redo_active, so it still sits below
     * ic_reset_active (2131230895).
     */
    public static final int ic_redo_inactive;

    public static final int ic_reset_active = 2131230895;
    public static final int ic_reset_inactive = 2131230896;
    public static final int ic_save = 2131230897;

    /**
     * 2131230898 is skipped between ic_save (2131230897) and this field (2131230899).
     */
    public static final int ic_thickness = 2131230899;
    /**
     * Assigned 2131230900 in the static block, continuing straight on from ic_thickness.
     */
    public static final int ic_undo_active;

    /**
     * Assigned 2131230901 in the static block.
     */
    public static final int ic_undo_inactive;

    /**
     * Assigned 2131230902 in the static block, the last value before
     * material_ic_calendar_black_24dp (2131230903) resumes the inline-initialized run.
     */
    public static final int iv_border;

    public static final int material_ic_calendar_black_24dp = 2131230903;
    public static final int material_ic_clear_black_24dp = 2131230904;
    public static final int material_ic_edit_black_24dp = 2131230905;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230906;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230907;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230908;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230909;
    public static final int mtrl_dialog_background = 2131230910;
    public static final int mtrl_dropdown_arrow = 2131230911;
    public static final int mtrl_ic_arrow_drop_down = 2131230912;
    public static final int mtrl_ic_arrow_drop_up = 2131230913;
    public static final int mtrl_ic_cancel = 2131230914;
    public static final int mtrl_ic_error = 2131230915;
    public static final int mtrl_popupmenu_background = 2131230916;
    public static final int mtrl_popupmenu_background_dark = 2131230917;
    public static final int mtrl_tabs_default_indicator = 2131230918;
    public static final int navigation_empty_icon = 2131230919;
    public static final int notification_action_background = 2131230920;
    public static final int notification_bg = 2131230921;
    public static final int notification_bg_low = 2131230922;
    public static final int notification_bg_low_normal = 2131230923;
    public static final int notification_bg_low_pressed = 2131230924;
    public static final int notification_bg_normal = 2131230925;
    public static final int notification_bg_normal_pressed = 2131230926;
    public static final int notification_icon_background = 2131230927;
    public static final int notification_template_icon_bg = 2131230928;
    public static final int notification_template_icon_low_bg = 2131230929;
    public static final int notification_tile_bg = 2131230930;
    public static final int notify_panel_notification_icon_bg = 2131230931;
    public static final int test_custom_background = 2131230932;
    /**
     * Blank final assigned 2131230933 in the static block, between test_custom_background
     * (2131230932) and tooltip_frame_dark (2131230934).
     */
    public static final int texture01;
    public static final int tooltip_frame_dark = 2131230934;
    public static final int tooltip_frame_light = 2131230935;

    /**
     * The last two fields close the table at 2131230937, the highest value in the class.
     */
    public static final int transparent_button = 2131230936;
    public static final int transparent_button_pressed = 2131230937;

    static {
        // Runs once, when the class is initialized. It assigns every blank final field declared
        // above exactly once, as Java requires for a static blank final. Until this block
        // finishes, code reached during initialization could observe these fields as 0. Removing
        // an assignment here would stop the class from compiling, as would adding a second one.
        buttons_active_coloring = 2131230837;
        buttons_inactive_coloring = 2131230838;
        ic_new_file = 2131230891;
        ic_redo_active = 2131230893;
        ic_redo_inactive = 2131230894;
        ic_undo_active = 2131230900;
        ic_undo_inactive = 2131230901;
        iv_border = 2131230902;
        // The last assignment. Each value in this block fits into the ascending order of the
        // declared fields, so the whole class stays sorted by value as well as by name.
        texture01 = 2131230933;
    }
}
