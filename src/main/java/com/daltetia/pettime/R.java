package com.daltetia.pettime;

public final class R {

	/** Animation resources */
	public static final class anim {
		public static final int fade_in = 0x7f040000;
		public static final int fade_ins = 0x7f040001;
		public static final int fade_out = 0x7f040002;
		public static final int frame = 0x7f040003;
		public static final int head_in = 0x7f040004;
		public static final int head_out = 0x7f040005;
		public static final int hold = 0x7f040006;
		public static final int pophidden_anim = 0x7f040007;
		public static final int popshow_anim = 0x7f040008;
		public static final int push_bottom_in = 0x7f040009;
		public static final int push_bottom_in_2 = 0x7f04000a;
		public static final int push_bottom_out = 0x7f04000b;
		public static final int push_top_in = 0x7f04000c;
		public static final int push_top_in2 = 0x7f04000d;
		public static final int push_top_out = 0x7f04000e;
		public static final int push_top_out2 = 0x7f04000f;
		public static final int record_focus = 0x7f040010;
		public static final int slide_in_from_left = 0x7f040011;
		public static final int slide_in_from_right = 0x7f040012;
		public static final int slide_out_to_left = 0x7f040013;
		public static final int slide_out_to_right = 0x7f040014;
		public static final int umeng_socialize_fade_in = 0x7f040015;
		public static final int umeng_socialize_fade_out = 0x7f040016;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040017;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040018;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040019;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001a;
		public static final int voice_from_icon = 0x7f04001b;
		public static final int voice_to_icon = 0x7f04001c;
	}

	/** Array resources */
	public static final class array {
		public static final int pinterest_color = 0x7f0a0000;
		public static final int list = 0x7f0a0001;
		public static final int theme_filter_order = 0x7f0a0002;
		public static final int theme_order = 0x7f0a0003;
		public static final int theme_version = 0x7f0a0004;
	}

	/** Attribute resources */
	public static final class attr {
		/** 是否自动播放 */
		public static final int auto_play = 0x7f010019;
		public static final int bigEmojiconRows = 0x7f01000f;
		/** 联系人列表中，首字母提示的背景颜色 */
		public static final int ctsListInitialLetterBg = 0x7f01000d;
		public static final int ctsListInitialLetterColor = 0x7f01000e;
		/** 联系人列表中主文字的颜色 */
		public static final int ctsListPrimaryTextColor = 0x7f01000a;
		/** 联系人列表中主文字的尺寸 */
		public static final int ctsListPrimaryTextSize = 0x7f01000b;
		/** 联系人列表中是否显示A - Z的搜索侧边栏 */
		public static final int ctsListShowSiderBar = 0x7f01000c;
		/** 会话列表中，联系人名字的颜色 */
		public static final int cvsListPrimaryTextColor = 0x7f010004;
		/** 会话列表中，联系人名字的字体尺寸 */
		public static final int cvsListPrimaryTextSize = 0x7f010007;
		/** 会话列表中，最后一条聊天记录的颜色 */
		public static final int cvsListSecondaryTextColor = 0x7f010005;
		/** 会话列表中，最后一条聊天记录的字体尺寸 */
		public static final int cvsListSecondaryTextSize = 0x7f010008;
		/** 会话列表中，当前消息时间的颜色 */
		public static final int cvsListTimeTextColor = 0x7f010006;
		/** 会话列表中，当前消息时间的字体尺寸 */
		public static final int cvsListTimeTextSize = 0x7f010009;
		/**
		 * 设置小图表情一行最多几个表情
		 */
		public static final int emojiconColumns = 0x7f010010;
		public static final int isEnable = 0x7f010023;
		public static final int itemNumber = 0x7f01001f;
		public static final int lineColor = 0x7f010020;
		public static final int maskHight = 0x7f010021;
		/** 自己的气泡背景 */
		public static final int msgListMyBubbleBackground = 0x7f010000;
		/** 对方的气泡背景 */
		public static final int msgListOtherBubbleBackground = 0x7f010001;
		/** 对方的头像是否显示 */
		public static final int msgListShowUserAvatar = 0x7f010002;
		/** 对方的昵称是否显示 */
		public static final int msgListShowUserNick = 0x7f010003;
		public static final int noEmpty = 0x7f010022;
		public static final int normalTextColor = 0x7f01001a;
		public static final int normalTextSize = 0x7f01001b;
		/**
		 * 设置表情一行最多几个表情
		 */
		public static final int numColumns = 0x7f010011;
		public static final int selecredTextColor = 0x7f01001c;
		public static final int selecredTextSize = 0x7f01001d;
		public static final int switchCloseImage = 0x7f010017;
		public static final int switchOpenImage = 0x7f010016;
		public static final int switchStatus = 0x7f010018;
		public static final int titleBarBackground = 0x7f010015;
		public static final int titleBarLeftImage = 0x7f010013;
		public static final int titleBarRightImage = 0x7f010014;
		public static final int titleBarTitle = 0x7f010012;
		public static final int unitHight = 0x7f01001e;
	}

	/** Color value resources */
	public static final class color {
		public static final int background_dark = 0x7f08004e;
		public static final int bg_gray = 0x7f080067;
		public static final int black = 0x7f08003d;
		public static final int black_deep = 0x7f080020;
		public static final int blue = 0x7f08003b;
		public static final int border_gray = 0x7f080066;
		/** 底部发送bar背景 */
		public static final int bottom_bar_normal_bg = 0x7f08000f;
		/** 底部发送bar文字颜色 */
		public static final int bottom_text_color_normal = 0x7f080010;
		public static final int btn_answer_normal = 0x7f080022;
		/** 电话接通按钮，按下 */
		public static final int btn_answer_pressed = 0x7f080021;
		/** 背景，蓝色 */
		public static final int btn_blue_normal = 0x7f080018;
		/** 背景，蓝色，按下状态 */
		public static final int btn_blue_pressed = 0x7f080019;
		public static final int btn_gray = 0x7f080068;
		/** 按钮，正常，灰色 */
		public static final int btn_gray_normal = 0x7f080015;
		/** 按钮，按下，灰色 */
		public static final int btn_gray_pressed = 0x7f080017;
		/** 按钮，按下状态，灰色 */
		public static final int btn_gray_pressed_status = 0x7f080016;
		/** 按钮，正常，绿色 */
		public static final int btn_green_noraml = 0x7f080013;
		/** 按钮，按下，绿色 */
		public static final int btn_green_pressed = 0x7f080014;
		/**
		 * 登录按钮正常背景色
		 */
		public static final int btn_login_normal = 0x7f080001;
		/**
		 * 登录按钮按下背景色
		 */
		public static final int btn_login_pressed = 0x7f080002;
		/**
		 * 退出按钮正常背景色
		 */
		public static final int btn_logout_normal = 0x7f080003;
		/**
		 * 退出按钮按下背景色
		 */
		public static final int btn_logout_pressed = 0x7f080004;
		/** 按钮，按下，绿色 */
		public static final int btn_pressed_green_solid = 0x7f08000b;
		public static final int btn_register_normal = 0x7f080005;
		public static final int btn_register_pressed = 0x7f080006;
		/** 按钮，正常，白色 */
		public static final int btn_white_normal = 0x7f080011;
		/** 按钮，按下，白色 */
		public static final int btn_white_pressed = 0x7f080012;
		/** 拍摄视频界面的背景色 */
		public static final int camera_bg = 0x7f08004f;
		/** 底部按钮的按下颜色 */
		public static final int camera_bottom_press_bg = 0x7f080055;
		public static final int camera_progress = 0x7f080050;
		/** 可删除区域蒙板 */
		public static final int camera_progress_delete = 0x7f080057;
		/** 时间溢出进度条 */
		public static final int camera_progress_overflow = 0x7f080053;
		/** 分割线色 */
		public static final int camera_progress_split = 0x7f080051;
		/** 三个秒的进度条颜色 */
		public static final int camera_progress_three = 0x7f080052;
		public static final int camera_theme_selected_bgcolor = 0x7f080054;
		public static final int choose_eara_item_press_color = 0x7f08006c;
		public static final int color_66 = 0x7f080063;
		/** 背景 */
		public static final int common_bg = 0x7f08000a;
		public static final int common_bottom_bar_normal_bg = 0x7f080007;
		public static final int common_bottom_bar_selected_bg = 0x7f080008;
		public static final int common_botton_bar_blue = 0x7f080009;
		/**
		 * 顶部提示区域蓝色背景
		 */
		public static final int common_top_bar_blue = 0x7f080000;
		public static final int cyan = 0x7f08004c;
		/** 深灰色 */
		public static final int darkgray = 0x7f080049;
		public static final int deep_gray = 0x7f080065;
		public static final int divider_list = 0x7f08000c;
		public static final int em_main_botton_text_color = 0x7f08006e;
		public static final int emojicon_tab_nomal = 0x7f08002a;
		public static final int emojicon_tab_selected = 0x7f080029;
		public static final int error_item_color = 0x7f08000e;
		public static final int fujinchosecolor = 0x7f080048;
		/** 毛玻璃背景 */
		public static final int glass_gall = 0x7f080069;
		/** 灰色 */
		public static final int gray = 0x7f08003e;
		/** 深灰色 */
		public static final int gray_dark = 0x7f080041;
		/** 浅灰色 */
		public static final int gray_light = 0x7f080040;
		public static final int gray_normal = 0x7f08001c;
		public static final int gray_pressed = 0x7f08001b;
		/** 灰白色 */
		public static final int gray_white = 0x7f08003f;
		public static final int green = 0x7f080039;
		public static final int green_dark = 0x7f08003a;
		public static final int grid_state_focused = 0x7f08001e;
		public static final int grid_state_pressed = 0x7f08001d;
		public static final int holo_blue_bright = 0x7f080025;
		/**
		 * 绿色
		 */
		public static final int holo_green_light = 0x7f080026;
		public static final int holo_orange_light = 0x7f080027;
		/**
		 * 红色
		 */
		public static final int holo_red_light = 0x7f080028;
		public static final int lanse = 0x7f080047;
		public static final int light_blue = 0x7f08006a;
		public static final int light_gray = 0x7f080064;
		public static final int list_divider = 0x7f080044;
		public static final int list_itease_primary_color = 0x7f080024;
		public static final int list_itease_secondary_color = 0x7f080023;
		public static final int magenta = 0x7f08004b;
		public static final int no_color = 0x7f08006d;
		/** 橙色 */
		public static final int orange = 0x7f08001a;
		public static final int pet_gray = 0x7f080062;
		public static final int pink = 0x7f080043;
		public static final int popup_main_background = 0x7f08006b;
		public static final int possible_result_points = 0x7f080061;
		public static final int record_text_color_selector = 0x7f08006f;
		public static final int red = 0x7f080038;
		public static final int result_view = 0x7f080060;
		public static final int text_gray2 = 0x7f08004a;
		public static final int title_background_color = 0x7f080056;
		public static final int top_bar_normal_bg = 0x7f08000d;
		public static final int translucent_background_50 = 0x7f080059;
		public static final int translucent_background_80 = 0x7f080058;
		public static final int transparent = 0x7f080045;
		public static final int transparent_bg = 0x7f080046;
		public static final int transparent_black = 0x7f08004d;
		public static final int transparent_black_30 = 0x7f08005c;
		public static final int transparent_black_40 = 0x7f08005a;
		public static final int transparent_black_85 = 0x7f08005b;
		public static final int umeng_socialize_color_group = 0x7f08002c;
		public static final int umeng_socialize_comments_bg = 0x7f08002b;
		/**
		 * 分享分割线颜色
		 */
		public static final int umeng_socialize_divider = 0x7f08002f;
		/**
		 * 分享编辑页面文字背景色
		 */
		public static final int umeng_socialize_edit_bg = 0x7f080036;
		/**
		 * 平台分享页面分割线颜色
		 */
		public static final int umeng_socialize_grid_divider_line = 0x7f080037;
		/**
		 * 列表背景颜色
		 */
		public static final int umeng_socialize_list_item_bgcolor = 0x7f08002e;
		/**
		 * 列表字体颜色
		 */
		public static final int umeng_socialize_list_item_textcolor = 0x7f08002d;
		public static final int umeng_socialize_text_friends_list = 0x7f080032;
		/**
		 * 分享编辑页面内容字体颜色
		 */
		public static final int umeng_socialize_text_share_content = 0x7f080033;
		/**
		 * 评论页面时间字体颜色
		 */
		public static final int umeng_socialize_text_time = 0x7f080030;
		/**
		 * 标题栏字体颜色
		 */
		public static final int umeng_socialize_text_title = 0x7f080031;
		/**
		 * 个人主页颜色
		 */
		public static final int umeng_socialize_text_ucenter = 0x7f080035;
		/**
		 * 个人主页颜色
		 */
		public static final int umeng_socialize_ucenter_bg = 0x7f080034;
		public static final int video_edit_text_color_selector = 0x7f080070;
		public static final int viewfinder_frame = 0x7f08005d;
		public static final int viewfinder_laser = 0x7f08005e;
		public static final int viewfinder_mask = 0x7f08005f;
		public static final int voip_interface_text_color = 0x7f08001f;
		public static final int white = 0x7f08003c;
		public static final int yellow = 0x7f080042;
	}

	/** Dimension resources */
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f09000b;
		public static final int activity_vertical_margin = 0x7f09000c;
		/** 联系人列表A-Z文字的尺寸 */
		public static final int alphabet_size = 0x7f090011;
		/** 按钮字体尺寸 */
		public static final int button_text_size = 0x7f090018;
		public static final int call_button_padding_left = 0x7f090008;
		public static final int call_button_padding_right = 0x7f090009;
		public static final int call_button_padding_vertical = 0x7f090007;
		/** 聊天名字距离左边距离 */
		public static final int chat_nick_margin_left = 0x7f09000f;
		/** 聊天名字尺寸 */
		public static final int chat_nick_text_size = 0x7f090010;
		public static final int expand_tab_eara_height = 0x7f09001a;
		public static final int expand_tab_item_height = 0x7f090019;
		public static final int f0dp = 0x7f09001c;
		public static final int f2dp = 0x7f09004b;
		public static final int f5dp = 0x7f090034;
		/** 底部输入框字体大小 */
		public static final int field_textsize = 0x7f090005;
		/** 底部输入框后面空白 */
		public static final int field_margin_right = 0x7f090006;
		public static final int head_bar_height = 0x7f09001b;
		public static final int height_row_weixin = 0x7f090002;
		public static final int height_top_bar = 0x7f090000;
		public static final int image_thumbnail_size = 0x7f09000d;
		public static final int image_thumbnail_spacing = 0x7f09000e;
		public static final int j0_5dp = 0x7f090033;
		public static final int j100dp = 0x7f09004c;
		public static final int j10dp = 0x7f090029;
		public static final int j11dp = 0x7f090040;
		public static final int j120dp = 0x7f09004a;
		public static final int j12dp = 0x7f090030;
		public static final int j13dp = 0x7f09003b;
		public static final int j14dp = 0x7f090026;
		public static final int j150dp = 0x7f09003c;
		public static final int j15dp = 0x7f09002c;
		public static final int j16dp = 0x7f09003d;
		public static final int j17dp = 0x7f09002a;
		public static final int j18dp = 0x7f09003f;
		public static final int j19dp = 0x7f090045;
		public static final int j1_2dp = 0x7f09002e;
		public static final int j1_5dp = 0x7f09004e;
		public static final int j1dp = 0x7f09001d;
		public static final int j200dp = 0x7f090028;
		public static final int j20dp = 0x7f090022;
		public static final int j222dp = 0x7f090038;
		public static final int j23dp = 0x7f090043;
		public static final int j24dp = 0x7f090047;
		public static final int j25dp = 0x7f090021;
		public static final int j288dp = 0x7f090039;
		public static final int j2dp = 0x7f090036;
		public static final int j30dp = 0x7f090035;
		public static final int j32dp = 0x7f090049;
		public static final int j35dp = 0x7f090046;
		public static final int j3dp = 0x7f09002b;
		public static final int j400dp = 0x7f09004f;
		public static final int j40dp = 0x7f090024;
		public static final int j45dp = 0x7f09001f;
		public static final int j48dp = 0x7f090037;
		public static final int j4dp = 0x7f09001e;
		public static final int j50dp = 0x7f090025;
		public static final int j55dp = 0x7f09002d;
		public static final int j5dp = 0x7f09002f;
		public static final int j60dp = 0x7f090031;
		public static final int j62dp = 0x7f090041;
		public static final int j68dp = 0x7f09004d;
		public static final int j6dp = 0x7f090042;
		public static final int j70dp = 0x7f090020;
		public static final int j71dp = 0x7f090048;
		public static final int j72dp = 0x7f09003a;
		public static final int j7dp = 0x7f090032;
		public static final int j80dp = 0x7f09003e;
		public static final int j8dp = 0x7f090027;
		public static final int j90dp = 0x7f090023;
		public static final int j93dp = 0x7f090044;
		/** 聊天界面的外边距 */
		public static final int margin_chat_activity = 0x7f090004;
		public static final int padding_search_bar = 0x7f090001;
		public static final int pop_layout_x = 0x7f090014;
		public static final int pop_layout_y = 0x7f090015;
		public static final int pop_x = 0x7f090016;
		public static final int pop_y = 0x7f090017;
		/** 侧边栏尺寸 */
		public static final int sidebar_text_size = 0x7f09000a;
		public static final int size_avatar = 0x7f090003;
		public static final int umeng_socialize_pad_window_height = 0x7f090012;
		public static final int umeng_socialize_pad_window_width = 0x7f090013;
	}

	/** Drawable resources */
	public static final class drawable {
		public static final int actionbar_camera_icon = 0x7f020000;
		public static final int app_panel_video_icon = 0x7f020001;
		public static final int back_f = 0x7f020002;
		public static final int back_n = 0x7f020003;
		public static final int bangdingphone = 0x7f020004;
		public static final int beizhu_weizhi = 0x7f020005;
		public static final int beizhu_xing = 0x7f020006;
		public static final int beizhu_xing_02 = 0x7f020007;
		public static final int bg_con_02 = 0x7f020008;
		public static final int bg_img = 0x7f020009;
		public static final int bg_jiantou = 0x7f02000a;
		public static final int bg_shurukuang = 0x7f02000b;
		public static final int bt_chengyuan_n = 0x7f02000c;
		public static final int bt_chongwuquan = 0x7f02000d;
		public static final int bt_chongwuquan_chose = 0x7f02000e;
		public static final int bt_denglu_n = 0x7f02000f;
		public static final int bt_denglu_s = 0x7f020010;
		public static final int bt_fujin = 0x7f020011;
		public static final int bt_fujin_chose = 0x7f020012;
		public static final int bt_jianyiweiyang_n = 0x7f020013;
		public static final int bt_jianyiweiyang_s = 0x7f020014;
		public static final int bt_jiechu_n = 0x7f020015;
		public static final int bt_jiechu_s = 0x7f020016;
		public static final int bt_lianxiren = 0x7f020017;
		public static final int bt_lianxiren_chose = 0x7f020018;
		public static final int bt_paishe_n = 0x7f020019;
		public static final int bt_paishe_s = 0x7f02001a;
		public static final int bt_pet_back_n = 0x7f02001b;
		public static final int bt_pet_back_s = 0x7f02001c;
		public static final int bt_qdyzhc_s = 0x7f02001d;
		public static final int bt_qun_icon = 0x7f02001e;
		public static final int bt_shanchu_n = 0x7f02001f;
		public static final int bt_shanchu_s = 0x7f020020;
		public static final int bt_tianjia_n = 0x7f020021;
		public static final int bt_tianjia_n_te = 0x7f020022;
		public static final int bt_tianjia_s = 0x7f020023;
		public static final int bt_tongbu = 0x7f020024;
		public static final int bt_tupian_n = 0x7f020025;
		public static final int bt_tupian_s = 0x7f020026;
		public static final int bt_wode = 0x7f020027;
		public static final int bt_wode_chose = 0x7f020028;
		public static final int bt_xiaoxi = 0x7f020029;
		public static final int bt_xiaoxi_chose = 0x7f02002a;
		public static final int btn = 0x7f02002b;
		public static final int btn_add_pic = 0x7f02002c;
		public static final int btn_addfeeder = 0x7f02002d;
		public static final int btn_baike_pengyouquan = 0x7f02002e;
		public static final int btn_baike_weixin = 0x7f02002f;
		public static final int btn_baike_xinlang = 0x7f020030;
		public static final int btn_baikehot = 0x7f020031;
		public static final int btn_baikeyiban = 0x7f020032;
		public static final int btn_blue_normal_shape = 0x7f020033;
		public static final int btn_blue_pressed_shape = 0x7f020034;
		public static final int btn_blue_selector = 0x7f020035;
		public static final int btn_camera_on = 0x7f020036;
		public static final int btn_cancel = 0x7f020037;
		public static final int btn_cancel_bj = 0x7f020038;
		public static final int btn_cancel_normal_shape = 0x7f020039;
		public static final int btn_cancel_pressed_shape = 0x7f02003a;
		public static final int btn_check_jianyiweiyang = 0x7f02003b;
		public static final int btn_chongwubaike = 0x7f02003c;
		public static final int btn_chongwudian = 0x7f02003d;
		public static final int btn_chongwuhuodong = 0x7f02003e;
		public static final int btn_chongwujiyang = 0x7f02003f;
		public static final int btn_chongwulingyang = 0x7f020040;
		public static final int btn_chongwumeirong = 0x7f020041;
		public static final int btn_chongwupeizhong = 0x7f020042;
		public static final int btn_chongwupeizhong_fabu = 0x7f020043;
		public static final int btn_chongwupeizhong_shaixuan = 0x7f020044;
		public static final int btn_chongwuquan = 0x7f020045;
		public static final int btn_chongwuyiyuan = 0x7f020046;
		public static final int btn_chucang = 0x7f020047;
		public static final int btn_chucangshezhi = 0x7f020048;
		public static final int btn_confirm = 0x7f020049;
		public static final int btn_del = 0x7f02004a;
		public static final int btn_erweima = 0x7f02004b;
		public static final int btn_gray_f = 0x7f02004c;
		public static final int btn_gray_n = 0x7f02004d;
		public static final int btn_green_f = 0x7f02004e;
		public static final int btn_green_n = 0x7f02004f;
		public static final int btn_huzhuwenzhen = 0x7f020050;
		public static final int btn_jincang = 0x7f020051;
		public static final int btn_jinghuanhuikuang = 0x7f020052;
		public static final int btn_localdingwei = 0x7f020053;
		public static final int btn_logout_normal_shape = 0x7f020054;
		public static final int btn_logout_pressed_shape = 0x7f020055;
		public static final int btn_niming_chose = 0x7f020056;
		public static final int btn_niming_unchose = 0x7f020057;
		public static final int btn_pinglun_add = 0x7f020058;
		public static final int btn_pinglun_addphoto = 0x7f020059;
		public static final int btn_pinglun_dianzan = 0x7f02005a;
		public static final int btn_pinglun_huifu = 0x7f02005b;
		public static final int btn_pinglun_zan = 0x7f02005c;
		public static final int btn_pinglunqueding = 0x7f02005d;
		public static final int btn_press_add2 = 0x7f02005e;
		public static final int btn_press_back = 0x7f02005f;
		public static final int btn_press_jiechubangding = 0x7f020060;
		public static final int btn_press_login_main = 0x7f020061;
		public static final int btn_press_paizhao = 0x7f020062;
		public static final int btn_press_picture = 0x7f020063;
		public static final int btn_shipin_new = 0x7f020064;
		public static final int btn_shouyesou = 0x7f020065;
		public static final int btn_shouyesousuo_bg = 0x7f020066;
		public static final int btn_style_alert_dialog_special = 0x7f020067;
		public static final int btn_weiyang_new = 0x7f020068;
		public static final int btn_wendajinji = 0x7f020069;
		public static final int btn_wendateji = 0x7f02006a;
		public static final int btn_wendayiban = 0x7f02006b;
		public static final int btn_wendazhuang1 = 0x7f02006c;
		public static final int btn_wendazhuang2 = 0x7f02006d;
		public static final int btn_wendazhuang3 = 0x7f02006e;
		public static final int btn_wendazhuang_h = 0x7f02006f;
		public static final int btn_wendazhuangtai = 0x7f020070;
		public static final int btn_wenshidu_new = 0x7f020071;
		public static final int btn_yinshiguanli_new = 0x7f020072;
		public static final int button_bg = 0x7f020073;
		public static final int button_normal_shape = 0x7f020074;
		public static final int button_selector_back = 0x7f020075;
		public static final int button_selector_gray = 0x7f020076;
		public static final int button_selector_green = 0x7f020077;
		public static final int button_selector_left = 0x7f020078;
		public static final int button_selector_right = 0x7f020079;
		public static final int button_selector_shape = 0x7f02007a;
		public static final int button_shaixuan_xingbie = 0x7f02007b;
		public static final int button_shaixuan_xingbie_nv = 0x7f02007c;
		public static final int cfaicon = 0x7f02007d;
		public static final int chat_item_file = 0x7f02007e;
		public static final int chat_location_noraml = 0x7f02007f;
		public static final int chat_location_pressed = 0x7f020080;
		public static final int chat_location_selector = 0x7f020081;
		public static final int chat_press_speak_btn = 0x7f020082;
		public static final int chat_send_btn_selector = 0x7f020083;
		public static final int chat_video_mask_to = 0x7f020084;
		public static final int chat_voice_call_receive = 0x7f020085;
		public static final int chat_voice_call_self = 0x7f020086;
		public static final int chatfrom_bg = 0x7f020087;
		public static final int chatfrom_bg_focused = 0x7f020088;
		public static final int chatfrom_bg_normal = 0x7f020089;
		public static final int chatfrom_voice_playing = 0x7f02008a;
		public static final int chatfrom_voice_playing_f1 = 0x7f02008b;
		public static final int chatfrom_voice_playing_f2 = 0x7f02008c;
		public static final int chatfrom_voice_playing_f3 = 0x7f02008d;
		public static final int chatting_biaoqing_btn_enable = 0x7f02008e;
		public static final int chatting_biaoqing_btn_normal = 0x7f02008f;
		public static final int chatting_setmode_keyboard_btn = 0x7f020090;
		public static final int chatting_setmode_keyboard_btn_normal = 0x7f020091;
		public static final int chatting_setmode_keyboard_btn_pressed = 0x7f020092;
		public static final int chatting_setmode_voice_btn = 0x7f020093;
		public static final int chatting_setmode_voice_btn_normal = 0x7f020094;
		public static final int chatting_setmode_voice_btn_pressed = 0x7f020095;
		public static final int chatto_bg = 0x7f020096;
		public static final int chatto_bg_focused = 0x7f020097;
		public static final int chatto_bg_normal = 0x7f020098;
		public static final int chatto_voice_playing = 0x7f020099;
		public static final int chatto_voice_playing_f1 = 0x7f02009a;
		public static final int chatto_voice_playing_f2 = 0x7f02009b;
		public static final int chatto_voice_playing_f3 = 0x7f02009c;
	}
}
