package com.obtevik.module_pantone;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int pantone_sort_normal = 2131100529;
        public static int pantone_sort_selected = 2131100530;
        public static int pantone_tab_name = 2131100531;
        public static int tab_text_unselected = 2131100580;
    }

    public static final class id {
        private id() {}
        public static int btn_back = 2131362224;
        public static int btn_clear_history = 2131362230;
        public static int btn_search_action = 2131362241;
        public static int et_search = 2131362389;
        public static int flow_history_container = 2131362466;
        public static int flow_history_row1 = 2131362467;
        public static int flow_history_row2 = 2131362468;
        public static int iv_empty = 2131362573;
        public static int iv_search_btn = 2131362584;
        public static int iv_title = 2131362588;
        public static int layout_empty = 2131363270;
        public static int layout_header_row = 2131363272;
        public static int layout_history = 2131363273;
        public static int layout_search_bar = 2131363274;
        public static int rv_pantone_list = 2131363544;
        public static int rv_search_result = 2131363545;
        public static int rv_tabs = 2131363546;
        public static int tv_empty = 2131363839;
        public static int tv_item_code = 2131363854;
        public static int tv_item_hex = 2131363855;
        public static int tv_code = 2131363832;
        public static int tv_hex = 2131363849;
        public static int tv_rgb = 2131363877;
        public static int tv_rgb_label = 2131363878;
        public static int tv_tab_count = 2131363893;
        public static int tv_tab_name = 2131363894;
        public static int tv_title = 2131365095;
        public static int btn_copy_code = 2131362233;
        public static int iv_close = 2131362567;
        public static int fl_search = 2131362459;
        public static int fl_tab_root = 2131362460;
        public static int ll_color_summary = 2131363295;
        public static int tv_color_count = 2131363834;
        public static int view_color_block = 2131365150;
        public static int view_color_swatch = 2131365151;
        public static int root_layout = 2131363529;
    }

    public static final class layout {
        private layout() {}
        public static int activity_pantone_search = 2131558441;
        public static int fragment_pantone = 2131559847;
        public static int item_pantone_color = 2131559865;
        public static int item_pantone_tab = 2131559866;
        public static int dialog_color_detail = 2131559798;
    }

    public static final class drawable {
        private drawable() {}
        public static int pantone_tab_selected = 2131232633;
        public static int pantone_tab_unselected = 2131232634;
        public static int pantone_color_card_bg = 2131232629;
        public static int pantone_search_bg = 2131232632;
        public static int ic_close = 2131232256;
        public static int color_swatch_bg = 2131231613;
        public static int dialog_color_detail_bg = 2131232131;
        public static int pantone_history_chip_bg = 2131232630;
        public static int pantone_rgb_btn = 2131232631;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int icon_fh = 2131755051;
        public static int icon_qx = 2131755066;
        public static int img_sk_kzt = 2131755091;
        public static int template_lg_bg = 2131755184;
        public static int template_lg_bg_02 = 2131755185;
        public static int template_title_sk = 2131755204;
        public static int title_sk = 2131755208;
        public static int icon_sk_sc = 2131755072;
    }

    public static final class style {
        private style() {}
        public static int ColorDetailDialogStyle = 2132017462;
    }
}
