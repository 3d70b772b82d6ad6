package ua.pp.wien.minus_plus;

public final class R {
    public static final class drawable {
        public static final int android3d=0x7f010000;
        public static final int ic_launcher=0x7f010001;
        public static final int privedenie=0x7f010002;
    }
    public static final class id {
        public static final int action_settings=0x7f020000;
        public static final int button=0x7f020001;
        public static final int edittext=0x7f020002;
        public static final int image=0x7f020003;
        public static final int rating=0x7f020004;
        public static final int rating_2=0x7f020005;
        public static final int text=0x7f020006;
        public static final int toast_layout=0x7f020007;
        public static final int webview=0x7f020008;
    }
    public static final class layout {
        public static final int custom_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int main7=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int enter_text=0x7f050001;
        public static final int hello_world=0x7f050002;
        public static final int minus=0x7f050003;
        public static final int show_the_text=0x7f050004;
    }
}
