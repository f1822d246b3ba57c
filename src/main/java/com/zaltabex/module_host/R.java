package com.zaltabex.module_host;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int explore_tab_item = 2130903041;
  }

  public static final class color {
    private color() {}

    public static int host_main_text = 2131099819;
    public static int qp_category_text = 2131100561;
  }

  public static final class dimen {
    private dimen() {}

    public static int anchorWidth = 2131165265;
    public static int boardWidth = 2131165305;
    public static int left = 2131165656;
    public static int mine_item_height = 2131166082;
    public static int mine_item_left = 2131166083;
    public static int mine_item_right = 2131166084;
    public static int right = 2131166299;
    public static int top = 2131166309;
    public static int top_height = 2131166310;
  }

  public static final class drawable {
    private drawable() {}

    public static int bottom_bg = 2131231591;
    public static int edit_bg = 2131232138;
    public static int home_btn_my_bf = 2131232238;
    public static int home_btn_my_def = 2131232239;
    public static int home_btn_my_sel = 2131232240;
    public static int host_bottom_1 = 2131232242;
    public static int host_bottom_2 = 2131232243;
    public static int host_bottom_3 = 2131232244;
    public static int host_bottom_4 = 2131232245;
    public static int host_bottom_5 = 2131232246;
    public static int indicator_bg = 2131232291;
    public static int module_common_app_launcher = 2131232568;
    public static int top_bg = 2131232676;
  }

  public static final class id {
    private id() {}

    public static int banner = 2131362187;
    public static int bottomNavigationView = 2131362201;
    public static int dl_main_draw = 2131362349;
    public static int flBanner = 2131362457;
    public static int host_bt_1 = 2131362497;
    public static int host_bt_2 = 2131362498;
    public static int host_bt_3 = 2131362499;
    public static int host_bt_4 = 2131362500;
    public static int host_bt_5 = 2131362501;
    public static int ivLauncherBg = 2131362548;
    public static int iv_banner = 2131362563;
    public static int iv_cover = 2131362569;
    public static int left = 2131363276;
    public static int recyclerView = 2131363506;
    public static int rl_content = 2131363525;
    public static int splashAdContainer = 2131363605;
    public static int tabLayout = 2131363650;
    public static int tv = 2131363741;
    public static int tv_about = 2131363817;
    public static int tv_clean = 2131363831;
    public static int tv_desc = 2131363836;
    public static int tv_feedback = 2131363841;
    public static int tv_kf = 2131363856;
    public static int tv_page1 = 2131363864;
    public static int tv_page2 = 2131363865;
    public static int tv_tab = 2131363892;
    public static int tv_title = 2131365095;
    public static int tv_ys = 2131365103;
    public static int viewPager = 2131365149;
    public static int vpMain = 2131365167;
  }

  public static final class layout {
    private layout() {}

    public static int activity_launcher = 2131558435;
    public static int activity_main = 2131558437;
    public static int fragment1 = 2131559836;
    public static int fragment2 = 2131559837;
    public static int fragment3 = 2131559838;
    public static int fragment_mine = 2131559842;
    public static int fragment_not_user_module_mine = 2131559843;
    public static int fragment_page_one = 2131559844;
    public static int fragment_page_three = 2131559845;
    public static int fragment_page_two = 2131559846;
    public static int item_banner = 2131559857;
    public static int item_video = 2131559869;
    public static int tab_cultivate = 2131560159;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_navigation_menu = 2131689472;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int banner_1 = 2131755017;
    public static int banner_2 = 2131755018;
    public static int banner_3 = 2131755019;
    public static int bg = 2131755021;
    public static int icon_gywm = 2131755055;
    public static int icon_lxkf = 2131755061;
    public static int icon_qlhc = 2131755065;
    public static int icon_right = 2131755067;
    public static int icon_tx_wd_nor = 2131755076;
    public static int icon_yjfk = 2131755084;
    public static int icon_yszc = 2131755085;
    public static int icon_yybs = 2131755086;
    public static int icon_yyhb = 2131755087;
    public static int img1 = 2131755088;
    public static int img2 = 2131755089;
    public static int img3 = 2131755090;
    public static int my_img_tx = 2131755122;
    public static int tab_icon_1_nor = 2131755124;
    public static int tab_icon_1_sel = 2131755125;
    public static int tab_icon_2_nor = 2131755126;
    public static int tab_icon_2_sel = 2131755127;
    public static int tab_icon_3_nor = 2131755128;
    public static int tab_icon_3_sel = 2131755129;
    public static int tab_icon_4_nor = 2131755130;
    public static int tab_icon_4_sel = 2131755131;
    public static int tab_icon_5_nor = 2131755132;
    public static int tab_icon_5_sel = 2131755133;
    public static int template_mine_jt = 2131755198;
    public static int xxhdpibtn_dkjh = 2131755263;
    public static int xxhdpibtn_gzzb = 2131755264;
    public static int xxhdpibtn_mrmy = 2131755265;
    public static int xxhdpibtn_mrzb = 2131755266;
    public static int xxhdpibtn_pyqwa = 2131755267;
    public static int xxhdpibtn_pzwzsb = 2131755268;
    public static int xxhdpibtn_shf = 2131755269;
    public static int xxhdpibtn_sxwzsb = 2131755270;
    public static int xxhdpibtn_twqh = 2131755271;
    public static int xxhdpibtn_waxy = 2131755272;
    public static int xxhdpibtn_yldh = 2131755273;
    public static int xxhdpibtn_ylpyq = 2131755274;
    public static int xxhdpibtn_yydd = 2131755275;
    public static int xxhdpibtn_yysb = 2131755276;
    public static int xxhdpibtn_yywk = 2131755277;
    public static int xxhdpibtn_zaxy = 2131755278;
    public static int xxhdpibtn_zxs = 2131755279;
    public static int xxhdpigj_banner_02 = 2131755280;
    public static int xxhdpigj_banner_03 = 2131755281;
    public static int xxhdpisy_banner_01 = 2131755283;
    public static int xxhdpisy_banner_02 = 2131755284;
    public static int xxhdpisy_banner_03 = 2131755285;
    public static int xxhdpisy_tit = 2131755286;
    public static int xxhdpisy_tit2 = 2131755287;
    public static int xxhdpizx_banner_01 = 2131755288;
    public static int xxhdpizx_banner_02 = 2131755289;
    public static int xxhdpizx_tit = 2131755290;
  }

  public static final class string {
    private string() {}

    public static int hello_blank_fragment = 2131952391;
    public static int home_basic_operation_desc = 2131952393;
    public static int home_today_recommend_desc = 2131952394;
    public static int home_two_desc_advanced_learning = 2131952395;
    public static int tab_1 = 2131952656;
    public static int tab_2 = 2131952657;
    public static int tab_3 = 2131952658;
    public static int tab_4 = 2131952659;
    public static int tab_5 = 2131952660;
  }

  public static final class style {
    private style() {}

    public static int TabText = 2132017645;
    public static int TabText2 = 2132017646;
  }
}
