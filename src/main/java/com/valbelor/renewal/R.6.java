package com.valbelor.renewal;

public final class R {




    public static final class menu {
        public static final int main=0x7f0b0000;
    }










    public static final class string {
        public static final int ActivationProgram = 0x7f090081;
        public static final int accept = 0x7f090033;
        public static final int action_settings = 0x7f090038;
        public static final int activation_success = 0x7f090084;
        public static final int add1 = 0x7f090053;
        public static final int add2 = 0x7f090052;
        public static final int app_name = 0x7f090002;
        public static final int auth_error_00 = 0x7f090076;
        public static final int auth_overdue_after = 0x7f090075;
        public static final int auth_overdue_front = 0x7f090074;
        public static final int back = 0x7f090088;
        public static final int back_confirm = 0x7f090079;
        public static final int bank_code = 0x7f09007d;
        public static final int bank_name = 0x7f09007c;
        public static final int cancel = 0x7f090006;
        public static final int cannot_open_buffer = 0x7f09002c;
        public static final int cannot_open_document = 0x7f090029;
        public static final int cannot_open_document_Reason = 0x7f09002a;
        public static final int cannot_open_file_Path = 0x7f09002b;
        public static final int card_name = 0x7f09007e;
        public static final int card_num_hint = 0x7f09007a;
        public static final int card_type = 0x7f09007f;
        public static final int check_indicator = 0x7f090050;
        public static final int check_result = 0x7f090051;
        public static final int choose_value = 0x7f09002f;
        public static final int clear = 0x7f09008a;
        public static final int company_name = 0x7f090037;
        public static final int confirm = 0x7f09007b;
        public static final int copied_to_clipboard = 0x7f090024;
        public static final int copy = 0x7f090013;
        public static final int copy_text = 0x7f090034;
        public static final int copy_text_to_the_clipboard = 0x7f090031;
        public static final int delete = 0x7f090015;
        public static final int determine = 0x7f090042;
        public static final int dialog_title = 0x7f090082;
        public static final int dismiss = 0x7f09001c;
        public static final int document_has_changes_save_them_ = 0x7f090028;
        public static final int draw_annotation = 0x7f090026;
        public static final int edit_annotations = 0x7f090018;
        public static final int effective_date = 0x7f090068;
        public static final int enter_password = 0x7f09000c;
        public static final int entering_reflow_mode = 0x7f090020;
        public static final int error_key = 0x7f09004a;
        public static final int error_network = 0x7f09003f;
        public static final int error_other = 0x7f09004b;
        public static final int expect_to_receive = 0x7f09005c;
        public static final int expect_to_receive_negative = 0x7f09005e;
        public static final int expected_number = 0x7f090056;
        public static final int expected_premium = 0x7f090055;
        public static final int fill_out_text_field = 0x7f09002d;
        public static final int format_currently_not_supported = 0x7f090035;
        public static final int gesture_pwd_TvShowStr = 0x7f090049;
        public static final int have_qualification = 0x7f09004e;
        public static final int hello_world = 0x7f090039;
        public static final int highlight = 0x7f090016;
        public static final int ink = 0x7f090019;
        public static final int leaving_reflow_mode = 0x7f090021;
        public static final int listItemTag = 0x7f090001;
        public static final int loading = 0x7f09003a;
        public static final int modify = 0x7f090045;
        public static final int money_type = 0x7f090057;
        public static final int month_wordload = 0x7f09004f;
        public static final int month_workload = 0x7f090059;
        public static final int monthly_rate_of_assessment = 0x7f090065;
        public static final int more = 0x7f090032;
        public static final int net_receipts_after = 0x7f09005d;
        public static final int net_receipts_before = 0x7f09005b;
        public static final int network_unused = 0x7f090086;
        public static final int no = 0x7f09001f;
        public static final int no_flash = 0x7f090073;
        public static final int no_further_occurrences_found = 0x7f090010;
        public static final int no_media_hint = 0x7f090005;
        public static final int no_media_warning = 0x7f090004;
        public static final int no_result = 0x7f09003e;
        public static final int no_text_selected = 0x7f090025;
        public static final int not_supported = 0x7f090030;
        public static final int nothing_to_save = 0x7f090027;
        public static final int number = 0x7f090060;
        public static final int number_type = 0x7f090058;
        public static final int okay = 0x7f09002e;
        public static final int online_activation = 0x7f090083;
        public static final int outline_title = 0x7f09000b;
        public static final int parent_directory = 0x7f09001d;
        public static final int picker_title_App_Ver_Dir = 0x7f09000a;
        public static final int plan_map_location_edit_end = 0x7f09003d;
        public static final int plan_map_location_edit_start = 0x7f09003c;
        public static final int plan_map_road = 0x7f09003b;
        public static final int please_connect_network = 0x7f090085;
        public static final int policy_check_13 = 0x7f090061;
        public static final int policy_check_25 = 0x7f090062;
        public static final int policy_holder_name = 0x7f09006a;
        public static final int policy_holder_name_1 = 0x7f09006b;
        public static final int policy_number = 0x7f090066;
        public static final int policy_price = 0x7f09004c;
        public static final int policy_state = 0x7f090067;
        public static final int policy_unestimate = 0x7f090054;
        public static final int post_list = 0x7f09004d;
        public static final int premium = 0x7f09005f;
        public static final int preview_hint_msg = 0x7f090078;
        public static final int print = 0x7f09001b;
        public static final int print_failed = 0x7f090022;
        public static final int receivable = 0x7f09005a;
        public static final int return_activity_toast = 0x7f090071;
        public static final int save = 0x7f09001a;
        public static final int search = 0x7f090012;
        public static final int search_backwards = 0x7f090007;
        public static final int search_document = 0x7f090009;
        public static final int search_forwards = 0x7f090008;
        public static final int searching_ = 0x7f09000e;
        public static final int security = 0x7f090047;
        public static final int securityMsg = 0x7f090048;
        public static final int securitySettingGestureMsg = 0x7f090044;
        public static final int securitySettingGestureStr = 0x7f090043;
        public static final int select = 0x7f090011;
        public static final int select_text = 0x7f090023;
        public static final int separator = 0x7f090069;
        public static final int setting = 0x7f090046;
        public static final int strShowHintMessage = 0x7f090041;
        public static final int strShowHintTitle = 0x7f090040;
        public static final int strike_out = 0x7f090014;
        public static final int submit = 0x7f090089;
        public static final int sure = 0x7f090087;
        public static final int take_pic = 0x7f090072;
        public static final int test = 0x7f090000;
        public static final int text_not_found = 0x7f09000d;
        public static final int thirteen_month_measurement_results = 0x7f090063;
        public static final int title_activity_information = 0x7f09006e;
        public static final int title_activity_scan_camera = 0x7f09006f;
        public static final int title_activity_show_result = 0x7f090070;
        public static final int toast_code = 0x7f090077;
        public static final int toggle_links = 0x7f09000f;
        public static final int toggle_reflow_mode = 0x7f090036;
        public static final int tv_payment_time = 0x7f09006d;
        public static final int twenty_five_month_measurement_results = 0x7f090064;
        public static final int underline = 0x7f090017;
        public static final int underwriting_date = 0x7f09006c;
        public static final int unknow_card_type = 0x7f090080;
        public static final int update = 0x7f09008b;
        public static final int version = 0x7f090003;
        public static final int yes = 0x7f09001e;
    }










    public static final class style {
        public static final int Animation_Popwindow = 0x7f0a0034;
        public static final int Animation_dialogFragment1 = 0x7f0a0082;
        public static final int Animation_dialogFragment2 = 0x7f0a0083;
        public static final int Animation_popwindow = 0x7f0a0084;
        public static final int Animations = 0x7f0a0015;
        public static final int Animations_PopDownMenu = 0x7f0a0016;
        public static final int Animations_PopDownMenu_Center = 0x7f0a0017;
        public static final int Animations_PopDownMenu_Left = 0x7f0a0018;
        public static final int Animations_PopDownMenu_Reflect = 0x7f0a001a;
        public static final int Animations_PopDownMenu_Right = 0x7f0a0019;
        public static final int Animations_PopUpMenu = 0x7f0a001b;
        public static final int Animations_PopUpMenu_Center = 0x7f0a001c;
        public static final int Animations_PopUpMenu_Left = 0x7f0a001d;
        public static final int Animations_PopUpMenu_Reflect = 0x7f0a001f;
        public static final int Animations_PopUpMenu_Right = 0x7f0a001e;
        public static final int AppBaseTheme = 0x7f0a007f;
        public static final int ButtonText = 0x7f0a0014;
        public static final int DroidFu = 0x7f0a0002;
        public static final int DroidFu_Animation = 0x7f0a000b;
        public static final int DroidFu_Animation_PopDown = 0x7f0a000c;
        public static final int DroidFu_Animation_PopDown_Center = 0x7f0a000f;
        public static final int DroidFu_Animation_PopDown_Left = 0x7f0a000d;
        public static final int DroidFu_Animation_PopDown_Right = 0x7f0a000e;
        public static final int DroidFu_Animation_PopUp = 0x7f0a0010;
        public static final int DroidFu_Animation_PopUp_Center = 0x7f0a0013;
        public static final int DroidFu_Animation_PopUp_Left = 0x7f0a0011;
        public static final int DroidFu_Animation_PopUp_Right = 0x7f0a0012;
        public static final int DroidFu_Widgets = 0x7f0a0003;
        public static final int DroidFu_Widgets_PageIndicator = 0x7f0a0004;
        public static final int DroidFu_Widgets_QuickAction = 0x7f0a0005;
        public static final int DroidFu_Widgets_QuickAction_Bar = 0x7f0a0006;
        public static final int DroidFu_Widgets_QuickAction_Bar_Item = 0x7f0a0009;
        public static final int DroidFu_Widgets_QuickAction_Grid = 0x7f0a0007;
        public static final int DroidFu_Widgets_QuickAction_Grid_Item = 0x7f0a000a;
        public static final int DroidFu_Widgets_QuickAction_Item = 0x7f0a0008;
        public static final int Theme = 0x7f0a0000;
        public static final int Theme_AppStartLoadTranslucent = 0x7f0a0085;
        public static final int Theme_DroidFu = 0x7f0a0020;
        public static final int Theme_DroidFu_Light = 0x7f0a0021;
        public static final int Theme_GalleryItem = 0x7f0a0001;
        public static final int agent_info = 0x7f0a0047;
        public static final int agent_info1 = 0x7f0a0046;
        public static final int agent_info_details = 0x7f0a004a;
        public static final int agent_info_details_rl = 0x7f0a0048;
        public static final int agent_info_details_title = 0x7f0a0049;
        public static final int agent_info_title = 0x7f0a0045;
        public static final int agent_personal_policy_list_item_1 = 0x7f0a004b;
        public static final int agent_personal_policy_list_item_2 = 0x7f0a004c;
        public static final int agent_personal_policy_list_item_3 = 0x7f0a004d;
        public static final int agent_policy_affect = 0x7f0a004f;
        public static final int agent_policy_affect_info = 0x7f0a0051;
        public static final int agent_policy_affect_info_title = 0x7f0a0050;
        public static final int agent_policy_affect_title = 0x7f0a004e;
        public static final int agent_policy_year_pay_status = 0x7f0a0052;
        public static final int appTheme = 0x7f0a0081;
        public static final int bene_dialog_item1 = 0x7f0a0057;
        public static final int bene_dialog_item2 = 0x7f0a0058;
        public static final int bene_dialog_item3 = 0x7f0a0059;
        public static final int bene_dialog_item4 = 0x7f0a005a;
        public static final int centreleftTextStyle = 0x7f0a002b;
        public static final int customer_as_policy_holder_item1 = 0x7f0a0074;
        public static final int customer_as_policy_holder_item2 = 0x7f0a0075;
        public static final int customer_service_column_item1 = 0x7f0a007a;
        public static final int customer_service_column_item2 = 0x7f0a007b;
        public static final int customer_service_column_item3 = 0x7f0a007c;
        public static final int dialog = 0x7f0a0080;
        public static final int half_year_title = 0x7f0a0044;
        public static final int hand_measure_cntext = 0x7f0a0040;
        public static final int hand_measure_cntext_dark = 0x7f0a0041;
        public static final int hand_measure_dark_line = 0x7f0a0043;
        public static final int hand_measure_line = 0x7f0a0042;
        public static final int hand_measure_title = 0x7f0a003f;
        public static final int hesitate_return_visit_manager_item1 = 0x7f0a0053;
        public static final int hesitate_return_visit_manager_item2 = 0x7f0a0054;
        public static final int hesitate_return_visit_manager_item3 = 0x7f0a0055;
        public static final int hesitate_return_visit_manager_item4 = 0x7f0a0056;
        public static final int history_visit_manager_item1 = 0x7f0a005b;
        public static final int history_visit_manager_item2 = 0x7f0a005c;
        public static final int history_visit_manager_item3 = 0x7f0a005d;
        public static final int history_visit_manager_item4 = 0x7f0a005e;
        public static final int history_visit_record_item1 = 0x7f0a0060;
        public static final int history_visit_record_item2 = 0x7f0a0061;
        public static final int history_visit_record_item3 = 0x7f0a0062;
        public static final int history_visit_record_item4 = 0x7f0a0063;
        public static final int linearStyle = 0x7f0a0028;
        public static final int linearStyle_1 = 0x7f0a0029;
        public static final int personalInfoDetailsStyle = 0x7f0a0035;
        public static final int personalInfoDetailsStyle1 = 0x7f0a0036;
        public static final int personalInfoDetailsStyle2 = 0x7f0a0037;
        public static final int policyNumberTextStyle = 0x7f0a0039;
        public static final int policyScrollViewFZLTHTextStyle = 0x7f0a0030;
        public static final int policyScrollViewTextStyle = 0x7f0a0031;
        public static final int policyScrollViewTextStyle1 = 0x7f0a0032;
        public static final int policyScrollViewTextStyle2 = 0x7f0a0033;
        public static final int policyTableImageStyle = 0x7f0a002e;
        public static final int policyTableTextStyle = 0x7f0a002f;
        public static final int policyUnestimateTextStyle = 0x7f0a0038;
        public static final int policy_info_content = 0x7f0a0065;
        public static final int policy_info_title = 0x7f0a0064;
        public static final int policy_visit_history_more_item1 = 0x7f0a0076;
        public static final int policy_visit_history_more_item2 = 0x7f0a0077;
        public static final int policy_visit_history_more_item3 = 0x7f0a0078;
        public static final int policy_visit_history_more_item4 = 0x7f0a0079;
        public static final int policy_visit_list_item1 = 0x7f0a007d;
        public static final int policy_visit_list_item2 = 0x7f0a007e;
        public static final int receivable_return_visit_manager_item1 = 0x7f0a005f;
        public static final int signdialog = 0x7f0a002d;
        public static final int style_btn_el_title_bank_right = 0x7f0a003d;
        public static final int style_btn_el_title_left = 0x7f0a003a;
        public static final int style_btn_el_title_right = 0x7f0a003c;
        public static final int style_btn_el_title_risk_left = 0x7f0a003b;
        public static final int style_circle_img = 0x7f0a003e;
        public static final int style_dialog = 0x7f0a0022;
        public static final int sub_menu = 0x7f0a0089;
        public static final int tableText = 0x7f0a002a;
        public static final int textCheckStyle = 0x7f0a002c;
        public static final int tvShowStyle = 0x7f0a0023;
        public static final int tvShowStyle3 = 0x7f0a0026;
        public static final int tvShowStyle_1 = 0x7f0a0024;
        public static final int tvShowStyle_2 = 0x7f0a0025;
        public static final int tvShowStyle_4 = 0x7f0a0027;
        public static final int viewpager_bottom_tabhost_btn_sty = 0x7f0a0088;
        public static final int viewpager_tabhost_bottom_btn_sty = 0x7f0a0087;
        public static final int viewpager_tabhost_btn_sty = 0x7f0a0086;
        public static final int visit_history_item1 = 0x7f0a0066;
        public static final int visit_history_item2 = 0x7f0a0067;
        public static final int visit_record_item1 = 0x7f0a0068;
        public static final int visit_record_item2 = 0x7f0a0069;
        public static final int workorder_deal_item1 = 0x7f0a006a;
        public static final int workorder_deal_item2 = 0x7f0a006b;
        public static final int workorder_deal_item3 = 0x7f0a006c;
        public static final int workorder_deal_item4 = 0x7f0a006d;
        public static final int workorder_deal_tab1_item1 = 0x7f0a006e;
        public static final int workorder_deal_tab1_item2 = 0x7f0a006f;
        public static final int workorder_deal_tab1_item3 = 0x7f0a0070;
        public static final int workorder_deal_tab1_item4 = 0x7f0a0071;
        public static final int workorder_deal_tab1_item5 = 0x7f0a0072;
        public static final int workorder_deal_tab1_item6 = 0x7f0a0073;
    }



}
