package com.zenvimex.mods;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034223;
        public static int purple_200 = 2131034948;
        public static int purple_500 = 2131034949;
        public static int purple_700 = 2131034950;
        public static int teal_200 = 2131034963;
        public static int teal_700 = 2131034964;
        public static int white = 2131034982;
    }
    public static final class drawable {
        private drawable() {}
        public static int circle_round = 2131165314;
        public static int gameiteme = 2131165339;
        public static int gameitemq = 2131165340;
        public static int gameitemr = 2131165341;
        public static int gameitemt = 2131165342;
        public static int gameitemw = 2131165343;
        public static int ic_baseline_done_all_24 = 2131165347;
        public static int ic_baseline_keyboard_backspace_24 = 2131165348;
        public static int ic_launcher_background = 2131165358;
        public static int ic_launcher_foreground = 2131165359;
        public static int im7 = 2131165368;
        public static int listening2 = 2131165370;
    }
    public static final class font {
        private font() {}
        public static int germania_one = 2131230720;
    }
    public static final class id {
        private id() {}
        public static int cvjndjv88 = 2131296407;
        public static int cvjndjv88BBBB = 2131296408;
        public static int d3s2x4scx = 2131296409;
        public static int dduig9812845yi = 2131296412;
        public static int dfsgeryhewrsh = 2131296424;
        public static int dfsut793rtwefhed = 2131296425;
        public static int dfuiyw78rtwer = 2131296426;
        public static int dh39uhf973f = 2131296427;
        public static int dj297f3df3 = 2131296436;
        public static int djf38789rd = 2131296437;
        public static int djfb932g92 = 2131296438;
        public static int dm29hd2esfd = 2131296439;
        public static int dsf378t0wegf = 2131296449;
        public static int dsuyw7tt3u = 2131296450;
        public static int eq13ew32ds2 = 2131296464;
        public static int fdf8df8989233 = 2131296470;
        public static int fdghsrjsrjearf = 2131296471;
        public static int fdghsrjsrjearf2 = 2131296472;
        public static int fgh5u6r7oreejtkri8746wehrjty = 2131296473;
        public static int fy5432crewr3 = 2131296490;
        public static int gf87t23t7823dfh = 2131296491;
        public static int gh398hgrou4 = 2131296492;
        public static int gh89u8954u896hg = 2131296493;
        public static int gihuu8hh8556h56 = 2131296496;
        public static int gs22d3d = 2131296503;
        public static int ho59kh986 = 2131296507;
        public static int ieiqwrqoru38ur = 2131296516;
        public static int iyuhyhu323234 = 2131296531;
        public static int jhggfqt65djdd = 2131296532;
        public static int jnmi86 = 2131296533;
        public static int kjd487f = 2131296536;
        public static int og9gffgfg878g = 2131296814;
        public static int rth34eragrstruy = 2131296863;
        public static int sd29898s9f2 = 2131296874;
        public static int sd32xs4sd = 2131296875;
        public static int sdogf87segf = 2131296876;
        public static int sf42rds4dxc = 2131296890;
        public static int snd9g38y32 = 2131296905;
        public static int snd9g38y32BBBB = 2131296906;
        public static int suy28t7fowef = 2131296931;
        public static int t56ugtq4afgtyt = 2131296932;
        public static int textView2 = 2131296954;
        public static int uyreuierutyr = 2131296988;
        public static int wrqrqtqt = 2131297008;
        public static int wx22w2ed3 = 2131297009;
        public static int xcx4wrw4dcx = 2131297012;
    }
    public static final class layout {
        private layout() {}
        public static int activity_floating = 2131492892;
        public static int activity_setup2 = 2131492893;
        public static int activity_setup2_ins = 2131492894;
        public static int activity_start_info = 2131492895;
        public static int activity_start_wall = 2131492896;
        public static int activity_start_wall2 = 2131492897;
        public static int activity_start_year = 2131492898;
        public static int activity_start_year_big = 2131492899;
        public static int activity_utilities_final = 2131492900;
        public static int activity_utilities_final2 = 2131492901;
        public static int activity_utilities_final_ult = 2131492902;
        public static int eir8erd = 2131492921;
        public static int layout_obtain = 2131492924;
        public static int layout_obtain_ins = 2131492925;
        public static int layout_setup = 2131492926;
        public static int layout_start = 2131492927;
        public static int layout_utilities = 2131492928;
        public static int s22sx2sd2wd = 2131493035;
        public static int s22sx2sd2wdb = 2131493036;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }
    public static final class string {
        private string() {}
        public static int app_desc = 2131820573;
        public static int app_desc_id = 2131820574;
        public static int app_desca1 = 2131820575;
        public static int app_desca2 = 2131820576;
        public static int app_desca3 = 2131820577;
        public static int app_descb = 2131820578;
        public static int app_desci = 2131820579;
        public static int app_descn = 2131820580;
        public static int app_descr = 2131820581;
        public static int app_name = 2131820582;
        public static int app_name_id = 2131820583;
    }
    public static final class style {
        private style() {}
        public static int Theme_Zenvimex = 2131886633;
        public static int fd7893 = 2131887209;
        public static int jfw87fh8sd = 2131887210;
    }
    public static final class xml {
        private xml() {}
        public static int backup_path = 2132017152;
    }
}
