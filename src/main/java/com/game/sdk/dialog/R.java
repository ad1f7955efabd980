package com.game.sdk.dialog;

/**
 * 自动生成的R类
 */
public final class R {

    public static final class anim {
        private anim() {}
        public static final int dialog_enter = 2130771968;
        public static final int dialog_exit = 2130771969;
        public static final int rotate_animation = 2130771970;
    }

    public static final class drawable {
        private drawable() {}
        public static final int dialog_bg = 2131034123;
        public static final int dialog_loading = 2131034124;
        public static final int dialog_loading_img = 2131034125;
        public static final int green_button = 2131034130;
        public static final int grey_button = 2131034132;
        public static final int loading_bg = 2131034133;
        public static final int loading_icon = 2131034134;
    }

    public static final class id {
        private id() {}
        public static final int btn_canccel = 2131099658;
        public static final int btn_sure = 2131099675;
        public static final int dialog_loading_view = 2131099684;
        public static final int et_code = 2131099692;
        public static final int progressBar1 = 2131099736;
        public static final int tipTextView = 2131099741;
        public static final int tv_msg = 2131099744;
    }

    public static final class layout {
        private layout() {}
        public static final int dialog_input_layout = 2131165187;
        public static final int dialog_layout = 2131165188;
        public static final int dialog_loading = 2131165189;
    }

    public static final class style {
        private style() {}
        public static final int CustomDialogStyle = 2131296261;
        public static final int MyDialogStyle = 2131296270;
        public static final int PopWindowAnimStyle = 2131296272;
        public static final int Theme_Dialog_Custom = 2131296273;
    }
}
