/*
 * Declares a fixed int identifier for each drawable name the app uses, so other code can refer to
 * an image or background by a constant rather than a literal number and pass it wherever an
 * Android resource id is expected. The class has no methods, no instance state and no call order
 * to respect; it is read only through its static fields. Most values rise by one as the names go
 * in ASCII order, starting from about_icon. A small group of names scattered through the list
 * instead takes the highest numbers, in an order of its own.
 */
package com.elrolia.storage;

/**
 * A final class cannot be extended, and with only final static fields nothing here changes at run
 * time. The dollar sign is an ordinary legal character in a Java identifier, so source code names
 * this class exactly as R$drawable in package com.elrolia.storage. Every field is a compile-time
 * constant of type int, so javac copies each value into the classes that read it. Changing a
 * number here leaves already compiled readers holding the old value until they are rebuilt as
 * well.
 */
public final class R$drawable {
	/**
	 * about_icon holds 2130837504, the lowest value in the class, and most later names take the
	 * next integer in ASCII name order: activity_camera_selector is 2130837505 and
	 * add_friend_frame is 2130837506. Every value here is a positive int below Integer.MAX_VALUE,
	 * 2147483647, so none is negative or wraps. They are far too large to use directly as array
	 * indexes. An offset from this base is found by subtraction: icon, 2130837761, minus
	 * 2130837504 gives 257.
	 */
	public static final int about_icon = 2130837504;
	public static final int activity_camera_selector = 2130837505;
	/**
	 * As constant expressions, these fields can serve as case labels in a switch over an int
	 * resource id. Labels in one switch must be distinct, so if two names here ever shared a
	 * number, a switch listing both would fail to compile with a duplicate case label. A chain of
	 * == checks would instead match the first of the two names without any error.
	 */
	public static final int add_friend_frame = 2130837506;
	public static final int air_condition = 2130837507;
	public static final int alpha = 2130837508;
	public static final int apbackgruop = 2130837509;
	public static final int app_logo = 2130837510;
	/**
	 * Order follows the whole string, not word groups. arrow_down_n (2130837511) and arrow_down_p
	 * (2130837512) come before arrow_n (2130837513) because d sorts before n, and arrow_n comes
	 * before arrow_up_n (2130837514) because n sorts before u. So _n and _p variants of one base
	 * sit on adjacent numbers only when no other name falls between them alphabetically.
	 */
	public static final int arrow_down_n = 2130837511;
	public static final int arrow_down_p = 2130837512;
	public static final int arrow_n = 2130837513;
	public static final int arrow_up_n = 2130837514;
	public static final int arrow_up_p = 2130837515;
	public static final int auth_follow_cb_chd = 2130837516;
	public static final int auth_follow_cb_unc = 2130837517;
	public static final int auth_title_back = 2130837518;
	/**
	 * back, 2130837519, precedes bar, 2130837520, because c sorts before r at the third letter. A
	 * name that is a prefix of longer ones, such as bar ahead of bar_icon_options at 2130837521,
	 * takes the smaller number.
	 */
	public static final int back = 2130837519;
	public static final int bar = 2130837520;
	public static final int bar_icon_options = 2130837521;
	public static final int bar_p = 2130837522;
	public static final int bar_wan_dhcp = 2130837523;
	public static final int bar_wan_dhcp_n = 2130837524;
	public static final int bar_wan_static = 2130837525;
	public static final int bar_wan_static_n = 2130837526;
	/**
	 * barcolor, 2130837527, comes after bar_wan_static_n, 2130837526, because the underscore is
	 * ASCII 95 while lowercase letters begin at 97. That puts every bar_ name ahead of barcolor.
	 * bg at 2130837528 then continues the run.
	 */
	public static final int barcolor = 2130837527;
	public static final int bg = 2130837528;
	public static final int bg_edittext = 2130837529;
	public static final int bg_edittext_focused = 2130837530;
	public static final int bg_edittext_normal = 2130837531;
	/**
	 * black, 2130838131, breaks the sequence around it. bg_edittext_normal above is 2130837531 and
	 * border_radius_style below is 2130837532, so the alphabetical run skips black entirely. Its
	 * value belongs to the high group that also holds ltgray, transparent and list_background.
	 * Code comparing ids by range must not assume black lies between those two neighbours.
	 */
	public static final int black = 2130838131;
	public static final int border_radius_style = 2130837532;
	public static final int brower_delete_selector = 2130837533;
	public static final int brower_se_bg = 2130837534;
	public static final int browser_add_app_bg = 2130837535;
	public static final int browser_add_app_dialog = 2130837536;
	public static final int browser_add_app_style = 2130837537;
	public static final int browser_add_app_text_bg = 2130837538;
	public static final int browser_add_app_text_style = 2130837539;
	public static final int browser_b_grouplist_bg_normal = 2130837540;
	public static final int browser_b_title = 2130837541;
	public static final int browser_back_bg = 2130837542;
	public static final int browser_back_exit = 2130837543;
	public static final int browser_bg = 2130837544;
	/**
	 * The browser_big_icon_ group shows a common pattern: a base name followed by _n and _p
	 * variants on three consecutive numbers, here 2130837545, 2130837546 and 2130837547. Not every
	 * base has variants. browser_big_icon_jike at 2130837551 stands alone, so the next base takes
	 * 2130837552 directly.
	 */
	public static final int browser_big_icon_baidu = 2130837545;
	public static final int browser_big_icon_baidu_n = 2130837546;
	public static final int browser_big_icon_baidu_p = 2130837547;
	public static final int browser_big_icon_google = 2130837548;
	public static final int browser_big_icon_google_n = 2130837549;
	public static final int browser_big_icon_google_p = 2130837550;
	public static final int browser_big_icon_jike = 2130837551;
	public static final int browser_big_icon_shouyue = 2130837552;
	public static final int browser_big_icon_sou = 2130837553;
	public static final int browser_big_icon_sougou = 2130837554;
	public static final int browser_big_icon_sougou_n = 2130837555;
	public static final int browser_big_icon_sougou_p = 2130837556;
	public static final int browser_big_icon_yicha = 2130837557;
	public static final int browser_big_icon_yicha_n = 2130837558;
	public static final int browser_big_icon_yicha_p = 2130837559;
	public static final int browser_big_icon_yisou = 2130837560;
	public static final int browser_bottom_bg = 2130837561;
	public static final int browser_box_search = 2130837562;
	public static final int browser_button_bg = 2130837563;
	public static final int browser_button_complete_bg = 2130837564;
	public static final int browser_button_search_n = 2130837565;
	public static final int browser_button_search_p = 2130837566;
	/**
	 * browser_button_search_selector, 2130837567, follows browser_button_search_n at 2130837565
	 * and _p at 2130837566 because s sorts after both n and p. The same n, p, selector order gives
	 * icon_left_n, icon_left_p and icon_left_selector the values 2130837797 to 2130837799.
	 */
	public static final int browser_button_search_selector = 2130837567;
	public static final int browser_close_n = 2130837568;
	public static final int browser_close_p = 2130837569;
	public static final int browser_color_progressbar = 2130837570;
	public static final int browser_delete_n = 2130837571;
	public static final int browser_delete_p = 2130837572;
	public static final int browser_down = 2130837573;
	public static final int browser_down_bg = 2130837574;
	public static final int browser_down_checkbox = 2130837575;
	public static final int browser_down_chose_n = 2130837576;
	public static final int browser_down_chose_p = 2130837577;
	public static final int browser_down_icon_share = 2130837578;
	public static final int browser_down_selector = 2130837579;
	public static final int browser_download_prompt = 2130837580;
	public static final int browser_downpath_selector = 2130837581;
	public static final int browser_frame_style = 2130837582;
	public static final int browser_home_bg = 2130837583;
	public static final int browser_icon_arrow = 2130837584;
	public static final int browser_icon_back_n = 2130837585;
	public static final int browser_icon_back_p = 2130837586;
	public static final int browser_icon_clound = 2130837587;
	public static final int browser_icon_down = 2130837588;
	public static final int browser_icon_home_n = 2130837589;
	public static final int browser_icon_home_p = 2130837590;
	public static final int browser_icon_left_n = 2130837591;
	public static final int browser_icon_left_p = 2130837592;
	public static final int browser_icon_like = 2130837593;
	public static final int browser_icon_like_n = 2130837594;
	public static final int browser_icon_like_p = 2130837595;
	public static final int browser_icon_like_selector = 2130837596;
	public static final int browser_icon_local = 2130837597;
	public static final int browser_icon_play = 2130837598;
	public static final int browser_icon_refresh_n = 2130837599;
	public static final int browser_icon_refresh_p = 2130837600;
	public static final int browser_icon_refresh_selector = 2130837601;
	public static final int browser_icon_right_n = 2130837602;
	public static final int browser_icon_right_p = 2130837603;
	public static final int browser_icon_sanjiao = 2130837604;
	public static final int browser_icon_stop = 2130837605;
	public static final int browser_icon_wifi = 2130837606;
	public static final int browser_label = 2130837607;
	public static final int browser_lable_triangle = 2130837608;
	public static final int browser_left_alpha = 2130837609;
	public static final int browser_line = 2130837610;
	public static final int browser_line_short = 2130837611;
	public static final int browser_list_bg = 2130837612;
	public static final int browser_list_icon_all = 2130837613;
	public static final int browser_list_icon_all_n = 2130837614;
	public static final int browser_list_icon_all_p = 2130837615;
	public static final int browser_list_icon_clound = 2130837616;
	public static final int browser_list_icon_clound_n = 2130837617;
	public static final int browser_list_icon_clound_p = 2130837618;
	public static final int browser_list_icon_luyou = 2130837619;
	public static final int browser_list_icon_luyou_n = 2130837620;
	public static final int browser_list_icon_luyou_p = 2130837621;
	public static final int browser_list_icon_phone = 2130837622;
	public static final int browser_list_icon_phone_n = 2130837623;
	public static final int browser_list_icon_phone_p = 2130837624;
	public static final int browser_list_large_clound = 2130837625;
	public static final int browser_list_large_mobile_n = 2130837626;
	public static final int browser_list_large_wifi_n = 2130837627;
	public static final int browser_logo_web_url = 2130837628;
	public static final int browser_logo_web_wu = 2130837629;
	public static final int browser_love_bg = 2130837630;
	public static final int browser_love_n = 2130837631;
	public static final int browser_love_p = 2130837632;
	public static final int browser_next_bg = 2130837633;
	public static final int browser_radius_style = 2130837634;
	public static final int browser_refresh_bg = 2130837635;
	public static final int browser_right_alpha = 2130837636;
	public static final int browser_search_top_bar = 2130837637;
	/**
	 * The browser_small_icon_ names fill 2130837638 through 2130837645 with no gap. Their
	 * browser_big_icon_ counterparts spread over 2130837545 to 2130837560 because of the
	 * interleaved _n and _p entries. The distance between matching names therefore varies:
	 * 2130837638 minus 2130837545 is 93 for the first pair, but 2130837639 minus 2130837548 is 91
	 * for the second. Pairing a small icon with a big one has to go by name, not by a fixed
	 * difference.
	 */
	public static final int browser_small_icon_baidu = 2130837638;
	public static final int browser_small_icon_google = 2130837639;
	public static final int browser_small_icon_jike = 2130837640;
	public static final int browser_small_icon_shouyue = 2130837641;
	public static final int browser_small_icon_sou = 2130837642;
	public static final int browser_small_icon_sougou = 2130837643;
	public static final int browser_small_icon_yicha = 2130837644;
	public static final int browser_small_icon_yisou = 2130837645;
	public static final int browser_stopload_bg = 2130837646;
	public static final int browser_text_button = 2130837647;
	public static final int browser_top_search_n = 2130837648;
	public static final int browser_top_search_p = 2130837649;
	public static final int browser_top_search_selector = 2130837650;
	public static final int browser_top_search_url = 2130837651;
	public static final int browser_triangle = 2130837652;
	public static final int browser_url_selector = 2130837653;
	public static final int browser_web_add_n = 2130837654;
	public static final int browser_web_add_p = 2130837655;
	public static final int browser_web_add_selector = 2130837656;
	public static final int browser_web_close_n = 2130837657;
	public static final int browser_web_close_p = 2130837658;
	public static final int browser_web_close_selector = 2130837659;
	public static final int browser_web_list_n = 2130837660;
	public static final int browser_web_list_p = 2130837661;
	public static final int browser_webview_shape = 2130837662;
	public static final int browser_webview_table1_shape = 2130837663;
	public static final int browser_webview_table_shape = 2130837664;
	public static final int btn_back_nor = 2130837665;
	public static final int btn_bg = 2130837666;
	public static final int btn_cancel_back = 2130837667;
	public static final int btn_color = 2130837668;
	public static final int button_add = 2130837669;
	public static final int button_cancel_n = 2130837670;
	public static final int button_cancel_p = 2130837671;
	public static final int button_complete_n = 2130837672;
	public static final int button_complete_p = 2130837673;
	public static final int button_left_n = 2130837674;
	public static final int button_left_p = 2130837675;
	public static final int button_n = 2130837676;
	public static final int button_open = 2130837677;
	public static final int button_p = 2130837678;
	public static final int button_round = 2130837679;
	public static final int camera = 2130837680;
	public static final int camera_bg02 = 2130837681;
	public static final int camera_local_n = 2130837682;
	public static final int center = 2130837683;
	public static final int channel_add = 2130837684;
	public static final int channel_add_gray = 2130837685;
	public static final int channel_minutes = 2130837686;
	public static final int channel_minutes_gray = 2130837687;
	public static final int channel_mode_automatic = 2130837688;
	public static final int channel_mode_manual = 2130837689;
	public static final int channel_number = 2130837690;
	public static final int checkbox = 2130837691;
	public static final int chengjiu = 2130837692;
	public static final int chuangshu = 2130837693;
	public static final int close_btn_selector = 2130837694;
	public static final int close_p = 2130837695;
	public static final int collect_button_selector = 2130837696;
	public static final int collect_button_selector_cancel = 2130837697;
	public static final int color_progressbar = 2130837698;
	public static final int connetion_bg = 2130837699;
	public static final int connetion_button = 2130837700;
	public static final int corners_bg_b = 2130837701;
	public static final int delete_n = 2130837702;
	public static final int di = 2130837703;
	public static final int dialog_bg = 2130837704;
	public static final int dialog_selector = 2130837705;
	public static final int display_format_logo = 2130837706;
	public static final int divider_horizontal_line = 2130837707;
	public static final int division = 2130837708;
	public static final int division_middle = 2130837709;
	public static final int doc_icon = 2130837710;
	public static final int downbutton_corner = 2130837711;
	public static final int download_n = 2130837712;
	public static final int dowonbar = 2130837713;
	public static final int edit_n = 2130837714;
	public static final int edit_p = 2130837715;
	/**
	 * edit_n, 2130837714, and edit_p, 2130837715, come before edition_icon, 2130837716. At the
	 * fifth character the underscore (code 95) is less than i (code 105).
	 */
	public static final int edition_icon = 2130837716;
	public static final int edittext_back = 2130837717;
	public static final int empty_icon = 2130837718;
	public static final int exit_dialog_bg = 2130837719;
	public static final int explore_select = 2130837720;
	public static final int ext_sdcard = 2130837721;
	public static final int fast_seek_progress = 2130837722;
	public static final int file_ico_selector = 2130837723;
	public static final int firmware_bar = 2130837724;
	public static final int firmware_btn_selector = 2130837725;
	public static final int firmware_button_n = 2130837726;
	public static final int firmware_button_p = 2130837727;
	public static final int firmware_icon = 2130837728;
	public static final int fjweiyou = 2130837729;
	public static final int folder_icon = 2130837730;
	public static final int footer = 2130837731;
	public static final int format_animation = 2130837732;
	public static final int format_background = 2130837733;
	public static final int friend_fenge = 2130837734;
	public static final int friend_right = 2130837735;
	public static final int gallery_radio = 2130837736;
	public static final int goback_select = 2130837737;
	public static final int gray_point = 2130837738;
	/**
	 * guide1 through guide5 run from 2130837739 to 2130837743 in digit order. While the digit
	 * stays single, guide1 plus 3 gives 2130837742, which is guide4.
	 */
	public static final int guide1 = 2130837739;
	public static final int guide2 = 2130837740;
	public static final int guide3 = 2130837741;
	public static final int guide4 = 2130837742;
	public static final int guide5 = 2130837743;
	public static final int header = 2130837744;
	public static final int help_icon = 2130837745;
	public static final int hide_point = 2130837746;
	public static final int home_btn_bg = 2130837747;
	public static final int home_pic_dot = 2130837748;
	public static final int home_pic_doth = 2130837749;
	public static final int homepage_setting = 2130837750;
	public static final int ic_arrow = 2130837751;
	public static final int ic_folder = 2130837752;
	public static final int ic_image = 2130837753;
	public static final int ic_java = 2130837754;
	public static final int ic_more_item_default = 2130837755;
	public static final int ic_more_item_pressed = 2130837756;
	public static final int ic_pause_selector = 2130837757;
	public static final int ic_play_selector = 2130837758;
	public static final int ic_size_nor = 2130837759;
	public static final int ic_size_sel = 2130837760;
	/**
	 * icon, 2130837761, is shorter than every icon_ name, so it sorts ahead of them all. The icon_
	 * run goes from icon_about at 2130837762 up to icon_zip at 2130837849.
	 */
	public static final int icon = 2130837761;
	public static final int icon_about = 2130837762;
	public static final int icon_abutwifi = 2130837763;
	public static final int icon_access_device = 2130837764;
	public static final int icon_account = 2130837765;
	public static final int icon_add_p = 2130837766;
	public static final int icon_admin = 2130837767;
	public static final int icon_advanced = 2130837768;
	public static final int icon_application = 2130837769;
	public static final int icon_backup = 2130837770;
	public static final int icon_buy = 2130837771;
	public static final int icon_cancel_n = 2130837772;
	public static final int icon_channel = 2130837773;
	public static final int icon_choice = 2130837774;
	public static final int icon_choice_new = 2130837775;
	public static final int icon_close_n = 2130837776;
	public static final int icon_close_p = 2130837777;
	public static final int icon_delet_n = 2130837778;
	public static final int icon_delet_p = 2130837779;
	public static final int icon_download_p = 2130837780;
	public static final int icon_edit = 2130837781;
	public static final int icon_edition = 2130837782;
	public static final int icon_email = 2130837783;
	public static final int icon_eye_n = 2130837784;
	public static final int icon_eye_p = 2130837785;
	public static final int icon_file_n = 2130837786;
	public static final int icon_file_p = 2130837787;
	public static final int icon_firmware_update = 2130837788;
	public static final int icon_format = 2130837789;
	public static final int icon_found_n = 2130837790;
	public static final int icon_found_p = 2130837791;
	public static final int icon_friend_small = 2130837792;
	public static final int icon_good = 2130837793;
	public static final int icon_group_n = 2130837794;
	public static final int icon_group_p = 2130837795;
	public static final int icon_help = 2130837796;
	public static final int icon_left_n = 2130837797;
	public static final int icon_left_p = 2130837798;
	public static final int icon_left_selector = 2130837799;
	public static final int icon_local_file_n = 2130837800;
	public static final int icon_local_file_p = 2130837801;
	public static final int icon_lock = 2130837802;
	public static final int icon_long_range = 2130837803;
	public static final int icon_lyxx = 2130837804;
	public static final int icon_musicpaly_n = 2130837805;
	public static final int icon_my_n = 2130837806;
	public static final int icon_my_p = 2130837807;
	public static final int icon_myfriend = 2130837808;
	public static final int icon_new_wifi = 2130837809;
	public static final int icon_no = 2130837810;
	public static final int icon_off = 2130837811;
	public static final int icon_other = 2130837812;
	public static final int icon_pause_n = 2130837813;
	public static final int icon_pause_p = 2130837814;
	public static final int icon_pause_selector = 2130837815;
	public static final int icon_play_n = 2130837816;
	public static final int icon_play_p = 2130837817;
	public static final int icon_play_selector = 2130837818;
	public static final int icon_power = 2130837819;
	public static final int icon_prompt = 2130837820;
	public static final int icon_refresh_p = 2130837821;
	public static final int icon_repeater = 2130837822;
	public static final int icon_reset = 2130837823;
	public static final int icon_restart = 2130837824;
	public static final int icon_return_n = 2130837825;
	public static final int icon_return_p = 2130837826;
	public static final int icon_right_n = 2130837827;
	public static final int icon_right_p = 2130837828;
	public static final int icon_right_selector = 2130837829;
	public static final int icon_router = 2130837830;
	public static final int icon_share_n = 2130837831;
	public static final int icon_share_p = 2130837832;
	public static final int icon_show = 2130837833;
	public static final int icon_shuqian = 2130837834;
	public static final int icon_update = 2130837835;
	public static final int icon_upload_n = 2130837836;
	public static final int icon_upload_p = 2130837837;
	public static final int icon_upset = 2130837838;
	public static final int icon_wan = 2130837839;
	public static final int icon_web = 2130837840;
	public static final int icon_weixin = 2130837841;
	public static final int icon_weiyou_n = 2130837842;
	public static final int icon_weiyou_p = 2130837843;
	public static final int icon_wifi = 2130837844;
	public static final int icon_wifiset = 2130837845;
	public static final int icon_wireless_n = 2130837846;
	public static final int icon_wireless_p = 2130837847;
	public static final int icon_wxzj = 2130837848;
	public static final int icon_zip = 2130837849;
	public static final int image_selector = 2130837850;
	public static final int img_cancel = 2130837851;
	public static final int in_sdcard = 2130837852;
	public static final int kuang = 2130837853;
	public static final int light = 2130837854;
	public static final int line = 2130837855;
	public static final int line_blue = 2130837856;
	public static final int linearlayout_boder = 2130837857;
	public static final int linearlayout_selector_two = 2130837858;
	public static final int linelayout_format = 2130837859;
	public static final int linelayout_save_selector = 2130837860;
	public static final int linelayout_selector = 2130837861;
	public static final int list1 = 2130837862;
	public static final int list2 = 2130837863;
	public static final int list3 = 2130837864;
	public static final int list4 = 2130837865;
	/**
	 * list_background, 2130838135, lies outside the main run. list4 above is 2130837865 and
	 * list_bg_selector below is 2130837866. list1 to list4 hold 2130837862 to 2130837865,
	 * consecutive in digit order.
	 */
	public static final int list_background = 2130838135;
	public static final int list_bg_selector = 2130837866;
	/**
	 * load_1 to load_8 take 2130837867 through 2130837874. With single digits, string order equals
	 * numeric order, so load_1 plus 7 reaches load_8.
	 */
	public static final int load_1 = 2130837867;
	public static final int load_2 = 2130837868;
	public static final int load_3 = 2130837869;
	public static final int load_4 = 2130837870;
	public static final int load_5 = 2130837871;
	public static final int load_6 = 2130837872;
	public static final int load_7 = 2130837873;
	public static final int load_8 = 2130837874;
	public static final int local_file_select = 2130837875;
	public static final int local_icon_n = 2130837876;
	public static final int local_icon_p = 2130837877;
	public static final int local_select = 2130837878;
	public static final int lock = 2130837879;
	public static final int lock_icon = 2130837880;
	/**
	 * login_loading01 through login_loading12 pad the number to two digits, which keeps string
	 * order equal to numeric order past nine: login_loading09 is 2130837889 and login_loading10 is
	 * 2130837890. login_loading_bt follows at 2130837893 because the underscore, code 95, sorts
	 * after every digit.
	 */
	public static final int login_loading01 = 2130837881;
	public static final int login_loading02 = 2130837882;
	public static final int login_loading03 = 2130837883;
	public static final int login_loading04 = 2130837884;
	public static final int login_loading05 = 2130837885;
	public static final int login_loading06 = 2130837886;
	public static final int login_loading07 = 2130837887;
	public static final int login_loading08 = 2130837888;
	public static final int login_loading09 = 2130837889;
	public static final int login_loading10 = 2130837890;
	public static final int login_loading11 = 2130837891;
	public static final int login_loading12 = 2130837892;
	public static final int login_loading_bt = 2130837893;
	public static final int logo_email = 2130837894;
	public static final int logo_icon_time = 2130837895;
	public static final int logo_qzone = 2130837896;
	public static final int logo_renren = 2130837897;
	public static final int logo_shortmessage = 2130837898;
	public static final int logo_sinaweibo = 2130837899;
	public static final int logo_tencentweibo = 2130837900;
	public static final int logo_wechat = 2130837901;
	public static final int logo_wechatmoments = 2130837902;
	public static final int logo_weilianjie = 2130837903;
	/**
	 * ltgray, 2130838129, and ltyellow, 2130838130, both belong to the high group. The main run
	 * goes from logo_weilianjie at 2130837903 straight to luyouqi at 2130837904, skipping both.
	 */
	public static final int ltgray = 2130838129;
	public static final int ltyellow = 2130838130;
	public static final int luyouqi = 2130837904;
	public static final int luyouqi_local = 2130837905;
	public static final int luyouqi_remote = 2130837906;
	public static final int lv_shape_top_corner_yuan_jiao = 2130837907;
	public static final int lybg = 2130837908;
	public static final int lyxx_icon = 2130837909;
	public static final int main_side_shadow = 2130837910;
	public static final int media_player_progress_button = 2130837911;
	public static final int menu_bar = 2130837912;
	public static final int menu_more = 2130837913;
	public static final int mmbg = 2130837914;
	public static final int music = 2130837915;
	public static final int music_icon = 2130837916;
	public static final int music_pause_n = 2130837917;
	public static final int music_pause_p = 2130837918;
	public static final int music_play_bg = 2130837919;
	public static final int music_play_n = 2130837920;
	public static final int music_play_p = 2130837921;
	public static final int my_chengjiu_n = 2130837922;
	public static final int my_choujiang_n = 2130837923;
	public static final int my_paiming_n = 2130837924;
	public static final int my_select = 2130837925;
	public static final int myfriend_bar = 2130837926;
	/**
	 * namcard_picker_bkg_hover, 2130838137, is the largest value here. It is declared before
	 * namcard_picker_bkg_normal, 2130838136, even though its number is one higher, so for this
	 * pair declaration order and numeric order are reversed. Around them, myfriend_bar at
	 * 2130837926 and name_weiyou_n at 2130837927 keep the main run unbroken.
	 */
	public static final int namcard_picker_bkg_hover = 2130838137;
	public static final int namcard_picker_bkg_normal = 2130838136;
	public static final int name_weiyou_n = 2130837927;
	public static final int off = 2130837928;
	public static final int ok_n = 2130837929;
	public static final int ok_p = 2130837930;
	public static final int on = 2130837931;
	public static final int options_n = 2130837932;
	public static final int options_p = 2130837933;
	public static final int options_task_p = 2130837934;
	public static final int page_indicator = 2130837935;
	public static final int page_indicator_focused = 2130837936;
	public static final int path_bg = 2130837937;
	public static final int pdf_icon = 2130837938;
	public static final int photo = 2130837939;
	public static final int photo_default = 2130837940;
	public static final int photo_icon = 2130837941;
	public static final int photograp_local_icon_n = 2130837942;
	public static final int photograp_local_icon_p = 2130837943;
	public static final int photograph_local_n = 2130837944;
	public static final int photograph_local_p = 2130837945;
	public static final int photograph_wifi_icon_n = 2130837946;
	public static final int photograph_wifi_icon_p = 2130837947;
	public static final int photograph_wifi_n = 2130837948;
	public static final int photograph_wifi_p = 2130837949;
	public static final int phototemp = 2130837950;
	public static final int pin = 2130837951;
	public static final int ppt_icon = 2130837952;
	public static final int progress_one = 2130837953;
	public static final int progressbar = 2130837954;
	public static final int prompt = 2130837955;
	public static final int ptions_p = 2130837956;
	public static final int r_btn_selector = 2130837957;
	public static final int radiobtn_selector = 2130837958;
	public static final int receive = 2130837959;
	public static final int right = 2130837960;
	public static final int rootblock_icon_add = 2130837961;
	public static final int rootblock_icon_clear = 2130837962;
	public static final int rootblock_icon_download = 2130837963;
	public static final int rootblock_icon_set = 2130837964;
	public static final int router = 2130837965;
	public static final int router_select = 2130837966;
	public static final int router_set_selector = 2130837967;
	public static final int seekbar_img = 2130837968;
	/**
	 * selected1 to selected3 take 2130837969 to 2130837971, and send_out follows at 2130837972
	 * because l sorts before n at the third letter.
	 */
	public static final int selected1 = 2130837969;
	public static final int selected2 = 2130837970;
	public static final int selected3 = 2130837971;
	public static final int send_out = 2130837972;
	public static final int set_router_remote_dialog = 2130837973;
	public static final int set_update_bg_selector = 2130837974;
	public static final int seting_logo = 2130837975;
	public static final int shape_bottom_corner_no_top_line = 2130837976;
	public static final int shape_no_corner_without_bottom = 2130837977;
	public static final int shape_top_corner_no_bottom_line = 2130837978;
	public static final int share_bar = 2130837979;
	public static final int share_tb_back = 2130837980;
	public static final int share_vp_back = 2130837981;
	public static final int shezhi = 2130837982;
	public static final int shouchuang = 2130837983;
	public static final int show_n = 2130837984;
	public static final int signal_icon_best = 2130837985;
	public static final int signal_icon_choose = 2130837986;
	public static final int signal_icon_general = 2130837987;
	public static final int signal_icon_health = 2130837988;
	public static final int signal_icon_sleep = 2130837989;
	public static final int skydrive = 2130837990;
	public static final int splash = 2130837991;
	public static final int ssdk_auth_title_back = 2130837992;
	public static final int ssdk_back_arr = 2130837993;
	public static final int ssdk_logo = 2130837994;
	public static final int ssdk_title_div = 2130837995;
	public static final int switch_n = 2130837996;
	public static final int switch_p = 2130837997;
	public static final int table_row = 2130837998;
	public static final int table_row_press = 2130837999;
	public static final int table_row_selector = 2130838000;
	public static final int task_bar = 2130838001;
	public static final int task_del_selector = 2130838002;
	public static final int task_n = 2130838003;
	public static final int task_p = 2130838004;
	public static final int time_kuang = 2130838005;
	public static final int time_left_left = 2130838006;
	public static final int time_left_right = 2130838007;
	public static final int time_right_left = 2130838008;
	public static final int time_right_right = 2130838009;
	public static final int tishi = 2130838010;
	public static final int title = 2130838011;
	public static final int title_back = 2130838012;
	public static final int title_shadow = 2130838013;
	public static final int top = 2130838014;
	public static final int top_back_image = 2130838015;
	public static final int touxiang = 2130838016;
	/**
	 * transparent, 2130838132, and transparent_background, 2130838134, are both in the high group
	 * but not adjacent, since 2130838133 belongs to widget_edit_block_bg_normal. The main run
	 * continues from touxiang at 2130838016 to tv at 2130838017.
	 */
	public static final int transparent = 2130838132;
	public static final int transparent_background = 2130838134;
	public static final int tv = 2130838017;
	public static final int txt_icon = 2130838018;
	public static final int up_bar = 2130838019;
	public static final int update_firm_fast_seek_progress = 2130838020;
	public static final int update_firmware_img = 2130838021;
	public static final int update_icon = 2130838022;
	public static final int upload_n = 2130838023;
	public static final int upload_select = 2130838024;
	public static final int vertical_line = 2130838025;
	public static final int video_icon = 2130838026;
	public static final int video_local_con_n = 2130838027;
	public static final int video_local_con_p = 2130838028;
	public static final int video_local_n = 2130838029;
	public static final int video_local_p = 2130838030;
	public static final int video_wifi_icon_n = 2130838031;
	public static final int video_wifi_icon_p = 2130838032;
	public static final int video_wifi_n = 2130838033;
	public static final int video_wifi_p = 2130838034;
	public static final int videolight_local_icon_n = 2130838035;
	public static final int videolight_local_icon_p = 2130838036;
	/**
	 * The vpi__ names use a double underscore and run from 2130838037 to 2130838042. Selected
	 * names come before unselected ones. Within each, the focused name sorts before the plain holo
	 * name, which sorts before the pressed name: f, then h, then p.
	 */
	public static final int vpi__tab_selected_focused_holo = 2130838037;
	public static final int vpi__tab_selected_holo = 2130838038;
	public static final int vpi__tab_selected_pressed_holo = 2130838039;
	public static final int vpi__tab_unselected_focused_holo = 2130838040;
	public static final int vpi__tab_unselected_holo = 2130838041;
	public static final int vpi__tab_unselected_pressed_holo = 2130838042;
	public static final int web_1haodian = 2130838043;
	/**
	 * web_56, 2130838044, follows web_1haodian, 2130838043, and precedes web_58, 2130838045.
	 * Comparison is character by character, so 1 beats 5 regardless of length, and digits sort
	 * before the lettered web_ names that follow.
	 */
	public static final int web_56 = 2130838044;
	public static final int web_58 = 2130838045;
	public static final int web_baidu = 2130838046;
	public static final int web_baidumap = 2130838047;
	public static final int web_baiduphoto = 2130838048;
	public static final int web_change_n = 2130838049;
	public static final int web_change_p = 2130838050;
	public static final int web_dangdang = 2130838051;
	public static final int web_default_browser = 2130838052;
	public static final int web_dywang = 2130838053;
	public static final int web_esou = 2130838054;
	public static final int web_ganji = 2130838055;
	public static final int web_jd = 2130838056;
	public static final int web_kugou = 2130838057;
	public static final int web_kuwo = 2130838058;
	public static final int web_letv = 2130838059;
	public static final int web_n = 2130838060;
	public static final int web_noconnect = 2130838061;
	public static final int web_p = 2130838062;
	public static final int web_qidain = 2130838063;
	public static final int web_qiushi = 2130838064;
	public static final int web_qqkongjian = 2130838065;
	public static final int web_refresh = 2130838066;
	public static final int web_renren = 2130838067;
	public static final int web_select = 2130838068;
	public static final int web_share_n = 2130838069;
	public static final int web_share_p = 2130838070;
	public static final int web_sina = 2130838071;
	public static final int web_sohu = 2130838072;
	public static final int web_taobao = 2130838073;
	public static final int web_tengxun = 2130838074;
	public static final int web_tuangou = 2130838075;
	public static final int web_tudou = 2130838076;
	public static final int web_wangyi = 2130838077;
	public static final int web_xinlangweibo = 2130838078;
	public static final int web_youku = 2130838079;
	public static final int web_zhongxinwen = 2130838080;
	public static final int webgridview_selector = 2130838081;
	public static final int weipan = 2130838082;
	public static final int weishijie = 2130838083;
	public static final int weiyou_line = 2130838084;
	/**
	 * The weiyou_system_ suffixes are sorted as text, not as numbers. weiyou_system_1 is
	 * 2130838086, weiyou_system_10 through weiyou_system_19 take 2130838087 to 2130838096, and
	 * weiyou_system_2 only comes at 2130838097. Adding an index to weiyou_system_0 gives the
	 * matching name for 0 and 1 only: weiyou_system_0 + 2 is 2130838087, which is
	 * weiyou_system_10. A lookup by number has to list these names explicitly.
	 */
	public static final int weiyou_system_0 = 2130838085;
	public static final int weiyou_system_1 = 2130838086;
	public static final int weiyou_system_10 = 2130838087;
	public static final int weiyou_system_11 = 2130838088;
	public static final int weiyou_system_12 = 2130838089;
	public static final int weiyou_system_13 = 2130838090;
	public static final int weiyou_system_14 = 2130838091;
	public static final int weiyou_system_15 = 2130838092;
	public static final int weiyou_system_16 = 2130838093;
	public static final int weiyou_system_17 = 2130838094;
	public static final int weiyou_system_18 = 2130838095;
	public static final int weiyou_system_19 = 2130838096;
	public static final int weiyou_system_2 = 2130838097;
	public static final int weiyou_system_3 = 2130838098;
	public static final int weiyou_system_4 = 2130838099;
	public static final int weiyou_system_5 = 2130838100;
	public static final int weiyou_system_6 = 2130838101;
	public static final int weiyou_system_7 = 2130838102;
	public static final int weiyou_system_8 = 2130838103;
	public static final int weiyou_system_9 = 2130838104;
	public static final int wheel_left = 2130838105;
	public static final int wheel_right = 2130838106;
	public static final int white_point = 2130838107;
	/**
	 * widget_edit_block_bg_normal, 2130838133, sits in the high group. The main run around it goes
	 * from white_point at 2130838107 to wifi1 at 2130838108. wifi1 to wifi4 then take 2130838108
	 * to 2130838111 in digit order.
	 */
	public static final int widget_edit_block_bg_normal = 2130838133;
	public static final int wifi1 = 2130838108;
	public static final int wifi2 = 2130838109;
	public static final int wifi3 = 2130838110;
	public static final int wifi4 = 2130838111;
	public static final int wifi_icon = 2130838112;
	public static final int wireless_n = 2130838113;
	public static final int wireless_p = 2130838114;
	public static final int wxzj_icon = 2130838115;
	/**
	 * wy_btn_bar_selector through wy_btn_weiyou_selector take 2130838116 to 2130838121, and
	 * wy_icon_choice takes 2130838122. The main run ends with xiangji, xiazai, xls_icon and
	 * yaoyiyao at 2130838123 to 2130838126. wygreen and wywhite sort between wy_icon_choice and
	 * xiangji, since the underscore precedes g, but they are not part of that run.
	 */
	public static final int wy_btn_bar_selector = 2130838116;
	public static final int wy_btn_bg_selector = 2130838117;
	public static final int wy_btn_photograph_local_selector = 2130838118;
	public static final int wy_btn_photograph_wifi_selector = 2130838119;
	public static final int wy_btn_share_selector = 2130838120;
	public static final int wy_btn_weiyou_selector = 2130838121;
	public static final int wy_icon_choice = 2130838122;
	public static final int xiangji = 2130838123;
	public static final int xiazai = 2130838124;
	public static final int xls_icon = 2130838125;
	public static final int yaoyiyao = 2130838126;
	/**
	 * wygreen, 2130838127, and wywhite, 2130838128, open the high group, which continues as ltgray
	 * 2130838129, ltyellow 2130838130, black 2130838131, transparent 2130838132,
	 * widget_edit_block_bg_normal 2130838133, transparent_background 2130838134, list_background
	 * 2130838135, namcard_picker_bkg_normal 2130838136 and namcard_picker_bkg_hover 2130838137.
	 * The other members appear at their alphabetical place in the file. These two are declared
	 * here, after yaoyiyao, matching their numbers rather than their names.
	 */
	public static final int wygreen = 2130838127;
	public static final int wywhite = 2130838128;
}
