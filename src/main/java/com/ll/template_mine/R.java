package com.ll.template_mine;

public final class R {
  private R() {}

  public static final class id {
    public static int flow = 2131362463;

    public static int flow01 = 2131362464;

    public static int flow02 = 2131362465;

    public static int iv_aboutus = 2131362559;

    public static int iv_clearcache = 2131362566;

    public static int iv_complaint = 2131362568;

    public static int iv_customer = 2131362570;

    public static int iv_feedback = 2131362574;

    public static int iv_head = 2131362576;

    public static int iv_privacy = 2131362581;

    public static int iv_report = 2131362583;

    public static int iv_third = 2131362586;

    public static int iv_title = 2131362588;

    public static int iv_title2 = 2131362589;

    public static int iv_top = 2131362590;

    public static int iv_userinfo = 2131362592;

    public static int iv_vip = 2131362594;

    public static int rl_user = 2131363526;

    public static int tv_id = 2131363853;

    public static int tv_name = 2131363863;

    private id() {}
  }

  public static final class layout {
    public static int template_mine_layout1 = 2131560160;

    public static int template_mine_layout2 = 2131560161;

    public static int template_mine_layout3 = 2131560162;

    public static int template_mine_layout4 = 2131560163;

    public static int template_mine_layout5 = 2131560164;

    public static int template_mine_layout6 = 2131560165;

    private layout() {}
  }

  public static final class mipmap {
    public static int temp_01_template_tab_titleme = 2131755134;

    public static int temp_02_template_tab_titleme = 2131755135;

    public static int temp_03_template_tab_titleme = 2131755136;

    public static int temp_04_template_tab_titleme = 2131755137;

    public static int temp_05_template_tab_titleme = 2131755138;

    public static int temp_1_template_btn_aboutus = 2131755139;

    public static int temp_1_template_btn_clearcache = 2131755140;

    public static int temp_1_template_btn_complaint = 2131755141;

    public static int temp_1_template_btn_customer = 2131755142;

    public static int temp_1_template_btn_feedback = 2131755143;

    public static int temp_1_template_btn_privacy = 2131755144;

    public static int temp_1_template_title_me_bg = 2131755145;

    public static int temp_2_template_btn_aboutus = 2131755146;

    public static int temp_2_template_btn_clearcache = 2131755147;

    public static int temp_2_template_btn_complaint = 2131755148;

    public static int temp_2_template_btn_customer = 2131755149;

    public static int temp_2_template_btn_feedback = 2131755150;

    public static int temp_2_template_btn_others = 2131755151;

    public static int temp_2_template_btn_privacy = 2131755152;

    public static int temp_2_template_icon_defaultavatar_01 = 2131755153;

    public static int temp_2_template_icon_disclosure = 2131755154;

    public static int temp_2_template_title_me_bg = 2131755155;

    public static int temp_2_template_user_pic_member_notopened = 2131755156;

    public static int temp_2_template_user_pic_member_opened = 2131755157;

    public static int temp_3_template_btn_aboutus = 2131755158;

    public static int temp_3_template_btn_clearcache = 2131755159;

    public static int temp_3_template_btn_complaint = 2131755160;

    public static int temp_3_template_btn_customer = 2131755161;

    public static int temp_3_template_btn_feedback = 2131755162;

    public static int temp_3_template_btn_privacy = 2131755163;

    public static int temp_3_template_title_me_bg = 2131755164;

    public static int temp_3_template_title_me_bg_02 = 2131755165;

    public static int temp_3_template_title_me_bg_03 = 2131755166;

    public static int temp_4_template_btn_aboutus = 2131755167;

    public static int temp_4_template_btn_clearcache = 2131755168;

    public static int temp_4_template_btn_complaint = 2131755169;

    public static int temp_4_template_btn_customer = 2131755170;

    public static int temp_4_template_btn_feedback = 2131755171;

    public static int temp_4_template_btn_privacy = 2131755172;

    public static int temp_4_template_icon_enter = 2131755173;

    public static int temp_4_template_title_me_bg = 2131755174;

    public static int temp_4_template_title_me_bg_02 = 2131755175;

    public static int temp_5_template_btn_aboutus = 2131755176;

    public static int temp_5_template_btn_clearcache = 2131755177;

    public static int temp_5_template_btn_complaint = 2131755178;

    public static int temp_5_template_btn_customer = 2131755179;

    public static int temp_5_template_btn_feedback = 2131755180;

    public static int temp_5_template_btn_privacy = 2131755181;

    public static int temp_5_template_title_me_bg = 2131755182;

    public static int temp_5_template_title_me_bg_02 = 2131755183;

    public static int template_lg_bg = 2131755184;

    public static int template_mine_bg = 2131755186;

    public static int template_mine_bottom_bg = 2131755187;

    public static int template_mine_btn_gywm = 2131755188;

    public static int template_mine_btn_lxkf = 2131755189;

    public static int template_mine_btn_qlhc = 2131755190;

    public static int template_mine_btn_yjfk = 2131755191;

    public static int template_mine_btn_yszc = 2131755192;

    public static int template_mine_icon_gywm = 2131755193;

    public static int template_mine_icon_lxkf = 2131755194;

    public static int template_mine_icon_qlhc = 2131755195;

    public static int template_mine_icon_yjfk = 2131755196;

    public static int template_mine_icon_yszc = 2131755197;

    public static int template_mine_jt = 2131755198;

    public static int template_mine_title = 2131755199;

    public static int template_mine_top_bg = 2131755200;

    public static int template_title_wd = 2131755205;

    public static int title_wd_qtgj = 2131755209;

    public static int xxhdpiicon_lxkf = 2131755282;

    private mipmap() {}
  }
}
