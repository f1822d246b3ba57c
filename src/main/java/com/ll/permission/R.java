package com.ll.permission;

public final class R {
  private R() {}

  public static final class color {
    public static int dialog_bg_color = 2131099782;

    public static int dialog_cancel_color = 2131099783;

    public static int dialog_title_color = 2131099786;

    private color() {}
  }

  public static final class drawable {
    public static int dialog_bg = 2131232127;

    public static int dialog_bg_dark = 2131232128;

    public static int icon_calendar = 2131232277;

    public static int icon_camera = 2131232278;

    public static int icon_microphone = 2131232281;

    public static int icon_orientation = 2131232283;

    public static int icon_photoalbum = 2131232284;

    public static int icon_sensor = 2131232286;

    public static int icon_shutdown_01 = 2131232287;

    public static int icon_store = 2131232288;

    public static int icon_telephone = 2131232289;

    public static int shape_cancel_btn_bg = 2131232654;

    public static int shape_confirm_btn_bg = 2131232659;

    public static int shape_confirm_btn_bgs = 2131232660;

    public static int shape_icon_bg = 2131232663;

    private drawable() {}
  }

  public static final class id {
    public static int dialogRoot = 2131362339;

    public static int ivClose = 2131362538;

    public static int ivIcon = 2131362546;

    public static int rlContent = 2131363522;

    public static int tvCancel = 2131363746;

    public static int tvConfirm = 2131363749;

    public static int tvContent = 2131363750;

    public static int tvTitle = 2131363802;

    public static int tvTop = 2131363803;

    private id() {}
  }

  public static final class layout {
    public static int dialog_permission_after = 2131559807;

    public static int dialog_permission_preview = 2131559808;

    public static int dialog_permission_request_tip = 2131559809;

    private layout() {}
  }

  public static final class style {
    public static int StyleBaseDialog = 2132017641;

    private style() {}
  }
}
