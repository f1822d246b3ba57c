package com.obtevik.module_edit;

public final class R {
    private R() {}

    public static final class drawable {
        public static int dialog_btn_cancel_bg = 2131232129;
        public static int dialog_btn_confirm_bg = 2131232130;
        public static int dialog_resize_confirm_bg = 2131232134;
        public static int edit_btn_bg = 2131232139;
        public static int edit_btn_selected = 2131232140;
        public static int edit_canvas_bg = 2131232141;
        public static int edit_canvas_size_rounded_box = 2131232142;
        public static int edit_canvas_size_selected = 2131232143;
        public static int edit_canvas_size_unselected = 2131232144;
        public static int edit_color_square = 2131232145;

        private drawable() {}
    }

    public static final class id {
        public static int btn_cancel = 2131362225;
        public static int btn_canvas_size = 2131362226;
        public static int btn_canvas_size_container = 2131362227;
        public static int btn_canvas_size_popup = 2131362228;
        public static int btn_clear = 2131362229;
        public static int btn_confirm = 2131362232;
        public static int btn_redo = 2131362237;
        public static int btn_save_album = 2131362239;
        public static int btn_share = 2131362242;
        public static int btn_tool_background = 2131362244;
        public static int btn_tool_bg_settings = 2131362245;
        public static int btn_tool_brush = 2131362246;
        public static int btn_tool_dropdown = 2131362247;
        public static int btn_tool_eraser = 2131362248;
        public static int btn_tool_flip = 2131362249;
        public static int btn_tool_move = 2131362250;
        public static int btn_tool_rotate = 2131362251;
        public static int compose_canvas = 2131362296;
        public static int content_container = 2131362308;
        public static int frame_pattern = 2131362473;
        public static int iv_close = 2131362567;
        public static int iv_pattern = 2131362579;
        public static int iv_title = 2131362588;
        public static int iv_undo = 2131362591;
        public static int layout_canvas_size_selection = 2131363261;
        public static int layout_canvas_size_selection_popup = 2131363262;
        public static int layout_canvas_sizes = 2131363263;
        public static int layout_canvas_sizes_popup = 2131363264;
        public static int layout_color_selection = 2131363265;
        public static int layout_colors = 2131363266;
        public static int layout_header = 2131363271;
        public static int touch_dismiss = 2131363701;
        public static int tv_canvas_size_current = 2131363829;
        public static int tv_canvas_size_current_popup = 2131363830;
        public static int tv_hint = 2131363850;
        public static int tv_message = 2131363861;
        public static int tv_size_16 = 2131363880;
        public static int tv_size_16_popup = 2131363881;
        public static int tv_size_24 = 2131363882;
        public static int tv_size_24_popup = 2131363883;
        public static int tv_size_32 = 2131363884;
        public static int tv_size_32_popup = 2131363885;
        public static int tv_size_48 = 2131363886;
        public static int tv_size_48_popup = 2131363887;
        public static int tv_size_64 = 2131363888;
        public static int tv_size_64_popup = 2131363889;
        public static int tv_size_96 = 2131363890;
        public static int tv_size_96_popup = 2131363891;
        public static int tv_title = 2131365095;
        public static int view_current_color = 2131365152;

        private id() {}
    }

    public static final class layout {
        public static int dialog_edit_canvas_size = 2131559802;
        public static int dialog_edit_export = 2131559803;
        public static int dialog_resize_confirm = 2131559820;
        public static int fragment_edit = 2131559839;
        public static int layout_edit_tool_bar = 2131560052;

        private layout() {}
    }

    public static final class mipmap {
        public static int bg_bj_02 = 2131755022;
        public static int icon_bj_cx_nor = 2131755036;
        public static int icon_bj_cx_sel = 2131755037;
        public static int icon_bj_cz = 2131755038;
        public static int icon_bj_nor = 2131755039;
        public static int icon_bj_qk = 2131755040;
        public static int icon_bj_sel = 2131755041;
        public static int icon_bj_sh_nor = 2131755042;
        public static int icon_bj_sh_sel = 2131755043;
        public static int icon_bj_xl = 2131755044;
        public static int icon_fz_nor = 2131755053;
        public static int icon_fz_sel = 2131755054;
        public static int icon_hb_nor = 2131755056;
        public static int icon_hb_sel = 2131755057;
        public static int icon_xp_nor = 2131755078;
        public static int icon_xp_sel = 2131755079;
        public static int icon_xz_nor = 2131755080;
        public static int icon_xz_sel = 2131755081;
        public static int icon_yd_nor = 2131755082;
        public static int icon_yd_sel = 2131755083;
        public static int iocn_bj_fx = 2131755093;
        public static int template_lg_bg = 2131755184;
        public static int template_title_bj = 2131755201;

        private mipmap() {}
    }

    public static final class style {
        public static int EditCanvasSizeDialog = 2132017481;
        public static int ResizeConfirmDialog = 2132017557;

        private style() {}
    }
}
