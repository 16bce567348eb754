package com.talrovo.baoshijie;

public final class R {

    public static final class layout {
        /**
      	 * 关于界面
      	 */
      	public static final int about_us = 0x7f030000;
      	/**
      	 * 关于界面
      	 */
      	public static final int about_us_activity = 0x7f030001;
      	public static final int activity_address_info = 0x7f030002;
      	public static final int activity_chat = 0x7f030003;
      	/**
      	 * 首页
      	 */
      	public static final int activity_main = 0x7f030004;
      	public static final int add_notice = 0x7f030005;
      	/**
      	 * 公告消息
      	 */
      	public static final int announcement_message_activity = 0x7f030006;
      	/**
      	 * 公告
      	 */
      	public static final int announcement_notice_activity = 0x7f030007;
      	/**
      	 * 待办
      	 */
      	public static final int backlog_activity = 0x7f030008;
      	/**
      	 * 修改昵称
      	 */
      	public static final int change_name = 0x7f030009;
      	/**
      	 * 修改密码
      	 */
      	public static final int change_pwd = 0x7f03000a;
      	public static final int common_datetime = 0x7f03000b;
      	/**
      	 * 通信录
      	 */
      	public static final int communication_record_activity = 0x7f03000c;
      	public static final int custom_progress_dialog = 0x7f03000d;
      	/**
      	 * 日历
      	 */
      	public static final int datapick = 0x7f03000e;
      	public static final int date_picker_dialog = 0x7f03000f;
      	public static final int dialog_loading = 0x7f030010;
      	public static final int ease_activity_baidumap = 0x7f030011;
      	public static final int ease_activity_show_big_image = 0x7f030012;
      	public static final int ease_activity_show_file = 0x7f030013;
      	public static final int ease_alert_dialog = 0x7f030014;
      	public static final int ease_chat_menu_item = 0x7f030015;
      	public static final int ease_chat_message_list = 0x7f030016;
      	public static final int ease_commom_back_btn = 0x7f030017;
      	public static final int ease_conversation_item = 0x7f030018;
      	public static final int ease_emojicon = 0x7f030019;
      	public static final int ease_expression_gridview = 0x7f03001a;
      	public static final int ease_fragment_chat = 0x7f03001b;
      	public static final int ease_fragment_contact_list = 0x7f03001c;
      	public static final int ease_fragment_conversation_list = 0x7f03001d;
      	public static final int ease_layout_chat_primary_menu = 0x7f03001e;
      	public static final int ease_layout_emojicon_menu = 0x7f03001f;
      	public static final int ease_row_big_expression = 0x7f030020;
      	public static final int ease_row_chat_history = 0x7f030021;
      	public static final int ease_row_contact = 0x7f030022;
      	public static final int ease_row_expression = 0x7f030023;
      	public static final int ease_row_received_bigexpression = 0x7f030024;
      	public static final int ease_row_received_file = 0x7f030025;
      	public static final int ease_row_received_location = 0x7f030026;
      	public static final int ease_row_received_message = 0x7f030027;
      	public static final int ease_row_received_picture = 0x7f030028;
      	public static final int ease_row_received_video = 0x7f030029;
      	public static final int ease_row_received_video_call = 0x7f03002a;
      	public static final int ease_row_received_voice = 0x7f03002b;
      	public static final int ease_row_received_voice_call = 0x7f03002c;
      	public static final int ease_row_sent_bigexpression = 0x7f03002d;
      	public static final int ease_row_sent_file = 0x7f03002e;
      	public static final int ease_row_sent_location = 0x7f03002f;
      	public static final int ease_row_sent_message = 0x7f030030;
      	public static final int ease_row_sent_picture = 0x7f030031;
      	public static final int ease_row_sent_video = 0x7f030032;
      	public static final int ease_row_sent_video_call = 0x7f030033;
      	public static final int ease_row_sent_voice = 0x7f030034;
      	public static final int ease_row_sent_voice_call = 0x7f030035;
      	public static final int ease_scroll_tab_item = 0x7f030036;
      	public static final int ease_search_bar = 0x7f030037;
      	public static final int ease_search_bar_with_padding = 0x7f030038;
      	public static final int ease_showvideo_activity = 0x7f030039;
      	public static final int ease_widget_chat_input_menu = 0x7f03003a;
      	public static final int ease_widget_chat_primary_menu = 0x7f03003b;
      	public static final int ease_widget_contact_list = 0x7f03003c;
      	public static final int ease_widget_emojicon = 0x7f03003d;
      	public static final int ease_widget_emojicon_tab_bar = 0x7f03003e;
      	public static final int ease_widget_switch_button = 0x7f03003f;
      	public static final int ease_widget_title_bar = 0x7f030040;
      	public static final int ease_widget_voice_recorder = 0x7f030041;
      	public static final int group_chat_activity = 0x7f030042;
      	/**
      	 * 主页
      	 */
      	public static final int home_fragment = 0x7f030043;
      	/**
      	 * 在保人员列表
      	 */
      	public static final int insured_list = 0x7f030044;
      	public static final int item_address_search_text = 0x7f030045;
      	public static final int item_addressinfo = 0x7f030046;
      	public static final int item_department = 0x7f030047;
      	public static final int item_information = 0x7f030048;
      	public static final int item_insured_person = 0x7f030049;
      	public static final int item_map_poi = 0x7f03004a;
      	public static final int item_message = 0x7f03004b;
      	public static final int item_notice = 0x7f03004c;
      	public static final int item_persion_activity = 0x7f03004d;
      	public static final int item_record = 0x7f03004e;
      	public static final int item_select = 0x7f03004f;
      	public static final int item_sign_activity = 0x7f030050;
      	public static final int item_social_security = 0x7f030051;
      	/**
      	 * 请假
      	 */
      	public static final int leave_activity = 0x7f030052;
      	public static final int location_trimming_activity = 0x7f030053;
      	public static final int login = 0x7f030054;
      	/**
      	 * 消息
      	 */
      	public static final int message_activity = 0x7f030055;
      	public static final int more_activity = 0x7f030056;
      	public static final int new_group_activity = 0x7f030057;
      	public static final int not_completed_order = 0x7f030058;
      	/**
      	 * 公告通知
      	 */
      	public static final int notice_activity = 0x7f030059;
      	public static final int persion_information = 0x7f03005a;
      	/**
      	 * 个人资料
      	 */
      	public static final int person_data = 0x7f03005b;
      	/**
      	 * 个人信息
      	 */
      	public static final int personal_data = 0x7f03005c;
      	/**
      	 * 我的保险界面-上午
      	 */
      	public static final int query_social_security = 0x7f03005d;
      	public static final int radio_button = 0x7f03005e;
      	/**
      	 * 考勤记录
      	 */
      	public static final int record_activity = 0x7f03005f;
      	public static final int registered = 0x7f030060;
      	public static final int relation_company = 0x7f030061;
      	public static final int reset_password = 0x7f030062;
      	public static final int retrieve_password = 0x7f030063;
      	public static final int select_group_activity = 0x7f030064;
      	/**
      	 * 设置
      	 */
      	public static final int setting = 0x7f030065;
      	/**
      	 * 签到
      	 */
      	public static final int sign_activity = 0x7f030066;
      	/**
      	 * 签到信息
      	 */
      	public static final int sign_history_activity = 0x7f030067;
      	public static final int slide_switch = 0x7f030068;
      	/**
      	 * 保险界面-上午
      	 */
      	public static final int social_security_fragment = 0x7f030069;
      	/**
      	 * 系统消息
      	 */
      	public static final int system_message = 0x7f03006a;
      	/**
      	 * 保险优化下轮询左右滑动条目
      	 */
      	public static final int tb_munion_aditem = 0x7f03006b;
      	/**
      	 * 自定义的ActionBaar
      	 */
      	public static final int topbar = 0x7f03006c;
      	public static final int umeng_common_download_notification = 0x7f03006d;
      	public static final int umeng_update_dialog = 0x7f03006e;
      	/**
      	 * 用户协议
      	 */
      	public static final int user_protocol = 0x7f03006f;
      	public static final int view_actionsheet = 0x7f030070;
      	public static final int view_alertdialog = 0x7f030071;
      	public static final int view_banner = 0x7f030072;
      	public static final int view_cycle_viewpager_contet = 0x7f030073;
      	public static final int view_cycle_viewpager_indicator = 0x7f030074;
      	public static final int view_insurance_type = 0x7f030075;
      	public static final int view_whether = 0x7f030076;
      	public static final int welcome = 0x7f030077;
      	/**
      	 * 工作界面
      	 */
      	public static final int work_fragment = 0x7f030078;
    }

    public static final class id {
        public static final int ImageChecked = 0x7f090000;
      	public static final int ImageOK = 0x7f090001;
      	public static final int LinPoint = 0x7f090002;
      	public static final int LinearLayout = 0x7f09026f;
      	public static final int ad_image = 0x7f090394;
      	public static final int alert_message = 0x7f090278;
      	public static final int area_layout = 0x7f090003;
      	public static final int avatar = 0x7f09028f;
      	public static final int avatar_container = 0x7f09028e;
      	public static final int backTv = 0x7f090004;
      	public static final int bmapView = 0x7f090273;
      	public static final int bottomBar = 0x7f090005;
      	public static final int bottomSpace = 0x7f090006;
      	public static final int bottom_bar = 0x7f090245;
      	public static final int btnCancel = 0x7f090007;
      	public static final int btnCancle = 0x7f090008;
      	public static final int btnEmail = 0x7f090009;
      	public static final int btnFavorite = 0x7f09000a;
      	public static final int btnLeftArrow = 0x7f09000b;
      	public static final int btnRightArrow = 0x7f09000c;
      	public static final int btnSaveSD = 0x7f09000d;
      	public static final int btnSendSinaTwitter = 0x7f09000e;
      	public static final int btnShare = 0x7f09000f;
      	public static final int btnSure = 0x7f090010;
      	public static final int btn_cancel = 0x7f090279;
      	public static final int btn_confim = 0x7f090256;
      	public static final int btn_confirm = 0x7f090376;
      	public static final int btn_location_send = 0x7f090272;
      	public static final int btn_login = 0x7f090308;
      	public static final int btn_more = 0x7f0902bf;
      	public static final int btn_neg = 0x7f0903ac;
      	public static final int btn_next = 0x7f09037a;
      	public static final int btn_ok = 0x7f09027a;
      	public static final int btn_payment = 0x7f090330;
      	public static final int btn_pos = 0x7f0903ae;
      	public static final int btn_press_to_speak = 0x7f0902b9;
      	public static final int btn_registered = 0x7f090362;
      	public static final int btn_relation = 0x7f090372;
      	public static final int btn_send = 0x7f0902c0;
      	public static final int btn_send_verification = 0x7f090367;
      	public static final int btn_set_mode_keyboard = 0x7f0902b8;
      	public static final int btn_set_mode_voice = 0x7f0902b7;
      	public static final int bubble = 0x7f090299;
      	public static final int buttom = 0x7f090011;
      	public static final int button3 = 0x7f09032b;
      	public static final int categoryEmptyListTv = 0x7f090012;
      	public static final int categoryList = 0x7f090013;
      	public static final int categoryTitle = 0x7f090014;
      	public static final int category_layout = 0x7f090015;
      	public static final int chat_menu_container = 0x7f0902b1;
      	public static final int chat_swipe_layout = 0x7f09027c;
      	public static final int chatting_content_iv = 0x7f0902a2;
      	public static final int chatting_length_iv = 0x7f0902a5;
      	public static final int chatting_size_iv = 0x7f0902a4;
      	public static final int chatting_status_btn = 0x7f0902a6;
      	public static final int chatting_video_data_area = 0x7f0902a3;
      	public static final int circle = 0x7f090234;
      	public static final int close = 0x7f090236;
      	public static final int colorContent = 0x7f090016;
      	public static final int colorIcon = 0x7f090017;
      	public static final int colorList = 0x7f090018;
      	public static final int contact_list = 0x7f090287;
      	public static final int container = 0x7f090242;
      	public static final int content = 0x7f090019;
      	public static final int content_container = 0x7f090286;
      	public static final int cuo = 0x7f090255;
      	public static final int customOffSellList = 0x7f09001a;
      	public static final int customOnSellList = 0x7f09001b;
      	public static final int custonInfoListView = 0x7f09001c;
      	public static final int custonVanclPopListView = 0x7f09001d;
      	public static final int datePickerStart = 0x7f09026e;
      	public static final int datepicker = 0x7f090263;
      	public static final int editAddr = 0x7f09001e;
      	public static final int editArea = 0x7f09001f;
      	public static final int editBuyCount = 0x7f090020;
      	public static final int editCard_num = 0x7f090021;
      	public static final int editComment = 0x7f090022;
      	public static final int editComment_content = 0x7f090023;
      	public static final int editComment_title = 0x7f090024;
      	public static final int editConsignee = 0x7f090025;
      	public static final int editContent = 0x7f090026;
      	public static final int editMyEmail = 0x7f090027;
      	public static final int editMyPassWord = 0x7f090028;
      	public static final int editMyPassWordAgain = 0x7f090029;
      	public static final int editPassword = 0x7f09002a;
      	public static final int editPhone = 0x7f09002b;
      	public static final int editPostcode = 0x7f09002c;
      	public static final int editReason = 0x7f09002d;
      	public static final int editSearchInfo = 0x7f09002e;
      	public static final int editTel = 0x7f09002f;
      	public static final int editText13 = 0x7f09032c;
      	public static final int editText2 = 0x7f090309;
      	public static final int editText9 = 0x7f09032d;
      	public static final int editUserEmail = 0x7f090030;
      	public static final int editUserMsg = 0x7f090031;
      	public static final int editUserName = 0x7f090032;
      	public static final int edittext_layout = 0x7f0902ba;
      	public static final int elv = 0x7f09024d;
      	public static final int emojicon = 0x7f09028a;
      	public static final int emojicon_menu_container = 0x7f0902b5;
      	public static final int et_account = 0x7f090361;
      	public static final int et_change = 0x7f090253;
      	public static final int et_day = 0x7f090300;
      	public static final int et_enter_code = 0x7f090370;
      	public static final int et_enter_name = 0x7f09036c;
      	public static final int et_new_passwordd = 0x7f090375;
      	public static final int et_new_pwd = 0x7f09025d;
      	public static final int et_new_pwd2 = 0x7f090261;
      	public static final int et_note = 0x7f090306;
      	public static final int et_old_pwd = 0x7f090259;
      	public static final int et_parity = 0x7f090378;
      	public static final int et_password = 0x7f090311;
      	public static final int et_sendmessage = 0x7f0902bb;
      	public static final int et_username = 0x7f09030c;
      	public static final int et_verification = 0x7f090365;
      	public static final int extend_menu = 0x7f0902b4;
      	public static final int extend_menu_container = 0x7f0902b3;
      	public static final int female = 0x7f090360;
      	public static final int fl_error_item = 0x7f090288;
      	public static final int floating_header = 0x7f0902c2;
      	public static final int fm = 0x7f0902d2;
      	public static final int fraCancalOrderReasonHead = 0x7f090033;
      	public static final int fraCheck = 0x7f090034;
      	public static final int fraFeedbackHead = 0x7f090035;
      	public static final int fraHead = 0x7f090036;
      	public static final int fraSearch = 0x7f090037;
      	public static final int fraTitle = 0x7f090038;
      	public static final int fraTitle_layout = 0x7f090039;
      	public static final int fraTop = 0x7f09003a;
      	public static final int galProduct = 0x7f09003b;
      	public static final int gallery = 0x7f09003c;
      	public static final int goodsIconIv = 0x7f09003d;
      	public static final int gridview = 0x7f090280;
      	public static final int header = 0x7f090295;
      	public static final int hotWordsLv = 0x7f09003e;
      	public static final int hot_icon = 0x7f09003f;
      	public static final int iast_tv = 0x7f0902d8;
      	public static final int image = 0x7f090274;
      	public static final int imageView = 0x7f09030f;
      	public static final int imageView1 = 0x7f090265;
      	public static final int imageView10 = 0x7f09031a;
      	public static final int imageView11 = 0x7f090319;
      	public static final int imageView12 = 0x7f090316;
      	public static final int imageView13 = 0x7f090368;
      	public static final int imageView14 = 0x7f090379;
      	public static final int imageView15 = 0x7f09037b;
      	public static final int imageView16 = 0x7f0902f5;
      	public static final int imageView17 = 0x7f0902f9;
      	public static final int imageView18 = 0x7f090304;
      	public static final int imageView19 = 0x7f0902e6;
      	public static final int imageView20 = 0x7f090380;
      	public static final int imageView22 = 0x7f090364;
      	public static final int imageView24 = 0x7f090384;
      	public static final int imageView28 = 0x7f0902ef;
      	public static final int imageView29 = 0x7f090254;
      	public static final int imageView3 = 0x7f090323;
      	public static final int imageView4 = 0x7f090329;
      	public static final int imageView40 = 0x7f0902dc;
      	public static final int imageView42 = 0x7f090269;
      	public static final int imageView43 = 0x7f09032e;
      	public static final int imageView44 = 0x7f090320;
      	public static final int imageView5 = 0x7f090342;
      	public static final int imageView6 = 0x7f090326;
      	public static final int imageView7 = 0x7f090347;
      	public static final int imageView8 = 0x7f09034b;
      	public static final int imageView9 = 0x7f09034f;
      	public static final int image_indicator = 0x7f0903b2;
      	public static final int img = 0x7f090040;
      	public static final int imgAccountsManager = 0x7f090041;
      	public static final int imgAddr_ok = 0x7f090042;
      	public static final int imgApp = 0x7f090043;
      	public static final int imgAvataIcon = 0x7f090044;
      	public static final int imgBalance = 0x7f090045;
      	public static final int imgClassify = 0x7f090046;
      	public static final int imgGiftCard = 0x7f090047;
      	public static final int imgGoVJia = 0x7f090048;
      	public static final int imgHead = 0x7f090049;
      	public static final int imgHome = 0x7f09004a;
      	public static final int imgIcon = 0x7f09004b;
      	public static final int imgIsBargain = 0x7f09004c;
      	public static final int imgIsNew = 0x7f09004d;
      	public static final int imgIsSale = 0x7f09004e;
      	public static final int imgItem = 0x7f09004f;
      	public static final int imgLogo = 0x7f090050;
      	public static final int imgMoney = 0x7f090051;
      	public static final int imgMore = 0x7f090052;
      	public static final int imgMoreAbout = 0x7f090053;
      	public static final int imgMoreHelp = 0x7f090054;
      	public static final int imgMoreSet = 0x7f090055;
      	public static final int imgMyAddress = 0x7f090056;
      	public static final int imgMyComment = 0x7f090057;
      	public static final int imgMyFavorite = 0x7f090058;
      	public static final int imgMyOrder = 0x7f090059;
      	public static final int imgMyWay = 0x7f09005a;
      	public static final int imgNearestBrowse = 0x7f09005b;
      	public static final int imgNineGrid = 0x7f09005c;
      	public static final int imgOk = 0x7f09005d;
      	public static final int imgPoint = 0x7f09005e;
      	public static final int imgPos = 0x7f09005f;
      	public static final int imgPosterHome = 0x7f090060;
      	public static final int imgPosterIcon = 0x7f090061;
      	public static final int imgProductImage = 0x7f090062;
      	public static final int imgSearch = 0x7f090063;
      	public static final int imgServiceImg = 0x7f090064;
      	public static final int imgShoppingCar = 0x7f090065;
      	public static final int imgSubmitOrderOk = 0x7f090066;
      	public static final int imgTime = 0x7f090067;
      	public static final int imgUseMsg = 0x7f090068;
      	public static final int imgVanclHots = 0x7f090069;
      	public static final int imgVanclSoft = 0x7f09006a;
      	public static final int imgZhiFuBao = 0x7f09006b;
      	public static final int img_line = 0x7f0903ad;
      	public static final int imglogo = 0x7f09006c;
      	public static final int indicator_view = 0x7f0902c4;
      	public static final int input_menu = 0x7f090282;
      	public static final int insurance_man = 0x7f09032a;
      	public static final int is_sina_friend = 0x7f09006d;
      	public static final int item_address_city = 0x7f0902d9;
      	public static final int item_describe = 0x7f09006e;
      	public static final int item_icon = 0x7f0902e1;
      	public static final int item_select = 0x7f0902ea;
      	public static final int iv_add = 0x7f090264;
      	public static final int iv_avatar = 0x7f09031e;
      	public static final int iv_call_icon = 0x7f0902a7;
      	public static final int iv_error_icon = 0x7f09030e;
      	public static final int iv_error_icon02 = 0x7f090318;
      	public static final int iv_expression = 0x7f09028b;
      	public static final int iv_face_checked = 0x7f0902be;
      	public static final int iv_face_normal = 0x7f0902bd;
      	public static final int iv_fund = 0x7f0902d4;
      	public static final int iv_head = 0x7f0902eb;
      	public static final int iv_head_portrait = 0x7f090341;
      	public static final int iv_icon = 0x7f0902ae;
      	public static final int iv_parity = 0x7f0902d7;
      	public static final int iv_pension = 0x7f0902d6;
      	public static final int iv_picture = 0x7f090392;
      	public static final int iv_switch_close = 0x7f0902c9;
      	public static final int iv_switch_open = 0x7f0902c8;
      	public static final int iv_tax = 0x7f0902d5;
      	public static final int iv_tel = 0x7f090337;
      	public static final int iv_unread_voice = 0x7f0902aa;
      	public static final int iv_usatu = 0x7f090310;
      	public static final int iv_userhead = 0x7f090298;
      	public static final int iv_voice = 0x7f0902a8;
      	public static final int keyWordEdit = 0x7f09006f;
      	public static final int lLayout_bg = 0x7f0903aa;
      	public static final int lLayout_content = 0x7f0903a8;
      	public static final int layout_viewager_content = 0x7f0903af;
      	public static final int layout_viewpager_indicator = 0x7f0903b1;
      	public static final int left_image = 0x7f0902cc;
      	public static final int left_layout = 0x7f0902cb;
      	public static final int linAddr_layout = 0x7f090070;
      	public static final int linBody = 0x7f090071;
      	public static final int linButton = 0x7f090072;
      	public static final int linCallOne = 0x7f090073;
      	public static final int linCallTwo = 0x7f090074;
      	public static final int linClass = 0x7f090075;
      	public static final int linComment_categories = 0x7f090076;
      	public static final int linContent = 0x7f090077;
      	public static final int linDiscount = 0x7f090078;
      	public static final int linDownLoad = 0x7f090079;
      	public static final int linGrade_detail_layout = 0x7f09007a;
      	public static final int linHelpChild = 0x7f09007b;
      	public static final int linInfo = 0x7f09007c;
      	public static final int linItem = 0x7f09007d;
      	public static final int linLine = 0x7f09007e;
      	public static final int linListInfo = 0x7f09007f;
      	public static final int linListReason = 0x7f090080;
      	public static final int linMoney = 0x7f090081;
      	public static final int linMyInfos = 0x7f090082;
      	public static final int linMyName = 0x7f090083;
      	public static final int linOne = 0x7f090084;
      	public static final int linOrderPayCancel = 0x7f090085;
      	public static final int linPca_sellayout = 0x7f090086;
      	public static final int linProductInfo = 0x7f090087;
      	public static final int linRank = 0x7f090088;
      	public static final int linSettingContent = 0x7f090089;
      	public static final int linSurePay = 0x7f09008a;
      	public static final int linTel = 0x7f09008b;
      	public static final int linTime = 0x7f09008c;
      	public static final int linTitle = 0x7f09008d;
      	public static final int linToolBar = 0x7f09008e;
      	public static final int linTotalInfo = 0x7f09008f;
      	public static final int linTotalInfo2 = 0x7f090090;
      	public static final int linUserInfos = 0x7f090091;
      	public static final int linViJia = 0x7f090092;
      	public static final int line1 = 0x7f090093;
      	public static final int line2 = 0x7f090094;
      	public static final int line_down = 0x7f09036d;
      	public static final int line_on = 0x7f090369;
      	public static final int line_on1 = 0x7f090371;
      	public static final int linearLayout = 0x7f090331;
      	public static final int linearLayout11 = 0x7f090266;
      	public static final int linearLayout16 = 0x7f09026a;
      	public static final int linearLayout2 = 0x7f0902f8;
      	public static final int linearLayout3 = 0x7f0902fb;
      	public static final int linearLayout4 = 0x7f0902ff;
      	public static final int linearLayout6 = 0x7f090303;
      	public static final int linearLayout7 = 0x7f090307;
      	public static final int list = 0x7f09027d;
      	public static final int listAddr = 0x7f090095;
      	public static final int listCancelOrderReason = 0x7f090096;
      	public static final int listChoose = 0x7f090097;
      	public static final int listClo = 0x7f090098;
      	public static final int listComment = 0x7f090099;
      	public static final int listComments = 0x7f09009a;
      	public static final int listHelpInfo = 0x7f09009b;
      	public static final int listKill = 0x7f09009c;
      	public static final int listMyFavorite = 0x7f09009d;
      	public static final int listNearestBrowse = 0x7f09009e;
      	public static final int listOrder = 0x7f09009f;
      	public static final int listProduct = 0x7f0900a0;
      	public static final int listPromotion = 0x7f0900a1;
      	public static final int listReason = 0x7f0900a2;
      	public static final int listSendTime = 0x7f0900a3;
      	public static final int listSplitType = 0x7f0900a4;
      	public static final int listStockout = 0x7f0900a5;
      	public static final int listSuccessOrderPay = 0x7f0900a6;
      	public static final int listVanclApp = 0x7f0900a7;
      	public static final int list_itease_layout = 0x7f09028d;
      	public static final int list_item = 0x7f0900a8;
      	public static final int listdetail = 0x7f0900a9;
      	public static final int listing = 0x7f0900aa;
      	public static final int listview = 0x7f090241;
      	public static final int ll_address = 0x7f0903b9;
      	public static final int ll_face_container = 0x7f09027e;
      	public static final int ll_fenge = 0x7f090257;
      	public static final int ll_fenge1 = 0x7f09025a;
      	public static final int ll_fenge2 = 0x7f09025b;
      	public static final int ll_fenge3 = 0x7f09025e;
      	public static final int ll_fenge4 = 0x7f09025f;
      	public static final int ll_fenge5 = 0x7f090262;
      	public static final int ll_fenge6 = 0x7f090354;
      	public static final int ll_fenge7 = 0x7f090358;
      	public static final int ll_fenge8 = 0x7f09035c;
      	public static final int ll_leave = 0x7f0903ba;
      	public static final int ll_loading = 0x7f0902a0;
      	public static final int ll_more = 0x7f09031d;
      	public static final int ll_notice = 0x7f0903b7;
      	public static final int ll_sign_in = 0x7f0903b8;
      	public static final int loading_layout = 0x7f090276;
      	public static final int loginIv = 0x7f0900ab;
      	public static final int lv = 0x7f09031c;
      	public static final int lv_address = 0x7f09030b;
    }

}
