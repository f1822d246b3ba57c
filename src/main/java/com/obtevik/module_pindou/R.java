package com.obtevik.module_pindou;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_pindou_history = 2131231583;
        public static int bg_pindou_image_area = 2131231584;
        public static int bg_pindou_option = 2131231585;
        public static int bg_pindou_option_selected = 2131231586;
        public static int bg_pindou_preview_white = 2131231587;
        public static int bg_pindou_toggle_row = 2131231588;
        public static int btn_pindou_history_collect = 2131231601;
        public static int btn_pindou_history_like = 2131231602;
        public static int btn_pindou_history_save = 2131231603;
        public static int btn_pindou_preview = 2131231604;
        public static int btn_pindou_save_album = 2131231605;
        public static int btn_pindou_save_bean = 2131231606;
        public static int btn_pindou_tag = 2131231607;
        public static int dialog_pindou_result_bg = 2131232133;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_back = 2131362224;
        public static int btn_preview = 2131362236;
        public static int btn_save_album = 2131362239;
        public static int btn_save_bean = 2131362240;
        public static int btn_start_generate = 2131362243;
        public static int colorSwatch = 2131362294;
        public static int fl_image_select = 2131362458;
        public static int frame_pattern = 2131362473;
        public static int iv_back = 2131362562;
        public static int iv_camera = 2131362565;
        public static int iv_close = 2131362567;
        public static int iv_cover = 2131362569;
        public static int iv_gallery = 2131362575;
        public static int iv_pattern = 2131362579;
        public static int iv_preview = 2131362580;
        public static int iv_selected_image = 2131362585;
        public static int iv_title = 2131362588;
        public static int layout_buttons = 2131363260;
        public static int layout_header_row = 2131363272;
        public static int ll_history = 2131363297;
        public static int ll_placeholder = 2131363299;
        public static int recycler_colors = 2131363507;
        public static int rowContainer = 2131363535;
        public static int rv_grid = 2131363543;
        public static int scroll_content = 2131363565;
        public static int toggle_color_code = 2131363695;
        public static int toggle_color_stats = 2131363696;
        public static int toggle_grid = 2131363697;
        public static int tvCount = 2131363751;
        public static int tvKey = 2131363768;
        public static int tv_brand_coco = 2131363824;
        public static int tv_brand_manman = 2131363825;
        public static int tv_brand_mard = 2131363826;
        public static int tv_brand_mixiaowo = 2131363827;
        public static int tv_brand_panpan = 2131363828;
        public static int tv_grid_16 = 2131363843;
        public static int tv_grid_24 = 2131363844;
        public static int tv_grid_32 = 2131363845;
        public static int tv_grid_48 = 2131363846;
        public static int tv_grid_64 = 2131363847;
        public static int tv_grid_96 = 2131363848;
        public static int tv_history_count = 2131363851;
        public static int tv_title = 2131365095;
        public static int view_header_bg = 2131365153;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_pindou_history = 2131558443;
        public static int activity_pindou_preview = 2131558444;
        public static int dialog_pindou_history_detail = 2131559811;
        public static int dialog_pindou_preview = 2131559812;
        public static int dialog_pindou_result = 2131559813;
        public static int fragment_pindou = 2131559848;
        public static int item_bead_color = 2131559858;
        public static int item_bead_color_row = 2131559859;
        public static int item_pindou_history = 2131559867;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg_pd_01 = 2131755024;
        public static int btn_pd_bcxc = 2131755027;
        public static int btn_pd_bczp = 2131755028;
        public static int btn_pd_kq_nor = 2131755029;
        public static int btn_pd_kq_sel = 2131755030;
        public static int btn_pd_kssc = 2131755031;
        public static int btn_pd_pz = 2131755032;
        public static int btn_pd_sc = 2131755033;
        public static int btn_pd_xc = 2131755034;
        public static int icon_fh = 2131755051;
        public static int icon_lsjl = 2131755060;
        public static int icon_qx = 2131755066;
        public static int template_lg_bg = 2131755184;
        public static int template_lg_bg_02 = 2131755185;
        public static int template_title_pd = 2131755203;
        public static int title_pd_xzbzgs = 2131755206;
        public static int title_pd_xzshpp = 2131755207;

        private mipmap() {
        }
    }

    public static final class style {
        public static int PindouResultDialog = 2132017541;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132148229;

        private xml() {
        }
    }
}
