package com.daltetia.pettime;

public final class R {
	public static final class style {
public static final int AppBaseTheme=0x7f070000;
public static final int AppTheme=0x7f070001;
public static final int chat_content_date_style=0x7f070002;
public static final int chat_text_name_style=0x7f070003;
public static final int chat_text_date_style=0x7f070004;
public static final int AnimFade=0x7f070005;
public static final int AnimFade2=0x7f070006;
public static final int AnimBottom=0x7f070007;
public static final int AnimTop=0x7f070008;
public static final int AnimTop2=0x7f070009;
public static final int AnimHead=0x7f07000a;
public static final int Anim_style=0x7f07000b;
public static final int Anim_style2=0x7f07000c;
public static final int horizontal_slide=0x7f07000d;
public static final int nornal_style=0x7f07000e;
public static final int MyDialogStyle=0x7f07000f;
public static final int MyAlertDialog=0x7f070010;
public static final int MyDialogStyleBottom=0x7f070011;
public static final int MyDialogStyleTop=0x7f070012;
public static final int HeadScale=0x7f070013;
public static final int devide_line_eee=0x7f070014;
public static final int bottom_line_edit_text_style=0x7f070015;
public static final int umeng_socialize_action_bar_itemlayout=0x7f070016;
public static final int umeng_socialize_action_bar_item_im=0x7f070017;
public static final int umeng_socialize_action_bar_item_tv=0x7f070018;
public static final int umeng_socialize_popup_dialog_anim=0x7f070019;
public static final int umeng_socialize_popup_dialog=0x7f07001a;
public static final int umeng_socialize_dialog_animations=0x7f07001b;
public static final int umeng_socialize_dialog_anim_fade=0x7f07001c;
public static final int umeng_socialize_shareboard_animation=0x7f07001d;
public static final int Theme_UMDialog=0x7f07001e;
public static final int Theme_UMDefault=0x7f07001f;
public static final int umeng_socialize_divider=0x7f070020;
public static final int umeng_socialize_list_item=0x7f070021;
public static final int umeng_socialize_edit_padding=0x7f070022;
public static final int AnimationPreview=0x7f070023;
public static final int MyRatingBar=0x7f070024;
public static final int ShangpinRatingBar=0x7f070025;
public static final int CameraTheme=0x7f070026;
public static final int TitleStyleRight=0x7f070027;
public static final int TitleStyleCenter=0x7f070028;
public static final int RecordThemeStyle=0x7f070029;
public static final int VideoEditTabStyle=0x7f07002a;
public static final int text_style_22_white=0x7f07002b;
public static final int text_style_22_black=0x7f07002c;
public static final int text_style_21_white=0x7f07002d;
public static final int text_style_21_black=0x7f07002e;
public static final int text_style_20_white=0x7f07002f;
public static final int text_style_20_black=0x7f070030;
public static final int text_style_19_white=0x7f070031;
public static final int text_style_19_black=0x7f070032;
public static final int text_style_18_white=0x7f070033;
public static final int text_style_18_black=0x7f070034;
public static final int text_style_17_white=0x7f070035;
public static final int text_style_17_black=0x7f070036;
public static final int text_style_15_white=0x7f070037;
public static final int text_style_15_gray=0x7f070038;
public static final int text_style_15_black=0x7f070039;
public static final int text_style_13_white=0x7f070038;
public static final int text_style_13_black=0x7f07003b;
public static final int text_style_11_white=0x7f07003c;
public static final int text_style_11_black=0x7f07003d;
public static final int text_style_11_gray=0x7f07003e;
public static final int text_style_13_black_noblod=0x7f07003f;
public static final int text_style_13_gray=0x7f070041;
public static final int text_style_13=0x7f070040;
public static final int text_style_10_gray=0x7f070042;
public static final int PopupWindowAnimation=0x7f070043;
public static final int custom_checkbox=0x7f070044;
public static final int xianjin_checkbox=0x7f070045;
	}

	public static final class styleable {
public static final int EaseTitleBar_titleBarLeftImage=1;
public static final int EaseTitleBar_titleBarBackground=3;
public static final int EaseTitleBar_titleBarRightImage=2;
public static final int EaseTitleBar_titleBarTitle=0;
public static final int EaseChatMessageList_msgListShowUserAvatar=2;
public static final int EaseChatMessageList_msgListMyBubbleBackground=0;
public static final int EaseChatMessageList_msgListShowUserNick=3;
public static final int EaseChatMessageList_msgListOtherBubbleBackground=1;
public static final int EaseConversationList_cvsListTimeTextColor=2;
public static final int EaseConversationList_cvsListPrimaryTextColor=0;
public static final int EaseConversationList_cvsListPrimaryTextSize=3;
public static final int EaseConversationList_cvsListSecondaryTextColor=1;
public static final int EaseConversationList_cvsListSecondaryTextSize=4;
public static final int EaseConversationList_cvsListTimeTextSize=5;
public static final int EaseContactList_ctsListPrimaryTextSize=1;
public static final int EaseContactList_ctsListPrimaryTextColor=0;
public static final int EaseContactList_ctsListShowSiderBar=2;
public static final int EaseContactList_ctsListInitialLetterColor=4;
public static final int EaseContactList_ctsListInitialLetterBg=3;
public static final int EaseChatExtendMenu_numColumns=0;
public static final int EaseEmojiconMenu_emojiconColumns=1;
public static final int EaseEmojiconMenu_bigEmojiconRows=0;
public static final int PowerImageView_auto_play=0;
public static final int NumberPicker_noEmpty=8;
public static final int NumberPicker_selecredTextColor=2;
public static final int NumberPicker_normalTextSize=1;
public static final int NumberPicker_lineColor=6;
public static final int NumberPicker_itemNumber=5;
public static final int NumberPicker_isEnable=9;
public static final int NumberPicker_selecredTextSize=3;
public static final int NumberPicker_unitHight=4;
public static final int NumberPicker_normalTextColor=0;
public static final int NumberPicker_maskHight=7;
public static final int EaseSwitchButton_switchOpenImage=0;
public static final int EaseSwitchButton_switchCloseImage=1;
public static final int EaseSwitchButton_switchStatus=2;
public static final int[] EaseChatExtendMenu=
            {
            0x7f010011
            };
public static final int[] EaseChatMessageList=
            {
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003
            };
public static final int[] EaseConversationList=
            {
            0x7f010004,
            0x7f010005,
            0x7f010006,
            0x7f010007,
            0x7f010008,
            0x7f010009
            };
public static final int[] EaseContactList=
            {
            0x7f01000a,
            0x7f01000b,
            0x7f01000c,
            0x7f01000d,
            0x7f01000e
            };
public static final int[] EaseEmojiconMenu=
            {
            0x7f01000f,
            0x7f010010
            };
public static final int[] EaseTitleBar=
            {
            0x7f010012,
            0x7f010013,
            0x7f010014,
            0x7f010015
            };
public static final int[] EaseSwitchButton=
            {
            0x7f010016,
            0x7f010017,
            0x7f010018
            };
public static final int[] PowerImageView=
            {
            0x7f010019
            };
public static final int[] NumberPicker=
            {
            0x7f01001a,
            0x7f01001b,
            0x7f01001c,
            0x7f01001d,
            0x7f01001e,
            0x7f01001f,
            0x7f010020,
            0x7f010021,
            0x7f010022,
            0x7f010023
            };
	}
}
