/*
 * Defines a single final class that holds only public static final int fields, each set from a
 * literal, so Java treats every one as a compile-time constant and copies its number into any
 * class that reads it. Other code can name an identifier through a field here instead of writing
 * the raw number. Because the value is copied at compile time, a changed number reaches only those
 * callers that are compiled again. The class keeps no mutable state and has no methods, so no call
 * or setup has to come before a field is read.
 */
package com.elrolia.storage;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java gives it a
 * public no-argument one, but every member is static and reading a field needs no instance.
 */
public final class R$id {
    /**
     * Fields are listed in case-sensitive name order, and upper-case letters sort before
     * lower-case ones, which is why ENCRYPTION through WAN0_MAC open the list. A field's position
     * has no effect on its value, so place a new one by name. In value, SSID, ENCRYPTION, ETH0_MAC
     * and WAN0_MAC run consecutively from 2131427496 to 2131427499, although the list puts SSID
     * last of the four.
     */
    public static final int ENCRYPTION = 2131427497;
    public static final int ETH0_MAC = 2131427498;
    public static final int MorePageTableLayout_Follow = 2131427477;
    public static final int MorePageTableLayout_vesion = 2131427470;
    public static final int NavigateTitle = 2131427854;
    /**
     * Digits are compared as characters, so ProgressBar10 and ProgressBar11 come right after
     * ProgressBar1 and before ProgressBar2. Go by the numeric suffix, not by the position in the
     * list, to find the field you need.
     */
    public static final int ProgressBar1 = 2131427746;
    public static final int ProgressBar10 = 2131427764;
    public static final int ProgressBar11 = 2131427766;
    public static final int ProgressBar2 = 2131427748;
    public static final int ProgressBar3 = 2131427750;
    public static final int ProgressBar4 = 2131427752;
    public static final int ProgressBar5 = 2131427754;
    public static final int ProgressBar6 = 2131427756;
    public static final int ProgressBar7 = 2131427758;
    public static final int ProgressBar8 = 2131427760;
    public static final int ProgressBar9 = 2131427762;
    public static final int Repeater = 2131427480;
    /**
     * SSID (2131427496) and ssid (2131427952) differ only in letter case and hold different
     * values. Java names are case-sensitive, so typing the other spelling compiles without error
     * and silently yields the other number.
     */
    public static final int SSID = 2131427496;
    public static final int WAN0_MAC = 2131427499;
    public static final int acceleration = 2131427484;
    public static final int achievement = 2131427895;
    public static final int advanced_setting = 2131427482;
    /**
     * all_channel_progress is 2131427744, one below channel_progress1 at 2131427745, so it sits
     * directly in front of the 22 channel and bar values that run up to ProgressBar11 at
     * 2131427766.
     */
    public static final int all_channel_progress = 2131427744;
    public static final int ap_list = 2131427354;
    public static final int ap_tv = 2131427349;
    public static final int apname = 2131427956;
    public static final int assess = 2131427491;
    public static final int automatic_tv = 2131427738;
    public static final int backup = 2131427483;
    /**
     * bnt_del (2131427553) and bnt_dels (2131427554) are two separate fields whose names differ
     * only by the trailing s and whose values differ by one.
     */
    public static final int bnt_del = 2131427553;
    public static final int bnt_dels = 2131427554;
    public static final int bottom = 2131427589;
    public static final int browser_add_collect = 2131427610;
    public static final int browser_boottom = 2131427627;
    public static final int browser_task_down = 2131427716;
    public static final int browser_top = 2131427587;
    public static final int bt_update = 2131427545;
    /**
     * btn_DHCP comes before btn_addBookmark in the list because upper-case D sorts before
     * lower-case a. Its value, 2131427565, lies between btn_dial at 2131427564 and btn_staticIP at
     * 2131427566, so the three are adjacent in value but not in the list.
     */
    public static final int btn_DHCP = 2131427565;
    public static final int btn_addBookmark = 2131427611;
    public static final int btn_all = 2131427405;
    public static final int btn_b_cancel = 2131427600;
    public static final int btn_b_ok = 2131427601;
    public static final int btn_back = 2131427630;
    public static final int btn_cancel_bookmark = 2131427614;
    public static final int btn_close = 2131427629;
    public static final int btn_delBookmark = 2131427612;
    public static final int btn_dial = 2131427564;
    public static final int btn_document = 2131427409;
    public static final int btn_downloaded = 2131427654;
    public static final int btn_downloading = 2131427653;
    public static final int btn_downs = 2131427633;
    public static final int btn_edit = 2131427555;
    /**
     * btn_exdit (2131427395) and btn_edit (2131427555) are distinct fields. Their names differ by
     * one letter and their values by 160, so check the exact spelling before using either one.
     */
    public static final int btn_exdit = 2131427395;
    public static final int btn_history = 2131427635;
    public static final int btn_home = 2131427632;
    public static final int btn_image = 2131427406;
    public static final int btn_item_cancel = 2131428008;
    public static final int btn_item_share = 2131428009;
    public static final int btn_music = 2131427408;
    public static final int btn_next = 2131427631;
    public static final int btn_round = 2131427767;
    public static final int btn_share_ok = 2131427644;
    public static final int btn_showAllBookmark = 2131427613;
    public static final int btn_staticIP = 2131427566;
    public static final int btn_video = 2131427407;
    /**
     * cancal (2131427870) and cancel (2131427783) are distinct fields with different values. The
     * same pair of spellings appears again as layout_cancal (2131427945) and layout_cancel
     * (2131427977), so use the exact name the caller expects.
     */
    public static final int cancal = 2131427870;
    public static final int cancel = 2131427783;
    public static final int carmen = 2131427375;
    public static final int cb_browser_down = 2131427651;
    public static final int cb_choose = 2131427662;
    public static final int channel_add = 2131427742;
    public static final int channel_minutes = 2131427740;
    public static final int channel_number = 2131427741;
    /**
     * Each ProgressBarN is exactly one above channel_progressN for N from 1 to 11, so the two sets
     * interleave in value. For example, channel_progress1 is 2131427745 and ProgressBar1 is
     * 2131427746, and channel_progress11 is 2131427765 and ProgressBar11 is 2131427766.
     */
    public static final int channel_progress1 = 2131427745;
    public static final int channel_progress10 = 2131427763;
    public static final int channel_progress11 = 2131427765;
    public static final int channel_progress2 = 2131427747;
    public static final int channel_progress3 = 2131427749;
    public static final int channel_progress4 = 2131427751;
    public static final int channel_progress5 = 2131427753;
    public static final int channel_progress6 = 2131427755;
    public static final int channel_progress7 = 2131427757;
    public static final int channel_progress8 = 2131427759;
    public static final int channel_progress9 = 2131427761;
    public static final int checked = 2131427780;
    public static final int chooce = 2131427730;
    public static final int chooce_linearLayout = 2131427729;
    public static final int collect = 2131427450;
    public static final int connect_cancal = 2131427946;
    public static final int content = 2131427790;
    public static final int dd = 2131427893;
    public static final int delete = 2131427852;
    public static final int depositary = 2131427993;
    public static final int dialog_view = 2131427857;
    public static final int display_image = 2131427384;
    public static final int download = 2131427444;
    public static final int dragGridView = 2131427681;
    public static final int encp_mode = 2131427958;
    public static final int end_hour = 2131427984;
    public static final int end_mins = 2131427985;
    public static final int enter = 2131427723;
    public static final int et_account = 2131427568;
    public static final int et_b_name = 2131427606;
    public static final int et_b_url = 2131427603;
    public static final int et_password = 2131427569;
    public static final int et_search = 2131427709;
    public static final int ev_dns = 2131427575;
    public static final int ev_gateway = 2131427574;
    public static final int ev_ipaddr = 2131427572;
    public static final int ev_vlsm = 2131427573;
    public static final int exit = 2131427955;
    public static final int feedback = 2131427492;
    /**
     * Each numbered row k from 1 to 4 takes five consecutive values, in the order layout_dis_k,
     * fenquhao_k, fenquhaoType_k, totalSize_k, freeSize_k. Row k starts at 2131427500 + 5 × (k −
     * 1). For k = 2 that gives layout_dis_2 at 2131427505 and freeSize_2 at 2131427509.
     * fenquhaoType_k comes before fenquhao_k in the list because T sorts before the underscore.
     */
    public static final int fenquhaoType_1 = 2131427502;
    public static final int fenquhaoType_2 = 2131427507;
    public static final int fenquhaoType_3 = 2131427512;
    public static final int fenquhaoType_4 = 2131427517;
    public static final int fenquhao_1 = 2131427501;
    public static final int fenquhao_2 = 2131427506;
    public static final int fenquhao_3 = 2131427511;
    public static final int fenquhao_4 = 2131427516;
    public static final int fileName = 2131427987;
    public static final int file_hide = 2131427799;
    /**
     * The file detail fields take consecutive values from 2131427791 to 2131427799 in this order:
     * file_name, file_type, file_path, message, file_size, file_up_time, file_read, file_write,
     * file_hide. That puts message (2131427794) inside the run even though its name stands apart
     * in the list.
     */
    public static final int file_name = 2131427791;
    public static final int file_path = 2131427793;
    public static final int file_read = 2131427797;
    public static final int file_size = 2131427795;
    public static final int file_type = 2131427792;
    public static final int file_up_time = 2131427796;
    public static final int file_write = 2131427798;
    public static final int filepro = 2131427992;
    public static final int files_list = 2131427782;
    public static final int fl = 2131427677;
    public static final int fl_dialog = 2131427637;
    public static final int fl_history = 2131427634;
    public static final int flag_image = 2131427990;
    public static final int focusGallery = 2131427576;
    public static final int format_animation = 2131427380;
    public static final int format_begin = 2131427390;
    public static final int format_drive = 2131427382;
    public static final int format_title = 2131427379;
    /**
     * freeSize_k is always the last of its row's five values, so freeSize_4 at 2131427519 closes
     * the block. The next value, 2131427520, is tr_backup_name, which is followed by the other tr_
     * fields up to tr_vpodname at 2131427524.
     */
    public static final int freeSize_1 = 2131427504;
    public static final int freeSize_2 = 2131427509;
    public static final int freeSize_3 = 2131427514;
    public static final int freeSize_4 = 2131427519;
    public static final int friend_name = 2131427991;
    public static final int fuji_weiyou = 2131427370;
    public static final int fullscreen_custom_content = 2131427682;
    public static final int g_one = 2131427676;
    public static final int gallery = 2131427965;
    public static final int galleryRaidoGroup = 2131427577;
    /**
     * gridView (2131427864), grid_view (2131427821) and gridview (2131427839) are three separate
     * fields. Only letter case and an underscore tell them apart, so a near miss in spelling picks
     * a different number.
     */
    public static final int gridView = 2131427864;
    public static final int grid_view = 2131427821;
    public static final int grid_view_header = 2131427392;
    public static final int gridview = 2131427839;
    public static final int guidePages = 2131427530;
    public static final int gv_se = 2131427713;
    public static final int have_no_add = 2131427621;
    public static final int head = 2131427432;
    public static final int horizontalScrollView = 2131427404;
    public static final int iamge_close = 2131427996;
    public static final int iamge_menu = 2131427844;
    public static final int ib_down_arrow = 2131427686;
    public static final int id_tv_loadingmsg = 2131427775;
    public static final int imag_choice = 2131427961;
    public static final int imag_logo = 2131427960;
    public static final int image = 2131428001;
    public static final int imageList_img = 2131428002;
    public static final int imageView1 = 2131427659;
    public static final int imageView2 = 2131427582;
    public static final int image_eye = 2131427536;
    public static final int image_group_image = 2131427861;
    public static final int img = 2131427778;
    public static final int img_edit = 2131428005;
    public static final int img_user = 2131428003;
    public static final int img_view = 2131427785;
    public static final int info = 2131427420;
    public static final int ipdialog = 2131427378;
    public static final int isconnect = 2131427957;
    /**
     * item_user_head, item_user_id, item_user_choose, item_clear_memory_cache and
     * item_clear_disc_cache take the consecutive values 2131428010 to 2131428014. In the list, the
     * two cache fields come before the user fields.
     */
    public static final int item_clear_disc_cache = 2131428014;
    public static final int item_clear_memory_cache = 2131428013;
    public static final int item_delete = 2131427679;
    public static final int item_header = 2131427529;
    public static final int item_image = 2131427678;
    public static final int item_text = 2131427680;
    public static final int item_user_choose = 2131428012;
    public static final int item_user_head = 2131428010;
    public static final int item_user_id = 2131428011;
    public static final int iv_arrow = 2131427462;
    public static final int iv_b_choose = 2131427652;
    public static final int iv_b_edit = 2131427620;
    public static final int iv_b_exit = 2131427336;
    public static final int iv_b_line = 2131427655;
    public static final int iv_bottom_line = 2131427410;
    public static final int iv_btn_search = 2131427711;
    public static final int iv_download_hide_point = 2131427446;
    public static final int iv_download_type = 2131427647;
    public static final int iv_edit = 2131427556;
    public static final int iv_empty = 2131427812;
    public static final int iv_exdit = 2131427396;
    public static final int iv_head = 2131427731;
    public static final int iv_hide_point = 2131427550;
    public static final int iv_icon = 2131427850;
    public static final int iv_icon_like = 2131427602;
    public static final int iv_image_triangle = 2131427697;
    /**
     * Each layout_isX field is exactly one below its iv_isX partner. The pairs are layout_isWAN
     * 2131427343 and iv_isWAN 2131427344, layout_isShare 2131427345 and iv_isShare 2131427346, and
     * layout_isbinding 2131427347 and iv_isbinding 2131427348.
     */
    public static final int iv_isShare = 2131427346;
    public static final int iv_isWAN = 2131427344;
    public static final int iv_isbinding = 2131427348;
    public static final int iv_left = 2131427592;
    public static final int iv_line_short = 2131427720;
    public static final int iv_lock = 2131427667;
    public static final int iv_log = 2131427579;
    public static final int iv_logo = 2131427607;
    public static final int iv_music_triangle = 2131427700;
    public static final int iv_novel_triangle = 2131427703;
    public static final int iv_photo = 2131427357;
    public static final int iv_play = 2131427398;
    public static final int iv_progres = 2131427673;
    public static final int iv_progres_all = 2131427675;
    public static final int iv_refresh = 2131427353;
    /**
     * iv_rigth, ll_rigth and tv_rigth keep that spelling. In value, ll_left, iv_left and tv_left
     * at 2131427591 to 2131427593 are followed directly by ll_rigth, iv_rigth and tv_rigth at
     * 2131427594 to 2131427596.
     */
    public static final int iv_rigth = 2131427595;
    public static final int iv_router_hide_point = 2131427436;
    public static final int iv_seting_hide_point = 2131427455;
    public static final int iv_small_log = 2131427707;
    public static final int iv_state = 2131427671;
    public static final int iv_top_clear = 2131427722;
    public static final int iv_transfer_hide_point = 2131427442;
    public static final int iv_triangle = 2131427708;
    public static final int iv_type = 2131427661;
    public static final int iv_types = 2131427663;
    public static final int iv_update_hide_point = 2131427900;
    public static final int iv_video_triangle = 2131427694;
    public static final int iv_webpage_triangle = 2131427691;
    public static final int jieshou = 2131427784;
    public static final int layout_WAN = 2131427894;
    public static final int layout_access_device = 2131427897;
    public static final int layout_advanced = 2131427902;
    public static final int layout_back = 2131427335;
    public static final int layout_camera = 2131427373;
    public static final int layout_cancal = 2131427945;
    public static final int layout_cancel = 2131427977;
    public static final int layout_channel = 2131427584;
    public static final int layout_channel_set = 2131427734;
    public static final int layout_channel_set_5 = 2131427736;
    public static final int layout_check_update = 2131427548;
    public static final int layout_chuanshu = 2131427440;
    public static final int layout_clear_cache = 2131427551;
    public static final int layout_confirm = 2131427979;
    public static final int layout_delete = 2131427851;
    public static final int layout_devices = 2131427339;
    public static final int layout_dhcp = 2131427464;
    public static final int layout_dial = 2131427567;
    public static final int layout_dis_1 = 2131427500;
    public static final int layout_dis_2 = 2131427505;
    public static final int layout_dis_3 = 2131427510;
    public static final int layout_dis_4 = 2131427515;
    /**
     * The disk rows use a stride of five like the numbered rows above, but they count from 0. Row
     * k holds layout_diskk, tv_partition_numberk, tv_partition_typek, tv_total_sizek and
     * tv_free_sizek, starting at 2131427917 + 5 × k. Row 2, for example, starts at 2131427927 and
     * ends at 2131427936 − 5 = 2131427931.
     */
    public static final int layout_disk0 = 2131427917;
    public static final int layout_disk1 = 2131427922;
    public static final int layout_disk2 = 2131427927;
    public static final int layout_disk3 = 2131427932;
    public static final int layout_disk_information = 2131427916;
    public static final int layout_display_time = 2131427970;
    public static final int layout_download = 2131427443;
    public static final int layout_finish = 2131427964;
    public static final int layout_format = 2131427585;
    public static final int layout_fujinweiyou = 2131427368;
    public static final int layout_goback = 2131427457;
    public static final int layout_gohome = 2131427788;
    public static final int layout_head = 2131427458;
    public static final int layout_icon = 2131427849;
    public static final int layout_image = 2131427995;
    public static final int layout_info = 2131427430;
    public static final int layout_isShare = 2131427345;
    public static final int layout_isWAN = 2131427343;
    public static final int layout_isbinding = 2131427347;
    public static final int layout_local = 2131427859;
    public static final int layout_logo = 2131427546;
    public static final int layout_mode = 2131427737;
    public static final int layout_name = 2131427461;
    public static final int layout_php = 2131427733;
    public static final int layout_power = 2131427583;
    public static final int layout_repeater = 2131427896;
    public static final int layout_reset = 2131427905;
    public static final int layout_restart = 2131427903;
    public static final int layout_router = 2131427433;
    public static final int layout_router_state = 2131427901;
    public static final int layout_safety_set = 2131427898;
    public static final int layout_save = 2131427532;
    public static final int layout_set = 2131427452;
    public static final int layout_setmode = 2131427968;
    public static final int layout_share = 2131427845;
    public static final int layout_share_friend = 2131427552;
    public static final int layout_shoucang = 2131427448;
    public static final int layout_ssid = 2131427537;
    public static final int layout_static = 2131427571;
    public static final int layout_switch = 2131427415;
    public static final int layout_title = 2131427781;
    public static final int layout_update = 2131427544;
    public static final int layout_upload = 2131427847;
    public static final int layout_webview = 2131427684;
    public static final int layout_wireless = 2131427860;
    public static final int layout_word = 2131427363;
    public static final int layout_ws = 2131427872;
    public static final int lin_cancel = 2131427940;
    /**
     * Each lin_music_ field is one below its music_ partner: lin_music_rewind 2131427883 and
     * music_rewind 2131427884, and lin_music_foward 2131427886 and music_foward 2131427887.
     * music_play, at 2131427885, sits between the two pairs.
     */
    public static final int lin_music_foward = 2131427886;
    public static final int lin_music_rewind = 2131427883;
    public static final int lin_sure = 2131427941;
    public static final int line = 2131427460;
    public static final int line1 = 2131427364;
    public static final int line10 = 2131427439;
    public static final int line11 = 2131427456;
    public static final int line2 = 2131427367;
    public static final int line3 = 2131427449;
    public static final int line4 = 2131427369;
    public static final int line5 = 2131427372;
    public static final int line6 = 2131427374;
    public static final int line7 = 2131427377;
    public static final int line8 = 2131427447;
    public static final int line9 = 2131427451;
    public static final int linearLayout01 = 2131427528;
    public static final int linearLayout1 = 2131427416;
    public static final int linearLayout2 = 2131427417;
    public static final int linearLayout5 = 2131427879;
    public static final int linear_baidu = 2131427687;
    public static final int linear_browser_top = 2131427688;
    public static final int linear_cancal = 2131427947;
    public static final int linear_finsh = 2131427636;
    public static final int linear_note = 2131427385;
    public static final int linear_ok = 2131427949;
    public static final int linear_play = 2131427414;
    public static final int linear_play_home = 2131427397;
    public static final int linear_search = 2131427705;
    public static final int linear_top_cancal = 2131427724;
    public static final int linear_top_enter = 2131427721;
    public static final int linear_top_left = 2131427719;
    public static final int linear_top_search = 2131427604;
    public static final int link_web = 2131427768;
    /**
     * Each list_home_ field for document, music and video is one below its load_ partner. The
     * pairs are list_home_document 2131427819 and load_doc 2131427820, list_home_music 2131427829
     * and load_music 2131427830, and list_home_video 2131427837 and load_video 2131427838.
     */
    public static final int list_home_all = 2131427810;
    public static final int list_home_document = 2131427819;
    public static final int list_home_music = 2131427829;
    public static final int list_home_video = 2131427837;
    /**
     * list_task_download is 2131427986. Twelve other fields then fill 2131427987 to 2131427998,
     * from fileName up to progress, before list_task_share at 2131427999 and list_task_upload at
     * 2131428000. The three list_task_ fields are therefore not adjacent in value.
     */
    public static final int list_task_download = 2131427986;
    public static final int list_task_share = 2131427999;
    public static final int list_task_upload = 2131428000;
    public static final int ll_add_dialog = 2131427590;
    public static final int ll_b_choose = 2131427617;
    public static final int ll_b_edit = 2131427619;
    public static final int ll_b_exit = 2131427616;
    public static final int ll_brower_se_bg = 2131427712;
    public static final int ll_cancel = 2131427710;
    public static final int ll_down_choose = 2131427639;
    public static final int ll_head = 2131427962;
    public static final int ll_header = 2131427841;
    public static final int ll_image = 2131427695;
    public static final int ll_left = 2131427591;
    public static final int ll_mode = 2131427966;
    public static final int ll_music = 2131427698;
    public static final int ll_novel = 2131427701;
    public static final int ll_rigth = 2131427594;
    public static final int ll_sleeptime = 2131427976;
    public static final int ll_small_log = 2131427706;
    public static final int ll_state = 2131427665;
    public static final int ll_video = 2131427692;
    public static final int ll_webpage = 2131427689;
    public static final int ll_wheel = 2131427981;
    public static final int load_doc = 2131427820;
    public static final int load_music = 2131427830;
    public static final int load_video = 2131427838;
    public static final int loadingImageView = 2131427774;
    public static final int local_video = 2131427358;
    public static final int login = 2131427871;
    public static final int logindialog_password = 2131427535;
    public static final int logindialog_textView1 = 2131427953;
    public static final int logindialog_username = 2131427534;
    public static final int lv_add_network = 2131427646;
    public static final int lv_adert = 2131427578;
    public static final int lv_b_content = 2131427598;
    public static final int lv_bdownload = 2131427642;
    public static final int lv_device = 2131427769;
    public static final int lv_devices = 2131427338;
    public static final int lv_download_manage = 2131427660;
    public static final int lv_friends = 2131427937;
    public static final int lv_myFavorite = 2131427623;
    public static final int lv_wy_list = 2131428007;
    public static final int ly = 2131427351;
    public static final int main_content = 2131427683;
    public static final int main_layout_below = 2131427873;
    /**
     * main_radio, radio_holl_home, radio_file_filtrate, radio_file_put, radio_local_file and
     * radio_set take the consecutive values 2131427328 to 2131427333, even though the list spreads
     * them apart by name.
     */
    public static final int main_radio = 2131427328;
    public static final int main_slider_layout = 2131427874;
    public static final int main_slider_main = 2131427875;
    public static final int manage_account = 2131427475;
    public static final int manual_tv = 2131427739;
    /**
     * matters1 to matters3 are 2131427387 to 2131427389. They come right after linear_note
     * (2131427385) and note (2131427386) and are followed by format_begin at 2131427390.
     */
    public static final int matters1 = 2131427387;
    public static final int matters2 = 2131427388;
    public static final int matters3 = 2131427389;
    public static final int me = 2131427431;
    public static final int message = 2131427794;
    public static final int miaoshu = 2131427543;
    public static final int music_end_time = 2131427881;
    public static final int music_foward = 2131427887;
    /**
     * music_item_image, music_item_name, music_item_singer and music_item_time are consecutive,
     * from 2131427889 to 2131427892, in the same order in which they are listed.
     */
    public static final int music_item_image = 2131427889;
    public static final int music_item_name = 2131427890;
    public static final int music_item_singer = 2131427891;
    public static final int music_item_time = 2131427892;
    public static final int music_name = 2131427878;
    public static final int music_play = 2131427885;
    public static final int music_rewind = 2131427884;
    public static final int music_seekBar = 2131427888;
    public static final int music_singer = 2131427877;
    public static final int music_start_time = 2131427880;
    public static final int my_bookmark = 2131427615;
    public static final int my_weiyou = 2131427732;
    public static final int name = 2131427459;
    public static final int nameEdit = 2131427772;
    public static final int nameView = 2131427771;
    public static final int negativeButton = 2131427800;
    public static final int newFileName = 2131427803;
    public static final int new_account = 2131427562;
    public static final int new_password = 2131427563;
    public static final int newversion = 2131427541;
    public static final int no_connect = 2131427412;
    public static final int no_files = 2131427811;
    public static final int note = 2131427386;
    public static final int now_version = 2131427538;
    /**
     * oldversion (2131427539) and old_version (2131427540) are distinct fields separated in name
     * only by an underscore. now_version at 2131427538 and newversion at 2131427541 sit on either
     * side of them in value.
     */
    public static final int old_version = 2131427540;
    public static final int oldversion = 2131427539;
    public static final int opinion = 2131427418;
    public static final int oprt_group = 2131427804;
    public static final int pager = 2131427411;
    public static final int parent = 2131427469;
    public static final int password = 2131427867;
    public static final int pb_downloading = 2131427657;
    public static final int pbar = 2131427685;
    public static final int percent = 2131427997;
    public static final int photo = 2131427361;
    public static final int pro_bar = 2131427843;
    public static final int progress = 2131427998;
    public static final int progressBar = 2131427944;
    public static final int progressBar1 = 2131427876;
    public static final int progressBar_image = 2131427822;
    public static final int prompt_input_field = 2131427856;
    public static final int prompt_message_text = 2131427855;
    /**
     * The generic action buttons and the doc, music and video sets each occupy five consecutive
     * values in the order download, del, friend, share, choose. The ranges are r_btn_download to
     * r_btn_choose at 2131427805 to 2131427809, doc at 2131427814 to 2131427818, music at
     * 2131427824 to 2131427828, and video at 2131427832 to 2131427836.
     */
    public static final int r_btn_choose = 2131427809;
    public static final int r_btn_del = 2131427806;
    public static final int r_btn_doc_choose = 2131427818;
    public static final int r_btn_doc_del = 2131427815;
    public static final int r_btn_doc_download = 2131427814;
    public static final int r_btn_doc_friend = 2131427816;
    public static final int r_btn_doc_share = 2131427817;
    public static final int r_btn_download = 2131427805;
    public static final int r_btn_friend = 2131427807;
    /**
     * The image set does not follow that pattern. r_btn_image is 2131427399, and download, del,
     * share and choose follow at 2131427400 to 2131427403 with no friend among them.
     * r_btn_image_friend (2131427862) and r_btn_image_fenxiang (2131427863) lie far away in value.
     */
    public static final int r_btn_image = 2131427399;
    public static final int r_btn_image_choose = 2131427403;
    public static final int r_btn_image_del = 2131427401;
    public static final int r_btn_image_download = 2131427400;
    public static final int r_btn_image_fenxiang = 2131427863;
    public static final int r_btn_image_friend = 2131427862;
    public static final int r_btn_image_share = 2131427402;
    public static final int r_btn_music_choose = 2131427828;
    public static final int r_btn_music_del = 2131427825;
    public static final int r_btn_music_download = 2131427824;
    public static final int r_btn_music_friend = 2131427826;
    public static final int r_btn_music_share = 2131427827;
    public static final int r_btn_share = 2131427808;
    public static final int r_btn_video_choose = 2131427836;
    public static final int r_btn_video_del = 2131427833;
    public static final int r_btn_video_download = 2131427832;
    public static final int r_btn_video_friend = 2131427834;
    public static final int r_btn_video_share = 2131427835;
    public static final int radio_browser = 2131427427;
    public static final int radio_download = 2131427559;
    public static final int radio_explore = 2131427428;
    public static final int radio_file_filtrate = 2131427330;
    public static final int radio_file_put = 2131427331;
    /**
     * Each radio_group_ field is one below its set's download button: radio_group_doc 2131427813
     * before r_btn_doc_download 2131427814, radio_group_music 2131427823 before 2131427824, and
     * radio_group_video 2131427831 before 2131427832.
     */
    public static final int radio_group_doc = 2131427813;
    public static final int radio_group_music = 2131427823;
    public static final int radio_group_video = 2131427831;
    public static final int radio_holl_home = 2131427329;
    public static final int radio_local_file = 2131427332;
    public static final int radio_me = 2131427429;
    public static final int radio_router_file = 2131427424;
    public static final int radio_set = 2131427333;
    public static final int radio_share = 2131427560;
    public static final int radio_show = 2131427425;
    public static final int radio_upload = 2131427558;
    public static final int radio_wifi = 2131427426;
    public static final int re_video_wifi_n = 2131427359;
    public static final int reboundScrollView = 2131427622;
    public static final int recommend_channel = 2131427743;
    public static final int relativeLayout1 = 2131427638;
    public static final int relative_format = 2131427381;
    public static final int relative_hibernation = 2131427973;
    public static final int remember_information = 2131427869;
    public static final int remote_assistant = 2131427485;
    public static final int reset = 2131427488;
    public static final int restart = 2131427486;
    /**
     * rg_bottom is 2131427423. It is followed in value by radio_router_file, radio_show,
     * radio_wifi, radio_browser, radio_explore and radio_me at 2131427424 to 2131427429, which the
     * name order scatters through the list.
     */
    public static final int rg_bottom = 2131427423;
    /**
     * rg_task is 2131427557. radio_upload, radio_download, radio_share and task_pager follow it at
     * 2131427558 to 2131427561, and then new_account and new_password at 2131427562 and
     * 2131427563.
     */
    public static final int rg_task = 2131427557;
    public static final int rl_allwhell = 2131427975;
    public static final int rl_c_view = 2131427588;
    public static final int rl_d_view = 2131427628;
    public static final int rl_search = 2131427704;
    public static final int rl_t_view = 2131427718;
    public static final int rl_title = 2131427334;
    public static final int rlhead = 2131427393;
    public static final int router = 2131427434;
    public static final int router_cancal = 2131427948;
    public static final int router_ok = 2131427950;
    public static final int rulesView = 2131427773;
    public static final int safety_set = 2131427476;
    public static final int save = 2131427954;
    public static final int save_file = 2131427383;
    public static final int scrollView1 = 2131427542;
    public static final int searchText = 2131427715;
    public static final int selectImage = 2131427786;
    public static final int select_file = 2131427394;
    public static final int set = 2131427453;
    /**
     * set_WANSetting sorts before set_about because W is upper case. In value, set_WANSetting,
     * set_ap, Repeater and set_wired run from 2131427478 to 2131427481, so a set_ prefix does not
     * mean the value falls in one run.
     */
    public static final int set_WANSetting = 2131427478;
    public static final int set_about = 2131427495;
    public static final int set_ap = 2131427479;
    public static final int set_firmware_update = 2131427489;
    public static final int set_help = 2131427494;
    public static final int set_shutdown = 2131427487;
    public static final int set_sleep_time_tv = 2131427969;
    public static final int set_ssid = 2131427490;
    public static final int set_wifi = 2131427471;
    public static final int set_wired = 2131427481;
    public static final int share = 2131427846;
    public static final int share_to = 2131427493;
    public static final int showProgress = 2131427672;
    public static final int signal = 2131427959;
    public static final int size = 2131427989;
    public static final int sleep_time = 2131427978;
    public static final int speed = 2131427988;
    public static final int ssid = 2131427952;
    /**
     * start_hour, start_mins, end_hour and end_mins are 2131427982 to 2131427985 in that order,
     * directly after ll_wheel at 2131427981. The list separates the end_ fields from the start_
     * fields only because of name order.
     */
    public static final int start_hour = 2131427982;
    public static final int start_mins = 2131427983;
    public static final int submit = 2131427421;
    public static final int sure = 2131427980;
    /**
     * swtich_iv (2131427350) and swtich_iv_5 (2131427735) keep that spelling and lie far apart in
     * value. swtich_iv_5 falls between layout_channel_set at 2131427734 and layout_channel_set_5
     * at 2131427736.
     */
    public static final int swtich_iv = 2131427350;
    public static final int swtich_iv_5 = 2131427735;
    public static final int tabhost_exist = 2131427422;
    public static final int tableLayout1 = 2131427801;
    public static final int tableRow1 = 2131427802;
    public static final int task_pager = 2131427561;
    public static final int tdialog = 2131427951;
    public static final int testWeith = 2131427882;
    public static final int textView1 = 2131427362;
    public static final int textView2 = 2131427419;
    public static final int tipTextView = 2131427858;
    public static final int title = 2131427789;
    public static final int top_cencal = 2131427725;
    public static final int top_navigate = 2131427853;
    /**
     * totalSize_k is always exactly one below freeSize_k. For example, totalSize_3 is 2131427513
     * and freeSize_3 is 2131427514, while totalSize_4 is 2131427518 and freeSize_4 is 2131427519.
     */
    public static final int totalSize_1 = 2131427503;
    public static final int totalSize_2 = 2131427508;
    public static final int totalSize_3 = 2131427513;
    public static final int totalSize_4 = 2131427518;
    public static final int tr_backup_name = 2131427520;
    public static final int tr_backup_recover = 2131427521;
    public static final int tr_contract = 2131427522;
    public static final int tr_localname = 2131427523;
    public static final int tr_vpodname = 2131427524;
    public static final int transfer = 2131427441;
    public static final int tv = 2131427352;
    public static final int tv1 = 2131427366;
    public static final int tv3 = 2131427371;
    public static final int tv4 = 2131427376;
    public static final int tv5 = 2131427445;
    public static final int tv6 = 2131427435;
    public static final int tv8 = 2131427899;
    public static final int tv_add = 2131427625;
    public static final int tv_ap = 2131427586;
    public static final int tv_b_choose = 2131427618;
    public static final int tv_b_name = 2131427605;
    public static final int tv_begin_format = 2131427391;
    public static final int tv_cancal = 2131427776;
    public static final int tv_check_update = 2131427549;
    public static final int tv_choose = 2131427626;
    public static final int tv_clone_mac = 2131427570;
    public static final int tv_connect_num = 2131427906;
    public static final int tv_context_size = 2131427779;
    public static final int tv_desc = 2131427608;
    public static final int tv_device_name = 2131427770;
    public static final int tv_device_type = 2131427909;
    public static final int tv_device_version = 2131427910;
    public static final int tv_disconnent = 2131427437;
    public static final int tv_display_sleeptime = 2131427972;
    public static final int tv_dns = 2131427468;
    public static final int tv_download = 2131427942;
    public static final int tv_download_type = 2131427648;
    public static final int tv_encryption_type = 2131427913;
    public static final int tv_enter = 2131427777;
    public static final int tv_firmware_version = 2131427911;
    /**
     * tv_free_sizek is one above tv_total_sizek for each k from 0 to 3, for example tv_total_size1
     * 2131427925 and tv_free_size1 2131427926. These disk fields count from 0, whereas totalSize_
     * and freeSize_ count from 1.
     */
    public static final int tv_free_size0 = 2131427921;
    public static final int tv_free_size1 = 2131427926;
    public static final int tv_free_size2 = 2131427931;
    public static final int tv_free_size3 = 2131427936;
    public static final int tv_gateway = 2131427467;
    public static final int tv_head = 2131427463;
    public static final int tv_hibernation = 2131427974;
    public static final int tv_hint_connect = 2131427413;
    public static final int tv_image = 2131427696;
    public static final int tv_ip = 2131427341;
    public static final int tv_left = 2131427593;
    public static final int tv_location = 2131427994;
    public static final int tv_logo = 2131427547;
    public static final int tv_mac = 2131427342;
    public static final int tv_message = 2131427939;
    public static final int tv_mode = 2131427967;
    public static final int tv_music = 2131427699;
    public static final int tv_name = 2131427340;
    public static final int tv_novel = 2131427702;
    public static final int tv_now_link = 2131427943;
    public static final int tv_null = 2131427717;
    public static final int tv_open = 2131427609;
    public static final int tv_page = 2131427842;
    public static final int tv_partition_number0 = 2131427918;
    public static final int tv_partition_number1 = 2131427923;
    public static final int tv_partition_number2 = 2131427928;
    public static final int tv_partition_number3 = 2131427933;
    public static final int tv_partition_type0 = 2131427919;
    public static final int tv_partition_type1 = 2131427924;
    public static final int tv_partition_type2 = 2131427929;
    public static final int tv_partition_type3 = 2131427934;
    public static final int tv_path = 2131427640;
    public static final int tv_percent = 2131427674;
    public static final int tv_restart_shutdown = 2131427904;
    public static final int tv_rigth = 2131427596;
    public static final int tv_router_mode = 2131427907;
    public static final int tv_save = 2131427533;
    public static final int tv_seting = 2131427454;
    public static final int tv_setipaddr = 2131427465;
    public static final int tv_signal_strength = 2131427963;
    public static final int tv_size = 2131427664;
    public static final int tv_sleep_time_tv = 2131427971;
    /**
     * tv_speed_kb is 2131427669 and tv_speed_m is 2131427668. The list puts kb first only because
     * k sorts before m, even though its value is the higher of the two.
     */
    public static final int tv_speed_kb = 2131427669;
    public static final int tv_speed_m = 2131427668;
    public static final int tv_ssid = 2131427912;
    public static final int tv_state = 2131427666;
    public static final int tv_subnet = 2131427908;
    public static final int tv_time = 2131427670;
    public static final int tv_tishi = 2131427938;
    public static final int tv_title = 2131427337;
    public static final int tv_total_size0 = 2131427920;
    public static final int tv_total_size1 = 2131427925;
    public static final int tv_total_size2 = 2131427930;
    public static final int tv_total_size3 = 2131427935;
    public static final int tv_type = 2131427650;
    public static final int tv_types = 2131427649;
    public static final int tv_url = 2131427624;
    public static final int tv_user_msg = 2131428006;
    public static final int tv_user_name = 2131428004;
    public static final int tv_video = 2131427693;
    public static final int tv_vlsm = 2131427466;
    public static final int tv_webpage = 2131427690;
    public static final int tv_wire = 2131427914;
    public static final int tv_wireless = 2131427915;
    public static final int tv_wireless_info = 2131427581;
    public static final int tv_wireless_name = 2131427580;
    public static final int txt_password = 2131427868;
    public static final int txt_username = 2131427866;
    public static final int upload = 2131427848;
    public static final int url_linearLayout = 2131427726;
    public static final int url_tv_logo = 2131427714;
    public static final int url_tv_title = 2131427727;
    public static final int url_tv_url = 2131427728;
    public static final int urlsList = 2131427599;
    public static final int username = 2131427865;
    public static final int v_b_line = 2131427597;
    public static final int v_location = 2131427658;
    public static final int viewGroup = 2131427531;
    /**
     * viewPager (2131427840) and viewpager (2131427787) differ only in letter case and hold
     * unrelated values. The exact case-sensitive name decides which number a caller gets.
     */
    public static final int viewPager = 2131427840;
    public static final int viewpager = 2131427787;
    public static final int view_line = 2131427641;
    public static final int view_line_bottom = 2131427643;
    public static final int view_location = 2131427645;
    public static final int vp_b_pager = 2131427656;
    public static final int vwifi_arrow = 2131427438;
    public static final int wei_word = 2131427365;
    /**
     * wf_friend_switch (2131427474) is two above wf_switch (2131427472), with wifi_friend
     * (2131427473) between them and set_wifi (2131427471) just before.
     */
    public static final int wf_friend_switch = 2131427474;
    /**
     * wf_pho_switch, wf_mus_switch and wf_video_switch hold 2131427525, 2131427526 and 2131427527
     * in that order of value, which differs from the order of their names here.
     */
    public static final int wf_mus_switch = 2131427526;
    public static final int wf_pho_switch = 2131427525;
    public static final int wf_switch = 2131427472;
    public static final int wf_video_switch = 2131427527;
    public static final int wifi_friend = 2131427473;
    public static final int wifi_photo = 2131427360;
    public static final int wifi_tv = 2131427355;
    /**
     * wifi_tv and wifi_video are adjacent at 2131427355 and 2131427356, while wifi_photo is
     * 2131427360. Although wifi_video is the last field in the list, its value is far below many
     * earlier ones, because the list is ordered by name alone.
     */
    public static final int wifi_video = 2131427356;
}
