package com.zenvalix.module_article_video_fifth_style;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int pw_is_article = 2130969751;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099713;

        private color() {
        }
    }

    public static final class drawable {
        public static int module_article_video_fifth_style_item_bg = 2131232566;

        private drawable() {
        }
    }

    public static final class id {
        public static int articleList = 2131362160;
        public static int back = 2131362185;
        public static int fm_info = 2131362469;
        public static int iv_cover = 2131362569;
        public static int left = 2131363276;
        public static int top = 2131363698;
        public static int tv_dz = 2131363838;
        public static int tv_ll = 2131363859;
        public static int tv_title = 2131365095;
        public static int videoList = 2131365132;

        private id() {
        }
    }

    public static final class layout {
        public static int module_article_video_fifthstyle_activity_articlelist = 2131560075;
        public static int module_article_video_fifthstyle_activity_videolist = 2131560076;
        public static int module_article_video_fifthstyle_fragment_articlelist = 2131560077;
        public static int module_article_video_fifthstyle_fragment_videolist = 2131560078;
        public static int module_article_video_fifthstyle_item_article = 2131560079;
        public static int module_article_video_fifthstyle_item_video = 2131560080;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int module_article_video_fifth_style_feedback_fh = 2131755102;
        public static int module_article_video_fifth_style_icon_dz = 2131755103;
        public static int module_article_video_fifth_style_icon_ll = 2131755104;

        private mipmap() {
        }
    }

    public static final class string {
        public static int hello_blank_fragment = 2131952391;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] ProgressWebview = {R.attr.pw_is_article};
        public static int ProgressWebview_pw_is_article = 0;

        private styleable() {
        }
    }
}
