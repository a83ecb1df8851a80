package android.basic.cardwinner;

public final class R {
    public static final class attr {
        public static final int itemSrc=0x7f010000;
        public static final int itemText=0x7f010001;
    }
    public static final class color {
        public static final int black=0x7f050004;
        public static final int bg_color=0x7f050007;
        public static final int contents_text=0x7f050008;
        public static final int encode_view=0x7f050009;
        public static final int mise=0x7f050001;
        public static final int nocolor=0x7f050002;
        public static final int green=0x7f050005;
        public static final int help_button_view=0x7f05000a;
        public static final int help_view=0x7f05000b;
        public static final int red=0x7f050006;
        public static final int possible_result_points=0x7f05000c;
        public static final int result_image_border=0x7f05000d;
        public static final int result_minor_text=0x7f05000e;
        public static final int result_points=0x7f05000f;
        public static final int result_text=0x7f050010;
        public static final int result_view=0x7f050011;
        public static final int sbc_header_text=0x7f050012;
        public static final int sbc_header_view=0x7f050013;
        public static final int sbc_list_item=0x7f050014;
        public static final int sbc_layout_view=0x7f050015;
        public static final int sbc_page_number_text=0x7f050016;
        public static final int sbc_snippet_text=0x7f050017;
        public static final int share_text=0x7f050018;
        public static final int share_view=0x7f050019;
        public static final int status_view=0x7f05001a;
        public static final int status_text=0x7f05001b;
        public static final int translucent=0x7f050000;
        public static final int transparent=0x7f05001c;
        public static final int viewfinder_frame=0x7f05001d;
        public static final int viewfinder_laser=0x7f05001e;
        public static final int viewfinder_mask=0x7f05001f;
        public static final int header=0x7f050020;
        public static final int grgray=0x7f050021;
        public static final int white=0x7f050003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int dot_focused=0x7f020001;
        public static final int dot_normal=0x7f020002;
        public static final int home=0x7f020003;
        public static final int jm_1=0x7f020004;
        public static final int jm_2=0x7f020005;
        public static final int jm_3=0x7f020006;
        public static final int jm_4=0x7f020007;
        public static final int ky=0x7f020008;
        public static final int push=0x7f020009;
        public static final int round_coner=0x7f02000a;
    }
    public static final class id {
        public static final int auto_focus=0x7f070000;
        public static final int decode=0x7f070001;
        public static final int decode_failed=0x7f070002;
        public static final int decode_succeeded=0x7f070003;
        public static final int encode_failed=0x7f070004;
        public static final int encode_succeeded=0x7f070005;
        public static final int launch_product_query=0x7f070006;
        public static final int quit=0x7f070007;
        public static final int restart_preview=0x7f070008;
        public static final int return_scan_result=0x7f070009;
        public static final int search_book_contents_failed=0x7f07000a;
        public static final int search_book_contents_succeeded=0x7f07000b;
        public static final int webView1=0x7f07000c;
        public static final int preview_view=0x7f07000d;
        public static final int viewfinder_view=0x7f07000e;
        public static final int btn_cancel_scan=0x7f07000f;
        public static final int version_text=0x7f070010;
        public static final int getui_notification_bg=0x7f070011;
        public static final int getui_notification_icon=0x7f070012;
        public static final int getui_notification_date=0x7f070013;
        public static final int getui_notification_icon2=0x7f070014;
        public static final int getui_notification_style1=0x7f070015;
        public static final int getui_notification_style1_title=0x7f070016;
        public static final int getui_notification_style1_content=0x7f070017;
        public static final int getui_notification_style2=0x7f070018;
        public static final int getui_notification__style2_title=0x7f070019;
        public static final int getui_notification_style3=0x7f07001a;
        public static final int getui_notification_style3_content=0x7f07001b;
        public static final int getui_notification_style4=0x7f07001c;
        public static final int getui_notification_download_content=0x7f07001d;
        public static final int getui_notification_download_progressbar=0x7f07001e;
        public static final int getui_bigview_expanded=0x7f07001f;
        public static final int getui_bigview_banner=0x7f070020;
        public static final int getui_headsup_banner=0x7f070022;
        public static final int getui_notification_headsup=0x7f070021;
        public static final int getui_big_imageView_headsup=0x7f070028;
        public static final int getui_big_imageView_headsup2=0x7f070023;
        public static final int getui_big_text_headsup=0x7f070029;
        public static final int getui_icon_headsup=0x7f070024;
        public static final int getui_title_headsup=0x7f070025;
        public static final int getui_time_headsup=0x7f070026;
        public static final int getui_message_headsup=0x7f070027;
        public static final int getui_big_default_Content=0x7f07002a;
        public static final int getui_big_defaultView=0x7f07002b;
        public static final int getui_big_notification_icon=0x7f07002c;
        public static final int getui_big_notification_date=0x7f07002d;
        public static final int getui_big_notification_icon2=0x7f07002e;
        public static final int getui_big_notification=0x7f07002f;
        public static final int getui_big_notification_title=0x7f070030;
        public static final int getui_big_notification_title_center=0x7f070031;
        public static final int getui_big_notification_content=0x7f070032;
        public static final int getui_big_bigview_defaultView=0x7f070033;
        public static final int getui_big_bigtext_defaultView=0x7f070034;
        public static final int app_name_title=0x7f07003b;
        public static final int viewpager=0x7f070035;
        public static final int dot01=0x7f070036;
        public static final int dot02=0x7f070037;
        public static final int dot03=0x7f070038;
        public static final int dot04=0x7f070039;
        public static final int m_background=0x7f07003a;
        public static final int app_logo=0x7f07003c;
        public static final int app_logo_province=0x7f07003d;
        public static final int app_name=0x7f07003e;
        public static final int app_version=0x7f07003f;
        public static final int app_size=0x7f070040;
        public static final int app_need_size=0x7f070041;
        public static final int app_progress=0x7f070042;
        public static final int click_upload=0x7f070043;
        public static final int upload_status=0x7f070044;
        public static final int update=0x7f070045;
        public static final int update_msg=0x7f070046;
        public static final int update_msg1=0x7f070047;
        public static final int update_msg2=0x7f070048;
        public static final int other_operation=0x7f07004a;
        public static final int down_click_linearLayout=0x7f070049;
        public static final int wifi_download=0x7f07004c;
        public static final int manage_app=0x7f07004b;
        public static final int click_down=0x7f07004e;
        public static final int click_down_img=0x7f07004f;
        public static final int next_time=0x7f07004d;
        public static final int maybe=0x7f070050;
        public static final int maybe_list=0x7f070051;
        public static final int recommend_lin1=0x7f070052;
        public static final int recommend_logo1=0x7f070053;
        public static final int recommend_pro1=0x7f070055;
        public static final int status1=0x7f070056;
        public static final int rec_install1=0x7f070054;
        public static final int recommend1=0x7f070057;
        public static final int recommend_lin2=0x7f070058;
        public static final int recommend_logo2=0x7f070059;
        public static final int recommend_pro2=0x7f07005b;
        public static final int status2=0x7f07005c;
        public static final int rec_install2=0x7f07005a;
        public static final int recommend2=0x7f07005d;
        public static final int recommend_lin3=0x7f07005e;
        public static final int recommend_logo3=0x7f07005f;
        public static final int recommend_pro3=0x7f070061;
        public static final int status3=0x7f070062;
        public static final int rec_install3=0x7f070060;
        public static final int recommend3=0x7f070063;
        public static final int recommend_lin4=0x7f070064;
        public static final int recommend_logo4=0x7f070065;
        public static final int recommend_pro4=0x7f070067;
        public static final int status4=0x7f070068;
        public static final int rec_install4=0x7f070066;
        public static final int recommend4=0x7f070069;
        public static final int close=0x7f07006a;
        public static final int notification_background=0x7f07006b;
        public static final int notification_layout=0x7f07006c;
        public static final int notification_icon=0x7f07006d;
        public static final int notification_right=0x7f07006e;
        public static final int notification_right_left=0x7f07006f;
        public static final int notification_right_top_left=0x7f070070;
        public static final int notification_name=0x7f070071;
        public static final int notification_version=0x7f070072;
        public static final int notification_right_under_left=0x7f070073;
        public static final int notification_fullsize=0x7f070074;
        public static final int notification_diffsize=0x7f070075;
        public static final int notification_update_icon=0x7f070076;
        public static final int notification_update_text=0x7f070077;
        public static final int download_layout=0x7f070078;
        public static final int status=0x7f070079;
        public static final int status_img=0x7f07007a;
        public static final int status_txt=0x7f07007b;
        public static final int download_app_name=0x7f07007c;
        public static final int download_app_version=0x7f07007d;
        public static final int downlaod_progress_horizontal=0x7f07007e;
        public static final int setup_layout=0x7f07007f;
        public static final int setup_app_name=0x7f070080;
        public static final int setup_app_version=0x7f070081;
        public static final int setup_message=0x7f070082;
        public static final int setup_icon=0x7f070083;
        public static final int setup_text=0x7f070084;
        public static final int webView2=0x7f070085;
        public static final int progress=0x7f070086;
    }
    public static final class layout {
        public static final int active_main=0x7f030000;
        public static final int capture=0x7f030001;
        public static final int front_main=0x7f030002;
        public static final int getui_notification=0x7f030003;
        public static final int guide=0x7f030004;
        public static final int increment_popup_dialog=0x7f030005;
        public static final int lay1=0x7f030006;
        public static final int lay2=0x7f030007;
        public static final int lay3=0x7f030008;
        public static final int lay4=0x7f030009;
        public static final int notification_inc=0x7f03000a;
        public static final int other_window=0x7f03000b;
        public static final int progress=0x7f03000c;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int keep=0x7f040001;
        public static final int realm_properties=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f080043;
        public static final int share_to=0x7f080003;
        public static final int sharing=0x7f080002;
        public static final int cancel=0x7f080000;
        public static final int finish=0x7f080001;
        public static final int share=0x7f080004;
        public static final int multi_share=0x7f080005;
        public static final int share_completed=0x7f080006;
        public static final int share_canceled=0x7f080007;
        public static final int select_one_plat_at_least=0x7f080008;
        public static final int list_friends=0x7f080009;
        public static final int pull_to_refresh=0x7f08000b;
        public static final int release_to_refresh=0x7f08000c;
        public static final int refreshing=0x7f08000d;
        public static final int shake2share=0x7f08000e;
        public static final int share_failed=0x7f08000a;
        public static final int weibo_oauth_regiseter=0x7f08000f;
        public static final int website=0x7f080010;
        public static final int weibo_upload_content=0x7f080011;
        public static final int google_plus_client_inavailable=0x7f080013;
        public static final int wechat_client_inavailable=0x7f080012;
        public static final int pinterest_client_inavailable=0x7f080015;
        public static final int qq_client_inavailable=0x7f080014;
        public static final int instagram_client_inavailable=0x7f080016;
        public static final int yixin_client_inavailable=0x7f080017;
        public static final int line_client_inavailable=0x7f080018;
        public static final int kakaotalk_client_inavailable=0x7f080019;
        public static final int kakaostory_client_inavailable=0x7f08001a;
        public static final int sinaweibo=0x7f08001b;
        public static final int tencentweibo=0x7f08001c;
        public static final int qzone=0x7f08001d;
        public static final int wechat=0x7f08001e;
        public static final int wechatmoments=0x7f08001f;
        public static final int wechatfavorite=0x7f080020;
        public static final int facebook=0x7f080021;
        public static final int twitter=0x7f080022;
        public static final int kaixin=0x7f080024;
        public static final int renren=0x7f080023;
        public static final int email=0x7f080025;
        public static final int shortmessage=0x7f080026;
        public static final int sohumicroblog=0x7f080027;
        public static final int sohusuishenkan=0x7f080028;
        public static final int neteasemicroblog=0x7f080029;
        public static final int douban=0x7f08002a;
        public static final int youdao=0x7f08002b;
        public static final int evernote=0x7f08002c;
        public static final int linkedin=0x7f08002d;
        public static final int googleplus=0x7f08002e;
        public static final int foursquare=0x7f08002f;
        public static final int pinterest=0x7f080031;
        public static final int flickr=0x7f080032;
        public static final int tumblr=0x7f080033;
        public static final int dropbox=0x7f080034;
        public static final int vkontakte=0x7f080035;
        public static final int instagram=0x7f080036;
        public static final int yixin=0x7f080037;
        public static final int yixinmoments=0x7f080038;
        public static final int mingdao=0x7f080039;
        public static final int kakaotalk=0x7f08003a;
        public static final int kakaostory=0x7f08003b;
        public static final int line=0x7f08003c;
        public static final int qq=0x7f080030;
        public static final int share_to_qzone=0x7f08003d;
        public static final int share_to_qq=0x7f08003e;
        public static final int share_to_mingdao=0x7f080040;
        public static final int share_to_qzone_default=0x7f080041;
        public static final int mingdao_share_content=0x7f08003f;
        public static final int use_login_button=0x7f080042;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        /** dot style
    		 */
        public static final int dot_style=0x7f090002;
        public static final int tallerBarStyle=0x7f090003;
    }
    public static final class styleable {
        /** Attributes that can be used with a MainBtn.
       @see #MainBtn_itemSrc
       @see #MainBtn_itemText
     */
        public static final int[] MainBtn={
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link android.basic.cardwinner.R.attr#itemSrc}
          attribute's value can be found in the {@link #MainBtn} array.
        		*/
        public static final int MainBtn_itemSrc = 0;
        /**
          <p>This symbol is the offset where the {@link android.basic.cardwinner.R.attr#itemText}
          attribute's value can be found in the {@link #MainBtn} array.
        		*/
        public static final int MainBtn_itemText = 1;
    }
}
