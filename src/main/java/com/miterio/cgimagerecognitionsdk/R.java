package com.miterio.cgimagerecognitionsdk;

public final class R {
    private R() {}

    public static final class color {
        public static int cgColorAccent = 2131034332;
        public static int cgColorBorder = 2131034333;
        public static int cgColorGray = 2131034334;
        public static int cgColorPrimary = 2131034335;
        public static int cgColorPrimaryDark = 2131034336;
        private color() {}
    }

    public static final class drawable {
        public static int cg_button_style = 2131165330;
        public static int dialog_corner = 2131165389;
        public static int edit = 2131165390;
        public static int ic_cancel = 2131165428;
        public static int ic_edit_page_back = 2131165430;
        public static int ic_edit_page_finish = 2131165431;
        public static int ic_photograph = 2131165441;
        public static int ic_preview_page_back = 2131165442;
        public static int ic_preview_page_finish = 2131165443;
        public static int rotate_smartphone_180 = 2131165570;
        public static int rotate_smartphone_90 = 2131165571;
        private drawable() {}
    }

    public static final class id {
        public static int adjustBoxImageView = 2131230835;
        public static int amend_detect_type_textView = 2131230842;
        public static int animation_view = 2131230845;
        public static int button_panel = 2131230913;
        public static int camera_view = 2131230918;
        public static int cancel_button = 2131230920;
        public static int cancel_button_orientation = 2131230921;
        public static int container = 2131230983;
        public static int detectResultImageView = 2131231012;
        public static int detect_box = 2131231013;
        public static int detect_result_imageView = 2131231014;
        public static int detect_type_candidates_container = 2131231015;
        public static int dialog_loading_view = 2131231020;
        public static int finish_button = 2131231141;
        public static int hint_panel = 2131231206;
        public static int loading_animation_view = 2131231425;
        public static int message_textView = 2131231472;
        public static int modify_button = 2131231476;
        public static int ok_button = 2131231529;
        public static int orientationGuideFrame = 2131231540;
        public static int orientationGuideLinearLayout = 2131231541;
        public static int orientationGuideTextView = 2131231542;
        public static int progressBar = 2131231570;
        public static int progressBar1 = 2131231571;
        public static int progress_bar_background = 2131231574;
        public static int progress_bar_linearlayout = 2131231575;
        public static int reshot_button = 2131231615;
        public static int take_picture_button = 2131231818;
        public static int tipTextView = 2131231907;
        private id() {}
    }

    public static final class layout {
        public static int activity_detect = 2131427357;
        public static int activity_detect_preview = 2131427358;
        public static int activity_detect_result = 2131427359;
        public static int activity_secondary_certificate_detect_result = 2131427360;
        public static int cg_dialog = 2131427369;
        public static int dialog_loading = 2131427419;
        public static int secondary_certificate_modify = 2131427568;
        private layout() {}
    }

    public static final class style {
        public static int CGAppTheme = 2131820818;
        public static int CgDialogTheme = 2131820822;
        public static int TransparentDialog = 2131821267;
        public static int TransparentDialog_Color = 2131821268;
        private style() {}
    }

}
