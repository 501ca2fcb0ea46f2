package com.example.qalp;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int button_text_color = 2131034154;
        public static int colorAccent = 2131034159;
        public static int colorPrimary = 2131034160;
        public static int ic_launcher_background = 2131034209;
        public static int icon_tint_color = 2131034210;
        public static int purple_200 = 2131034845;
        public static int purple_500 = 2131034846;
        public static int purple_700 = 2131034847;
        public static int teal_200 = 2131034860;
        public static int teal_700 = 2131034861;
        public static int white = 2131034864;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_call = 2131165320;
        public static int ic_home = 2131165323;
        public static int ic_launcher_background = 2131165325;
        public static int ic_launcher_foreground = 2131165326;
        public static int ic_payment = 2131165334;
        public static int ic_requirements = 2131165335;
        public static int ic_tutor = 2131165337;

        private drawable() {
        }
    }

    public static final class id {
        public static int call_now_button = 2131230809;
        public static int home_button = 2131230906;
        public static int jobs_services_call = 2131230920;
        public static int jobs_services_whatsapp = 2131230921;
        public static int lucknow_call = 2131230934;
        public static int lucknow_whatsapp = 2131230935;
        public static int noida_call = 2131231004;
        public static int noida_whatsapp = 2131231005;
        public static int post_requirement_button = 2131231043;
        public static int prayagraj_call = 2131231044;
        public static int prayagraj_whatsapp = 2131231045;
        public static int progressBar = 2131231047;
        public static int sign_in_button = 2131231088;
        public static int tutor_button = 2131231163;
        public static int varanasi_call = 2131231169;
        public static int varanasi_whatsapp = 2131231170;
        public static int webview = 2131231178;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int dialog_call_now = 2131427373;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int call_now_button = 2131689508;
        public static int home_button = 2131689519;
        public static int post_requirement_button = 2131689627;
        public static int sign_in_button = 2131689634;
        public static int tutor_button = 2131689636;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755019;
        public static int Theme_QALP = 2131755634;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
