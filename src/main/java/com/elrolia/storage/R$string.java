/*
 * Maps string names to fixed int identifiers through one public static final int field per name,
 * 668 fields in all. Every value shares the upper half 0x7f0c, so entries differ only in their
 * lower four hex digits, which run from 0x0000 to 0x029b. The class has no methods, no mutable
 * state and no call order; its whole contract is that each name keeps the value written beside it.
 */
package com.elrolia.storage;

/**
 * Declared final, so it cannot be subclassed. Fields are ordered by the character codes of their
 * names, never by value. Names starting with 'A' to 'Z' (0x41 to 0x5A) come before those starting
 * with 'a' (0x61). Within a shared prefix, an uppercase letter sorts before '_' (0x5F), which
 * sorts before lowercase. That is why browser_addOtherUrl precedes browser_add_bookmark, which
 * precedes browser_addh. A new field belongs at the spot its name dictates, whatever its value.
 */
public final class R$string {
    public static final int About=0x7f0c005e;
    /**
     * Java names are case-sensitive, so Camera (0x7f0c0240) and camera (0x7f0c0003) are two fields
     * with different values. The same holds for Firmware_update (0x7f0c005b) against
     * firmware_update (0x7f0c0151). Changing only the case of a reference still compiles but
     * switches to the other value.
     */
    public static final int Camera=0x7f0c0240;
    public static final int Current_version=0x7f0c003d;
    public static final int Diskinfo=0x7f0c0053;
    public static final int Firmware_update=0x7f0c005b;
    public static final int Network_info=0x7f0c0050;
    public static final int Partition_ID=0x7f0c0054;
    /**
     * The capital P places this field among the capitalised names, far from its numeric
     * neighbours. Its value 0x7f0c022d falls between enter_original_password (0x022c) and
     * enter_5_16_new_password (0x022e). That run, 0x0226 to 0x022f, also holds new_account,
     * new_password, confirm_password, verifying, successfully_modified, modification_fails and
     * inconsistent_password.
     */
    public static final int Penter_new_account=0x7f0c022d;
    public static final int Photo_success_msg=0x7f0c002f;
    public static final int Photo_upload_fail_msg=0x7f0c002d;
    public static final int Photo_upload_success=0x7f0c0032;
    public static final int Portable_wifi_set=0x7f0c009b;
    public static final int Reconnect=0x7f0c0064;
    public static final int Repeater=0x7f0c0059;
    public static final int Route_Info=0x7f0c005a;
    public static final int Route_Mode=0x7f0c003c;
    public static final int SelectShareFile=0x7f0c008c;
    /**
     * Successful_operation is 0x7f0c0039, and failure_operation sits right after it at 0x7f0c003a.
     * The lowercase successful_operation is a separate entry at 0x7f0c020f, in the run
     * successfully_set 0x020d, set_failure 0x020e, successful_operation 0x020f, operation_failed
     * 0x0210.
     */
    public static final int Successful_operation=0x7f0c0039;
    public static final int Switch_Mode=0x7f0c003b;
    public static final int Task=0x7f0c0080;
    public static final int View_help=0x7f0c005d;
    public static final int WLAN=0x7f0c0036;
    /**
     * Wifi_switch_one (0x7f0c025c) and Wifi_switch_two (0x7f0c025d) lie inside the channel run
     * from channel_management (0x025a) to channel_set_failure (0x0264), between channel_set
     * (0x025b) and channel_set_2_4G (0x025e). Numeric neighbours therefore need not share a name
     * prefix, and a group cannot be found by prefix alone.
     */
    public static final int Wifi_switch_one=0x7f0c025c;
    public static final int Wifi_switch_two=0x7f0c025d;
    public static final int Wired=0x7f0c0051;
    public static final int a_later=0x7f0c0193;
    public static final int acceleration=0x7f0c010b;
    public static final int accept_finish=0x7f0c00b2;
    public static final int accepts=0x7f0c00c9;
    public static final int access_device=0x7f0c014f;
    public static final int account=0x7f0c0107;
    public static final int account_no_empty=0x7f0c020c;
    public static final int add_a_success=0x7f0c00b5;
    public static final int add_after_removing=0x7f0c018f;
    public static final int add_ap=0x7f0c0061;
    public static final int add_failure=0x7f0c013c;
    public static final int add_network=0x7f0c006a;
    public static final int add_router_list=0x7f0c0148;
    public static final int add_success=0x7f0c013b;
    public static final int administrator_password=0x7f0c0150;
    public static final int advanced_set_choose=0x7f0c0267;
    public static final int advanced_setting=0x7f0c010a;
    public static final int advanced_settings=0x7f0c0153;
    public static final int air_conditioning=0x7f0c0243;
    public static final int already_user_login=0x7f0c0239;
    public static final int ap_list=0x7f0c0062;
    public static final int aplist_bottom=0x7f0c010d;
    /**
     * As public static final int fields with constant initialisers, these are compile-time
     * constants. The compiler copies the literal into every class that names them, they are
     * allowed as switch case labels, and reading one does not initialise this class. A changed
     * value therefore reaches a dependent class only when that class is recompiled. app_name, at
     * 0x7f0c0000 (2131492864 in decimal), is the lowest value here; app_versionName follows at
     * 0x7f0c0001 and main_home at 0x7f0c0002.
     */
    public static final int app_name=0x7f0c0000;
    public static final int app_versionName=0x7f0c0001;
    public static final int application_version=0x7f0c005c;
    public static final int assess=0x7f0c007d;
    public static final int at_least_8_digits=0x7f0c0268;
    public static final int attention_huier_info=0x7f0c009a;
    public static final int attention_huier_title=0x7f0c0099;
    public static final int audio=0x7f0c004b;
    public static final int auto_prompts=0x7f0c00ee;
    public static final int automatic=0x7f0c026a;
    public static final int avatar=0x7f0c0182;
    public static final int backup=0x7f0c007c;
    public static final int backup_contact_person=0x7f0c00a0;
    public static final int backup_correspond=0x7f0c009d;
    public static final int backup_media=0x7f0c00a2;
    public static final int backup_music=0x7f0c00a5;
    public static final int backup_name=0x7f0c009e;
    public static final int backup_photo=0x7f0c00a3;
    public static final int backup_prompt=0x7f0c00ff;
    public static final int backup_recover=0x7f0c009f;
    public static final int backup_success=0x7f0c00fc;
    public static final int backup_title=0x7f0c009c;
    public static final int backup_video=0x7f0c00a4;
    public static final int backup_weipang_person=0x7f0c00a1;
    public static final int begin_format=0x7f0c0160;
    public static final int being_loaded_in=0x7f0c00b4;
    public static final int binding_equipment=0x7f0c0233;
    public static final int binding_equipment_promt=0x7f0c0234;
    public static final int binding_fail=0x7f0c0235;
    public static final int bohao_success=0x7f0c00b7;
    public static final int browser_addOtherUrl=0x7f0c00ea;
    public static final int browser_add_bookmark=0x7f0c00e6;
    public static final int browser_add_bs=0x7f0c01f5;
    public static final int browser_add_net_ip=0x7f0c01f4;
    public static final int browser_addh=0x7f0c01e0;
    public static final int browser_addhome=0x7f0c00eb;
    public static final int browser_addhome_ok=0x7f0c00ec;
    public static final int browser_addok=0x7f0c018d;
    public static final int browser_all_list=0x7f0c01ee;
    public static final int browser_baidu=0x7f0c01f7;
    public static final int browser_baiduimg=0x7f0c01fd;
    public static final int browser_baidumap=0x7f0c01fc;
    public static final int browser_cancel=0x7f0c00e9;
    public static final int browser_delete_bookmark=0x7f0c00e7;
    public static final int browser_deleting=0x7f0c0201;
    public static final int browser_download=0x7f0c01f2;
    public static final int browser_download_fail=0x7f0c019f;
    public static final int browser_download_handle=0x7f0c01d9;
    public static final int browser_download_ing=0x7f0c01dc;
    public static final int browser_download_pause=0x7f0c01db;
    public static final int browser_download_waiting=0x7f0c01da;
    public static final int browser_downloading=0x7f0c01a0;
    public static final int browser_enter=0x7f0c01d8;
    public static final int browser_esou=0x7f0c01fe;
    public static final int browser_fiction=0x7f0c01e9;
    public static final int browser_google=0x7f0c01f8;
    public static final int browser_hint_cancel=0x7f0c01df;
    public static final int browser_hint_ok=0x7f0c01de;
    public static final int browser_image=0x7f0c01e8;
    public static final int browser_input_name=0x7f0c01e4;
    public static final int browser_jike=0x7f0c01ff;
    public static final int browser_local=0x7f0c01f3;
    public static final int browser_music=0x7f0c01e7;
    public static final int browser_my_favorite=0x7f0c018b;
    public static final int browser_net_address=0x7f0c01e1;
    public static final int browser_on_mobile=0x7f0c01ef;
    public static final int browser_on_route=0x7f0c01f0;
    public static final int browser_on_rroute=0x7f0c01f1;
    public static final int browser_openapp=0x7f0c018c;
    public static final int browser_progress=0x7f0c0202;
    public static final int browser_required=0x7f0c01e2;
    public static final int browser_search=0x7f0c01eb;
    public static final int browser_shouyue=0x7f0c0200;
    public static final int browser_show_all_bookmark=0x7f0c00e8;
    public static final int browser_sou=0x7f0c01fa;
    public static final int browser_sougou=0x7f0c01fb;
    public static final int browser_text_name=0x7f0c01e3;
    public static final int browser_to_search=0x7f0c01ea;
    public static final int browser_url_hint=0x7f0c01dd;
    public static final int browser_url_wrong=0x7f0c0156;
    public static final int browser_yicha=0x7f0c01f9;
    public static final int btn_all_choose=0x7f0c0029;
    public static final int btn_confirm=0x7f0c0104;
    public static final int btn_del=0x7f0c0044;
    public static final int btn_download=0x7f0c0046;
    public static final int btn_share=0x7f0c002b;
    public static final int btn_update=0x7f0c006b;
    public static final int buy_wireless_dish_info=0x7f0c0098;
    public static final int buy_wireless_dish_title=0x7f0c0097;
    public static final int cable_DHCP=0x7f0c00bf;
    public static final int callbackWasNegotiated=0x7f0c0288;
    /**
     * camera (0x7f0c0003) splits the main_ group. main_home is 0x0002, then comes camera, then
     * main_manage_date 0x0004, main_movie_download 0x0005, main_explore 0x0006, main_me 0x0007 and
     * main_files 0x0008. main_router_file (0x0294) and main_phone_file (0x0295) sit near the top
     * of the range. Counting one step up from main_home therefore lands on camera.
     */
    public static final int camera=0x7f0c0003;
    public static final int canNotLock=0x7f0c0280;
    public static final int canNotOpen=0x7f0c0281;
    /**
     * cancel (0x7f0c00ab) directly follows confirm (0x7f0c00aa), yet other cancel-named fields
     * each hold their own value: dialog_cancel 0x0019, wifi_cancel 0x00d9, browser_cancel 0x00e9,
     * set_router_cancel 0x0134, router_cancel 0x0137 and wy_item_cancel 0x01ba. Swapping one
     * reference for a similarly named field still compiles but points at a different entry.
     */
    public static final int cancel=0x7f0c00ab;
    public static final int capability=0x7f0c0163;
    public static final int channel=0x7f0c0260;
    public static final int channel_management=0x7f0c025a;
    public static final int channel_mode=0x7f0c025f;
    public static final int channel_occupancy=0x7f0c0262;
    public static final int channel_set=0x7f0c025b;
    public static final int channel_set_2_4G=0x7f0c025e;
    public static final int channel_set_failure=0x7f0c0264;
    public static final int channel_set_success=0x7f0c0263;
    public static final int check_device=0x7f0c0101;
    public static final int check_updates=0x7f0c0190;
    public static final int choose_search_engine=0x7f0c01e5;
    public static final int choose_to_delete=0x7f0c0143;
    public static final int classic_avatar=0x7f0c0188;
    public static final int clear_cache=0x7f0c0191;
    public static final int clear_cache_success=0x7f0c00d4;
    public static final int clone_mac=0x7f0c0266;
    public static final int close_app_msg=0x7f0c002c;
    public static final int close_routers=0x7f0c0214;
    public static final int close_wifi=0x7f0c00bd;
    public static final int confirm=0x7f0c00aa;
    public static final int confirm_password=0x7f0c0228;
    public static final int confirms=0x7f0c0069;
    public static final int connect_local_router=0x7f0c0132;
    public static final int connect_local_router_failure=0x7f0c0297;
    public static final int connect_local_router_success=0x7f0c0296;
    public static final int connect_networks=0x7f0c0246;
    public static final int connect_wireless_info=0x7f0c0094;
    public static final int connect_wireless_title=0x7f0c0093;
    public static final int connecting=0x7f0c0145;
    public static final int connection_fail=0x7f0c01ed;
    public static final int connection_success=0x7f0c01ec;
    public static final int connection_terminal=0x7f0c0215;
    public static final int contact=0x7f0c0255;
    public static final int contact_num=0x7f0c0103;
    public static final int create_file=0x7f0c01b5;
    public static final int create_folder=0x7f0c01b3;
    public static final int create_wan_error=0x7f0c013e;
    /**
     * The nine curl_ fields fill 0x0173 to 0x017b without gaps, but the listing is alphabetical.
     * curl_file_partial comes first with 0x0174, while curl_not_connect, listed third, holds the
     * lowest value, 0x0173, and curl_remote_file_not_found holds the highest, 0x017b. The run
     * starts right after the dltask_ fields end.
     */
    public static final int curl_file_partial=0x7f0c0174;
    public static final int curl_http_returned_error=0x7f0c0175;
    public static final int curl_not_connect=0x7f0c0173;
    public static final int curl_operation_timedout=0x7f0c0177;
    public static final int curl_range_error=0x7f0c0178;
    public static final int curl_recv_error=0x7f0c017a;
    public static final int curl_remote_file_not_found=0x7f0c017b;
    public static final int curl_too_many_redirects=0x7f0c0179;
    public static final int curl_write_error=0x7f0c0176;
    public static final int current_version_unknown=0x7f0c0222;
    public static final int currently_connected_devices=0x7f0c0230;
    public static final int del_fail_msg=0x7f0c0083;
    public static final int del_success_msg=0x7f0c0082;
    public static final int delete=0x7f0c0045;
    public static final int delete_all_msg=0x7f0c01a6;
    public static final int delete_folder=0x7f0c00db;
    public static final int delete_msg=0x7f0c01a7;
    public static final int descr_image=0x7f0c01b9;
    public static final int dial=0x7f0c0106;
    /**
     * dialing 0x0275, dialSuccess 0x0276, dialAgain 0x0277, dialFailed 0x0278 and dialInterupt
     * 0x0279 open a block of 25 consecutive values. The block runs through pppdDetached 0x027a and
     * the other camelCase names up to failToAuthenticateToPeer 0x028d. Those names are scattered
     * across the listing by spelling, though their values are contiguous.
     */
    public static final int dialAgain=0x7f0c0277;
    public static final int dialFailed=0x7f0c0278;
    public static final int dialInterupt=0x7f0c0279;
    public static final int dialSuccess=0x7f0c0276;
    public static final int dialing=0x7f0c0275;
    /**
     * Numeric and alphabetical order disagree here. dialog_ok is 0x0018, dialog_cancel 0x0019 and
     * dialog_later 0x001a; then come immediately_set 0x001b, prompt_account 0x001c and
     * prompt_account_manage 0x001d, with dialog_login at 0x001e after them.
     */
    public static final int dialog_cancel=0x7f0c0019;
    public static final int dialog_later=0x7f0c001a;
    public static final int dialog_login=0x7f0c001e;
    public static final int dialog_ok=0x7f0c0018;
    public static final int disk_password=0x7f0c0058;
    /**
     * The dltask_ fields span 0x016d to 0x0172 in the value order mount_error, geturl_error,
     * openfile_error, curl_notinit, concat_fail, rename_fail. That order differs from the listing,
     * where concat_fail comes first at 0x0171.
     */
    public static final int dltask_concat_fail=0x7f0c0171;
    public static final int dltask_curl_notinit=0x7f0c0170;
    public static final int dltask_geturl_error=0x7f0c016e;
    public static final int dltask_mount_error=0x7f0c016d;
    public static final int dltask_openfile_error=0x7f0c016f;
    public static final int dltask_rename_fail=0x7f0c0172;
    public static final int dns=0x7f0c0079;
    public static final int doNotSupportPpp=0x7f0c027e;
    public static final int document_not=0x7f0c01c3;
    public static final int download=0x7f0c01c9;
    public static final int download_apk_fail=0x7f0c00df;
    public static final int download_errer=0x7f0c0040;
    public static final int download_fail=0x7f0c01cf;
    public static final int download_finish=0x7f0c00ae;
    public static final int download_number=0x7f0c01c5;
    public static final int download_task=0x7f0c0060;
    public static final int download_to=0x7f0c012e;
    public static final int download_vPod=0x7f0c01d1;
    public static final int downloaded_to=0x7f0c00e2;
    public static final int downloading=0x7f0c0023;
    public static final int downloadings=0x7f0c01ce;
    public static final int edit=0x7f0c0028;
    public static final int edit_msg=0x7f0c0027;
    public static final int email=0x7f0c012b;
    public static final int end_time=0x7f0c0272;
    public static final int enter_5_16_new_password=0x7f0c022e;
    public static final int enter_original_password=0x7f0c022c;
    public static final int enter_your_comments=0x7f0c0254;
    public static final int error=0x7f0c00d0;
    public static final int error_create_wan_connect=0x7f0c013f;
    public static final int error_create_wan_match=0x7f0c0140;
    public static final int error_create_wan_version=0x7f0c0141;
    public static final int exit=0x7f0c00d3;
    public static final int exit_msg=0x7f0c01ac;
    public static final int exit_router=0x7f0c0142;
    public static final int exits_local_download=0x7f0c0087;
    public static final int failToAuthenticateToPeer=0x7f0c028d;
    public static final int failure_operation=0x7f0c003a;
    /**
     * failure_reason_two (0x7f0c0167) sits inside the format_failure run, which goes
     * format_failure_one 0x0165, format_failure_two 0x0166, failure_reason_two 0x0167,
     * format_failure_three 0x0168, four 0x0169, five 0x016a, six 0x016b, and format_failure
     * 0x016c. Adding 2 to format_failure_one therefore yields failure_reason_two, not
     * format_failure_three, so entries must be named, never derived by offset.
     */
    public static final int failure_reason_two=0x7f0c0167;
    public static final int feedback=0x7f0c007e;
    public static final int fetalError=0x7f0c027b;
    /**
     * file (0x0012) and folder (0x0013) continue into rename 0x0014, properties 0x0015, prompt
     * 0x0016 and prompt_delete 0x0017, reaching dialog_ok at 0x0018. yes sits just below this run
     * at 0x0010.
     */
    public static final int file=0x7f0c0012;
    public static final int fileTooLarge=0x7f0c00d5;
    public static final int file_accept_list=0x7f0c00c8;
    public static final int file_exist=0x7f0c00fd;
    public static final int file_hide=0x7f0c0073;
    public static final int file_name=0x7f0c006c;
    public static final int file_nameing_rules=0x7f0c01a5;
    public static final int file_path=0x7f0c006e;
    public static final int file_read=0x7f0c0071;
    public static final int file_rename=0x7f0c01b1;
    public static final int file_size=0x7f0c006f;
    public static final int file_type=0x7f0c006d;
    public static final int file_up_time=0x7f0c0070;
    public static final int file_write=0x7f0c0072;
    public static final int finish=0x7f0c002a;
    public static final int firmvare_complete=0x7f0c003f;
    public static final int firmware_promt=0x7f0c0221;
    public static final int firmware_update=0x7f0c0151;
    public static final int firmware_update_info=0x7f0c0068;
    public static final int firmware_updating=0x7f0c0034;
    public static final int firmware_version=0x7f0c021f;
    public static final int first=0x7f0c00cd;
    public static final int folder=0x7f0c0013;
    public static final int folder_name=0x7f0c01a2;
    public static final int format_complete=0x7f0c0164;
    public static final int format_failure=0x7f0c016c;
    public static final int format_failure_five=0x7f0c016a;
    public static final int format_failure_four=0x7f0c0169;
    public static final int format_failure_one=0x7f0c0165;
    public static final int format_failure_six=0x7f0c016b;
    public static final int format_failure_three=0x7f0c0168;
    public static final int format_failure_two=0x7f0c0166;
    public static final int formatting_drive=0x7f0c0157;
    public static final int free=0x7f0c00e3;
    public static final int freeSize=0x7f0c0057;
    public static final int friend=0x7f0c0088;
    /**
     * The friend_ fields span 0x00ef to 0x00f9, with weiyou_fileTooLarge next at 0x00fa.
     * Capitalised suffixes sort first, so friend_File_not_found (0x00f2), friend_Receive_complete
     * (0x00f7), friend_Receive_error (0x00f5) and friend_Transmission_errors (0x00f8) are listed
     * before friend_cancelled (0x00f4).
     */
    public static final int friend_File_not_found=0x7f0c00f2;
    public static final int friend_Receive_complete=0x7f0c00f7;
    public static final int friend_Receive_error=0x7f0c00f5;
    public static final int friend_Transmission_errors=0x7f0c00f8;
    public static final int friend_cancelled=0x7f0c00f4;
    public static final int friend_ip=0x7f0c00cb;
    public static final int friend_recommended=0x7f0c00c6;
    public static final int friend_save_to=0x7f0c00f9;
    public static final int friend_send_err=0x7f0c00f0;
    public static final int friend_transmission_complete=0x7f0c00f3;
    public static final int friend_transmitting=0x7f0c00f1;
    public static final int friend_wait=0x7f0c00ef;
    public static final int friend_write_file_error=0x7f0c00f6;
    public static final int gateway=0x7f0c0078;
    public static final int get_ap_list=0x7f0c0066;
    public static final int get_data_failed=0x7f0c0245;
    public static final int givenOptionsError=0x7f0c027c;
    public static final int google_plus_client_inavailable=0x7f0c0120;
    public static final int hardware_version=0x7f0c021e;
    public static final int have_deposited=0x7f0c0247;
    public static final int have_no_add_bookmark=0x7f0c00ed;
    public static final int health_mode=0x7f0c026d;
    public static final int help=0x7f0c00ad;
    public static final int hibernation_state=0x7f0c0274;
    public static final int hidden=0x7f0c01af;
    public static final int hide_wifi_failure=0x7f0c028f;
    public static final int hide_wifi_name=0x7f0c0265;
    public static final int hide_wifi_success=0x7f0c028e;
    /**
     * Five consecutive values, 0x000b to 0x000f, go home_all, home_video, home_music, home_image,
     * home_document. The alphabetical listing places them as all, document, image, music, video.
     */
    public static final int home_all=0x7f0c000b;
    public static final int home_data_fail=0x7f0c01be;
    public static final int home_document=0x7f0c000f;
    public static final int home_image=0x7f0c000e;
    public static final int home_music=0x7f0c000d;
    public static final int home_video=0x7f0c000c;
    public static final int howBuy=0x7f0c007b;
    /**
     * Four title/info pairs sit in a block from 0x0093 to 0x009a: connect_wireless, huier_website,
     * buy_wireless_dish and attention_huier. In each pair, _title is one below _info, for example
     * huier_website_title 0x0095 and huier_website_info 0x0096. Because "info" sorts before
     * "title", each pair is listed info first.
     */
    public static final int huier_website_info=0x7f0c0096;
    public static final int huier_website_title=0x7f0c0095;
    public static final int image=0x7f0c004d;
    public static final int immediately_set=0x7f0c001b;
    public static final int inconsistent_password=0x7f0c022f;
    public static final int initScriptFailed=0x7f0c028c;
    public static final int input_create_file=0x7f0c01b6;
    public static final int input_create_folder=0x7f0c01b4;
    public static final int input_error_msg=0x7f0c0037;
    public static final int input_file_name=0x7f0c01b2;
    public static final int input_number_lenght=0x7f0c0038;
    public static final int input_ssid_lenght=0x7f0c01bd;
    public static final int instagram_client_inavailable=0x7f0c0123;
    public static final int internet_access=0x7f0c0231;
    public static final int ip=0x7f0c0218;
    public static final int ipaddr=0x7f0c0076;
    /**
     * sn_added (0x0298), mac_added (0x0299) and jiancheng_added (0x029a) are consecutive, and only
     * signal_strength (0x029b) lies above them. connect_local_router_success (0x0296) and
     * connect_local_router_failure (0x0297) come just before.
     */
    public static final int jiancheng_added=0x7f0c029a;
    public static final int last=0x7f0c00cc;
    public static final int latest_version=0x7f0c003e;
    public static final int latest_version_unknown=0x7f0c0223;
    public static final int lee_hom=0x7f0c024e;
    public static final int life_route_open=0x7f0c023e;
    public static final int light=0x7f0c0242;
    public static final int linkIdel=0x7f0c0286;
    public static final int linkNotRespond=0x7f0c0289;
    public static final int link_add_failure=0x7f0c013d;
    public static final int list_friends=0x7f0c0117;
    public static final int load=0x7f0c00fe;
    public static final int load_dialog_tile=0x7f0c0042;
    public static final int local_directory=0x7f0c00ce;
    public static final int local_photo=0x7f0c0091;
    public static final int local_photography=0x7f0c0090;
    public static final int local_pictures=0x7f0c0189;
    public static final int login=0x7f0c0236;
    public static final int login_account=0x7f0c023c;
    public static final int login_failed=0x7f0c023b;
    public static final int login_password=0x7f0c023d;
    /**
     * login_timeout (0x7f0c020a) and logintimeout (0x7f0c023a) differ only by an underscore, yet
     * they are distinct entries 48 apart. logintimeout belongs to the run from login 0x0236 to
     * login_password 0x023d, which includes username_not_empty, password_not_empty,
     * already_user_login and login_failed.
     */
    public static final int login_timeout=0x7f0c020a;
    public static final int logintimeout=0x7f0c023a;
    public static final int mac_added=0x7f0c0299;
    public static final int maids_brother=0x7f0c024b;
    public static final int main_explore=0x7f0c0006;
    public static final int main_files=0x7f0c0008;
    public static final int main_home=0x7f0c0002;
    public static final int main_manage_date=0x7f0c0004;
    public static final int main_me=0x7f0c0007;
    public static final int main_movie_download=0x7f0c0005;
    public static final int main_phone_file=0x7f0c0295;
    public static final int main_router_file=0x7f0c0294;
    public static final int main_screen_displays=0x7f0c018e;
    public static final int manage_account=0x7f0c0250;
    public static final int manage_account_info=0x7f0c0225;
    public static final int manual=0x7f0c026b;
    /**
     * matters1, matters2 and matters3 take 0x015a, 0x015b and 0x015c, after note at 0x0159.
     * sure_format 0x015d, no_lost_one 0x015e, no_lost_two 0x015f and begin_format 0x0160 follow.
     */
    public static final int matters1=0x7f0c015a;
    public static final int matters2=0x7f0c015b;
    public static final int matters3=0x7f0c015c;
    public static final int me_set=0x7f0c017c;
    public static final int menu_item_clear_disc_cache=0x7f0c01b8;
    public static final int menu_item_clear_memory_cache=0x7f0c01b7;
    public static final int micro_friendly_neighborhood=0x7f0c0249;
    public static final int micro_routing=0x7f0c023f;
    public static final int micro_world=0x7f0c0252;
    public static final int model=0x7f0c00c0;
    public static final int modemHang=0x7f0c028a;
    public static final int modification_fails=0x7f0c022b;
    public static final int modify_nickname=0x7f0c0184;
    public static final int more=0x7f0c000a;
    public static final int multi_share=0x7f0c0113;
    public static final int music_player=0x7f0c024c;
    public static final int my_favorites=0x7f0c017d;
    public static final int my_name=0x7f0c0180;
    public static final int my_romote_router=0x7f0c014b;
    public static final int my_router=0x7f0c0130;
    public static final int my_router_remote=0x7f0c0131;
    public static final int my_video_download=0x7f0c017f;
    public static final int myrouter=0x7f0c014a;
    public static final int name=0x7f0c0183;
    public static final int network_message=0x7f0c01f6;
    public static final int network_settings=0x7f0c014d;
    public static final int new_account=0x7f0c0226;
    public static final int new_name=0x7f0c01a4;
    public static final int new_password=0x7f0c0227;
    public static final int new_version=0x7f0c0195;
    public static final int next=0x7f0c01c8;
    public static final int next_to=0x7f0c01cb;
    public static final int nickname_promt=0x7f0c0185;
    public static final int no=0x7f0c0011;
    public static final int no_application_available_msg=0x7f0c0048;
    public static final int no_connection=0x7f0c0063;
    public static final int no_files=0x7f0c00dc;
    public static final int no_find_driver=0x7f0c0161;
    public static final int no_found_memory=0x7f0c0186;
    public static final int no_lost_one=0x7f0c015e;
    public static final int no_lost_two=0x7f0c015f;
    public static final int no_micro_friendly=0x7f0c024a;
    public static final int no_product_option=0x7f0c01cc;
    public static final int no_route=0x7f0c00c1;
    public static final int no_task=0x7f0c00e5;
    public static final int no_wifi_add_failure=0x7f0c0146;
    public static final int no_wifi_connect=0x7f0c0147;
    public static final int normal_mode=0x7f0c026e;
    public static final int notSetUidRoot=0x7f0c027d;
    public static final int not_support=0x7f0c00bb;
    public static final int not_support_feature=0x7f0c020b;
    public static final int not_work=0x7f0c00b8;
    public static final int note=0x7f0c0159;
    public static final int open_as=0x7f0c01b0;
    public static final int open_wifi_msg=0x7f0c0026;
    public static final int operation_ap=0x7f0c0212;
    public static final int operation_failed=0x7f0c0210;
    public static final int optional_info=0x7f0c0257;
    public static final int password=0x7f0c001f;
    /**
     * text 0x004a, audio 0x004b, video 0x004c, image 0x004d, wirelessAP 0x004e and passwordFormat
     * 0x004f are consecutive. The run continues into Network_info 0x0050, Wired 0x0051, wireless
     * 0x0052 and Diskinfo 0x0053.
     */
    public static final int passwordFormat=0x7f0c004f;
    public static final int password_not_empty=0x7f0c0238;
    public static final int personal_information=0x7f0c0181;
    public static final int pinterest_client_inavailable=0x7f0c0122;
    public static final int please_choose=0x7f0c0041;
    public static final int please_wait=0x7f0c019b;
    public static final int pppLinkError=0x7f0c0284;
    public static final int pppNegotiation=0x7f0c028b;
    public static final int pppdDetached=0x7f0c027a;
    /**
     * pro_name 0x01a8, pro_type 0x01a9, pro_location 0x01aa and pro_size 0x01ab rise in that
     * order. The listing shows location, name, size, type.
     */
    public static final int pro_location=0x7f0c01aa;
    public static final int pro_name=0x7f0c01a8;
    public static final int pro_size=0x7f0c01ab;
    public static final int pro_type=0x7f0c01a9;
    public static final int product_information=0x7f0c021c;
    public static final int product_option=0x7f0c01cd;
    public static final int progress_bar_msg=0x7f0c0081;
    public static final int prompt=0x7f0c0016;
    public static final int prompt_account=0x7f0c001c;
    public static final int prompt_account_manage=0x7f0c001d;
    public static final int prompt_delete=0x7f0c0017;
    public static final int prompt_message=0x7f0c01c6;
    public static final int properties=0x7f0c0015;
    public static final int ptyInvalid=0x7f0c0283;
    public static final int pull_equipment_again=0x7f0c00b9;
    /**
     * pull_to_refresh 0x0119, release_to_refresh 0x011a and refreshing 0x011b are consecutive.
     * Alphabetically, refreshing is listed before release_to_refresh.
     */
    public static final int pull_to_refresh=0x7f0c0119;
    public static final int qq_client_inavailable=0x7f0c0121;
    public static final int qzone=0x7f0c0127;
    public static final int readable=0x7f0c01ad;
    public static final int reboot_routers=0x7f0c0213;
    public static final int recommend_friends=0x7f0c0192;
    public static final int recommendation_channel=0x7f0c0261;
    public static final int refreshing=0x7f0c011b;
    public static final int refuse=0x7f0c00ca;
    public static final int refuseToAuthenticate=0x7f0c0285;
    public static final int release_to_refresh=0x7f0c011a;
    public static final int released=0x7f0c0199;
    public static final int remote_assistant=0x7f0c010c;
    public static final int remote_busy=0x7f0c0258;
    public static final int rename=0x7f0c0014;
    public static final int rename_success=0x7f0c01a3;
    public static final int renren=0x7f0c012a;
    public static final int request_friend=0x7f0c00d1;
    public static final int reset=0x7f0c0109;
    public static final int reset_hint=0x7f0c010f;
    public static final int restart=0x7f0c024f;
    public static final int restart_or_shutdown=0x7f0c0154;
    public static final int restore_factory_settings=0x7f0c0155;
    public static final int restore_success=0x7f0c00fb;
    public static final int route=0x7f0c012f;
    public static final int router_cancel=0x7f0c0137;
    public static final int router_disconnect=0x7f0c0144;
    /**
     * router_dns (0x021b) belongs to the run from routing_information 0x0216 through routing_mode,
     * ip, subnet_mask, router_gateway, router_dns, product_information, router_model,
     * hardware_version and firmware_version to ssid 0x0220. The similarly named ipaddr 0x0076,
     * vlsm 0x0077, gateway 0x0078 and dns 0x0079 are a separate group.
     */
    public static final int router_dns=0x7f0c021b;
    public static final int router_gateway=0x7f0c021a;
    public static final int router_login_rem_info=0x7f0c0138;
    public static final int router_login_success=0x7f0c0149;
    public static final int router_model=0x7f0c021d;
    public static final int router_music=0x7f0c0241;
    public static final int router_status=0x7f0c0152;
    public static final int routing_information=0x7f0c0216;
    public static final int routing_mode=0x7f0c0217;
    public static final int save=0x7f0c0065;
    public static final int save_file=0x7f0c0158;
    public static final int scan_msg=0x7f0c00de;
    public static final int scriptFailed=0x7f0c0282;
    public static final int sdcard_unavailable=0x7f0c0197;
    public static final int select_one_plat_at_least=0x7f0c0116;
    public static final int select_phone=0x7f0c0102;
    public static final int select_weiyou=0x7f0c008b;
    public static final int sendMsgInterrupt=0x7f0c027f;
    public static final int send_finish=0x7f0c00b1;
    public static final int send_msg=0x7f0c00dd;
    public static final int send_please=0x7f0c00c7;
    public static final int send_power=0x7f0c0259;
    public static final int service_busy=0x7f0c01c0;
    public static final int set_failure=0x7f0c020e;
    public static final int set_hibernation=0x7f0c0292;
    public static final int set_pass_code=0x7f0c01bc;
    public static final int set_picture=0x7f0c0187;
    public static final int set_route_state=0x7f0c00a6;
    public static final int set_route_static=0x7f0c00a7;
    public static final int set_router_cancel=0x7f0c0134;
    public static final int set_router_connect=0x7f0c0136;
    public static final int set_router_mac_hint=0x7f0c013a;
    public static final int set_router_ok=0x7f0c0135;
    public static final int set_router_remote=0x7f0c0133;
    public static final int set_router_sn_hint=0x7f0c0139;
    /**
     * Many success/failure pairs are adjacent, with success one below failure. Examples are
     * set_singal_success 0x0290 and set_singal_failure 0x0291, hide_wifi_success 0x028e and
     * failure 0x028f, channel_set_success 0x0263 and failure 0x0264, and add_success 0x013b and
     * add_failure 0x013c. The pattern is not universal: Photo_upload_success is 0x0032 while
     * Photo_upload_fail_msg is 0x002d.
     */
    public static final int set_singal_failure=0x7f0c0291;
    public static final int set_singal_success=0x7f0c0290;
    public static final int set_sleep_time=0x7f0c0270;
    public static final int setmodelstaticip=0x7f0c0075;
    public static final int setmodelvolatileip=0x7f0c0074;
    public static final int setssid=0x7f0c007a;
    public static final int setting=0x7f0c0009;
    public static final int setting_holl=0x7f0c0198;
    public static final int setting_update=0x7f0c019a;
    public static final int share=0x7f0c0022;
    public static final int share_all_msg=0x7f0c0209;
    public static final int share_camera=0x7f0c0251;
    public static final int share_canceled=0x7f0c0115;
    public static final int share_completed=0x7f0c0114;
    public static final int share_docment=0x7f0c0206;
    public static final int share_failed=0x7f0c0118;
    public static final int share_good=0x7f0c0208;
    public static final int share_holl=0x7f0c019d;
    /**
     * share_image 0x0203, share_video 0x0204, share_music 0x0205, share_docment 0x0206,
     * share_other 0x0207, share_good 0x0208 and share_all_msg 0x0209 are consecutive. Plain share
     * (0x0022) sits right after share_title (0x0021), far below.
     */
    public static final int share_image=0x7f0c0203;
    public static final int share_msg=0x7f0c0047;
    public static final int share_music=0x7f0c0205;
    public static final int share_other=0x7f0c0207;
    public static final int share_success=0x7f0c01c2;
    public static final int share_title=0x7f0c0021;
    public static final int share_to=0x7f0c0112;
    public static final int share_to_friends=0x7f0c007f;
    public static final int share_video=0x7f0c0204;
    public static final int share_video_msg=0x7f0c019e;
    public static final int share_web=0x7f0c012d;
    public static final int shared_disk=0x7f0c0232;
    public static final int sharing=0x7f0c0111;
    public static final int shoot_success=0x7f0c0031;
    public static final int shoot_success_msg=0x7f0c0033;
    public static final int shoot_upload_fail_msg=0x7f0c002e;
    public static final int shooting=0x7f0c0030;
    public static final int shortmessage=0x7f0c012c;
    public static final int shutdown=0x7f0c0108;
    public static final int shutdown_hint=0x7f0c010e;
    /**
     * signal_strength holds the highest value, 0x7f0c029b, which is 2131493531 in decimal. Its low
     * part 0x029b is 667, one less than the 668 fields. So the fields would cover every low value
     * from 0 to 667 exactly if none repeated another.
     */
    public static final int signal_strength=0x7f0c029b;
    public static final int sinaweibo=0x7f0c0125;
    public static final int size=0x7f0c0248;
    /**
     * sleep_mode 0x026c, health_mode 0x026d, normal_mode 0x026e and through_wall_mode 0x026f lead
     * into set_sleep_time 0x0270, start_time 0x0271, end_time 0x0272, sleep_time 0x0273 and
     * hibernation_state 0x0274. After that the dial block starts at 0x0275.
     */
    public static final int sleep_mode=0x7f0c026c;
    public static final int sleep_time=0x7f0c0273;
    /**
     * The smb_ fields fall in two places. smb_file_dialog 0x0084, smb_file_img_exists_upload
     * 0x0085 and smb_file_img_exists_down 0x0086 sit together. smb_file_img_exists_local 0x00a8
     * and smb_file_down 0x00a9 sit just below confirm 0x00aa.
     */
    public static final int smb_file_dialog=0x7f0c0084;
    public static final int smb_file_down=0x7f0c00a9;
    public static final int smb_file_img_exists_down=0x7f0c0086;
    public static final int smb_file_img_exists_local=0x7f0c00a8;
    public static final int smb_file_img_exists_upload=0x7f0c0085;
    public static final int sn_added=0x7f0c0298;
    public static final int speed=0x7f0c00b3;
    public static final int ssid=0x7f0c0220;
    public static final int start=0x7f0c0100;
    public static final int start_time=0x7f0c0271;
    public static final int static_ip=0x7f0c00be;
    public static final int still_love_you=0x7f0c024d;
    public static final int submitted=0x7f0c0256;
    public static final int subnet_mask=0x7f0c0219;
    public static final int successful_operation=0x7f0c020f;
    public static final int successfully_modified=0x7f0c022a;
    public static final int successfully_set=0x7f0c020d;
    public static final int sure_format=0x7f0c015d;
    public static final int task_exits=0x7f0c00ac;
    public static final int task_wait=0x7f0c00b0;
    public static final int tencentweibo=0x7f0c0126;
    public static final int text=0x7f0c004a;
    public static final int through_wall_mode=0x7f0c026f;
    public static final int time=0x7f0c0293;
    public static final int timeLimit=0x7f0c0287;
    /**
     * totalSize (0x0056) is part of Diskinfo 0x0053, Partition_ID 0x0054, type 0x0055, totalSize
     * 0x0056, freeSize 0x0057 and disk_password 0x0058. This run is spread across the listing
     * because of its mixed capitalisation.
     */
    public static final int totalSize=0x7f0c0056;
    public static final int total_space=0x7f0c00e4;
    public static final int transfer_record=0x7f0c017e;
    public static final int transmission_errors=0x7f0c00e0;
    public static final int trying_clear=0x7f0c019c;
    public static final int tv=0x7f0c0244;
    public static final int type=0x7f0c0055;
    public static final int unable_connect_cloud=0x7f0c00b6;
    public static final int unable_identify_card=0x7f0c00ba;
    public static final int unloaded_disk=0x7f0c0162;
    public static final int uno=0x7f0c01d6;
    /**
     * update is 0x01ca, next to next 0x01c8, download 0x01c9 and next_to 0x01cb. update_success
     * 0x01d2, update_fail 0x01d3, updating 0x01d4 and update_content 0x01d5 form a later run.
     */
    public static final int update=0x7f0c01ca;
    public static final int update_content=0x7f0c01d5;
    public static final int update_fail=0x7f0c01d3;
    public static final int update_ip=0x7f0c0067;
    public static final int update_message=0x7f0c01c7;
    public static final int update_success=0x7f0c01d2;
    public static final int updating=0x7f0c01d4;
    public static final int upgrade_fails=0x7f0c0224;
    public static final int upgrade_now=0x7f0c0196;
    public static final int upgrade_to_remind=0x7f0c0194;
    /**
     * upload 0x0043 is followed by btn_del 0x0044, delete 0x0045 and btn_download 0x0046. The
     * value order interleaves the btn_ and plain names, which the listing separates.
     */
    public static final int upload=0x7f0c0043;
    public static final int upload_error=0x7f0c0049;
    public static final int upload_file_more=0x7f0c01bf;
    public static final int upload_finish=0x7f0c00af;
    public static final int upload_number=0x7f0c01c4;
    public static final int upload_pictures=0x7f0c018a;
    public static final int upload_server=0x7f0c00bc;
    public static final int upload_success=0x7f0c0025;
    public static final int upload_task=0x7f0c005f;
    public static final int uploaded_to=0x7f0c00e1;
    public static final int uploading=0x7f0c0024;
    public static final int uploadings=0x7f0c01d0;
    public static final int upssid=0x7f0c0020;
    public static final int username_not_empty=0x7f0c0237;
    public static final int valuable_opinions=0x7f0c00c4;
    public static final int valuable_opinions_hi=0x7f0c00c5;
    public static final int venture_cam=0x7f0c008f;
    public static final int venture_photo=0x7f0c0092;
    public static final int verifying=0x7f0c0229;
    public static final int version=0x7f0c01a1;
    public static final int video=0x7f0c004c;
    public static final int vlsm=0x7f0c0077;
    public static final int vpod_notice=0x7f0c01d7;
    public static final int wait=0x7f0c0035;
    public static final int wan_change_hint=0x7f0c0110;
    public static final int wan_setting=0x7f0c0105;
    public static final int webpage=0x7f0c01e6;
    public static final int website=0x7f0c011d;
    public static final int wechat=0x7f0c0128;
    /**
     * The _client_inavailable fields run from wechat 0x011f through google_plus, qq, pinterest and
     * instagram to yixin 0x0124. sinaweibo 0x0125, tencentweibo 0x0126, qzone 0x0127, wechat
     * 0x0128, wechatmoments 0x0129, renren 0x012a, email 0x012b and shortmessage 0x012c follow.
     */
    public static final int wechat_client_inavailable=0x7f0c011f;
    public static final int wechatmoments=0x7f0c0129;
    public static final int weibo_oauth_regiseter=0x7f0c011c;
    public static final int weibo_upload_content=0x7f0c011e;
    public static final int weiyou_busy=0x7f0c008d;
    public static final int weiyou_fileTooLarge=0x7f0c00fa;
    public static final int weiyou_send=0x7f0c008e;
    public static final int weiyou_send_prompt=0x7f0c00da;
    public static final int wifi_cancel=0x7f0c00d9;
    public static final int wifi_confirm=0x7f0c00d8;
    public static final int wifi_service_change_download=0x7f0c00c3;
    public static final int wifi_service_change_upload=0x7f0c00c2;
    public static final int wifi_set_prompt=0x7f0c0269;
    public static final int wifi_setting=0x7f0c014c;
    public static final int wifi_tips=0x7f0c00d6;
    public static final int wifi_tips_message=0x7f0c00d7;
    public static final int wipe_cache=0x7f0c00d2;
    public static final int wireless=0x7f0c0052;
    public static final int wirelessAP=0x7f0c004e;
    public static final int wireless_directory=0x7f0c00cf;
    public static final int wireless_repeater=0x7f0c014e;
    public static final int writable=0x7f0c01ae;
    public static final int wrong_format=0x7f0c0211;
    /**
     * wy_item_cancel 0x01ba and wy_item_share 0x01bb are adjacent, followed by set_pass_code
     * 0x01bc and input_ssid_lenght 0x01bd. wy_my_id (0x01c1) and the other wy_ fields, at 0x0089
     * and 0x008a, lie apart.
     */
    public static final int wy_item_cancel=0x7f0c01ba;
    public static final int wy_item_share=0x7f0c01bb;
    public static final int wy_my_friends=0x7f0c0089;
    public static final int wy_my_id=0x7f0c01c1;
    public static final int wy_refresh=0x7f0c008a;
    public static final int yes=0x7f0c0010;
    public static final int yixin_client_inavailable=0x7f0c0124;
    /**
     * your_suggestions (0x0253) is the last field listed but not the highest value. It opens the
     * run enter_your_comments 0x0254, contact 0x0255, submitted 0x0256 and optional_info 0x0257,
     * which then reaches remote_busy 0x0258 and send_power 0x0259.
     */
    public static final int your_suggestions=0x7f0c0253;
}
