package com.evrotix.iqtesting.classicaliqtest;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f050021;
        public static int ic_launcher_background = 0x7f050049;
        public static int purple_200 = 0x7f050060;
        public static int purple_500 = 0x7f050061;
        public static int purple_700 = 0x7f050062;
        public static int teal_200 = 0x7f05006f;
        public static int teal_700 = 0x7f050070;
        public static int white = 0x7f050075;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f070073;
        public static int ic_launcher_foreground = 0x7f070074;
        public static int splash_loading = 0x7f070083;

        private drawable() {}
    }

    public static final class font {
        public static int outfit_bold = 0x7f080000;
        public static int outfit_medium = 0x7f080001;
        public static int outfit_regular = 0x7f080002;
        public static int outfit_semibold = 0x7f080003;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f001e;

        private string() {}
    }

    public static final class style {
        public static int Theme_NewSport2 = 0x7f100112;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
        public static int file_paths = 0x7f120002;

        private xml() {}
    }
}
