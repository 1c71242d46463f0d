package com.valbelor.renewal;

/**
 * Resource index class: styleable attribute indices and their id arrays, plus the xml resource ids.
 */
public final class R {

	public static final class styleable {
		/**
		 * 圆形图片
		 * 
		 * @attr ref com.valbelor.renewal.R.styleable#CircleImageView_civ_border_width
		 */
		public static final int[] CircleImageView = { 2130772001, 2130772002, 2130772003, 2130772004 };
		public static final int CircleImageView_civ_border_width = 0;
		public static final int CircleImageView_civ_border_color = 1;
		public static final int CircleImageView_civ_border_overlay = 2;
		public static final int CircleImageView_civ_fill_color = 3;

		/**
		 * 文字拷贝
		 */
		public static final int[] CopyEllipsizeView = { 2130771999, 2130772000 };

		public static final int CopyEllipsizeView_isCopy = 0;
		public static final int CopyEllipsizeView_setFonts = 1;

		public static final int[] Circle = { 2130772005, 2130772006 };

		public static final int Circle_color = 0;
		public static final int Circle_radiu = 1;

		/**
		 * 通用textView
		 */
		public static final int[] UICommonTextStyleable = { 2130772007, 2130772008, 2130772009, 2130772010,
				2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
				2130772019, 2130772020, 2130772025, 2130772026 };

		public static final int UICommonTextStyleable_txttitle = 0;
		public static final int UICommonTextStyleable_txticon = 1;
		public static final int UICommonTextStyleable_txtcontent = 2;
		public static final int UICommonTextStyleable_textcontextgravity = 3;
		public static final int UICommonTextStyleable_txttip = 4;
		public static final int UICommonTextStyleable_txttipvis = 5;
		public static final int UICommonTextStyleable_txtsplit = 6;
		public static final int UICommonTextStyleable_txtclickable = 7;
		public static final int UICommonTextStyleable_txtsite = 8;
		public static final int UICommonTextStyleable_txtheight = 9;
		public static final int UICommonTextStyleable_txtsingleLine = 10;
		public static final int UICommonTextStyleable_txtenabled = 11;
		public static final int UICommonTextStyleable_iconSize = 12;
		public static final int UICommonTextStyleable_tipSize = 13;
		public static final int UICommonTextStyleable_txtellipsize = 14;
		public static final int UICommonTextStyleable_txtNotEmpty = 15;

		/**
		 * 通用EditText
		 */
		public static final int[] UICommonEditTextStyleable = { 2130772007, 2130772008, 2130772009, 2130772010,
				2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
				2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024 };

		public static final int UICommonEditTextStyleable_hint = 14;
		public static final int UICommonEditTextStyleable_notEmpty = 15;
		public static final int UICommonEditTextStyleable_editable = 16;
		public static final int UICommonEditTextStyleable_inputType = 17;
		public static final int UICommonEditTextStyleable_txttitle = 0;
		public static final int UICommonEditTextStyleable_txticon = 1;
		public static final int UICommonEditTextStyleable_txtcontent = 2;
		public static final int UICommonEditTextStyleable_textcontextgravity = 3;
		public static final int UICommonEditTextStyleable_txttip = 4;
		public static final int UICommonEditTextStyleable_txttipvis = 5;
		public static final int UICommonEditTextStyleable_txtsplit = 6;
		public static final int UICommonEditTextStyleable_txtclickable = 7;
		public static final int UICommonEditTextStyleable_txtsite = 8;
		public static final int UICommonEditTextStyleable_txtheight = 9;
		public static final int UICommonEditTextStyleable_txtsingleLine = 10;
		public static final int UICommonEditTextStyleable_txtenabled = 11;
		public static final int UICommonEditTextStyleable_iconSize = 12;
		public static final int UICommonEditTextStyleable_tipSize = 13;
		/**
		 * 脚标
		 */
		public static final int[] PageIndicator = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
				2130771982 };

		public static final int PageIndicator_dotCount = 0;
		public static final int PageIndicator_activeDot = 1;
		public static final int PageIndicator_dotDrawable = 2;
		public static final int PageIndicator_dotSpacing = 3;
		public static final int PageIndicator_gravity = 4;
		public static final int PageIndicator_dotType = 5;

		public static final int[] ScrollBar = { 2130771984, 2130771985, 2130771986 };
		public static final int ScrollBar_sb_handlerColor = 0;
		public static final int ScrollBar_sb_indicatorColor = 1;
		public static final int ScrollBar_sb_indicatorTextColor = 2;

		public static final int[] SwitchButton = { 2130771988, 2130771989, 2130771990, 2130771991, 2130771992,
				2130771993, 2130771994, 2130771995, 2130771996, 2130771997 };

		public static final int SwitchButton_bmWidth = 0;
		public static final int SwitchButton_bmHeight = 1;
		public static final int SwitchButton_bgOpen = 2;
		public static final int SwitchButton_bgClose = 3;
		public static final int SwitchButton_btnNormal = 4;
		public static final int SwitchButton_btnPressed = 5;
		public static final int SwitchButton_commonWidth = 6;
		public static final int SwitchButton_commonHeight = 7;
		public static final int SwitchButton_btnWidth = 8;
		public static final int SwitchButton_btnHeight = 9;

		public static final int[] proConfig = { 2130771998 };
		public static final int proConfig_titleText = 0;

		public static final int[] switcherStyple = { 2130771983 };
		public static final int switcherStyple_switcherBGResource = 0;

		public static final int[] verticaltextview = { 2130771987 };
		public static final int verticaltextview_direction = 0;
		/**
		 * @attr name android:button
		 */
		public static final int[] CenterRadioButtonstyle = { 16843015 };
		public static final int CenterRadioButtonstyle_android_button = 0;

		/**
		 * 关联人
		 */
		public static final int[] CustomerRelationLayout = { 2130772048, 2130772049, 2130772050, 2130772051,
				2130772052, 2130772053, 2130772054, 2130772055, 2130772056 };
		public static final int CustomerRelationLayout_layoutbg = 0;
		public static final int CustomerRelationLayout_layoutbgpress = 1;
		public static final int CustomerRelationLayout_male = 2;
		public static final int CustomerRelationLayout_malePress = 3;
		public static final int CustomerRelationLayout_female = 4;
		public static final int CustomerRelationLayout_femalePress = 5;
		public static final int CustomerRelationLayout_title = 6;
		public static final int CustomerRelationLayout_titleColor = 7;
		public static final int CustomerRelationLayout_titleColorPress = 8;

		/**
		 * 关联人(Row)
		 */
		public static final int[] CustomerRelationRowLayout = { 2130772057, 2130772058, 2130772059, 2130772060,
				2130772061 };
		public static final int CustomerRelationRowLayout_customerRelationRowIcon = 0;
		public static final int CustomerRelationRowLayout_customerRelationRowImage = 1;
		public static final int CustomerRelationRowLayout_customerRelationRowName = 2;
		public static final int CustomerRelationRowLayout_customerRelationRowCall = 3;
		public static final int CustomerRelationRowLayout_customerRelationRowSex = 4;

		public static final int[] EIButtonStyleable = { 2130772027, 2130772028, 2130772029, 2130772030, 2130772031,
				2130772032, 2130772033, 2130772034, 2130772035 };
		public static final int EIButtonStyleable_eibtnbg = 0;
		public static final int EIButtonStyleable_eiIcontitlegravity = 1;
		public static final int EIButtonStyleable_eibtniconvis = 2;
		public static final int EIButtonStyleable_eibtnicon = 3;
		public static final int EIButtonStyleable_eibtntitle = 4;
		public static final int EIButtonStyleable_eibtntip = 5;
		public static final int EIButtonStyleable_eibtntipvis = 6;
		public static final int EIButtonStyleable_eibtntipnumvis = 7;
		public static final int EIButtonStyleable_eibtntipnum = 8;

		/**
		 * GalleryItem
		 */
		public static final int[] GalleryItem = { 2130771972, 2130771973, 2130771974, 2130771975 };
		public static final int GalleryItem_imageUrl = 0;
		public static final int GalleryItem_autoLoad = 1;
		public static final int GalleryItem_progressDrawable = 2;
		public static final int GalleryItem_test = 3;

		/**
		 * ProgressWheel
		 */
		public static final int[] ProgressWheel = { 2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
				2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047 };
		public static final int ProgressWheel_text = 0;
		public static final int ProgressWheel_textColor = 1;
		public static final int ProgressWheel_textSize = 2;
		public static final int ProgressWheel_barColor = 3;
		public static final int ProgressWheel_rimColor = 4;
		public static final int ProgressWheel_rimWidth = 5;
		public static final int ProgressWheel_spinSpeed = 6;
		public static final int ProgressWheel_delayMillis = 7;
		public static final int ProgressWheel_circleColor = 8;
		public static final int ProgressWheel_radius = 9;
		public static final int ProgressWheel_barWidth = 10;
		public static final int ProgressWheel_barLength = 11;

	}

	public static final class xml {
		public static final int constant_setting = 0x7f050000;
		public static final int hessian_models_register = 0x7f050001;
		public static final int remote_request_setting = 0x7f050002;
	}

}
