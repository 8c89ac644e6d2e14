package com.gallemex.teammanager;

public final class R {

    public static final class anim {
        // Type 0x02, not 0x01: Debian's aapt (aapt1) always gives attr the type id 0x01, so anim
        // keeps its entry ids (0x1c-0x1f) under the next free type id.
        public static final int enter_finish = 2130837532;
        public static final int enter_start = 2130837533;
        public static final int exist_finish = 2130837534;
        public static final int exist_start = 2130837535;

        private anim() {
        }
    }

    public static final class color {
        public static final int assist = 2131034155;
        public static final int audio_background = 2131034156;
        public static final int being_dark = 2131034161;
        public static final int bg_color = 2131034162;
        public static final int bg_date_picker = 2131034163;
        public static final int bg_dialog = 2131034164;
        public static final int bg_edit_button = 2131034165;
        public static final int bg_et_calendar = 2131034166;
        public static final int bg_menu = 2131034167;
        public static final int bg_menu_item = 2131034168;
        public static final int bg_save_button = 2131034169;
        public static final int black = 2131034170;
        public static final int black_effective = 2131034171;
        public static final int blue_black_dark = 2131034186;
        public static final int blue_black_light = 2131034187;
        public static final int blue_grey_light = 2131034198;
        public static final int cal = 2131034218;
        public static final int competition_color = 2131034226;
        public static final int curated = 2131034227;
        public static final int curated_light = 2131034228;
        public static final int cyan = 2131034229;
        public static final int cyan_dark = 2131034244;
        public static final int cyan_light = 2131034245;
        public static final int date_color = 2131034246;
        public static final int draw_color = 2131034319;
        public static final int flower_outer_mapping = 2131034322;
        public static final int forgot = 2131034325;
        public static final int game_card_bg = 2131034326;
        public static final int game_result_bg = 2131034327;
        public static final int game_result_bg_2 = 2131034328;
        public static final int goal = 2131034329;
        public static final int gratitude_btn = 2131034330;
        public static final int gratitude_txt = 2131034331;
        public static final int gray = 2131034332;
        public static final int gray_4 = 2131034333;
        public static final int happy = 2131034359;
        public static final int happy_orange = 2131034360;
        public static final int icon_default = 2131034363;
        public static final int img_1 = 2131034364;
        public static final int img_2 = 2131034365;
        public static final int img_3 = 2131034366;
        public static final int indigo_ink = 2131034381;
        public static final int light_blue = 2131034382;
        public static final int light_green = 2131034397;
        public static final int local_team_color = 2131034426;
        public static final int lose_color = 2131034427;
        public static final int match_log_bg = 2131034743;
        public static final int media = 2131034844;
        public static final int member_detail_bg = 2131034845;
        public static final int navy_blue = 2131034897;
        public static final int navy_blue_dark = 2131034898;
        public static final int no_goal = 2131034900;
        public static final int orange = 2131034904;
        public static final int penalty_color = 2131034919;
        public static final int primary = 2131034937;
        public static final int purple_200 = 2131034947;
        public static final int purple_500 = 2131034951;
        public static final int purple_700 = 2131034953;
        public static final int red_card = 2131034975;
        public static final int red_dark = 2131034976;
        public static final int red_dark2 = 2131034977;
        public static final int round_color = 2131034980;
        public static final int search_bg = 2131034981;
        public static final int season_color = 2131034982;
        public static final int second = 2131034983;
        public static final int status_active = 2131034988;
        public static final int status_inactive = 2131034989;
        public static final int sub_in = 2131034990;
        public static final int sub_out = 2131034991;
        public static final int teal_200 = 2131034999;
        public static final int teal_700 = 2131035005;
        public static final int team_member_color = 2131035012;
        public static final int third = 2131035016;
        public static final int transparent = 2131035019;
        public static final int transparent_2 = 2131035020;
        public static final int venue_color = 2131035046;
        public static final int view_line = 2131035047;
        public static final int visitor_team_color = 2131035048;
        public static final int white = 2131035049;
        public static final int white_trans = 2131035050;
        public static final int win_color = 2131035051;
        public static final int yellow = 2131035052;
        public static final int yellow_card = 2131035067;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_1 = 2131099797;
        public static final int fab_margin = 2131099800;
        public static final int lineSpacingExtra_4 = 2131099814;
        public static final int margin_12 = 2131099971;
        public static final int margin_16 = 2131099972;
        public static final int margin_2 = 2131099973;
        public static final int margin_24 = 2131099974;
        public static final int margin_28 = 2131099975;
        public static final int margin_32 = 2131099976;
        public static final int margin_4 = 2131099977;
        public static final int margin_40 = 2131099978;
        public static final int margin_48 = 2131099979;
        public static final int margin_60 = 2131099980;
        public static final int margin_72 = 2131099981;
        public static final int margin_8 = 2131099982;
        public static final int margin_bottom_16 = 2131099983;
        public static final int margin_bottom_4 = 2131099984;
        public static final int margin_bottom_8 = 2131099985;
        public static final int margin_left_16 = 2131099986;
        public static final int margin_left_4 = 2131099987;
        public static final int margin_left_8 = 2131099988;
        public static final int margin_right_16 = 2131099989;
        public static final int margin_right_4 = 2131099990;
        public static final int margin_right_8 = 2131099991;
        public static final int margin_top_16 = 2131099992;
        public static final int margin_top_4 = 2131099993;
        public static final int margin_top_8 = 2131099994;
        public static final int padding_1 = 2131100242;
        public static final int padding_10 = 2131100243;
        public static final int padding_12 = 2131100244;
        public static final int padding_14 = 2131100245;
        public static final int padding_16 = 2131100246;
        public static final int padding_2 = 2131100247;
        public static final int padding_20 = 2131100248;
        public static final int padding_24 = 2131100249;
        public static final int padding_4 = 2131100250;
        public static final int padding_48 = 2131100251;
        public static final int padding_6 = 2131100252;
        public static final int padding_8 = 2131100253;
        public static final int radius_16 = 2131100261;
        public static final int radius_2 = 2131100262;
        public static final int radius_24 = 2131100263;
        public static final int radius_32 = 2131100264;
        public static final int radius_8 = 2131100265;
        public static final int row_padding = 2131100266;
        public static final int text_10 = 2131100285;
        public static final int text_12 = 2131100286;
        public static final int text_14 = 2131100287;
        public static final int text_16 = 2131100288;
        public static final int text_18 = 2131100289;
        public static final int text_20 = 2131100290;
        public static final int text_22 = 2131100291;
        public static final int text_24 = 2131100292;
        public static final int text_26 = 2131100293;
        public static final int text_36 = 2131100294;
        public static final int text_48 = 2131100295;
        public static final int vector_height = 2131100326;
        public static final int vector_width = 2131100327;
        public static final int viewportHeight = 2131100328;
        public static final int viewportWidth = 2131100329;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int assist = 2131165269;
        public static final int assist_24 = 2131165270;
        public static final int background = 2131165273;
        public static final int bg2 = 2131165275;
        public static final int bg3 = 2131165276;
        public static final int bg4 = 2131165277;
        public static final int bg5 = 2131165278;
        public static final int bg6 = 2131165279;
        public static final int bg7 = 2131165280;
        public static final int bg_add_to_calendar = 2131165281;
        public static final int bg_add_to_phone_contract = 2131165282;
        public static final int bg_btn_add_member = 2131165283;
        public static final int bg_btn_create_team = 2131165284;
        public static final int bg_btn_search = 2131165285;
        public static final int bg_child = 2131165286;
        public static final int bg_date_input = 2131165287;
        public static final int bg_et_calendar = 2131165288;
        public static final int bg_game_result = 2131165289;
        public static final int bg_game_result_2 = 2131165290;
        public static final int bg_line_up_player_item = 2131165291;
        public static final int bg_menu_item = 2131165292;
        public static final int bg_parent = 2131165293;
        public static final int bg_record_win = 2131165294;
        public static final int bg_round_1 = 2131165295;
        public static final int bg_stats_outline = 2131165296;
        public static final int bg_status_active = 2131165297;
        public static final int bg_status_inactive = 2131165298;
        public static final int bg_uniform = 2131165299;
        public static final int bg_yellow_outline = 2131165300;
        public static final int color_edit = 2131165309;
        public static final int edit_style = 2131165316;
        public static final int field_ver = 2131165317;
        public static final int goal = 2131165318;
        public static final int goal_16 = 2131165319;
        public static final int ic_add = 2131165320;
        public static final int ic_calendar = 2131165322;
        public static final int ic_child = 2131165323;
        public static final int ic_close = 2131165325;
        public static final int ic_edit = 2131165326;
        public static final int ic_email = 2131165327;
        public static final int ic_existing_child = 2131165328;
        public static final int ic_existing_user = 2131165329;
        public static final int ic_invite = 2131165330;
        public static final int ic_launcher_background = 2131165332;
        public static final int ic_location = 2131165333;
        public static final int ic_message = 2131165337;
        public static final int ic_new_child = 2131165342;
        public static final int ic_new_user = 2131165343;
        public static final int ic_note = 2131165344;
        public static final int ic_number = 2131165345;
        public static final int ic_panel = 2131165346;
        public static final int ic_parent = 2131165347;
        public static final int ic_person = 2131165348;
        public static final int ic_person_add = 2131165349;
        public static final int ic_person_search = 2131165350;
        public static final int ic_phone = 2131165351;
        public static final int ic_remove = 2131165354;
        public static final int ic_save = 2131165355;
        public static final int ic_search = 2131165356;
        public static final int ic_soccer = 2131165357;
        public static final int icon_chat = 2131165358;
        public static final int icon_flag = 2131165359;
        public static final int icon_line_up = 2131165360;
        public static final int icon_location = 2131165361;
        public static final int icon_location_10 = 2131165362;
        public static final int icon_members = 2131165363;
        public static final int icon_notification = 2131165364;
        public static final int icon_overview = 2131165365;
        public static final int icon_photo = 2131165366;
        public static final int icon_schedule = 2131165367;
        public static final int icon_time = 2131165368;
        public static final int icon_user = 2131165369;
        public static final int login_style = 2131165370;
        public static final int logo_sz_white = 2131165371;
        public static final int manager_120 = 2131165380;
        public static final int member = 2131165391;
        public static final int own_goal = 2131165415;
        public static final int own_goal_16 = 2131165416;
        public static final int password = 2131165417;
        public static final int penalty = 2131165418;
        public static final int penalty_16 = 2131165419;
        public static final int penalty_failed = 2131165420;
        public static final int penalty_failed_16 = 2131165421;
        public static final int red_card = 2131165426;
        public static final int red_card_16 = 2131165427;
        public static final int red_card_24 = 2131165428;
        public static final int red_style = 2131165429;
        public static final int rounded_corner = 2131165430;
        public static final int rounded_corner_outline = 2131165431;
        public static final int signup_style = 2131165432;
        public static final int sub = 2131165433;
        public static final int sub_16 = 2131165434;
        public static final int team_logo = 2131165435;
        public static final int yellow_card = 2131165459;
        public static final int yellow_card_16 = 2131165460;
        public static final int yellow_red_card = 2131165461;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FirstFragment = 2131230725;
        public static final int SecondFragment = 2131230733;
        public static final int action_FirstFragment_to_SecondFragment = 2131230774;
        public static final int action_SecondFragment_to_FirstFragment = 2131230775;
        public static final int action_logout = 2131230787;
        public static final int action_panel = 2131230793;
        public static final int action_settings = 2131230794;
        public static final int btn_add_contract = 2131230828;
        public static final int btn_add_member = 2131230829;
        public static final int btn_add_to_calendar = 2131230830;
        public static final int btn_copy_link = 2131230831;
        public static final int btn_create_member = 2131230832;
        public static final int btn_create_team = 2131230833;
        public static final int btn_invite_member = 2131230834;
        public static final int btn_invite_parent = 2131230835;
        public static final int btn_login = 2131230836;
        public static final int btn_search = 2131230837;
        public static final int btn_signup = 2131230838;
        public static final int btn_update_member = 2131230839;
        public static final int btn_update_team = 2131230840;
        public static final int dl_line_up = 2131230910;
        public static final int et_address = 2131230932;
        public static final int et_child_name = 2131230933;
        public static final int et_city = 2131230934;
        public static final int et_country = 2131230935;
        public static final int et_email = 2131230936;
        public static final int et_end_date = 2131230937;
        public static final int et_extra_half_length = 2131230938;
        public static final int et_first_name = 2131230939;
        public static final int et_half_length = 2131230940;
        public static final int et_invite_email = 2131230941;
        public static final int et_last_name = 2131230942;
        public static final int et_link = 2131230943;
        public static final int et_password = 2131230944;
        public static final int et_password_confirm = 2131230945;
        public static final int et_phone = 2131230946;
        public static final int et_player_number = 2131230947;
        public static final int et_pos_x = 2131230948;
        public static final int et_pos_y = 2131230949;
        public static final int et_search = 2131230950;
        public static final int et_search_parent = 2131230951;
        public static final int et_second_contact_email = 2131230952;
        public static final int et_second_contact_name = 2131230953;
        public static final int et_second_contact_phone = 2131230954;
        public static final int et_start_date = 2131230955;
        public static final int et_state = 2131230956;
        public static final int et_team_name = 2131230957;
        public static final int et_team_note = 2131230958;
        public static final int et_team_short_name = 2131230959;
        public static final int et_user_name = 2131230960;
        public static final int et_zip_code = 2131230961;
        public static final int fab_invite_member = 2131230965;
        public static final int fab_invite_parent = 2131230966;
        public static final int fab_member_add = 2131230967;
        public static final int fab_member_add_existing = 2131230968;
        public static final int fab_member_add_existing_child = 2131230969;
        public static final int fab_member_add_new = 2131230970;
        public static final int fab_member_add_new_child = 2131230971;
        public static final int gl_event = 2131230988;
        public static final int img_logo = 2131231014;
        public static final int iv_edit = 2131231027;
        public static final int iv_email = 2131231028;
        public static final int iv_local_team_logo = 2131231029;
        public static final int iv_manager = 2131231030;
        public static final int iv_match_event = 2131231031;
        public static final int iv_member_photo = 2131231032;
        public static final int iv_message = 2131231033;
        public static final int iv_phone = 2131231034;
        public static final int iv_remove = 2131231035;
        public static final int iv_search = 2131231036;
        public static final int iv_team_logo = 2131231037;
        public static final int iv_team_member = 2131231038;
        public static final int iv_team_member_assist = 2131231039;
        public static final int iv_team_member_in = 2131231040;
        public static final int iv_team_member_out = 2131231041;
        public static final int iv_visitor_team_logo = 2131231042;
        public static final int ll_account = 2131231058;
        public static final int ll_action_panel = 2131231059;
        public static final int ll_extra_time_container = 2131231060;
        public static final int ll_game_result = 2131231061;
        public static final int ll_line_up = 2131231062;
        public static final int ll_live_chat = 2131231063;
        public static final int ll_member_edit = 2131231064;
        public static final int ll_members = 2131231065;
        public static final int ll_notification = 2131231066;
        public static final int ll_overview = 2131231067;
        public static final int ll_photos = 2131231068;
        public static final int ll_player_number = 2131231069;
        public static final int ll_schedule = 2131231070;
        public static final int ll_season = 2131231071;
        public static final int ll_sub = 2131231072;
        public static final int lv_active_members = 2131231075;
        public static final int lv_events = 2131231076;
        public static final int lv_inactive_members = 2131231077;
        public static final int lv_last_games = 2131231078;
        public static final int lv_match_log = 2131231079;
        public static final int lv_team = 2131231080;
        public static final int lv_team_players = 2131231081;
        public static final int lv_upcoming_games = 2131231082;
        public static final int match_result_pager = 2131231088;
        public static final int nav_graph = 2131231147;
        public static final int nav_graph2 = 2131231148;
        public static final int psv_player = 2131231198;
        public static final int psv_season = 2131231199;
        public static final int rcv_line_up_player = 2131231202;
        public static final int rcv_team_info = 2131231203;
        public static final int sb_extra_time = 2131231223;
        public static final int sb_penalty = 2131231224;
        public static final int spin_division = 2131231270;
        public static final int spin_gender = 2131231271;
        public static final int spin_parent = 2131231272;
        public static final int spin_player = 2131231273;
        public static final int spin_schedule_type = 2131231274;
        public static final int spin_season = 2131231275;
        public static final int spin_team_type = 2131231276;
        public static final int tab_layout = 2131231305;
        public static final int tl_team = 2131231347;
        public static final int toolbar = 2131231349;
        public static final int tv_add_player = 2131231362;
        public static final int tv_back = 2131231363;
        public static final int tv_birthday = 2131231364;
        public static final int tv_cancel = 2131231365;
        public static final int tv_competition = 2131231366;
        public static final int tv_competition_season = 2131231367;
        public static final int tv_date = 2131231368;
        public static final int tv_date_day = 2131231369;
        public static final int tv_date_month = 2131231370;
        public static final int tv_date_time = 2131231371;
        public static final int tv_division = 2131231372;
        public static final int tv_draw_cnt = 2131231373;
        public static final int tv_email = 2131231374;
        public static final int tv_ga = 2131231375;
        public static final int tv_game_result = 2131231376;
        public static final int tv_gd = 2131231377;
        public static final int tv_gf = 2131231378;
        public static final int tv_goal_cnt = 2131231379;
        public static final int tv_info = 2131231380;
        public static final int tv_invite_member = 2131231381;
        public static final int tv_invite_parent = 2131231382;
        public static final int tv_line_up = 2131231383;
        public static final int tv_local_line_up = 2131231384;
        public static final int tv_local_players = 2131231385;
        public static final int tv_local_team_name = 2131231386;
        public static final int tv_loses_cnt = 2131231387;
        public static final int tv_manager = 2131231388;
        public static final int tv_manager_name = 2131231389;
        public static final int tv_match_time = 2131231390;
        public static final int tv_member_add_existing = 2131231391;
        public static final int tv_member_add_existing_child = 2131231392;
        public static final int tv_member_add_new = 2131231393;
        public static final int tv_member_add_new_child = 2131231394;
        public static final int tv_more_info = 2131231395;
        public static final int tv_officials = 2131231396;
        public static final int tv_own_goal_cnt = 2131231397;
        public static final int tv_penalty_attempts_cnt = 2131231398;
        public static final int tv_penalty_fail_cnt = 2131231399;
        public static final int tv_penalty_score = 2131231400;
        public static final int tv_penalty_score_cnt = 2131231401;
        public static final int tv_phone = 2131231402;
        public static final int tv_player = 2131231403;
        public static final int tv_player_info = 2131231404;
        public static final int tv_player_name = 2131231405;
        public static final int tv_player_number = 2131231406;
        public static final int tv_red_card_cnt = 2131231407;
        public static final int tv_round = 2131231408;
        public static final int tv_save = 2131231409;
        public static final int tv_score = 2131231410;
        public static final int tv_season_div = 2131231411;
        public static final int tv_status = 2131231412;
        public static final int tv_subtitle = 2131231413;
        public static final int tv_team_name = 2131231414;
        public static final int tv_team_type = 2131231415;
        public static final int tv_venue = 2131231416;
        public static final int tv_visitor_line_up = 2131231417;
        public static final int tv_visitor_players = 2131231418;
        public static final int tv_visitor_team_name = 2131231419;
        public static final int tv_win_cnt = 2131231420;
        public static final int tv_yellow_card_cnt = 2131231421;
        public static final int view_pager = 2131231433;
        public static final int vw_content = 2131231440;
        public static final int vw_local_team_color = 2131231441;
        public static final int vw_visitor_team_color = 2131231442;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_existing_child_member = 2131427356;
        public static final int activity_add_existing_member = 2131427357;
        public static final int activity_add_new_child_member = 2131427358;
        public static final int activity_add_new_team_member = 2131427359;
        public static final int activity_create_team = 2131427360;
        public static final int activity_edit_member = 2131427361;
        public static final int activity_invite_member = 2131427362;
        public static final int activity_invite_parent = 2131427363;
        public static final int activity_line_up = 2131427364;
        public static final int activity_login = 2131427365;
        public static final int activity_main = 2131427366;
        public static final int activity_match_option = 2131427367;
        public static final int activity_match_preview = 2131427368;
        public static final int activity_match_result = 2131427369;
        public static final int activity_member_profile = 2131427370;
        public static final int activity_members = 2131427371;
        public static final int activity_overview = 2131427372;
        public static final int activity_schedule = 2131427373;
        public static final int activity_sign_up = 2131427374;
        public static final int activity_team_home = 2131427375;
        public static final int activity_team_players = 2131427376;
        public static final int activity_team_profile = 2131427377;
        public static final int fragment_active_players = 2131427400;
        public static final int fragment_all_event = 2131427401;
        public static final int fragment_last_games = 2131427402;
        public static final int fragment_match_log = 2131427403;
        public static final int fragment_match_stats = 2131427404;
        public static final int fragment_other_members = 2131427405;
        public static final int fragment_schedule_export = 2131427406;
        public static final int fragment_team_info = 2131427407;
        public static final int fragment_team_stats = 2131427408;
        public static final int fragment_upcoming = 2131427409;
        public static final int layout_line_up = 2131427411;
        public static final int layout_line_up_member = 2131427412;
        public static final int layout_team_manager = 2131427413;
        public static final int layout_team_officials = 2131427414;
        public static final int player_spin_item = 2131427476;
        public static final int row_all_game = 2131427496;
        public static final int row_last_game = 2131427497;
        public static final int row_main_line_up_header = 2131427498;
        public static final int row_main_line_up_player = 2131427499;
        public static final int row_main_line_up_text = 2131427500;
        public static final int row_match_result_log = 2131427501;
        public static final int row_sub_line_up_header = 2131427502;
        public static final int row_sub_line_up_player = 2131427503;
        public static final int row_sub_line_up_text = 2131427504;
        public static final int row_team = 2131427505;
        public static final int row_team_member = 2131427506;
        public static final int row_upcoming_game = 2131427507;
        public static final int schedule_spin_item = 2131427508;
        public static final int season_spin_item = 2131427509;
        public static final int team_type_spin_item = 2131427514;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_line_up = 2131492866;
        public static final int menu_main = 2131492867;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131623936;
        public static final int nav_graph2 = 2131623937;

        private navigation() {
        }
    }

    public static final class string {
        public static final int account = 2131755035;
        public static final int action_panel = 2131755037;
        public static final int action_save = 2131755038;
        public static final int action_settings = 2131755039;
        public static final int active_players = 2131755040;
        public static final int add_child = 2131755041;
        public static final int add_existing_child = 2131755042;
        public static final int add_existing_member = 2131755043;
        public static final int add_member = 2131755044;
        public static final int add_new_child = 2131755045;
        public static final int add_new_member = 2131755046;
        public static final int add_player = 2131755047;
        public static final int add_to_calendar = 2131755048;
        public static final int add_to_phone_contract = 2131755049;
        public static final int alert_exit_line_up = 2131755050;
        public static final int alert_line_up_full = 2131755051;
        public static final int alert_store_line_up_failed = 2131755052;
        public static final int all_events = 2131755053;
        public static final int all_team_schedule = 2131755054;
        public static final int app_name = 2131755056;
        public static final int away = 2131755058;
        public static final int back = 2131755059;
        public static final int birthday = 2131755060;
        public static final int calendar_link = 2131755063;
        public static final int calendar_link_copied = 2131755064;
        public static final int choose_schedule = 2131755069;
        public static final int copy_link = 2131755072;
        public static final int create_team = 2131755073;
        public static final int current_team_schedule = 2131755074;
        public static final int division = 2131755075;
        public static final int draws = 2131755076;
        public static final int export = 2131755085;
        public static final int export_schedule = 2131755086;
        public static final int extra_half_length = 2131755088;
        public static final int extra_time = 2131755089;
        public static final int first_fragment_label = 2131755092;
        public static final int ga = 2131755093;
        public static final int gd = 2131755094;
        public static final int gf = 2131755095;
        public static final int goal = 2131755096;
        public static final int goal_free_kick = 2131755097;
        public static final int goal_own_goal = 2131755098;
        public static final int goal_penalty = 2131755099;
        public static final int goal_score = 2131755100;
        public static final int half_length = 2131755101;
        public static final int hello_first_fragment = 2131755102;
        public static final int hello_second_fragment = 2131755103;
        public static final int hint_address = 2131755105;
        public static final int hint_child_name = 2131755106;
        public static final int hint_city = 2131755107;
        public static final int hint_country = 2131755108;
        public static final int hint_email = 2131755109;
        public static final int hint_first_name = 2131755110;
        public static final int hint_last_name = 2131755111;
        public static final int hint_password = 2131755112;
        public static final int hint_password_confirmation = 2131755113;
        public static final int hint_phone = 2131755114;
        public static final int hint_second_contact_email = 2131755115;
        public static final int hint_second_contact_name = 2131755116;
        public static final int hint_second_contact_phone = 2131755117;
        public static final int hint_state = 2131755118;
        public static final int hint_user_name = 2131755119;
        public static final int hint_zip_code = 2131755120;
        public static final int home = 2131755121;
        public static final int invite_member = 2131755124;
        public static final int invite_parent = 2131755125;
        public static final int last_games = 2131755127;
        public static final int line_up = 2131755128;
        public static final int line_up_panel = 2131755129;
        public static final int live_chat = 2131755130;
        public static final int login = 2131755131;
        public static final int login_hint_email = 2131755132;
        public static final int login_hint_password = 2131755133;
        public static final int logout = 2131755134;
        public static final int loses = 2131755135;
        public static final int main_line_up = 2131755161;
        public static final int match_option = 2131755162;
        public static final int match_options = 2131755163;
        public static final int match_results = 2131755164;
        public static final int members = 2131755188;
        public static final int misconduct = 2131755189;
        public static final int mobile_schedule_description = 2131755190;
        public static final int more_info = 2131755191;
        public static final int next = 2131755230;
        public static final int notification = 2131755232;
        public static final int ok = 2131755233;
        public static final int other_members = 2131755234;
        public static final int overview = 2131755235;
        public static final int penalties = 2131755241;
        public static final int penalty_attempt = 2131755242;
        public static final int penalty_fail = 2131755243;
        public static final int penalty_score = 2131755244;
        public static final int photos = 2131755248;
        public static final int player = 2131755249;
        public static final int player_name = 2131755250;
        public static final int player_number = 2131755251;
        public static final int player_search = 2131755252;
        public static final int players = 2131755253;
        public static final int pos_x = 2131755254;
        public static final int pos_y = 2131755255;
        public static final int previous = 2131755257;
        public static final int red_card = 2131755258;
        public static final int require_address = 2131755259;
        public static final int require_birthday = 2131755260;
        public static final int require_child_name = 2131755261;
        public static final int require_city = 2131755262;
        public static final int require_country = 2131755263;
        public static final int require_gender = 2131755264;
        public static final int require_member_photo = 2131755265;
        public static final int require_parent = 2131755266;
        public static final int require_player = 2131755267;
        public static final int require_player_number = 2131755268;
        public static final int require_season_id = 2131755269;
        public static final int require_state = 2131755270;
        public static final int require_user_email = 2131755271;
        public static final int require_user_name = 2131755272;
        public static final int require_zip_code = 2131755273;
        public static final int resume_match = 2131755274;
        public static final int save = 2131755275;
        public static final int schedule = 2131755276;
        public static final int score = 2131755277;
        public static final int search_for_events = 2131755278;
        public static final int search_parent = 2131755280;
        public static final int season = 2131755281;
        public static final int second_fragment_label = 2131755282;
        public static final int select_child = 2131755283;
        public static final int select_gender = 2131755284;
        public static final int select_parent = 2131755285;
        public static final int select_player = 2131755286;
        public static final int select_season = 2131755287;
        public static final int signup = 2131755288;
        public static final int start_match = 2131755289;
        public static final int status = 2131755290;
        public static final int status_active = 2131755291;
        public static final int status_inactive = 2131755293;
        public static final int sub = 2131755294;
        public static final int sub_line_up = 2131755295;
        public static final int team_coach = 2131755297;
        public static final int team_info = 2131755298;
        public static final int team_logo = 2131755299;
        public static final int team_manager = 2131755300;
        public static final int team_member_photo = 2131755301;
        public static final int team_name = 2131755302;
        public static final int team_note = 2131755303;
        public static final int team_officials = 2131755304;
        public static final int team_records = 2131755305;
        public static final int team_short_name = 2131755306;
        public static final int team_stats = 2131755307;
        public static final int team_type = 2131755308;
        public static final int title_activity_login = 2131755309;
        public static final int to = 2131755314;
        public static final int upcoming = 2131755323;
        public static final int update_member = 2131755324;
        public static final int update_team = 2131755325;
        public static final int vs = 2131755328;
        public static final int wins = 2131755329;
        public static final int yellow_card = 2131755330;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogCustom = 2131820546;
        public static final int MatchResultTabStyle = 2131820824;
        public static final int NegativeButtonStyle = 2131820844;
        public static final int PopupMenuTextAppearance = 2131820859;
        public static final int PositiveButtonStyle = 2131820860;
        public static final int TeamInfoTabStyle = 2131820945;
        public static final int Theme_GalleMex = 2131821165;
        public static final int Theme_GalleMex_AppBarOverlay = 2131821166;
        public static final int Theme_GalleMex_NoActionBar = 2131821167;
        public static final int Theme_GalleMex_PopupOverlay = 2131821168;
        public static final int date_picker_theme = 2131821615;

        private style() {
        }
    }

    private R() {
    }
}
