package com.obtevik.module_inspiration;

public final class R {
    private R() {}

    public static final class color {
        public static int tab_text_unselected = 2131100580;

        private color() {}
    }

    public static final class drawable {
        public static int bg_inspiration_list_collect = 2131231580;
        public static int bg_inspiration_list_like = 2131231581;
        public static int bg_inspiration_placeholder = 2131231582;
        public static int btn_inspiration_collect = 2131231598;
        public static int btn_inspiration_like = 2131231599;
        public static int btn_inspiration_save = 2131231600;
        public static int dialog_inspiration_detail_bg = 2131232132;
        public static int inspiration_difficulty_bg = 2131232292;
        public static int inspiration_difficulty_medium = 2131232293;
        public static int inspiration_search_bg = 2131232294;
        public static int inspiration_tab_normal = 2131232295;
        public static int inspiration_tab_selected = 2131232296;

        private drawable() {}
    }

    public static final class id {
        public static int btn_collect = 2131362231;
        public static int btn_like = 2131362234;
        public static int btn_save = 2131362238;
        public static int et_search = 2131362389;
        public static int fl_search = 2131362459;
        public static int frame_pattern = 2131362473;
        public static int iv_avatar = 2131362561;
        public static int iv_back = 2131362562;
        public static int iv_close = 2131362567;
        public static int iv_cover = 2131362569;
        public static int iv_pattern = 2131362579;
        public static int iv_search_btn = 2131362584;
        public static int iv_title = 2131362588;
        public static int layout_buttons = 2131363260;
        public static int layout_header_row = 2131363272;
        public static int ll_collect = 2131363294;
        public static int ll_like = 2131363298;
        public static int rv_grid = 2131363543;
        public static int rv_tabs = 2131363546;
        public static int tv_collect_count = 2131363833;
        public static int tv_difficulty = 2131363837;
        public static int tv_empty_search = 2131363840;
        public static int tv_like_count = 2131363857;
        public static int tv_likes = 2131363858;
        public static int tv_tab = 2131363892;
        public static int tv_title = 2131365095;
        public static int view_header_bg = 2131365153;

        private id() {}
    }

    public static final class layout {
        public static int activity_inspiration_list = 2131558434;
        public static int dialog_inspiration_detail = 2131559806;
        public static int fragment_inspiration = 2131559840;
        public static int item_inspiration_grid = 2131559861;
        public static int item_inspiration_tab = 2131559862;

        private layout() {}
    }

    public static final class mipmap {
        public static int btn_lg_ss = 2131755026;
        public static int icon_fh = 2131755051;
        public static int icon_qx = 2131755066;
        public static int icon_sc = 2131755068;
        public static int icon_ss = 2131755073;
        public static int icon_xh = 2131755077;
        public static int template_lg_bg = 2131755184;
        public static int template_lg_bg_02 = 2131755185;
        public static int template_title_lg = 2131755202;

        private mipmap() {}
    }

    public static final class style {
        public static int InspirationCenterDialog = 2132017518;

        private style() {}
    }
}
