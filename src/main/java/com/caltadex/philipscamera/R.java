package com.caltadex.philipscamera;

/** Application resources */
public final class R {

    private R() {
    }

    public static final class anim {

        public static final int actionsheet_dialog_in = 2130771980;

        public static final int actionsheet_dialog_out = 2130771981;

        public static final int anim_enter_left = 2130771982;

        public static final int anim_enter_right = 2130771983;

        public static final int anim_leave_left = 2130771984;

        public static final int anim_leave_right = 2130771985;

        public static final int progress_bar = 2130772024;

        public static final int scale_imageview = 2130772025;

        public static final int slide_left_in = 2130772026;

        public static final int slide_left_out = 2130772027;

        public static final int slide_right_in = 2130772028;

        public static final int slide_right_out = 2130772029;

        private anim() {
        }
    }

    public static final class attr {

        public static final int advanced_options_divider = 2130968620;

        public static final int advanced_options_style = 2130968621;

        public static final int audio_browser_separator = 2130968644;

        public static final int audio_player_header_time = 2130968645;

        public static final int audio_playlist_shadow = 2130968646;

        public static final int background_header = 2130968669;

        public static final int background_menu = 2130968670;

        public static final int background_menu_divider = 2130968671;

        public static final int background_player = 2130968672;

        public static final int background_playlist = 2130968673;

        public static final int circleProgressColor = 2130968810;

        public static final int circleProgressStartAngle = 2130968811;

        public static final int circleProgressStartAnimation = 2130968812;

        public static final int circleProgressStartAnimationDuration = 2130968813;

        public static final int circleProgressText = 2130968814;

        public static final int circleProgressTextColor = 2130968815;

        public static final int circleProgressTextSize = 2130968816;

        public static final int circleProgressThickness = 2130968817;

        public static final int circleProgressValue = 2130968818;

        public static final int cpb_colorIndicator = 2130968960;

        public static final int cpb_colorIndicatorBackground = 2130968961;

        public static final int cpb_colorProgress = 2130968962;

        public static final int cpb_cornerRadius = 2130968963;

        public static final int cpb_iconComplete = 2130968964;

        public static final int cpb_iconError = 2130968965;

        public static final int cpb_paddingProgress = 2130968966;

        public static final int cpb_selectorComplete = 2130968967;

        public static final int cpb_selectorError = 2130968968;

        public static final int cpb_selectorIdle = 2130968969;

        public static final int cpb_textComplete = 2130968970;

        public static final int cpb_textError = 2130968971;

        public static final int cpb_textIdle = 2130968972;

        public static final int cpb_textProgress = 2130968973;

        public static final int font_default = 2130969152;

        public static final int font_light = 2130969153;

        public static final int header_fadein_overlay = 2130969177;

        public static final int header_fadeout_overlay = 2130969178;

        public static final int ic_audio_player_dots = 2130969198;

        public static final int ic_down_style = 2130969199;

        public static final int ic_equalizer_normal_style = 2130969200;

        public static final int ic_jumpto_normal_style = 2130969201;

        public static final int ic_menu_audio = 2130969202;

        public static final int ic_menu_folder = 2130969203;

        public static final int ic_menu_history = 2130969204;

        public static final int ic_menu_video = 2130969205;

        public static final int ic_move_media = 2130969206;

        public static final int ic_next = 2130969207;

        public static final int ic_pause = 2130969208;

        public static final int ic_play = 2130969209;

        public static final int ic_playlist_normal = 2130969210;

        public static final int ic_playlist_pressed = 2130969211;

        public static final int ic_previous = 2130969212;

        public static final int ic_repeat_normal = 2130969213;

        public static final int ic_repeat_one = 2130969214;

        public static final int ic_repeat_pressed = 2130969215;

        public static final int ic_shuffle_normal = 2130969216;

        public static final int ic_shuffle_pressed = 2130969217;

        public static final int ic_sleep_normal_style = 2130969218;

        public static final int ic_speed_normal_style = 2130969219;

        public static final int ic_up_style = 2130969220;

        public static final int item_common_pressed = 2130969282;

        public static final int item_common_selected = 2130969283;

        public static final int item_count = 2130969284;

        public static final int item_footer = 2130969285;

        public static final int list_menu = 2130969396;

        public static final int list_subtitle = 2130969397;

        public static final int list_title = 2130969398;

        public static final int list_title_last = 2130969399;

        public static final int loading_color = 2130969401;

        public static final int loading_speed = 2130969402;

        public static final int loading_width = 2130969403;

        public static final int marginTopContent = 2130969414;

        public static final int mini_player_top_shadow = 2130969484;

        public static final int overhangSize = 2130969559;

        public static final int playlist_item_drag_shadow = 2130969592;

        public static final int playlist_item_footer = 2130969593;

        public static final int shadow_position = 2130969658;

        public static final int video_player_overlay = 2130969946;

        private attr() {
        }
    }

    public static final class bool {

        public static final int list_mode = 2131034114;

        public static final int time_stretching_default = 2131034116;

        private bool() {
        }
    }

    public static final class color {

        public static final int actionsheet_blue = 2131099675;

        public static final int actionsheet_gray = 2131099676;

        public static final int actionsheet_red = 2131099677;

        public static final int alertdialog_line = 2131099678;

        public static final int bg_blue = 2131099685;

        public static final int bg_gray = 2131099686;

        public static final int black = 2131099687;

        public static final int cpb_blue = 2131099713;

        public static final int cpb_blue_dark = 2131099714;

        public static final int cpb_complete_state_selector = 2131099715;

        public static final int cpb_error_state_selector = 2131099716;

        public static final int cpb_green = 2131099717;

        public static final int cpb_green_dark = 2131099718;

        public static final int cpb_grey = 2131099719;

        public static final int cpb_idle_state_selector = 2131099720;

        public static final int cpb_red = 2131099721;

        public static final int cpb_red_dark = 2131099722;

        public static final int cpb_white = 2131099723;

        public static final int dialog_back = 2131099762;

        public static final int dialog_press = 2131099763;

        public static final int green = 2131099772;

        public static final int grey_dialog = 2131099773;

        public static final int light_blue = 2131099776;

        public static final int light_green = 2131099777;

        public static final int list_grey = 2131099778;

        public static final int mediacontroller_bg = 2131100348;

        public static final int mediacontroller_bg_pressed = 2131100349;

        public static final int red = 2131100416;

        public static final int shadow_color = 2131100423;

        public static final int trans = 2131100432;

        public static final int transparent = 2131100433;

        public static final int white = 2131100434;

        private color() {
        }
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 2131165265;

        public static final int activity_vertical_margin = 2131165266;

        public static final int cpb_stroke_width = 2131165279;

        public static final int fab_margin = 2131165331;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int actionsheet_bottom_normal = 2131230839;

        public static final int actionsheet_bottom_pressed = 2131230840;

        public static final int actionsheet_bottom_selector = 2131230841;

        public static final int actionsheet_middle_normal = 2131230842;

        public static final int actionsheet_middle_pressed = 2131230843;

        public static final int actionsheet_middle_selector = 2131230844;

        public static final int actionsheet_single_normal = 2131230845;

        public static final int actionsheet_single_pressed = 2131230846;

        public static final int actionsheet_single_selector = 2131230847;

        public static final int actionsheet_top_normal = 2131230848;

        public static final int actionsheet_top_pressed = 2131230849;

        public static final int actionsheet_top_selector = 2131230850;

        public static final int alert_bg = 2131230851;

        public static final int alert_btn_left_pressed = 2131230852;

        public static final int alert_btn_right_pressed = 2131230853;

        public static final int alert_btn_single_pressed = 2131230854;

        public static final int alertdialog_left_selector = 2131230855;

        public static final int alertdialog_right_selector = 2131230856;

        public static final int alertdialog_single_selector = 2131230857;

        public static final int alpha_bk = 2131230858;

        public static final int back = 2131230861;

        public static final int background = 2131230862;

        public static final int background_white = 2131230863;

        public static final int battery_0 = 2131230864;

        public static final int battery_1 = 2131230865;

        public static final int battery_2 = 2131230866;

        public static final int battery_3 = 2131230867;

        public static final int battery_4 = 2131230868;

        public static final int bg_adver = 2131230869;

        public static final int bg_button_blue = 2131230870;

        public static final int bg_logo = 2131230871;

        public static final int bottom_bar_icon_selector = 2131230873;

        public static final int bottom_bar_text_selector = 2131230874;

        public static final int brightness = 2131230875;

        public static final int bt_start_new_select = 2131230876;

        public static final int bt_start_new_selectbackup = 2131230877;

        public static final int bt_start_newbackup = 2131230878;

        public static final int change_view_selector = 2131230887;

        public static final int charge_on = 2131230888;

        public static final int circle3_bg = 2131230889;

        public static final int complete_state_selector = 2131230909;

        public static final int connect_hint2 = 2131230910;

        public static final int connect_hint3 = 2131230911;

        public static final int cpb_background = 2131230912;

        public static final int delete = 2131230913;

        public static final int dev_list_divider = 2131230919;

        public static final int dialog_corner_bg = 2131230920;

        public static final int dialog_logo = 2131230921;

        public static final int download = 2131230922;

        public static final int error_state_selector = 2131230923;

        public static final int guide_blue = 2131230926;

        public static final int guide_bt_bg = 2131230927;

        public static final int help = 2131230928;

        public static final int hi_pic_mode = 2131230929;

        public static final int hi_pic_mode_on = 2131230930;

        public static final int hi_setting_mode = 2131230931;

        public static final int hi_setting_mode_off = 2131230932;

        public static final int hi_sound_mode = 2131230933;

        public static final int hi_sound_mode_on = 2131230934;

        public static final int hi_time_pic_mode = 2131230935;

        public static final int hi_time_pic_mode_on = 2131230936;

        public static final int hi_time_video_mode = 2131230937;

        public static final int hi_time_video_mode_on = 2131230938;

        public static final int hi_video_mode = 2131230939;

        public static final int hi_video_mode_on = 2131230940;

        public static final int ib_all = 2131230941;

        public static final int ib_delete = 2131230942;

        public static final int ib_download = 2131230943;

        public static final int ic_about = 2131230944;

        public static final int ic_action_accept = 2131230945;

        public static final int ic_action_cancel = 2131230946;

        public static final int ic_app = 2131230947;

        public static final int ic_app2 = 2131230948;

        public static final int ic_app_round = 2131230949;

        public static final int ic_back = 2131230951;

        public static final int ic_back_grey = 2131230952;

        public static final int ic_device = 2131230961;

        public static final int ic_installation = 2131230962;

        public static final int ic_launcher = 2131230964;

        public static final int ic_launcher2 = 2131230965;

        public static final int ic_local = 2131230966;

        public static final int ic_logo = 2131230967;

        public static final int ic_menu_preferences = 2131230971;

        public static final int ic_menu_video_w = 2131230972;

        public static final int ic_start_video = 2131230978;

        public static final int ic_stop_video = 2131230979;

        public static final int ic_track_end = 2131230980;

        public static final int ic_track_start = 2131230981;

        public static final int ic_video_pause_black = 2131230985;

        public static final int ic_video_play_black = 2131230987;

        public static final int ic_video_thumb_handle = 2131230989;

        public static final int ic_warning = 2131230990;

        public static final int ic_wifi_guide = 2131230991;

        public static final int icon = 2131230992;

        public static final int icon_about = 2131230993;

        public static final int icon_allscreen = 2131230994;

        public static final int icon_back = 2131230995;

        public static final int icon_camera = 2131230996;

        public static final int icon_camera_seleted = 2131230997;

        public static final int icon_cancel = 2131230998;

        public static final int icon_cancel_press = 2131230999;

        public static final int icon_chooseall = 2131231000;

        public static final int icon_chooseall_press = 2131231001;

        public static final int icon_connect_cvr = 2131231002;

        public static final int icon_cut = 2131231003;

        public static final int icon_cut_press = 2131231004;

        public static final int icon_cvr_click = 2131231005;

        public static final int icon_delete = 2131231006;

        public static final int icon_delete_press = 2131231007;

        public static final int icon_dialog_left = 2131231008;

        public static final int icon_dialog_leftpress = 2131231009;

        public static final int icon_dialog_right = 2131231010;

        public static final int icon_dialog_rightpress = 2131231011;

        public static final int icon_download = 2131231012;

        public static final int icon_download_press = 2131231013;

        public static final int icon_guide_cvr = 2131231014;

        public static final int icon_image = 2131231015;

        public static final int icon_jiazaizhong = 2131231016;

        public static final int icon_local_image = 2131231017;

        public static final int icon_local_video = 2131231018;

        public static final int icon_main_bg = 2131231019;

        public static final int icon_main_close = 2131231020;

        public static final int icon_main_open = 2131231021;

        public static final int icon_main_safe = 2131231022;

        public static final int icon_main_setting = 2131231023;

        public static final int icon_main_settingpress = 2131231024;

        public static final int icon_player_back = 2131231025;

        public static final int icon_pre_changepress = 2131231026;

        public static final int icon_pre_changeview = 2131231027;

        public static final int icon_preview_title = 2131231028;

        public static final int icon_seek_bar = 2131231029;

        public static final int icon_setting = 2131231030;

        public static final int icon_setting_selector = 2131231031;

        public static final int icon_setting_seleted = 2131231032;

        public static final int icon_share = 2131231033;

        public static final int icon_share_press = 2131231034;

        public static final int icon_start_record = 2131231035;

        public static final int icon_video = 2131231036;

        public static final int icon_video_seleted = 2131231037;

        public static final int icon_videos = 2131231038;

        public static final int icon_wifi_confirm = 2131231039;

        public static final int idle_state_selector = 2131231040;

        public static final int inputdialog_left_selector = 2131231041;

        public static final int inputdialog_right_selector = 2131231042;

        public static final int kaiguan_up = 2131231089;

        public static final int list_selector = 2131231090;

        public static final int list_video = 2131231091;

        public static final int main_bg = 2131231104;

        public static final int mediacontroller_button = 2131231115;

        public static final int mediacontroller_pause = 2131231116;

        public static final int mediacontroller_play = 2131231117;

        public static final int mode3_bg = 2131231118;

        public static final int movie_n = 2131231119;

        public static final int my_qr_code_line_logo = 2131231157;

        public static final int npview = 2131231172;

        public static final int npview3 = 2131231173;

        public static final int orca_attach_photo_pressed = 2131231174;

        public static final int photo_start = 2131231175;

        public static final int photo_start_h = 2131231176;

        public static final int picture_n = 2131231177;

        public static final int playmode_video = 2131231178;

        public static final int po_seekbar_player = 2131231179;

        public static final int radiobutton_item_background = 2131231180;

        public static final int radiobutton_item_background_check = 2131231181;

        public static final int radiobutton_item_background_xml = 2131231182;

        public static final int round_corner_selector = 2131231183;

        public static final int scrubber_control_disabled_holo = 2131231184;

        public static final int scrubber_control_focused_holo = 2131231185;

        public static final int scrubber_control_normal_holo = 2131231186;

        public static final int scrubber_control_pressed_holo = 2131231187;

        public static final int scrubber_control_selector_holo = 2131231188;

        public static final int scrubber_primary_holo = 2131231189;

        public static final int scrubber_progress_horizontal_holo_dark = 2131231190;

        public static final int scrubber_secondary_holo = 2131231191;

        public static final int scrubber_track_holo_dark = 2131231192;

        public static final int sd_down = 2131231193;

        public static final int seekbar_thumb_normal_player = 2131231194;

        public static final int seekbar_thumb_player = 2131231195;

        public static final int seekbar_thumb_pressed_player = 2131231196;

        public static final int select00 = 2131231197;

        public static final int select01 = 2131231198;

        public static final int set_item_bg = 2131231199;

        public static final int setting_item_down = 2131231200;

        public static final int setting_item_mid = 2131231201;

        public static final int setting_right = 2131231202;

        public static final int share = 2131231204;

        public static final int sittings = 2131231205;

        public static final int startpage = 2131231206;

        public static final int stcikly_list_view_item_bg = 2131231207;

        public static final int sz2 = 2131231208;

        public static final int text_roud_corner_normal_shape = 2131231210;

        public static final int text_roud_corner_press_shape = 2131231211;

        public static final int text_touch_color = 2131231212;

        public static final int text_touch_color_black = 2131231213;

        public static final int text_white_round_normal_shape = 2131231214;

        public static final int text_white_round_selector = 2131231215;

        public static final int title_loge = 2131231216;

        public static final int title_loge_backup = 2131231217;

        public static final int top_bg = 2131231220;

        public static final int trans_bg = 2131231221;

        public static final int video_icon = 2131231222;

        public static final int video_list_length_bg = 2131231223;

        public static final int voice_n = 2131231224;

        public static final int wifi_0 = 2131231225;

        public static final int wifi_1 = 2131231226;

        public static final int wifi_2 = 2131231227;

        public static final int wifi_3 = 2131231228;

        public static final int wifi_4 = 2131231229;

        public static final int wifi_set_00 = 2131231230;

        public static final int wifi_set_01 = 2131231231;

        public static final int wifi_set_02 = 2131231232;

        public static final int wifi_set_03 = 2131231233;

        private drawable() {
        }
    }

    public static final class id {

        public static final int ablum_loading = 2131296276;

        public static final int action_settings = 2131296332;

        public static final int activity_play = 2131296336;

        public static final int album_preview_layout = 2131296340;

        public static final int allProcess = 2131296344;

        public static final int allscreen_bt = 2131296346;

        public static final int apptitle = 2131296353;

        public static final int as_iv_back = 2131296356;

        public static final int back_button = 2131296364;

        public static final int back_iv = 2131296365;

        public static final int background_FrameLayout = 2131296367;

        public static final int battery_info = 2131296370;

        public static final int battery_info_land = 2131296371;

        public static final int biao_ding = 2131296378;

        public static final int bnv_main = 2131296380;

        public static final int brightness_seekbar_layout = 2131296389;

        public static final int bt_all = 2131296390;

        public static final int bt_cancel = 2131296391;

        public static final int bt_cancel_download = 2131296392;

        public static final int bt_change = 2131296393;

        public static final int bt_cut = 2131296394;

        public static final int bt_delete = 2131296395;

        public static final int bt_download = 2131296396;

        public static final int bt_localImage = 2131296397;

        public static final int bt_localVideo = 2131296398;

        public static final int bt_share = 2131296399;

        public static final int bt_start_record = 2131296400;

        public static final int bt_start_stop = 2131296401;

        public static final int bt_start_stop_land = 2131296402;

        public static final int btn_allscreen = 2131296403;

        public static final int btn_connect_guide = 2131296404;

        public static final int btn_connect_wifi = 2131296405;

        public static final int btn_cvr = 2131296406;

        public static final int btn_dvr = 2131296407;

        public static final int btn_neg = 2131296408;

        public static final int btn_next = 2131296409;

        public static final int btn_pos = 2131296410;

        public static final int cancelBtn = 2131296414;

        public static final int connect_bt = 2131296439;

        public static final int connect_iv = 2131296440;

        public static final int control_layout = 2131296447;

        public static final int controler_layout = 2131296448;

        public static final int controler_layout_land = 2131296449;

        public static final int curContent = 2131296454;

        public static final int cv_connect = 2131296460;

        public static final int delete_button = 2131296468;

        public static final int delete_file = 2131296469;

        public static final int device_album = 2131296477;

        public static final int dialog_edit = 2131296479;

        public static final int dialog_text = 2131296480;

        public static final int dialog_view = 2131296481;

        public static final int dilan_layout = 2131296482;

        public static final int download_and_shard = 2131296490;

        public static final int et_inputpassword = 2131296516;

        public static final int fadeIn = 2131296521;

        public static final int fake_image = 2131296522;

        public static final int fcv_main = 2131296523;

        public static final int finishBtn = 2131296528;

        public static final int first_class_title = 2131296529;

        public static final int fl_parent = 2131296536;

        public static final int fl_player = 2131296537;

        public static final int for_cancel = 2131296541;

        public static final int fragment_hello_text = 2131296544;

        public static final int fragment_jwd_about = 2131296545;

        public static final int fragment_jwd_connect = 2131296546;

        public static final int fragment_jwd_local = 2131296547;

        public static final int fragment_map = 2131296548;

        public static final int frame_preview = 2131296549;

        public static final int gridView = 2131296559;

        public static final int icon_video_play = 2131296575;

        public static final int id_indicator = 2131296576;

        public static final int id_vp = 2131296577;

        public static final int ijk_back = 2131296581;

        public static final int ijk_player = 2131296582;

        public static final int image_play_back_bt = 2131296584;

        public static final int img_line = 2131296586;

        public static final int incremental = 2131296589;

        public static final int info_parent = 2131296592;

        public static final int info_text = 2131296593;

        public static final int info_text_land = 2131296594;

        public static final int itemIconContent = 2131296599;

        public static final int itemIconType = 2131296600;

        public static final int itemSelectTag = 2131296601;

        public static final int iv_about_item = 2131296603;

        public static final int iv_about_top = 2131296604;

        public static final int iv_app = 2131296605;

        public static final int iv_back = 2131296606;

        public static final int iv_back_btn = 2131296607;

        public static final int iv_background = 2131296608;

        public static final int iv_battery_info = 2131296609;

        public static final int iv_battery_info_land = 2131296610;

        public static final int iv_cancel = 2131296611;

        public static final int iv_change = 2131296612;

        public static final int iv_changeView = 2131296613;

        public static final int iv_chooseall = 2131296614;

        public static final int iv_connect = 2131296615;

        public static final int iv_cut = 2131296616;

        public static final int iv_delete = 2131296617;

        public static final int iv_download = 2131296618;

        public static final int iv_eyes = 2131296619;

        public static final int iv_fake = 2131296620;

        public static final int iv_help = 2131296621;

        public static final int iv_item = 2131296622;

        public static final int iv_last = 2131296623;

        public static final int iv_logo = 2131296624;

        public static final int iv_next = 2131296625;

        public static final int iv_photo_leap_mode = 2131296626;

        public static final int iv_photo_leap_mode_land = 2131296627;

        public static final int iv_photo_mode = 2131296628;

        public static final int iv_photo_mode_land = 2131296629;

        public static final int iv_photo_play_back = 2131296630;

        public static final int iv_play_pause = 2131296631;

        public static final int iv_power = 2131296632;

        public static final int iv_record_status = 2131296633;

        public static final int iv_right_arrow = 2131296634;

        public static final int iv_setting_btn = 2131296635;

        public static final int iv_setting_input = 2131296636;

        public static final int iv_setting_mode = 2131296637;

        public static final int iv_setting_mode_land = 2131296638;

        public static final int iv_share = 2131296639;

        public static final int iv_start_record = 2131296640;

        public static final int iv_start_stop = 2131296641;

        public static final int iv_start_stop_land = 2131296642;

        public static final int iv_title = 2131296643;

        public static final int iv_video_leap_mode = 2131296644;

        public static final int iv_video_leap_mode_land = 2131296645;

        public static final int iv_video_mode = 2131296646;

        public static final int iv_video_mode_land = 2131296647;

        public static final int iv_video_play_back = 2131296648;

        public static final int iv_wifi_default = 2131296649;

        public static final int iv_wifi_info = 2131296650;

        public static final int iv_wifi_info_land = 2131296651;

        public static final int jz_video = 2131296654;

        public static final int lLayout_bg = 2131296655;

        public static final int lLayout_content = 2131296656;

        public static final int layout = 2131296658;

        public static final int layout_main = 2131296660;

        public static final int layout_photo = 2131296661;

        public static final int layout_setting = 2131296662;

        public static final int layout_surface_view = 2131296663;

        public static final int layout_title = 2131296664;

        public static final int layout_video = 2131296666;

        public static final int learning_pic = 2131296667;

        public static final int left_view = 2131296670;

        public static final int listView = 2131296677;

        public static final int ll_about_main = 2131296679;

        public static final int ll_album_preview = 2131296680;

        public static final int ll_all = 2131296681;

        public static final int ll_brightness_seekbar = 2131296682;

        public static final int ll_main = 2131296683;

        public static final int ll_mode = 2131296684;

        public static final int ll_photo = 2131296685;

        public static final int ll_playcontroller = 2131296686;

        public static final int ll_setting = 2131296687;

        public static final int ll_video = 2131296688;

        public static final int loading = 2131296693;

        public static final int loading_text = 2131296695;

        public static final int lv_local_file = 2131296698;

        public static final int lv_wifilist = 2131296699;

        public static final int main_gridView = 2131296701;

        public static final int main_layout = 2131296702;

        public static final int main_listView = 2131296703;

        public static final int main_surface = 2131296704;

        public static final int mapLayout = 2131296705;

        public static final int mapView = 2131296706;

        public static final int map_top_layout = 2131296707;

        public static final int map_top_title = 2131296708;

        public static final int mediacontroller_file_name = 2131296735;

        public static final int mediacontroller_play_pause = 2131296736;

        public static final int mediacontroller_seekbar = 2131296737;

        public static final int mediacontroller_time = 2131296738;

        public static final int mediacontroller_time_current = 2131296739;

        public static final int mediacontroller_time_total = 2131296740;

        public static final int mediacontroller_top_back = 2131296741;

        public static final int mode_linear = 2131296745;

        public static final int name = 2131296777;

        public static final int nav_main = 2131296780;

        public static final int new_album_all_pick = 2131296791;

        public static final int new_album_back = 2131296792;

        public static final int new_album_bottom_bar = 2131296793;

        public static final int new_album_cancel = 2131296794;

        public static final int new_album_deleted = 2131296795;

        public static final int new_album_download = 2131296796;

        public static final int new_album_main_title = 2131296797;

        public static final int new_album_mode_change = 2131296798;

        public static final int new_album_top_bar = 2131296799;

        public static final int new_grid_item_downed = 2131296800;

        public static final int new_grid_item_download_front = 2131296801;

        public static final int new_grid_item_download_progress = 2131296802;

        public static final int new_grid_item_photo = 2131296803;

        public static final int new_grid_item_selected = 2131296804;

        public static final int new_grid_item_video_cut = 2131296805;

        public static final int new_grid_item_video_time = 2131296806;

        public static final int new_grid_item_video_time_layout = 2131296807;

        public static final int new_video_time = 2131296808;

        public static final int no_file = 2131296811;

        public static final int none = 2131296812;

        public static final int page_draw_layout = 2131296841;

        public static final int photo_leap_mode = 2131296852;

        public static final int photo_leap_mode_land = 2131296853;

        public static final int photo_mode = 2131296854;

        public static final int photo_mode_land = 2131296855;

        public static final int playback_device_list = 2131296857;

        public static final int playback_local_list = 2131296858;

        public static final int player_brightness_seekbar = 2131296859;

        public static final int player_overlay_info2 = 2131296860;

        public static final int positionIcon = 2131296863;

        public static final int power_button = 2131296866;

        public static final int progress = 2131296868;

        public static final int progress_download = 2131296870;

        public static final int radiobuttonLayout = 2131296873;

        public static final int record_status = 2131296875;

        public static final int request_orien = 2131296880;

        public static final int return_button = 2131296883;

        public static final int rl_back = 2131296889;

        public static final int rl_connect_guide = 2131296890;

        public static final int rl_control = 2131296891;

        public static final int rl_controler = 2131296892;

        public static final int rl_controler_land = 2131296893;

        public static final int rl_info = 2131296894;

        public static final int rl_item = 2131296895;

        public static final int rl_item_info = 2131296896;

        public static final int rl_main_bg = 2131296897;

        public static final int rl_media_controller = 2131296898;

        public static final int rl_parent = 2131296899;

        public static final int rl_player_back = 2131296900;

        public static final int rl_record = 2131296901;

        public static final int rl_title_land = 2131296902;

        public static final int rl_title_parent = 2131296903;

        public static final int roll = 2131296904;

        public static final int rv_local = 2131296908;

        public static final int sLayout_content = 2131296909;

        public static final int sb_player_brightness = 2131296914;

        public static final int second_class_title = 2131296932;

        public static final int seekBarLayout = 2131296933;

        public static final int setting_button = 2131296938;

        public static final int setting_mode = 2131296939;

        public static final int setting_mode_land = 2131296940;

        public static final int setting_relative = 2131296941;

        public static final int setting_text = 2131296942;

        public static final int show_info = 2131296949;

        public static final int size = 2131296951;

        public static final int stop_play = 2131296983;

        public static final int surface_view = 2131296989;

        public static final int textView = 2131297013;

        public static final int textViewPath = 2131297014;

        public static final int thicknessExpand = 2131297025;

        public static final int thumb = 2131297026;

        public static final int time = 2131297027;

        public static final int timeProcess = 2131297028;

        public static final int timeline = 2131297029;

        public static final int title_setting = 2131297032;

        public static final int topLayou = 2131297036;

        public static final int top_playcontroller = 2131297038;

        public static final int top_title_land = 2131297039;

        public static final int top_view = 2131297040;

        public static final int trimmer_view = 2131297051;

        public static final int tv_about_item = 2131297052;

        public static final int tv_camera_id = 2131297054;

        public static final int tv_change = 2131297055;

        public static final int tv_connect = 2131297056;

        public static final int tv_event = 2131297059;

        public static final int tv_explain = 2131297060;

        public static final int tv_fenbianlv = 2131297061;

        public static final int tv_file_num = 2131297062;

        public static final int tv_info = 2131297063;

        public static final int tv_info_land = 2131297064;

        public static final int tv_item_type_name = 2131297065;

        public static final int tv_logo = 2131297066;

        public static final int tv_loop = 2131297067;

        public static final int tv_new_video_time = 2131297068;

        public static final int tv_parking = 2131297069;

        public static final int tv_picture = 2131297070;

        public static final int tv_player_overlay_info2 = 2131297071;

        public static final int tv_preview_hint = 2131297072;

        public static final int tv_privace_policy = 2131297073;

        public static final int tv_recordding = 2131297074;

        public static final int tv_start = 2131297075;

        public static final int tv_tip = 2131297076;

        public static final int tv_title = 2131297077;

        public static final int tv_version = 2131297078;

        public static final int tv_video_time = 2131297079;

        public static final int tv_video_time_land = 2131297080;

        public static final int tv_wifi_name = 2131297082;

        public static final int tv_wifi_speed = 2131297083;

        public static final int tv_wifi_speed_land = 2131297084;

        public static final int tv_wifilist = 2131297085;

        public static final int tv_wifispeed = 2131297086;

        public static final int txt_cancel = 2131297089;

        public static final int txt_hint1 = 2131297090;

        public static final int txt_hint2 = 2131297091;

        public static final int txt_hint3 = 2131297092;

        public static final int txt_msg = 2131297093;

        public static final int txt_title = 2131297094;

        public static final int v_border = 2131297100;

        public static final int v_border2 = 2131297101;

        public static final int videoTopLayout = 2131297105;

        public static final int video_download = 2131297107;

        public static final int video_frames_layout = 2131297108;

        public static final int video_frames_recyclerView = 2131297109;

        public static final int video_leap_mode = 2131297111;

        public static final int video_leap_mode_land = 2131297112;

        public static final int video_loader = 2131297113;

        public static final int video_mode = 2131297114;

        public static final int video_mode_land = 2131297115;

        public static final int video_play_back_bt = 2131297116;

        public static final int video_player = 2131297117;

        public static final int video_pre = 2131297118;

        public static final int video_shoot_tip = 2131297120;

        public static final int video_time = 2131297121;

        public static final int video_time_land = 2131297122;

        public static final int view = 2131297123;

        public static final int viewPager = 2131297124;

        public static final int view_border = 2131297125;

        public static final int view_border2 = 2131297126;

        public static final int voice = 2131297135;

        public static final int wifi_info = 2131297140;

        public static final int wifi_info_land = 2131297141;

        public static final int wifi_speed = 2131297142;

        public static final int wifi_speed_land = 2131297143;

        public static final int wv_privacy_policy = 2131297150;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_album = 2131492892;

        public static final int activity_guide = 2131492893;

        public static final int activity_ijk_play = 2131492894;

        public static final int activity_image = 2131492895;

        public static final int activity_imageview = 2131492896;

        public static final int activity_jwd_about = 2131492897;

        public static final int activity_jwd_app_setting = 2131492898;

        public static final int activity_jwd_install = 2131492899;

        public static final int activity_jwd_main = 2131492900;

        public static final int activity_jwd_player = 2131492901;

        public static final int activity_jwd_preview = 2131492902;

        public static final int activity_jwd_wifi = 2131492903;

        public static final int activity_jz_local_play = 2131492904;

        public static final int activity_jz_play = 2131492905;

        public static final int activity_learning = 2131492906;

        public static final int activity_main = 2131492907;

        public static final int activity_orevideoview = 2131492908;

        public static final int activity_play_back_file = 2131492909;

        public static final int activity_preview_new = 2131492910;

        public static final int activity_preview_new2 = 2131492911;

        public static final int activity_privacy_policy = 2131492912;

        public static final int activity_setting = 2131492913;

        public static final int activity_simple_play = 2131492914;

        public static final int activity_slash = 2131492915;

        public static final int activity_video = 2131492916;

        public static final int activity_video_trim = 2131492917;

        public static final int activity_videoview = 2131492918;

        public static final int dialog_wifilist = 2131492937;

        public static final int download_dialog_xml = 2131492938;

        public static final int fragment_connect = 2131492939;

        public static final int fragment_device = 2131492940;

        public static final int fragment_jwd_about = 2131492941;

        public static final int fragment_jwd_local = 2131492942;

        public static final int fragment_local = 2131492943;

        public static final int gridview_paper_item = 2131492944;

        public static final int hint_delete = 2131492945;

        public static final int image_indicator = 2131492946;

        public static final int include_play_control = 2131492949;

        public static final int include_play_top_control = 2131492950;

        public static final int input_dialog_layout = 2131492951;

        public static final int item_app_about_list = 2131492952;

        public static final int item_device_album_list = 2131492953;

        public static final int item_file_list = 2131492954;

        public static final int item_fragment_grid = 2131492955;

        public static final int item_fragment_list = 2131492956;

        public static final int item_local_file_type = 2131492957;

        public static final int item_setting_list = 2131492958;

        public static final int item_wifilist = 2131492959;

        public static final int layout_title_usual = 2131492966;

        public static final int loading_view = 2131492967;

        public static final int my_loading_dialog_xml = 2131493021;

        public static final int new_album_grid_item = 2131493022;

        public static final int radiobutton_down_xml = 2131493038;

        public static final int radiobutton_xml = 2131493039;

        public static final int video_thumb_item_layout = 2131493048;

        public static final int video_trimmer_view = 2131493049;

        public static final int view_actionsheet = 2131493050;

        public static final int view_alertdialog = 2131493051;

        public static final int view_inputpassword = 2131493052;

        public static final int view_wifi_connection = 2131493053;

        public static final int vp_indicator = 2131493054;

        private layout() {
        }
    }

    public static final class menu {

        public static final int album = 2131623936;

        public static final int album_activity_new = 2131623937;

        public static final int jwd_main_bottom_bar_menu = 2131623938;

        public static final int main = 2131623939;

        private menu() {
        }
    }

    public static final class navigation {

        public static final int nav_main = 2131689472;

        private navigation() {
        }
    }

    public static final class plurals {

        public static final int albums_quantity = 2131755008;

        public static final int mediafiles_quantity = 2131755009;

        public static final int search_found_results_quantity = 2131755011;

        public static final int songs_quantity = 2131755012;

        public static final int subfolders_quantity = 2131755013;

        public static final int track_channels_info_quantity = 2131755014;

        public static final int videos_quantity = 2131755015;

        private plurals() {
        }
    }

    public static final class string {

        public static final int About = 2131820544;

        public static final int Big = 2131820545;

        public static final int CAPTURESIZE = 2131820546;

        public static final int CAPTURESIZE_MENU_1 = 2131820547;

        public static final int CAPTURESIZE_MENU_10 = 2131820548;

        public static final int CAPTURESIZE_MENU_11 = 2131820549;

        public static final int CAPTURESIZE_MENU_2 = 2131820550;

        public static final int CAPTURESIZE_MENU_3 = 2131820551;

        public static final int CAPTURESIZE_MENU_4 = 2131820552;

        public static final int CAPTURESIZE_MENU_5 = 2131820553;

        public static final int CAPTURESIZE_MENU_6 = 2131820554;

        public static final int CAPTURESIZE_MENU_7 = 2131820555;

        public static final int CAPTURESIZE_MENU_8 = 2131820556;

        public static final int CAPTURESIZE_MENU_9 = 2131820557;

        public static final int CAPTURE_ANTISHAKE = 2131820558;

        public static final int CAPTURE_ISO = 2131820559;

        public static final int CAPTURE_ISO_MENU_1 = 2131820560;

        public static final int CAPTURE_ISO_MENU_2 = 2131820561;

        public static final int CAPTURE_ISO_MENU_3 = 2131820562;

        public static final int CAPTURE_ISO_MENU_4 = 2131820563;

        public static final int CAPTURE_MODE = 2131820564;

        public static final int CAPTURE_MODE_MENU_1 = 2131820565;

        public static final int CAPTURE_MODE_MENU_2 = 2131820566;

        public static final int CAPTURE_MODE_MENU_3 = 2131820567;

        public static final int CAPTURE_MODE_MENU_4 = 2131820568;

        public static final int CAPTURE_QUALITY = 2131820569;

        public static final int CAPTURE_QUALITY_MENU_1 = 2131820570;

        public static final int CAPTURE_QUALITY_MENU_2 = 2131820571;

        public static final int CAPTURE_QUALITY_MENU_3 = 2131820572;

        public static final int CAPTURE_SHARPNESS = 2131820573;

        public static final int CAPTURE_SHARPNESS_MENU_1 = 2131820574;

        public static final int CAPTURE_SHARPNESS_MENU_2 = 2131820575;

        public static final int CAPTURE_SHARPNESS_MENU_3 = 2131820576;

        public static final int CAPTURE_WB = 2131820577;

        public static final int CAPTURE_WB_MENU_1 = 2131820578;

        public static final int CAPTURE_WB_MENU_2 = 2131820579;

        public static final int CAPTURE_WB_MENU_3 = 2131820580;

        public static final int CAPTURE_WB_MENU_4 = 2131820581;

        public static final int CAPTURE_WB_MENU_5 = 2131820582;

        public static final int CLOSE = 2131820583;

        public static final int COLOR_EFFECT = 2131820584;

        public static final int COLOR_EFFECT_MENU_1 = 2131820585;

        public static final int COLOR_EFFECT_MENU_2 = 2131820586;

        public static final int COLOR_EFFECT_MENU_3 = 2131820587;

        public static final int CYCLIC_REC = 2131820588;

        public static final int CYCLIC_REC_MENU_1 = 2131820589;

        public static final int CYCLIC_REC_MENU_2 = 2131820590;

        public static final int CYCLIC_REC_MENU_3 = 2131820591;

        public static final int CYCLIC_REC_MENU_4 = 2131820592;

        public static final int CYCLIC_REC_MENU_5 = 2131820593;

        public static final int CYCLIC_REC_OR = 2131820594;

        public static final int CaptureMode = 2131820595;

        public static final int CheckUpdate = 2131820596;

        public static final int CheckVersion = 2131820597;

        public static final int Close = 2131820598;

        public static final int DATEIMPRINT = 2131820599;

        public static final int FILE_GESHI = 2131820600;

        public static final int FORMAT = 2131820601;

        public static final int FOV = 2131820602;

        public static final int FOV_kuan = 2131820603;

        public static final int FOV_zhai = 2131820604;

        public static final int FOV_zhong = 2131820605;

        public static final int FREQUENCY = 2131820606;

        public static final int FREQUENCY_MENU_1 = 2131820607;

        public static final int FREQUENCY_MENU_2 = 2131820608;

        public static final int GESHI_mov = 2131820609;

        public static final int GESHI_mp4 = 2131820610;

        public static final int GRAVITY = 2131820611;

        public static final int GRAVITY_MENU_1 = 2131820612;

        public static final int GRAVITY_MENU_2 = 2131820613;

        public static final int GRAVITY_MENU_3 = 2131820614;

        public static final int GRAVITY_MENU_4 = 2131820615;

        public static final int Gyro = 2131820616;

        public static final int IMAGE_ROTATE = 2131820617;

        public static final int LANGU = 2131820618;

        public static final int LIVEVIEW_SIZE = 2131820619;

        public static final int LIVEVIEW_SIZE_MENU_1 = 2131820620;

        public static final int LIVEVIEW_SIZE_MENU_2 = 2131820621;

        public static final int LIVEVIEW_SIZE_MENU_3 = 2131820622;

        public static final int LIVEVIEW_SIZE_MENU_4 = 2131820623;

        public static final int LIVEVIEW_SIZE_MENU_5 = 2131820624;

        public static final int Language = 2131820625;

        public static final int MOTION_DET = 2131820626;

        public static final int MOVIE = 2131820627;

        public static final int MOVIE_AUDIO = 2131820628;

        public static final int MOVIE_EV = 2131820629;

        public static final int MOVIE_HDR = 2131820630;

        public static final int MOVIE_HDR_MENU_1 = 2131820631;

        public static final int MOVIE_HDR_MENU_2 = 2131820632;

        public static final int MOVIE_REC_SIZE = 2131820633;

        public static final int MOVIE_REC_SIZE_MENU_0 = 2131820634;

        public static final int MOVIE_REC_SIZE_MENU_1 = 2131820635;

        public static final int MOVIE_REC_SIZE_MENU_2 = 2131820636;

        public static final int MOVIE_REC_SIZE_MENU_3 = 2131820637;

        public static final int MOVIE_REC_SIZE_MENU_4 = 2131820638;

        public static final int MOVIE_REC_SIZE_MENU_5 = 2131820639;

        public static final int MOVIE_REC_SIZE_MENU_NEW_1 = 2131820640;

        public static final int MOVIE_REC_SIZE_MENU_NEW_2 = 2131820641;

        public static final int MOVIE_REC_SIZE_MENU_NEW_3 = 2131820642;

        public static final int MOVIE_REC_SIZE_MENU_NEW_4 = 2131820643;

        public static final int MOVIE_REC_SIZE_MENU_NEW_5 = 2131820644;

        public static final int MOVIE_REC_SIZE_MENU_NEW_6 = 2131820645;

        public static final int Middle = 2131820646;

        public static final int ModeSettingFailure = 2131820647;

        public static final int NTSC = 2131820648;

        public static final int OK = 2131820650;

        public static final int OPEN = 2131820651;

        public static final int OSD = 2131820652;

        public static final int PAL = 2131820653;

        public static final int POWEROFF = 2131820654;

        public static final int POWEROFF_MENU_1 = 2131820655;

        public static final int POWEROFF_MENU_2 = 2131820656;

        public static final int POWEROFF_MENU_3 = 2131820657;

        public static final int POWEROFF_MENU_4 = 2131820658;

        public static final int POWEROFF_MENU_5 = 2131820659;

        public static final int PREVIEW_Q = 2131820660;

        public static final int PREVIEW_Q_hi = 2131820661;

        public static final int PREVIEW_Q_low = 2131820662;

        public static final int PREVIEW_Q_mid = 2131820663;

        public static final int Password = 2131820664;

        public static final int Passwordsetting = 2131820665;

        public static final int Photo = 2131820666;

        public static final int PhotoTimelaps = 2131820667;

        public static final int ROTATE = 2131820668;

        public static final int RecordSettingFailure = 2131820669;

        public static final int Rotate = 2131820670;

        public static final int SCREENSETTING = 2131820671;

        public static final int SDfull = 2131820672;

        public static final int STOROGESPACE = 2131820673;

        public static final int STRID_LANG_ARB = 2131820674;

        public static final int STRID_LANG_DE = 2131820675;

        public static final int STRID_LANG_EN = 2131820676;

        public static final int STRID_LANG_ES = 2131820677;

        public static final int STRID_LANG_FR = 2131820678;

        public static final int STRID_LANG_GRE = 2131820679;

        public static final int STRID_LANG_IC = 2131820680;

        public static final int STRID_LANG_IT = 2131820681;

        public static final int STRID_LANG_JP = 2131820682;

        public static final int STRID_LANG_PO = 2131820683;

        public static final int STRID_LANG_RUS = 2131820684;

        public static final int STRID_LANG_SC = 2131820685;

        public static final int STRID_LANG_TUR = 2131820686;

        public static final int STRID_LANG_VN = 2131820687;

        public static final int SYSRESET = 2131820688;

        public static final int SYSRESET_MENU_1 = 2131820689;

        public static final int SYSRESET_MENU_2 = 2131820690;

        public static final int SYSRESET_PINGBAO_1 = 2131820691;

        public static final int SYSRESET_PINGBAO_2 = 2131820692;

        public static final int SYSRESET_PINGBAO_3 = 2131820693;

        public static final int SYSRESET_PINGBAO_4 = 2131820694;

        public static final int Small = 2131820695;

        public static final int System = 2131820696;

        public static final int TIME_LAPSE_PARKING = 2131820697;

        public static final int TIME_LAPSE_PARKING_MENU_1 = 2131820698;

        public static final int TIME_LAPSE_PARKING_MENU_2 = 2131820699;

        public static final int TIME_LAPSE_PARKING_MENU_3 = 2131820700;

        public static final int TIME_LAPSE_VIDEO = 2131820701;

        public static final int TIME_LAPSE_VIDEO_MENU_1 = 2131820702;

        public static final int TIME_LAPSE_VIDEO_MENU_2 = 2131820703;

        public static final int TIME_LAPSE_VIDEO_MENU_3 = 2131820704;

        public static final int TV_SIZE = 2131820705;

        public static final int Timer10S = 2131820706;

        public static final int Timer20S = 2131820707;

        public static final int Timer3S = 2131820708;

        public static final int Timer5S = 2131820709;

        public static final int VMD = 2131820716;

        public static final int Version = 2131820717;

        public static final int VersionNameUnknow = 2131820718;

        public static final int VideoTimelaps = 2131820719;

        public static final int VideoTimelapsset = 2131820720;

        public static final int VideoView_error_button = 2131820727;

        public static final int VideoView_error_text_unknown = 2131820729;

        public static final int WIFI = 2131820737;

        public static final int WifiName = 2131820738;

        public static final int WifiNamesetting = 2131820739;

        public static final int about = 2131820768;

        public static final int action_settings = 2131820769;

        public static final int add_custom_path = 2131820770;

        public static final int add_custom_path_description = 2131820771;

        public static final int advanced_prefs_category = 2131820772;

        public static final int album = 2131820773;

        public static final int album_progress = 2131820774;

        public static final int albums = 2131820775;

        public static final int all = 2131820776;

        public static final int all_albums = 2131820777;

        public static final int all_select = 2131820778;

        public static final int aout = 2131820780;

        public static final int aout_audiotrack = 2131820781;

        public static final int aout_audiotrack_java = 2131820782;

        public static final int aout_opensles = 2131820783;

        public static final int aout_summary = 2131820784;

        public static final int app_name = 2131820785;

        public static final int app_name_full = 2131820786;

        public static final int append = 2131820788;

        public static final int append_all = 2131820789;

        public static final int apphowuse = 2131820790;

        public static final int artist = 2131820791;

        public static final int artists = 2131820792;

        public static final int audio = 2131820793;

        public static final int audio_player_tips = 2131820794;

        public static final int automatic = 2131820795;

        public static final int back = 2131820796;

        public static final int banbenhao = 2131820797;

        public static final int beta_warning = 2131820798;

        public static final int bookmarks = 2131820800;

        public static final int brightness = 2131820807;

        public static final int cam_error_title = 2131820819;

        public static final int cameraDv = 2131820820;

        public static final int camera_all = 2131820821;

        public static final int camera_back = 2131820822;

        public static final int camera_cancel = 2131820823;

        public static final int camera_change_center = 2131820824;

        public static final int camera_change_front = 2131820825;

        public static final int camera_change_rear = 2131820826;

        public static final int camera_connect = 2131820827;

        public static final int camera_delete = 2131820828;

        public static final int camera_download = 2131820829;

        public static final int camera_front = 2131820830;

        public static final int camera_image = 2131820831;

        public static final int camera_preview = 2131820832;

        public static final int camera_video = 2131820833;

        public static final int camfailure = 2131820834;

        public static final int cancel = 2131820835;

        public static final int cant_change = 2131820836;

        public static final int change_forbi = 2131820837;

        public static final int chinese = 2131820841;

        public static final int chroma_format = 2131820842;

        public static final int chroma_format_summary = 2131820843;

        public static final int clear_cache = 2131820844;

        public static final int clear_history = 2131820845;

        public static final int clear_log = 2131820846;

        public static final int clear_media_db = 2131820847;

        public static final int comm_connect = 2131820851;

        public static final int compiled_by = 2131820870;

        public static final int compressed_done = 2131820871;

        public static final int compressing = 2131820872;

        public static final int confirm_delete = 2131820873;

        public static final int connect = 2131820874;

        public static final int connect_camera = 2131820875;

        public static final int connect_guide = 2131820876;

        public static final int connect_hint = 2131820877;

        public static final int connect_hint1 = 2131820878;

        public static final int connect_hint2 = 2131820879;

        public static final int connect_hint3 = 2131820880;

        public static final int connect_tip = 2131820881;

        public static final int connect_wifi = 2131820882;

        public static final int connect_wifi_tips = 2131820883;

        public static final int connectcamera = 2131820884;

        public static final int connectfailure = 2131820885;

        public static final int connecting = 2131820886;

        public static final int copied_to_clipboard = 2131820887;

        public static final int copy_to_clipboard = 2131820888;

        public static final int cover_art = 2131820889;

        public static final int cut = 2131820890;

        public static final int cut_error = 2131820891;

        public static final int deblocking = 2131820892;

        public static final int deblocking_all = 2131820893;

        public static final int deblocking_always = 2131820894;

        public static final int deblocking_nonkey = 2131820895;

        public static final int deblocking_nonref = 2131820896;

        public static final int deblocking_summary = 2131820897;

        public static final int debug_logs = 2131820898;

        public static final int decode_warning = 2131820899;

        public static final int define_circularprogressbutton = 2131820902;

        public static final int delete = 2131820903;

        public static final int delete_dialog = 2131820904;

        public static final int deleting = 2131820905;

        public static final int developer_prefs_category = 2131820907;

        public static final int device_album = 2131820908;

        public static final int device_image = 2131820909;

        public static final int device_mode = 2131820910;

        public static final int device_video = 2131820911;

        public static final int directories = 2131820912;

        public static final int directories_summary = 2131820913;

        public static final int directory = 2131820914;

        public static final int disconnect = 2131820915;

        public static final int downing_forbi = 2131820916;

        public static final int download = 2131820917;

        public static final int download_cancel = 2131820918;

        public static final int download_disconnect = 2131820919;

        public static final int downloadsuccess = 2131820920;

        public static final int dump_logcat = 2131820921;

        public static final int dump_logcat_failure = 2131820922;

        public static final int dump_logcat_success = 2131820923;

        public static final int dvr_m5_xxxx = 2131820924;

        public static final int edit = 2131820925;

        public static final int enable_black_theme = 2131820926;

        public static final int enable_black_theme_summary = 2131820927;

        public static final int enable_brightness_gesture = 2131820928;

        public static final int enable_brightness_gesture_summary = 2131820929;

        public static final int enable_clone_mode = 2131820930;

        public static final int enable_clone_mode_summary = 2131820931;

        public static final int enable_frame_skip = 2131820932;

        public static final int enable_frame_skip_summary = 2131820933;

        public static final int enable_headset_detection = 2131820934;

        public static final int enable_headset_detection_summary = 2131820935;

        public static final int enable_jump_buttons = 2131820936;

        public static final int enable_jump_buttons_summary = 2131820937;

        public static final int enable_secondary_display_hardware_acceleration = 2131820938;

        public static final int enable_secondary_display_hardware_acceleration_summary = 2131820939;

        public static final int enable_steal_remote_control = 2131820940;

        public static final int enable_steal_remote_control_summary = 2131820941;

        public static final int enable_time_stretching_audio = 2131820942;

        public static final int enable_time_stretching_audio_summary = 2131820943;

        public static final int enable_verbose_mode = 2131820944;

        public static final int enable_verbose_mode_summary = 2131820945;

        public static final int encountered_error_message = 2131820946;

        public static final int encountered_error_message2 = 2131820947;

        public static final int encountered_error_title = 2131820948;

        public static final int english = 2131820949;

        public static final int equalizer = 2131820950;

        public static final int error = 2131820951;

        public static final int error_message_is = 2131820954;

        public static final int error_not_compatible = 2131820955;

        public static final int error_problem = 2131820956;

        public static final int exeing = 2131820957;

        public static final int extra_prefs_category = 2131820960;

        public static final int failure = 2131820963;

        public static final int file_loading = 2131820964;

        public static final int finish = 2131820965;

        public static final int general_prefs_category = 2131820967;

        public static final int genres = 2131820968;

        public static final int getbattery = 2131820969;

        public static final int getversion = 2131820970;

        public static final int hardware_acceleration = 2131820971;

        public static final int hardware_acceleration_decoding = 2131820972;

        public static final int hardware_acceleration_disabled = 2131820973;

        public static final int hardware_acceleration_error_message = 2131820974;

        public static final int hardware_acceleration_error_title = 2131820975;

        public static final int hardware_acceleration_full = 2131820976;

        public static final int hardware_acceleration_summary = 2131820977;

        public static final int hello_world = 2131820978;

        public static final int help_us_send_log = 2131820979;

        public static final int hint1 = 2131820981;

        public static final int hint10 = 2131820982;

        public static final int hint11 = 2131820983;

        public static final int hint12 = 2131820984;

        public static final int hint13 = 2131820985;

        public static final int hint14 = 2131820986;

        public static final int hint15 = 2131820987;

        public static final int hint16 = 2131820988;

        public static final int hint17 = 2131820989;

        public static final int hint18 = 2131820990;

        public static final int hint19 = 2131820991;

        public static final int hint2 = 2131820992;

        public static final int hint20 = 2131820993;

        public static final int hint21 = 2131820994;

        public static final int hint22 = 2131820995;

        public static final int hint23 = 2131820996;

        public static final int hint24 = 2131820997;

        public static final int hint25 = 2131820998;

        public static final int hint26 = 2131820999;

        public static final int hint27 = 2131821000;

        public static final int hint28 = 2131821001;

        public static final int hint29 = 2131821002;

        public static final int hint3 = 2131821003;

        public static final int hint30 = 2131821004;

        public static final int hint31 = 2131821005;

        public static final int hint32 = 2131821006;

        public static final int hint33 = 2131821007;

        public static final int hint34 = 2131821008;

        public static final int hint35 = 2131821009;

        public static final int hint36 = 2131821010;

        public static final int hint37 = 2131821011;

        public static final int hint38 = 2131821012;

        public static final int hint4 = 2131821013;

        public static final int hint5 = 2131821014;

        public static final int hint6 = 2131821015;

        public static final int hint7 = 2131821016;

        public static final int hint8 = 2131821017;

        public static final int hint9 = 2131821018;

        public static final int history = 2131821019;

        public static final int hold_to_seek = 2131821020;

        public static final int hold_to_stop = 2131821021;

        public static final int info = 2131821024;

        public static final int info_title = 2131821025;

        public static final int initial_password = 2131821026;

        public static final int input_hint = 2131821027;

        public static final int installation_tip = 2131821028;

        public static final int interface_other_category = 2131821029;

        public static final int interface_prefs_screen = 2131821030;

        public static final int interface_secondary_display_category = 2131821031;

        public static final int interface_secondary_display_category_summary = 2131821032;

        public static final int internal_memory = 2131821033;

        public static final int invalid_location = 2131821034;

        public static final int japanese = 2131821036;

        public static final int jump_to_time = 2131821037;

        public static final int last_playlist = 2131821038;

        public static final int library_circularprogressbutton_author = 2131821039;

        public static final int library_circularprogressbutton_authorWebsite = 2131821040;

        public static final int library_circularprogressbutton_isOpenSource = 2131821041;

        public static final int library_circularprogressbutton_libraryDescription = 2131821042;

        public static final int library_circularprogressbutton_libraryName = 2131821043;

        public static final int library_circularprogressbutton_libraryVersion = 2131821044;

        public static final int library_circularprogressbutton_libraryWebsite = 2131821045;

        public static final int library_circularprogressbutton_licenseId = 2131821046;

        public static final int library_circularprogressbutton_repositoryLink = 2131821047;

        public static final int licence = 2131821048;

        public static final int loading = 2131821050;

        public static final int localImages = 2131821051;

        public static final int localVideos = 2131821052;

        public static final int local_files = 2131821053;

        public static final int lock = 2131821054;

        public static final int locked = 2131821055;

        public static final int make_sure_clear_cache = 2131821074;

        public static final int media_db_cleared = 2131821097;

        public static final int mediacontroller_play_pause = 2131821099;

        public static final int mediafiles = 2131821100;

        public static final int modereaderror = 2131821118;

        public static final int my_dialog_agree = 2131821181;

        public static final int my_dialog_ask = 2131821182;

        public static final int my_dialog_disconnet = 2131821183;

        public static final int my_dialog_go_album = 2131821184;

        public static final int my_dialog_go_setting = 2131821185;

        public static final int my_dialog_hint = 2131821186;

        public static final int my_dialog_refuse = 2131821187;

        public static final int my_dialog_stop = 2131821188;

        public static final int my_dialog_title = 2131821189;

        public static final int network_caching = 2131821192;

        public static final int network_caching_summary = 2131821193;

        public static final int next = 2131821194;

        public static final int next_step = 2131821195;

        public static final int no = 2131821196;

        public static final int no_conn_error = 2131821197;

        public static final int no_file_picker_found = 2131821198;

        public static final int nofile = 2131821200;

        public static final int nofindserves = 2131821201;

        public static final int nohistory = 2131821202;

        public static final int nomedia = 2131821203;

        public static final int nores = 2131821204;

        public static final int nosd = 2131821205;

        public static final int nosubdirectory = 2131821206;

        public static final int not_show_again = 2131821207;

        public static final int notavailable = 2131821208;

        public static final int notifyMsg = 2131821209;

        public static final int ok = 2131821210;

        public static final int ok_got_it = 2131821211;

        public static final int open = 2131821212;

        public static final int open_mrl = 2131821213;

        public static final int open_mrl_dialog_msg = 2131821214;

        public static final int open_mrl_dialog_title = 2131821215;

        public static final int open_network_map = 2131821216;

        public static final int open_permission = 2131821217;

        public static final int opration = 2131821218;

        public static final int options = 2131821219;

        public static final int ore_recorder = 2131821220;

        public static final int other = 2131821221;

        public static final int parent_folder = 2131821222;

        public static final int passwordreaderror = 2131821224;

        public static final int pause = 2131821229;

        public static final int performance_prefs_category = 2131821230;

        public static final int phone_album = 2131821231;

        public static final int phone_image = 2131821232;

        public static final int phone_mode = 2131821233;

        public static final int phone_video = 2131821234;

        public static final int photo_mode_toast = 2131821235;

        public static final int photograph = 2131821236;

        public static final int pic_lapse = 2131821237;

        public static final int pic_mode = 2131821238;

        public static final int play = 2131821239;

        public static final int play_all = 2131821240;

        public static final int play_as_audio = 2131821241;

        public static final int play_as_video = 2131821242;

        public static final int play_from_start = 2131821243;

        public static final int playback_speed = 2131821244;

        public static final int playbackfilelist = 2131821245;

        public static final int playlist_tips = 2131821246;

        public static final int playlists = 2131821247;

        public static final int please_wait = 2131821248;

        public static final int preferences = 2131821292;

        public static final int previous = 2131821293;

        public static final int previous_next_song = 2131821294;

        public static final int privacy_policy = 2131821295;

        public static final int pwd_prop = 2131821296;

        public static final int quit = 2131821297;

        public static final int rearrange_order = 2131821298;

        public static final int recording = 2131821300;

        public static final int refresh = 2131821301;

        public static final int remove = 2131821302;

        public static final int remove_custom_path = 2131821303;

        public static final int remove_song = 2131821304;

        public static final int repeat = 2131821305;

        public static final int request_data = 2131821307;

        public static final int resize = 2131821308;

        public static final int restart_device = 2131821309;

        public static final int restart_exe = 2131821310;

        public static final int restart_vlc = 2131821311;

        public static final int revision = 2131821312;

        public static final int ringtone_error = 2131821313;

        public static final int ringtone_set = 2131821314;

        public static final int russian = 2131821315;

        public static final int screen_orientation = 2131821317;

        public static final int screen_orientation_landscape = 2131821318;

        public static final int screen_orientation_portrait = 2131821319;

        public static final int screen_orientation_reverse_landscape = 2131821320;

        public static final int screen_orientation_reverse_portrait = 2131821321;

        public static final int screen_orientation_sensor = 2131821322;

        public static final int screen_orientation_start_lock = 2131821323;

        public static final int search = 2131821324;

        public static final int search_history = 2131821325;

        public static final int searchable_hint = 2131821327;

        public static final int sec1 = 2131821331;

        public static final int sec10 = 2131821332;

        public static final int sec2 = 2131821333;

        public static final int sec30 = 2131821334;

        public static final int sec5 = 2131821335;

        public static final int sec60 = 2131821336;

        public static final int seek = 2131821337;

        public static final int select = 2131821340;

        public static final int select_device = 2131821341;

        public static final int send_log = 2131821342;

        public static final int sending_log = 2131821343;

        public static final int serious_crash = 2131821344;

        public static final int set_locale = 2131821345;

        public static final int set_locale_detail = 2131821346;

        public static final int set_locale_popup = 2131821347;

        public static final int set_song = 2131821348;

        public static final int setting = 2131821349;

        public static final int setting_success = 2131821350;

        public static final int setting_sync = 2131821351;

        public static final int setting_title = 2131821352;

        public static final int share = 2131821354;

        public static final int share_error = 2131821355;

        public static final int share_to = 2131821356;

        public static final int show_playlist = 2131821358;

        public static final int shuffle = 2131821359;

        public static final int sjcamapp = 2131821362;

        public static final int sleep_cancel = 2131821363;

        public static final int sleep_title = 2131821364;

        public static final int songs = 2131821365;

        public static final int sortby = 2131821366;

        public static final int sortby_length = 2131821367;

        public static final int sortby_name = 2131821368;

        public static final int spec_2 = 2131821369;

        public static final int spec_4 = 2131821370;

        public static final int start_hi = 2131821371;

        public static final int start_logging = 2131821372;

        public static final int stop = 2131821374;

        public static final int stop_connect_dev_try = 2131821375;

        public static final int stop_logging = 2131821376;

        public static final int strNetworkTipsCancelBtn = 2131821377;

        public static final int strNetworkTipsConfirmBtn = 2131821378;

        public static final int strNetworkTipsMessage = 2131821379;

        public static final int strNetworkTipsTitle = 2131821380;

        public static final int strNotificationClickToContinue = 2131821381;

        public static final int strNotificationClickToInstall = 2131821382;

        public static final int strNotificationClickToRetry = 2131821383;

        public static final int strNotificationClickToView = 2131821384;

        public static final int strNotificationDownloadError = 2131821385;

        public static final int strNotificationDownloadSucc = 2131821386;

        public static final int strNotificationDownloading = 2131821387;

        public static final int strNotificationHaveNewVersion = 2131821388;

        public static final int strToastCheckUpgradeError = 2131821389;

        public static final int strToastCheckingUpgrade = 2131821390;

        public static final int strToastYourAreTheLatestVersion = 2131821391;

        public static final int strUpgradeDialogCancelBtn = 2131821392;

        public static final int strUpgradeDialogContinueBtn = 2131821393;

        public static final int strUpgradeDialogFeatureLabel = 2131821394;

        public static final int strUpgradeDialogFileSizeLabel = 2131821395;

        public static final int strUpgradeDialogInstallBtn = 2131821396;

        public static final int strUpgradeDialogRetryBtn = 2131821397;

        public static final int strUpgradeDialogUpdateTimeLabel = 2131821398;

        public static final int strUpgradeDialogUpgradeBtn = 2131821399;

        public static final int strUpgradeDialogVersionLabel = 2131821400;

        public static final int subtitle_label = 2131821401;

        public static final int subtitle_select = 2131821402;

        public static final int subtitle_text_encoding = 2131821403;

        public static final int subtitles = 2131821404;

        public static final int success = 2131821405;

        public static final int sure = 2131821406;

        public static final int surface_best_fit = 2131821407;

        public static final int surface_fill = 2131821408;

        public static final int surface_fit_horizontal = 2131821409;

        public static final int surface_fit_vertical = 2131821410;

        public static final int surface_original = 2131821411;

        public static final int system_default = 2131821412;

        public static final int thumbnail = 2131821414;

        public static final int tip = 2131821415;

        public static final int tip2 = 2131821416;

        public static final int tip_video_share = 2131821417;

        public static final int title = 2131821421;

        public static final int title_activity_album = 2131821422;

        public static final int title_format = 2131821423;

        public static final int title_sys_reset = 2131821424;

        public static final int tools = 2131821428;

        public static final int track_audio = 2131821429;

        public static final int track_codec_info = 2131821430;

        public static final int track_framerate_info = 2131821431;

        public static final int track_language_info = 2131821432;

        public static final int track_resolution_info = 2131821433;

        public static final int track_samplerate_info = 2131821434;

        public static final int track_text = 2131821435;

        public static final int track_unknown = 2131821436;

        public static final int track_video = 2131821437;

        public static final int trimmed_done = 2131821439;

        public static final int trimming = 2131821440;

        public static final int trimming2 = 2131821441;

        public static final int tv_eventVideo = 2131821442;

        public static final int tv_loopVideo = 2131821443;

        public static final int tv_no_network = 2131821444;

        public static final int tv_parkingVideo = 2131821445;

        public static final int tv_share_error_msg = 2131821446;

        public static final int unknown_album = 2131821447;

        public static final int unknown_artist = 2131821448;

        public static final int unknown_genre = 2131821449;

        public static final int unlocked = 2131821450;

        public static final int unseekable_stream = 2131821451;

        public static final int updatefw = 2131821452;

        public static final int updateonline = 2131821453;

        public static final int validation = 2131821455;

        public static final int video = 2131821457;

        public static final int video_lapse = 2131821458;

        public static final int video_mode = 2131821460;

        public static final int video_player_tips = 2131821461;

        public static final int video_record_des = 2131821462;

        public static final int video_shoot_tip = 2131821463;

        public static final int vlc_authors = 2131821464;

        public static final int volume = 2131821465;

        public static final int vout = 2131821466;

        public static final int vout_android_surface = 2131821467;

        public static final int vout_summary = 2131821468;

        public static final int wait = 2131821469;

        public static final int yes = 2131821470;

        private string() {
        }
    }

    public static final class style {

        public static final int ActionSheetDialogAnimation = 2131886080;

        public static final int ActionSheetDialogStyle = 2131886081;

        public static final int AlertDialogStyle = 2131886084;

        public static final int AnimActivityTheme = 2131886085;

        public static final int AppBaseTheme = 2131886095;

        public static final int AppTheme = 2131886096;

        public static final int Base_AppTheme = 2131886102;

        public static final int CustomDialog = 2131886377;

        public static final int CustomProgressDialog = 2131886378;

        public static final int MediaController_SeekBar = 2131886399;

        public static final int MediaController_Text = 2131886400;

        public static final int MyWindowAnimTheme = 2131886401;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] CircleProgressView = {2130968810, 2130968811, 2130968812,
                2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818};

        public static final int CircleProgressView_circleProgressColor = 0;

        public static final int CircleProgressView_circleProgressStartAngle = 1;

        public static final int CircleProgressView_circleProgressStartAnimation = 2;

        public static final int CircleProgressView_circleProgressStartAnimationDuration =
                3;

        public static final int CircleProgressView_circleProgressText = 4;

        public static final int CircleProgressView_circleProgressTextColor = 5;

        public static final int CircleProgressView_circleProgressTextSize = 6;

        public static final int CircleProgressView_circleProgressThickness = 7;

        public static final int CircleProgressView_circleProgressValue = 8;

        public static final int[] CircularProgressButton = {2130968960, 2130968961,
                2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967,
                2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973};

        public static final int CircularProgressButton_cpb_colorIndicator = 0;

        public static final int CircularProgressButton_cpb_colorIndicatorBackground = 1;

        public static final int CircularProgressButton_cpb_colorProgress = 2;

        public static final int CircularProgressButton_cpb_cornerRadius = 3;

        public static final int CircularProgressButton_cpb_iconComplete = 4;

        public static final int CircularProgressButton_cpb_iconError = 5;

        public static final int CircularProgressButton_cpb_paddingProgress = 6;

        public static final int CircularProgressButton_cpb_selectorComplete = 7;

        public static final int CircularProgressButton_cpb_selectorError = 8;

        public static final int CircularProgressButton_cpb_selectorIdle = 9;

        public static final int CircularProgressButton_cpb_textComplete = 10;

        public static final int CircularProgressButton_cpb_textError = 11;

        public static final int CircularProgressButton_cpb_textIdle = 12;

        public static final int CircularProgressButton_cpb_textProgress = 13;

        public static final int[] RotateLoading = {2130969401, 2130969402, 2130969403,
                2130969658};

        public static final int RotateLoading_loading_color = 0;

        public static final int RotateLoading_loading_speed = 1;

        public static final int RotateLoading_loading_width = 2;

        public static final int RotateLoading_shadow_position = 3;

        public static final int[] SlidingPaneLayout = {2130969559};

        public static final int SlidingPaneLayout_overhangSize = 0;

        public static final int[] ViewPagerIndicator = {2130969284};

        public static final int ViewPagerIndicator_item_count = 0;

        private styleable() {
        }
    }

    public static final class xml {

        public static final int paths_provider = 2132017153;

        public static final int provider_paths = 2132017154;

        private xml() {
        }
    }
}
