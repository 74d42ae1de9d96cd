package com.telritro.passcodeview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int dividerColor = 2130968923;
        public static final int fingerprintDefaultText = 2130968983;
        public static final int fingerprintEnable = 2130968984;
        public static final int fingerprintTextColor = 2130968985;
        public static final int fingerprintTextSize = 2130968986;
        public static final int giveTactileFeedback = 2130969028;
        public static final int noOfColumns = 2130969289;
        public static final int noOfRows = 2130969290;
        public static final int patternLineColor = 2130969322;
        public static final int pin_titleText = 2130969329;
        public static final int pin_titleTextColor = 2130969330;
        public static final int titleText = 2130969603;
        public static final int titleTextColor = 2130969605;

        private attr() {
        }
    }

    public static final class color {
        public static final int lib_divider_color = 2131099775;
        public static final int lib_indicator_filled_color = 2131099776;
        public static final int lib_indicator_stroke_color = 2131099777;
        public static final int lib_key_background_color = 2131099778;
        public static final int lib_key_default_color = 2131099779;

        private color() {
        }
    }

    public static final class dimen {
        public static final int lib_divider_horizontal_margin = 2131165394;
        public static final int lib_divider_vertical_margin = 2131165395;
        public static final int lib_dot_cell_radius_radius = 2131165396;
        public static final int lib_fingerprint_status_text_size = 2131165397;
        public static final int lib_indicator_padding = 2131165398;
        public static final int lib_indicator_radius = 2131165399;
        public static final int lib_indicator_stroke_width = 2131165400;
        public static final int lib_key_padding = 2131165401;
        public static final int lib_key_stroke_width = 2131165402;
        public static final int lib_key_text_size = 2131165403;
        public static final int lib_min_touch_radius = 2131165404;
        public static final int lib_title_text_size = 2131165405;
        public static final int lib_title_vertical_margin = 2131165406;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_back_space = 2131231058;
        public static final int ic_fingerprint = 2131231084;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int[] BasePasscodeView = {2130968923, 2130968983, 2130968984, 2130968985, 2130968986, 2130969028};
        public static final int BasePasscodeView_dividerColor = 0;
        public static final int BasePasscodeView_fingerprintDefaultText = 1;
        public static final int BasePasscodeView_fingerprintEnable = 2;
        public static final int BasePasscodeView_fingerprintTextColor = 3;
        public static final int BasePasscodeView_fingerprintTextSize = 4;
        public static final int BasePasscodeView_giveTactileFeedback = 5;
        public static final int[] PatternView = {2130969289, 2130969290, 2130969322, 2130969603, 2130969605};
        public static final int PatternView_noOfColumns = 0;
        public static final int PatternView_noOfRows = 1;
        public static final int PatternView_patternLineColor = 2;
        public static final int PatternView_titleText = 3;
        public static final int PatternView_titleTextColor = 4;
        public static final int[] PinView = {2130969329, 2130969330};
        public static final int PinView_pin_titleText = 0;
        public static final int PinView_pin_titleTextColor = 1;

        private styleable() {
        }
    }
}
