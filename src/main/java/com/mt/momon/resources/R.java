package com.mt.momon.resources;

public final class R {
	
	public static final class style {
        public final static int AppBaseTheme = 0x7f0e0005;

        public final static int AppTheme = 0x7f0e0006;
        
        
        
        public final static int Transparent_Dialog                      = 0x7f0e0117;
        
    }
	
	
	public static final class styleable {
        /** Attributes that can be used with a LoadingImageView.
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f020051, 0x7f020097, 0x7f020098
        };
        /**
          <p>This symbol is the offset where the {@link com.mt.momon.resources.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.
          @attr name com.mt.momon:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 0;
        /**
          <p>This symbol is the offset where the {@link com.mt.momon.resources.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.
          @attr name com.mt.momon:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.mt.momon.resources.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.
          @attr name com.mt.momon:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        /** Attributes that can be used with a SignInButton.
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f020043, 0x7f020060, 0x7f0200ce
        };
        /**
          <p>This symbol is the offset where the {@link com.mt.momon.resources.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.
          @attr name com.mt.momon:buttonSize
        */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.mt.momon.resources.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.
          @attr name com.mt.momon:colorScheme
        */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.mt.momon.resources.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.
          @attr name com.mt.momon:scopeUris
        */
        public static final int SignInButton_scopeUris = 2;
    };
	
	public static final class layout {
        public final static int mt_download                        = 0x7f09001e;
        
        public final static int mt_platform_main_activity   = 0x7f090023;
        public final static int activity_main         = 0x7f09001b;
        public final static int mt_platform_login          = 0x7f090022;
        public final static int mt_platform_forget_password         = 0x7f090020;
        public final static int mt_platform_change_password         = 0x7f09001f;
        public final static int mt_platform_register                         = 0x7f090024;
        public final static int mt_platform_google_plus      = 0x7f090021;
        public final static int mt_test                      = 0x7f090025;
    }

    public static final class drawable {
        public final static int ic_launcher                   = 0x7f060081;
        public final static int mt_logo                 = 0x7f060086;
        
    	public final static int btn_back_selector       = 0x7f060058;
    	public final static int btn_back_before_click   = 0x7f060057;
    	public final static int btn_back_after_click    = 0x7f060056;
    	public final static int btn_register_after_click    = 0x7f060065;
    	public final static int btn_register_before_click   = 0x7f060066;
    	public final static int btn_register_selector       = 0x7f060067;
    	
        public final static int btn_login_after_click       = 0x7f060062;
        public final static int btn_login_before_click      = 0x7f060063;
        public final static int btn_login_selector          = 0x7f060064;
        
        public final static int txt_register                = 0x7f06009d;
        public final static int txt_login                   = 0x7f06009c;
        public final static int txt_forget_pass             = 0x7f06009b;
        public final static int txt_change_pass             = 0x7f06009a;
        
        public final static int cursor_purple               = 0x7f06007e;
        public final static int background_login 			= 0x7f060054;
		public final static int bg_download = 0x7f060055;
		public final static int btn_gplus_signin_dark_normal = 0x7f06005e;
		public final static int btn_guest = 0x7f06005f;
		
        public final static int notify_icon_small	                	= 0x7f060092;

		public final static int btn_gplus_disable = 0x7f060059;
		public final static int btn_gplus_focus = 0x7f06005a;
		public final static int btn_gplus_normal = 0x7f06005b;
		public final static int btn_gplus_pressed = 0x7f06005c;
		public final static int btn_gplus_signin = 0x7f06005d;
		public final static int btn_guest_after_click = 0x7f060060;
		public final static int btn_guest_before_click = 0x7f060061;
		public final static int btn_submit_after_click = 0x7f060068;
		public final static int btn_submit_before_click = 0x7f060069;
		public final static int btn_submit_selector = 0x7f06006a;
		public final static int ic_onesignal_large_icon_default = 0x7f060082;
		public final static int ic_stat_onesignal_default = 0x7f060083;
		public final static int icon_notif_128 = 0x7f060084;
		public final static int elvetec_logo = 0x7f060085;
		public final static int roundedit_field = 0x7f060094;
		public final static int template_txt_box_3 = 0x7f060095;
		public final static int text_link_selector = 0x7f060096;
		public final static int the_exorcists_logo = 0x7f060097;

	}

    public final static class id {
    	public final static int mt_logo                         	= 0x7f070065;
    	public final static int mt_platform_iv_guest             	= 0x7f070076;
    	public final static int mt_platform_btn_gplus_login		=0x7f070066;
    	public final static int mt_platform_iv_login_login         	= 0x7f070077;
    	public final static int mt_platform_tv_forget_password_login = 0x7f07007d;
    	
    	public final static int mt_platform_et_username_login             = 0x7f070072;
    	public final static int mt_platform_et_password_login             = 0x7f070070;
    	public final static int mt_platform_iv_submit_login               = 0x7f07007a;
    	public final static int mt_platform_iv_back_forget_password       = 0x7f070074;
    	public final static int mt_platform_et_email_forget_forget_password = 0x7f07006a;
    	public final static int mt_platform_iv_submit_forget_password       = 0x7f070079;
    	public final static int mt_platform_tv_change_password_login 		= 0x7f07007c;
    	public final static int mt_platform_iv_back_change_password 		= 0x7f070073;
    	public final static int mt_platform_et_email_change_password 		= 0x7f070069;
    	public final static int mt_platform_iv_submit_change_password 		= 0x7f070078;
    	public final static int mt_platform_et_old_password_change_password = 0x7f07006f;
    	public final static int mt_platform_et_new_password_change_password = 0x7f07006d;
    	public final static int mt_platform_et_confirm_new_password_change_password = 0x7f070067;
    	public final static int mt_platform_iv_back_register 				= 0x7f070075;
    	public final static int mt_platform_et_nama_register 				= 0x7f07006c;
    	public final static int mt_platform_et_no_telepon_register 			=   0x7f07006e;
    	public final static int mt_platform_et_email_register 				= 0x7f07006b;
    	public final static int mt_platform_et_password_register 			= 0x7f070071;
    	public final static int mt_platform_et_confirm_password_register 	= 0x7f070068;
    	public final static int mt_platform_iv_submit_register 				= 0x7f07007b;
		public final static int none = 0x7f070080;
	    
	    /** Values used in the buttonSize attribute. */
        public final static int auto            = 0x7f07002b;
        public final static int icon_only       = 0x7f070055;
        public final static int standard        = 0x7f0700a8;
        public final static int wide            = 0x7f0700bd;
        /** Values used in the colorScheme attribute. */
        public final static int dark            = 0x7f070044;
        public final static int light           = 0x7f07005c;
        
        /** Values used in the imageAspectRatioAdjust attribute. */
        public final static int adjust_height           = 0x7f070025;
        public final static int adjust_width            = 0x7f070026;
    	
    	public final static int action_settings         = 0x7f070020;
    	public final static int scrollView1 = 0x7f070092;
    	public final static int imageView1 = 0x7f070058;
    	public final static int ImageView05 = 0x7f070005;
    	public final static int TextView04 = 0x7f07000d;
    	public final static int the_exorcists_logo = 0x7f0700b3;
		public final static int TextView05 = 0x7f07000e;
		public final static int rl_login_0 = 0x7f07008c;
		public final static int linearLayout1 = 0x7f07005f;
		public final static int rv = 0x7f07008d;
		public final static int button_download = 0x7f070035;
		
		public final static int ImageView02 = 0x7f070003;
		public final static int ScrollView01 = 0x7f070009;
		public final static int TextView01 = 0x7f07000a;
		public final static int ImageView04 = 0x7f070004;
		public final static int TextView02 = 0x7f07000b;
		public final static int TextView03 = 0x7f07000c;
		public final static int button_show = 0x7f070037;
		public final static int button_restart = 0x7f070036;
		public final static int spinner1 = 0x7f0700a3;
		
		
    }
    
	public static final class menu {
        public final static int main            = 0x7f0a0000;
    }
	
	 public static final class string {
        /** Sign-in button texts. */
        public final static int common_signin_button_text       = 0x7f0d0036;
        public final static int common_signin_button_text_long  = 0x7f0d0037;
        
    	public final static int ga_trackingId  = 0x7f0d003a;
    	public final static int achievement_incremental_achievement_example = 0x7f0d0020;
    	public final static int achievement_first_play_service_auth  = 0x7f0d001e;
    	public final static int app_name        = 0x7f0d0024;
    	
    	public final static int NP_RC_19765  = 0x7f0d0000;
    	public final static int common_google_play_services_enable_button  = 0x7f0d0026;
    	public final static int common_google_play_services_enable_text  = 0x7f0d0027;
    	public final static int common_google_play_services_enable_title  = 0x7f0d0028;
    	public final static int common_google_play_services_install_button  = 0x7f0d0029;
    	public final static int common_google_play_services_install_text  = 0x7f0d002a;
    	public final static int common_google_play_services_install_title  = 0x7f0d002b;
    	public final static int common_google_play_services_notification_ticker  = 0x7f0d002d;
    	public final static int common_google_play_services_unsupported_text  = 0x7f0d002f;
    	public final static int common_google_play_services_update_button  = 0x7f0d0030;
    	public final static int common_google_play_services_update_text  = 0x7f0d0031;
    	
    	public final static int common_google_play_services_update_title  = 0x7f0d0032;
    	public final static int common_google_play_services_updating_text  = 0x7f0d0033;
    	public final static int common_google_play_services_wear_update_text  = 0x7f0d0034;
    	
    	public final static int achievement_hidden_achievement_example  = 0x7f0d001f;
    	public final static int app_id  = 0x7f0d0023;
    	public final static int common_open_on_phone  = 0x7f0d0035;

		public final static int achievement_score_submit = 0x7f0d0021;
		public final static int achievement_simple_achievement_example = 0x7f0d0022;
		public final static int event_open_play_service_tab = 0x7f0d0038;
		public final static int google_play_games_services_app_id = 0x7f0d003c;
		public final static int hello_world = 0x7f0d003d;
		public final static int leaderboard_best_scores = 0x7f0d003e;
		public final static int quest_play_service_intro = 0x7f0d003f;
		public final static int quest_rt = 0x7f0d0040;
		public final static int quest_rt2 = 0x7f0d0041;
		public final static int quest_rt3 = 0x7f0d0042;
		public final static int quest_t3 = 0x7f0d0043;
		public final static int quest_test3 = 0x7f0d0044;

    }
	
    public static final class raw {
        public final static int boing                          = 0x7f0c0000;
        
        
        
    }

    public static final class integer {
        public final static int google_play_services_version = 0x7f080004;
    }

    public static final class dimen {
        public final static int activity_horizontal_margin = 0x7f05004b;
        public final static int activity_vertical_margin = 0x7f05004c;
    }

    public static final class color {
        public final static int common_google_signin_btn_text_dark_default = 0x7f04002f;
        public final static int common_google_signin_btn_text_dark_disabled = 0x7f040030;
        public final static int common_google_signin_btn_text_dark_focused = 0x7f040031;
        public final static int common_google_signin_btn_text_dark_pressed = 0x7f040032;
        public final static int common_google_signin_btn_text_light_default = 0x7f040034;
        public final static int common_google_signin_btn_text_light_disabled = 0x7f040035;
        public final static int common_google_signin_btn_text_light_focused = 0x7f040036;
        public final static int common_google_signin_btn_text_light_pressed = 0x7f040037;
    }

    public static final class bool {
        public final static int ga_autoActivityTracking = 0x7f030004;
        public final static int ga_reportUncaughtExceptions = 0x7f030005;
    }

    public static final class attr {
        public final static int buttonSize = 0x7f020043;
        public final static int circleCrop = 0x7f020051;
        public final static int colorScheme = 0x7f020060;
        public final static int imageAspectRatio = 0x7f020097;
        public final static int imageAspectRatioAdjust = 0x7f020098;
        public final static int scopeUris = 0x7f0200ce;
    }

}
