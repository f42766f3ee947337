package com.itheima.wheelpicker;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int WheelArrayDefault = 2130903040;
        public static final int WheelArrayWeek = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int wheel_atmospheric = 2130969618;
        public static final int wheel_curtain = 2130969619;
        public static final int wheel_curtain_color = 2130969620;
        public static final int wheel_curved = 2130969621;
        public static final int wheel_cyclic = 2130969622;
        public static final int wheel_data = 2130969623;
        public static final int wheel_indicator = 2130969624;
        public static final int wheel_indicator_color = 2130969625;
        public static final int wheel_indicator_size = 2130969626;
        public static final int wheel_item_align = 2130969627;
        public static final int wheel_item_space = 2130969628;
        public static final int wheel_item_text_color = 2130969629;
        public static final int wheel_item_text_size = 2130969630;
        public static final int wheel_maximum_width_text = 2130969631;
        public static final int wheel_maximum_width_text_position = 2130969632;
        public static final int wheel_same_width = 2130969633;
        public static final int wheel_selected_item_position = 2130969634;
        public static final int wheel_selected_item_text_color = 2130969635;
        public static final int wheel_visible_item_count = 2130969636;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;
        public static final int WheelMargins = 2131165187;

        private dimen() {
        }
    }

    public static final class id {
        public static final int center = 2131361959;
        public static final int left = 2131362237;
        public static final int right = 2131362403;
        public static final int wheel_date_picker_day = 2131362782;
        public static final int wheel_date_picker_day_tv = 2131362783;
        public static final int wheel_date_picker_month = 2131362784;
        public static final int wheel_date_picker_month_tv = 2131362785;
        public static final int wheel_date_picker_year = 2131362786;
        public static final int wheel_date_picker_year_tv = 2131362787;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2131558626;

        private layout() {
        }
    }

    public static final class string {
        public static final int Day = 2131820544;
        public static final int Month = 2131820546;
        public static final int Year = 2131820547;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] WheelPicker = {2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636};
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;

        private styleable() {
        }
    }
}
