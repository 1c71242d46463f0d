package com.valbelor.renewal;

public final class R {

    public static final class drawable {

        public static final int action_item_btn = 2130837504;

        public static final int action_item_selected = 2130837505;

        public static final int add_customer_item = 2130837506;

        public static final int agent_1 = 2130837507;

        public static final int agent_2 = 2130837508;

        public static final int agentbuttonbackground = 2130837509;

        public static final int all_notice_centre_bule = 2130837510;

        public static final int all_notice_centre_wihte = 2130837511;

        public static final int all_notice_left_bule = 2130837512;

        public static final int all_notice_left_wihte = 2130837513;

        public static final int all_notice_right_bule = 2130837514;

        public static final int all_notice_right_wihte = 2130837515;

        public static final int arrow_down = 2130837516;

        public static final int arrow_up = 2130837517;

        public static final int back_camera_btn = 2130837518;

        public static final int bank_account = 2130837519;

        public static final int bank_bj = 2130837520;

        public static final int bank_bj_c = 2130837521;

        public static final int bank_bj_f = 2130837522;

        public static final int bank_city = 2130837523;

        public static final int bank_cons = 2130837524;

        public static final int bank_cons_c = 2130837525;

        public static final int bank_cons_f = 2130837526;

        public static final int bank_gd = 2130837527;

        public static final int bank_gd_c = 2130837528;

        public static final int bank_gd_f = 2130837529;

        public static final int bank_gf = 2130837530;

        public static final int bank_gf_c = 2130837531;

        public static final int bank_gf_f = 2130837532;

        public static final int bank_gs = 2130837533;

        public static final int bank_gs_c = 2130837534;

        public static final int bank_gs_f = 2130837535;

        public static final int bank_gz = 2130837536;

        public static final int bank_gz_c = 2130837537;

        public static final int bank_gz_f = 2130837538;

        public static final int bank_gzns = 2130837539;

        public static final int bank_gzns_c = 2130837540;

        public static final int bank_gzns_f = 2130837541;

        public static final int bank_hx = 2130837542;

        public static final int bank_hx_c = 2130837543;

        public static final int bank_hx_f = 2130837544;

        public static final int bank_js = 2130837545;

        public static final int bank_js_c = 2130837546;

        public static final int bank_js_f = 2130837547;

        public static final int bank_jt = 2130837548;

        public static final int bank_jt_c = 2130837549;

        public static final int bank_jt_f = 2130837550;

        public static final int bank_ms = 2130837551;

        public static final int bank_ms_c = 2130837552;

        public static final int bank_ms_f = 2130837553;

        public static final int bank_nb = 2130837554;

        public static final int bank_nb_c = 2130837555;

        public static final int bank_nb_f = 2130837556;

        public static final int bank_ny = 2130837557;

        public static final int bank_ny_c = 2130837558;

        public static final int bank_ny_f = 2130837559;

        public static final int bank_pa = 2130837560;

        public static final int bank_pa_c = 2130837561;

        public static final int bank_pa_f = 2130837562;

        public static final int bank_pf = 2130837563;

        public static final int bank_pf_c = 2130837564;

        public static final int bank_pf_f = 2130837565;

        public static final int bank_scan_icon = 2130837566;

        public static final int bank_sfz = 2130837567;

        public static final int bank_sfz_c = 2130837568;

        public static final int bank_sfz_f = 2130837569;

        public static final int bank_sh = 2130837570;

        public static final int bank_sh_c = 2130837571;

        public static final int bank_sh_f = 2130837572;

        public static final int bank_xy = 2130837573;

        public static final int bank_xy_c = 2130837574;

        public static final int bank_xy_f = 2130837575;

        public static final int bank_zg = 2130837576;

        public static final int bank_zg_c = 2130837577;

        public static final int bank_zg_f = 2130837578;

        public static final int bank_zgyz = 2130837579;

        public static final int bank_zgyz_c = 2130837580;

        public static final int bank_zgyz_f = 2130837581;

        public static final int bank_zs = 2130837582;

        public static final int bank_zs_c = 2130837583;

        public static final int bank_zs_f = 2130837584;

        public static final int bank_zx = 2130837585;

        public static final int bank_zx_c = 2130837586;

        public static final int bank_zx_f = 2130837587;

        public static final int bg_boxtie_show = 2130837588;

        public static final int bg_btn_center_press = 2130837589;

        public static final int bg_btn_center_style = 2130837590;

        public static final int bg_btn_center_unpress = 2130837591;

        public static final int bg_btn_lift_press = 2130837592;

        public static final int bg_btn_lift_style = 2130837593;

        public static final int bg_btn_lift_unpress = 2130837594;

        public static final int bg_btn_right_press = 2130837595;

        public static final int bg_btn_right_style = 2130837596;

        public static final int bg_btn_right_unpress = 2130837597;

        public static final int bg_button_lift_press_styles = 2130837598;

        public static final int bg_button_lift_style = 2130837599;

        public static final int bg_button_lift_swith_style = 2130837600;

        public static final int bg_button_right_style = 2130837601;

        public static final int bg_button_right_unpress_style = 2130837602;

        public static final int bg_button_switch_right = 2130837603;

        public static final int bg_continue_measure = 2130837604;

        public static final int bg_custon_camera = 2130837605;

        public static final int bg_custon_camera_chose = 2130837606;

        public static final int bg_custon_exit = 2130837607;

        public static final int bg_custon_photo = 2130837608;

        public static final int bg_manual_calculation = 2130837609;

        public static final int bg_pop_left = 2130837610;

        public static final int bg_rate_measure_bottom = 2130837611;

        public static final int bg_rate_measure_top = 2130837612;

        public static final int bg_rectangle = 2130837613;

        public static final int bg_tab_button = 2130837614;

        public static final int bg_tabbar = 2130837615;

        public static final int bg_text_rectangle = 2130837616;

        public static final int black_button = 2130837617;

        public static final int blue_ball = 2130837618;

        public static final int blue_button = 2130837619;

        public static final int book_down_box = 2130837620;

        public static final int btn_calculate_reset = 2130837621;

        public static final int btn_calculate_result = 2130837622;

        public static final int btn_continue_rate_measure = 2130837623;

        public static final int btn_custon_camera = 2130837624;

        public static final int btn_custon_camera_check = 2130837625;

        public static final int btn_custon_exit = 2130837626;

        public static final int btn_custon_exit_check = 2130837627;

        public static final int btn_custon_photo = 2130837628;

        public static final int btn_custon_photo_check = 2130837629;

        public static final int btn_jump_uncollected = 2130837630;

        public static final int btn_month_press = 2130837631;

        public static final int btn_month_unpress = 2130837632;

        public static final int btn_off = 2130837633;

        public static final int btn_on = 2130837634;

        public static final int btn_payroll_forecast = 2130837635;

        public static final int btn_role_introduce = 2130837636;

        public static final int btn_sequrity_quit = 2130837637;

        public static final int btn_switch_left_selector = 2130837638;

        public static final int btn_switch_right_selector = 2130837639;

        public static final int btn_title_swich_back_selector = 2130837640;

        public static final int btn_title_swich_press = 2130837641;

        public static final int btn_title_swich_unpress = 2130837642;

        public static final int busicon = 2130837643;

        public static final int busy = 2130837644;

        public static final int button = 2130837645;

        public static final int calculate_rule = 2130837646;

        public static final int calendar = 2130837647;

        public static final int calender_clear = 2130837648;

        public static final int camera_word = 2130837649;

        public static final int cancel_btn = 2130837650;

        public static final int cf_pay = 2130837651;

        public static final int channel_br = 2130837652;

        public static final int channel_br_c = 2130837653;

        public static final int channel_cft = 2130837654;

        public static final int channel_cft_c = 2130837655;

        public static final int channel_jinlian = 2130837656;

        public static final int channel_jinlian_c = 2130837657;

        public static final int channel_kq = 2130837658;

        public static final int channel_kq_c = 2130837659;

        public static final int channel_up = 2130837660;

        public static final int channel_up_c = 2130837661;

        public static final int channel_upb = 2130837662;

        public static final int channel_upb_c = 2130837663;

        public static final int check = 2130837664;

        public static final int check_caculate_to_result = 2130837665;

        public static final int check_s = 2130837666;

        public static final int check_selector = 2130837667;

        public static final int check_textview_bond = 2130837668;

        public static final int checkall_no = 2130837669;

        public static final int checkall_yes = 2130837670;

        public static final int checkbox_radio_checked = 2130837671;

        public static final int checkbox_radio_checked_no = 2130837672;

        public static final int checkperformance = 2130837673;

        public static final int chiyou_back = 2130837674;

        public static final int chiyou_false = 2130837675;

        public static final int chiyou_true = 2130837676;

        public static final int choose_bank_bj = 2130837677;

        public static final int choose_point = 2130837678;

        public static final int clear_1 = 2130837679;

        public static final int close_dialog_fragment = 2130837680;

        public static final int commissionner_name_item_selector = 2130837681;

        public static final int common_back_btn = 2130837682;

        public static final int company_confirm = 2130837683;

        public static final int company_pic_1 = 2130837684;

        public static final int company_select = 2130837685;

        public static final int company_select_bond = 2130837686;

        public static final int confirm_btn = 2130837687;

        public static final int copyimage = 2130837688;

        public static final int cornes = 2130837689;

        public static final int correct_auth = 2130837690;

        public static final int cover = 2130837691;

        public static final int current_month_imaginary_line = 2130837692;

        public static final int dailyrecord_check = 2130837693;

        public static final int dailyrecord_down = 2130837694;

        public static final int dailyrecord_uncheck = 2130837695;

        public static final int dailyrecord_up = 2130837696;

        public static final int darkdenim3 = 2130837697;

        public static final int date_icon = 2130837698;

        public static final int db_action_right_delete = 2130837699;

        public static final int db_ios_cancell_normal = 2130837700;

        public static final int db_ios_cancell_pressed = 2130837701;

        public static final int db_ios_cancell_selector = 2130837702;

        public static final int db_ios_sure_normal = 2130837703;

        public static final int db_ios_sure_pressed = 2130837704;

        public static final int db_ios_sure_selector = 2130837705;

        public static final int db_radius_white = 2130837706;

        public static final int dealnow = 2130837707;

        public static final int deep_blue_ball = 2130837708;

        public static final int describe = 2130837709;

        public static final int dialog_close = 2130837710;

        public static final int dialog_top_btn_left = 2130837711;

        public static final int dialog_top_btn_right = 2130837712;

        public static final int dialog_yes_bg = 2130837713;

        public static final int divider = 2130837714;

        public static final int downarrow = 2130837715;

        public static final int drawable_transparent = 2130837716;

        public static final int driveicon = 2130837717;

        public static final int edittext_bond = 2130837718;

        public static final int effective = 2130837719;

        public static final int el_calculate_item_shape = 2130837720;

        public static final int elec_logo = 2130837721;

        public static final int elec_selector = 2130837722;

        public static final int elec_sign = 2130837723;

        public static final int elec_top = 2130837724;

        public static final int email = 2130837725;

        public static final int end_point = 2130837726;

        public static final int error = 2130837727;

        public static final int eye_close = 2130837728;

        public static final int eye_open = 2130837729;

        public static final int fillet = 2130837730;

        public static final int first = 2130837731;

        public static final int flash_camera_btn = 2130837732;

        public static final int fourth = 2130837733;

        public static final int fx_checked = 2130837734;

        public static final int fx_menu = 2130837735;

        public static final int gd_corner_background = 2130837736;

        public static final int gd_quick_action_arrow_up = 2130837737;

        public static final int gd_quick_action_bar_arrow_down = 2130837738;

        public static final int gd_quick_action_bar_background = 2130837739;

        public static final int gd_quick_action_bar_bottom_frame = 2130837740;

        public static final int gd_quick_action_bar_grip_left = 2130837741;

        public static final int gd_quick_action_bar_grip_right = 2130837742;

        public static final int gd_quick_action_bar_item = 2130837743;

        public static final int gd_quick_action_bar_item_normal = 2130837744;

        public static final int gd_quick_action_bar_item_pressed = 2130837745;

        public static final int gd_quick_action_bar_item_selected = 2130837746;

        public static final int gd_quick_action_grid_arrow_down = 2130837747;

        public static final int gd_quick_action_grid_bg = 2130837748;

        public static final int gd_quick_action_grid_bottom_frame = 2130837749;

        public static final int gd_quick_action_grid_selector = 2130837750;

        public static final int gd_quick_action_grid_selector_focused = 2130837751;

        public static final int gd_quick_action_grid_selector_pressed = 2130837752;

        public static final int gd_quick_action_top_frame = 2130837753;

        public static final int gesture_shape_image = 2130837754;

        public static final int gesture_shape_tvshow = 2130837755;

        public static final int gestureisnotset = 2130837756;

        public static final int gestureisset = 2130837757;

        public static final int get_validate_code = 2130837758;

        public static final int get_vilidate_btn_background = 2130837759;

        public static final int get_vilidate_btn_background_dis = 2130837760;

        public static final int gift_selected = 2130837761;

        public static final int goto_payment_his = 2130837762;

        public static final int goto_payment_hise = 2130837763;

        public static final int grace_period_press = 2130837764;

        public static final int grace_period_unpress = 2130837765;

        public static final int green_ball = 2130837766;

        public static final int green_ball_pie = 2130837767;

        public static final int green_button = 2130837768;

        public static final int hand_messure_iv = 2130837769;

        public static final int historydetailphoto_img = 2130837770;

        public static final int historydetailphotoshape = 2130837771;

        public static final int historyvisit = 2130837772;

        public static final int ic_action_cancel = 2130837773;

        public static final int ic_bg_uncollited_list = 2130837774;
    }

    public static final class dimen {

        public static final int y33 = 2131231173;
        public static final int y34 = 2131231174;
        public static final int y35 = 2131231175;
        public static final int y36 = 2131231176;
        public static final int y37 = 2131231177;
        public static final int y38 = 2131231178;
        public static final int y39 = 2131231179;
        public static final int y4 = 2131231144;
        public static final int y40 = 2131231180;
        public static final int y41 = 2131231181;
        public static final int y42 = 2131231182;
        public static final int y43 = 2131231183;
        public static final int y44 = 2131231184;
        public static final int y45 = 2131231185;
        public static final int y46 = 2131231186;
        public static final int y47 = 2131231187;
        public static final int y48 = 2131231188;
        public static final int y49 = 2131231189;
        public static final int y5 = 2131231145;
        public static final int y50 = 2131231190;
        public static final int y51 = 2131231191;
        public static final int y52 = 2131231192;
        public static final int y53 = 2131231193;
        public static final int y54 = 2131231194;
        public static final int y55 = 2131231195;
        public static final int y56 = 2131231196;
        public static final int y57 = 2131231197;
        public static final int y58 = 2131231198;
        public static final int y59 = 2131231199;
        public static final int y6 = 2131231146;
        public static final int y60 = 2131231200;
        public static final int y61 = 2131231201;
        public static final int y62 = 2131231202;
        public static final int y63 = 2131231203;
        public static final int y64 = 2131231204;
        public static final int y65 = 2131231205;
        public static final int y66 = 2131231206;
        public static final int y67 = 2131231207;
        public static final int y68 = 2131231208;
        public static final int y69 = 2131231209;
        public static final int y7 = 2131231147;
        public static final int y70 = 2131231210;
        public static final int y71 = 2131231211;
        public static final int y72 = 2131231212;
        public static final int y73 = 2131231213;
        public static final int y74 = 2131231214;
        public static final int y75 = 2131231215;
        public static final int y76 = 2131231216;
        public static final int y77 = 2131231217;
        public static final int y78 = 2131231218;
        public static final int y79 = 2131231219;
        public static final int y8 = 2131231148;
        public static final int y80 = 2131231220;
        public static final int y81 = 2131231221;
        public static final int y82 = 2131231222;
        public static final int y83 = 2131231223;
        public static final int y84 = 2131231224;
        public static final int y85 = 2131231225;
        public static final int y86 = 2131231226;
        public static final int y87 = 2131231227;
        public static final int y88 = 2131231228;
        public static final int y89 = 2131231229;
        public static final int y9 = 2131231149;
        public static final int y90 = 2131231230;
        public static final int y91 = 2131231231;
        public static final int y92 = 2131231232;
        public static final int y93 = 2131231233;
        public static final int y94 = 2131231234;
        public static final int y95 = 2131231235;
        public static final int y96 = 2131231236;
        public static final int y97 = 2131231237;
        public static final int y98 = 2131231238;
        public static final int y99 = 2131231239;
        public static final int y_5 = 2131231140;
        public static final int y325 = 2131231465;
        public static final int y326 = 2131231466;
        public static final int y327 = 2131231467;
        public static final int y328 = 2131231468;
        public static final int y329 = 2131231469;
        public static final int y330 = 2131231470;
        public static final int y331 = 2131231471;
        public static final int y332 = 2131231472;
        public static final int y333 = 2131231473;
        public static final int y334 = 2131231474;
        public static final int y335 = 2131231475;
        public static final int y336 = 2131231476;
        public static final int y337 = 2131231477;
        public static final int y338 = 2131231478;
        public static final int y339 = 2131231479;
        public static final int y340 = 2131231480;
        public static final int y341 = 2131231481;
        public static final int y342 = 2131231482;
        public static final int y343 = 2131231483;
        public static final int y344 = 2131231484;
        public static final int y345 = 2131231485;
        public static final int y346 = 2131231486;
        public static final int y347 = 2131231487;
        public static final int y348 = 2131231488;
        public static final int y349 = 2131231489;
        public static final int y350 = 2131231490;
        public static final int y351 = 2131231491;
        public static final int y352 = 2131231492;
        public static final int y353 = 2131231493;
        public static final int y354 = 2131231494;
        public static final int y355 = 2131231495;
        public static final int y356 = 2131231496;
        public static final int y357 = 2131231497;
        public static final int y358 = 2131231498;
        public static final int y359 = 2131231499;
        public static final int y360 = 2131231500;
        public static final int y361 = 2131231501;
        public static final int y362 = 2131231502;
        public static final int y363 = 2131231503;
        public static final int y364 = 2131231504;
        public static final int y365 = 2131231505;
        public static final int y366 = 2131231506;
        public static final int y367 = 2131231507;
        public static final int y368 = 2131231508;
        public static final int y369 = 2131231509;
        public static final int y370 = 2131231510;
        public static final int y371 = 2131231511;
        public static final int y372 = 2131231512;
        public static final int y373 = 2131231513;
        public static final int y374 = 2131231514;
        public static final int y375 = 2131231515;
        public static final int y376 = 2131231516;
        public static final int y377 = 2131231517;
        public static final int y378 = 2131231518;
        public static final int y379 = 2131231519;
        public static final int y380 = 2131231520;
        public static final int y381 = 2131231521;
        public static final int y382 = 2131231522;
        public static final int y383 = 2131231523;
        public static final int y384 = 2131231524;
        public static final int y385 = 2131231525;
        public static final int y386 = 2131231526;
        public static final int y387 = 2131231527;
        public static final int y388 = 2131231528;
        public static final int y389 = 2131231529;
        public static final int y390 = 2131231530;
        public static final int y391 = 2131231531;
        public static final int y392 = 2131231532;
        public static final int y393 = 2131231533;
        public static final int y394 = 2131231534;
        public static final int y395 = 2131231535;
        public static final int y396 = 2131231536;
        public static final int y397 = 2131231537;
        public static final int y398 = 2131231538;
        public static final int y399 = 2131231539;
        public static final int y400 = 2131231540;
        public static final int y401 = 2131231541;
        public static final int y402 = 2131231542;
        public static final int y403 = 2131231543;
        public static final int y404 = 2131231544;
        public static final int y405 = 2131231545;
        public static final int y406 = 2131231546;
        public static final int y407 = 2131231547;
        public static final int y408 = 2131231548;
        public static final int y409 = 2131231549;
        public static final int y410 = 2131231550;
        public static final int y411 = 2131231551;
        public static final int y412 = 2131231552;
        public static final int y413 = 2131231553;
        public static final int y414 = 2131231554;
        public static final int y415 = 2131231555;
        public static final int y416 = 2131231556;
        public static final int y417 = 2131231557;
        public static final int y418 = 2131231558;
        public static final int y419 = 2131231559;
        public static final int y420 = 2131231560;
        public static final int y421 = 2131231561;
        public static final int y422 = 2131231562;
        public static final int y423 = 2131231563;
        public static final int y424 = 2131231564;
        public static final int y425 = 2131231565;
        public static final int y426 = 2131231566;
        public static final int y427 = 2131231567;
        public static final int y428 = 2131231568;
        public static final int y429 = 2131231569;
        public static final int y430 = 2131231570;
        public static final int y431 = 2131231571;
        public static final int y432 = 2131231572;
        public static final int y433 = 2131231573;
        public static final int y434 = 2131231574;
        public static final int y435 = 2131231575;
        public static final int y436 = 2131231576;
        public static final int y437 = 2131231577;
        public static final int y438 = 2131231578;
        public static final int y439 = 2131231579;
        public static final int y440 = 2131231580;
        public static final int y441 = 2131231581;
        public static final int y442 = 2131231582;
        public static final int y443 = 2131231583;
        public static final int y444 = 2131231584;
        public static final int y445 = 2131231585;
        public static final int y446 = 2131231586;
        public static final int y447 = 2131231587;
        public static final int y448 = 2131231588;
        public static final int y449 = 2131231589;
        public static final int y450 = 2131231590;
        public static final int y451 = 2131231591;
        public static final int y452 = 2131231592;
        public static final int y453 = 2131231593;
        public static final int y454 = 2131231594;
        public static final int y455 = 2131231595;
        public static final int y456 = 2131231596;
        public static final int y457 = 2131231597;
        public static final int y458 = 2131231598;
        public static final int y459 = 2131231599;
        public static final int y460 = 2131231600;
        public static final int y461 = 2131231601;
        public static final int y462 = 2131231602;
        public static final int y463 = 2131231603;
        public static final int y464 = 2131231604;
        public static final int y465 = 2131231605;
        public static final int y466 = 2131231606;
        public static final int y467 = 2131231607;
        public static final int y468 = 2131231608;
        public static final int y469 = 2131231609;
        public static final int y470 = 2131231610;
        public static final int y471 = 2131231611;
        public static final int y472 = 2131231612;
        public static final int y473 = 2131231613;
        public static final int y474 = 2131231614;
        public static final int y475 = 2131231615;
        public static final int y476 = 2131231616;
        public static final int y477 = 2131231617;
        public static final int y478 = 2131231618;
        public static final int y479 = 2131231619;
        public static final int y480 = 2131231620;
    }

}
