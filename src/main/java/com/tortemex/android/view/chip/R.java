package com.tortemex.android.view.chip;

public final class R {
    public static final class attr {
        public static final int chipColor_ = 2130968731;
        public static final int chipDrawable_ = 2130968733;
        public static final int chipLayoutDrawable_ = 2130968741;
        public static final int chipPaddingBottom_ = 2130968744;
        public static final int chipPaddingLeft_ = 2130968745;
        public static final int chipPaddingRight_ = 2130968746;
        public static final int chipPaddingTop_ = 2130968747;
        public static final int chipPadding_ = 2130968748;
        public static final int chipTextPaddingBottom_ = 2130968758;
        public static final int chipTextPaddingLeft_ = 2130968759;
        public static final int chipTextPaddingRight_ = 2130968760;
        public static final int chipTextPaddingTop_ = 2130968761;
        public static final int chipTextPadding_ = 2130968762;
        public static final int deleteIcon_ = 2130968873;
        public static final int hintColor_ = 2130969013;
        public static final int hint_ = 2130969017;
        public static final int labelPosition_ = 2130969069;
        public static final int showDeleteButton_ = 2130969378;
        public static final int showText_ = 2130969387;
        public static final int textColor_ = 2130969591;
        public static final int textSize_ = 2130969596;
    }

    public static final class id {
        public static final int left = 2131297143;
        public static final int right = 2131297570;
    }

    public static final class string {
        public static final int app_name = 2131886197;
    }

    public static final class styleable {
        public static final int chipLayout_Layout_android_layout_gravity = 0;
        public static final int chipLayout_android_gravity = 0;
        public static final int chip_layout_chipColor_ = 0;
        public static final int chip_layout_chipDrawable_ = 1;
        public static final int chip_layout_chipLayoutDrawable_ = 2;
        public static final int chip_layout_chipPaddingBottom_ = 3;
        public static final int chip_layout_chipPaddingLeft_ = 4;
        public static final int chip_layout_chipPaddingRight_ = 5;
        public static final int chip_layout_chipPaddingTop_ = 6;
        public static final int chip_layout_chipPadding_ = 7;
        public static final int chip_layout_chipTextPaddingBottom_ = 8;
        public static final int chip_layout_chipTextPaddingLeft_ = 9;
        public static final int chip_layout_chipTextPaddingRight_ = 10;
        public static final int chip_layout_chipTextPaddingTop_ = 11;
        public static final int chip_layout_chipTextPadding_ = 12;
        public static final int chip_layout_deleteIcon_ = 13;
        public static final int chip_layout_hintColor_ = 14;
        public static final int chip_layout_hint_ = 15;
        public static final int chip_layout_labelPosition_ = 16;
        public static final int chip_layout_showDeleteButton_ = 17;
        public static final int chip_layout_showText_ = 18;
        public static final int chip_layout_textColor_ = 19;
        public static final int chip_layout_textSize_ = 20;

        public static final int[] chipLayout = {16842927};
        public static final int[] chipLayout_Layout = {16842931};
        public static final int[] chip_layout;

        static {
            chip_layout = new int[]{2130968731, 2130968733, 2130968741, 2130968744, 2130968745, 2130968746, 2130968747,
                    2130968748, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968873, 2130969013,
                    2130969017, 2130969069, 2130969378, 2130969387, 2130969591, 2130969596};
        }
    }
}
