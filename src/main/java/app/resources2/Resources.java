/*
 * Lists integer Android resource ids, with one holder class per resource type, plus attribute-set
 * arrays and the position of each attribute inside them. Every value packs a package byte, a type
 * byte and a 16-bit entry as 0xPPTTEEEE. Each field name carries that id in hex, so attr_7f030024
 * is 0x7f030024, which is 2130903076. No holder can be instantiated and all members are static.
 * Styleable arrays mix Attr values with framework ids whose package byte is 0x01. Their index
 * constants must be paired with the array whose name they start with.
 */
package app.resources2;

// Resource ids, each named by its type and id.
public final class Resources {
    private Resources(){
    }
    /**
     * Attribute ids, type byte 0x03. Several of them appear again inside Styleable arrays, where
     * they are addressed by position rather than by these fields.
     */
    public static final class Attr{
        private Attr(){

        }
        /**
         * Worked example: 0x7f000000 is 2130706432 and 0x030024 is 196644, and their sum,
         * 2130903076, is the value here. These are compile-time constants, so Java copies the
         * value into any class that reads them, and changing one needs those classes recompiled.
         */
        public static final int attr_7f030024 = 2130903076;
        public static final int attr_7f030026 = 2130903078;
        public static final int attr_7f03002c = 2130903084;
        public static final int attr_7f03002f = 2130903087;
        public static final int attr_7f0300a7 = 2130903207;
        public static final int attr_7f03015b = 2130903387;
        public static final int attr_7f03015c = 2130903388;
        public static final int attr_7f030172 = 2130903410;
        public static final int attr_7f030174 = 2130903412;
        public static final int attr_7f030175 = 2130903413;
        public static final int attr_7f030176 = 2130903414;
        public static final int attr_7f030177 = 2130903415;
        public static final int attr_7f030178 = 2130903416;
        public static final int attr_7f030179 = 2130903417;
        public static final int attr_7f03017a = 2130903418;
        public static final int attr_7f03017b = 2130903419;
        public static final int attr_7f03017c = 2130903420;
        public static final int attr_7f03017d = 2130903421;
        public static final int attr_7f030275 = 2130903669;
        public static final int attr_7f030299 = 2130903705;
        public static final int attr_7f0302a7 = 2130903719;
        public static final int attr_7f0302ac = 2130903724;
        public static final int attr_7f0302c2 = 2130903746;
        public static final int attr_7f0302c3 = 2130903747;
        public static final int attr_7f0302ce = 2130903758;
        public static final int attr_7f0302e4 = 2130903780;
        public static final int attr_7f0302e5 = 2130903781;
        public static final int attr_7f0302e6 = 2130903782;
        public static final int attr_7f0302e7 = 2130903783;
        /**
         * The highest attribute id here; it is also the tenth and last element of
         * styleable_01010532, at index 9.
         */
        public static final int attr_7f030384 = 2130903940;
    }
    /**
     * Boolean resource ids, type byte 0x05.
     */
    public static final class Bool{
        /**
         * 0x7f05001f = 2130706432 + 327680 + 31 = 2131034143.
         */
        public static final int bool_7f05001f = 2131034143;
        public static final int bool_7f050020 = 2131034144;
        public static final int bool_7f0500c5 = 2131034309;
        public static final int bool_7f0500c6 = 2131034310;
        public static final int bool_7f0500d2 = 2131034322;
        public static final int bool_7f0500d4 = 2131034324;
        /**
         * Declared after the fields, unlike most holders; member order does not matter in Java,
         * and the private constructor still blocks instantiation.
         */
        private Bool(){}
    }
    /**
     * Color resource ids, type byte 0x06, in two consecutive runs: 0x63 to 0x69 and 0x19f to
     * 0x1ad.
     */
    public static final class Color{
        private Color(){}
        /**
         * 0x7f060063 = 2130706432 + 393216 (0x06 shifted left 16 bits) + 99 = 2131099747.
         */
        public static final int color_7f060063 = 2131099747;
        public static final int color_7f060064 = 2131099748;
        public static final int color_7f060065 = 2131099749;
        public static final int color_7f060066 = 2131099750;
        public static final int color_7f060067 = 2131099751;
        public static final int color_7f060068 = 2131099752;
        public static final int color_7f060069 = 2131099753;
        /**
         * The entry jumps from 0x69 to 0x19f, so the value jumps by 310, from 2131099753 to
         * 2131100063.
         */
        public static final int color_7f06019f = 2131100063;
        public static final int color_7f0601a0 = 2131100064;
        public static final int color_7f0601a1 = 2131100065;
        public static final int color_7f0601a2 = 2131100066;
        public static final int color_7f0601a3 = 2131100067;
        public static final int color_7f0601a4 = 2131100068;
        public static final int color_7f0601a5 = 2131100069;
        public static final int color_7f0601a6 = 2131100070;
        public static final int color_7f0601a7 = 2131100071;
        public static final int color_7f0601a8 = 2131100072;
        public static final int color_7f0601a9 = 2131100073;
        public static final int color_7f0601aa = 2131100074;
        public static final int color_7f0601ab = 2131100075;
        public static final int color_7f0601ac = 2131100076;
        public static final int color_7f0601ad = 2131100077;
    }

    /**
     * Dimension resource ids, type byte 0x07, in two runs: 0xa4 to 0xac and 0xc4 to 0xcf.
     */
    public static final class Dimen{
        private Dimen(){}
        /**
         * 0x7f0700a4 = 2130706432 + 458752 + 164 = 2131165348; each following field adds one while
         * the entries stay consecutive.
         */
        public static final int dimen_7f0700a4 = 2131165348;
        public static final int dimen_7f0700a5 = 2131165349;
        public static final int dimen_7f0700a6 = 2131165350;
        public static final int dimen_7f0700a7 = 2131165351;
        public static final int dimen_7f0700a8 = 2131165352;
        public static final int dimen_7f0700a9 = 2131165353;
        public static final int dimen_7f0700aa = 2131165354;
        public static final int dimen_7f0700ab = 2131165355;
        public static final int dimen_7f0700ac = 2131165356;
        /**
         * The entry jumps from 0xac to 0xc4 here, so the value jumps by 24, from 2131165356 to
         * 2131165380.
         */
        public static final int dimen_7f0700c4 = 2131165380;
        public static final int dimen_7f0700c5 = 2131165381;
        public static final int dimen_7f0700c6 = 2131165382;
        public static final int dimen_7f0700c7 = 2131165383;
        public static final int dimen_7f0700c8 = 2131165384;
        public static final int dimen_7f0700c9 = 2131165385;
        public static final int dimen_7f0700ca = 2131165386;
        public static final int dimen_7f0700cb = 2131165387;
        public static final int dimen_7f0700cc = 2131165388;
        public static final int dimen_7f0700cd = 2131165389;
        public static final int dimen_7f0700ce = 2131165390;
        public static final int dimen_7f0700cf = 2131165391;
    }

    /**
     * Drawable resource ids, type byte 0x08. Entries are in ascending order but with gaps, so only
     * part of each range is listed.
     */
    public static final class Drawable{
        private Drawable(){}
        /**
         * 0x7f08000f = 2130706432 + 524288 + 15 = 2131230735.
         */
        public static final int drawable_7f08000f = 2131230735;
        public static final int drawable_7f080010 = 2131230736;
        public static final int drawable_7f080011 = 2131230737;
        public static final int drawable_7f080012 = 2131230738;
        public static final int drawable_7f080013 = 2131230739;
        public static final int drawable_7f080014 = 2131230740;
        public static final int drawable_7f080015 = 2131230741;
        public static final int drawable_7f080016 = 2131230742;
        public static final int drawable_7f080017 = 2131230743;
        public static final int drawable_7f080018 = 2131230744;
        public static final int drawable_7f080019 = 2131230745;
        public static final int drawable_7f08001a = 2131230746;
        public static final int drawable_7f08001b = 2131230747;
        public static final int drawable_7f08001c = 2131230748;
        public static final int drawable_7f08001d = 2131230749;
        public static final int drawable_7f08001e = 2131230750;
        public static final int drawable_7f08001f = 2131230751;
        public static final int drawable_7f080020 = 2131230752;
        public static final int drawable_7f080021 = 2131230753;
        public static final int drawable_7f080022 = 2131230754;
        public static final int drawable_7f080023 = 2131230755;
        public static final int drawable_7f080024 = 2131230756;
        public static final int drawable_7f080025 = 2131230757;
        public static final int drawable_7f080026 = 2131230758;
        public static final int drawable_7f080027 = 2131230759;
        public static final int drawable_7f080028 = 2131230760;
        public static final int drawable_7f080029 = 2131230761;
        public static final int drawable_7f08002a = 2131230762;
        public static final int drawable_7f08002b = 2131230763;
        public static final int drawable_7f08002c = 2131230764;
        public static final int drawable_7f08002d = 2131230765;
        public static final int drawable_7f08002e = 2131230766;
        public static final int drawable_7f08002f = 2131230767;
        /**
         * After a run ending at 0x2f the next entry is 0x38, a step of 9 in both the name and the
         * value (2131230767 to 2131230776).
         */
        public static final int drawable_7f080038 = 2131230776;
        public static final int drawable_7f08003a = 2131230778;
        public static final int drawable_7f08003b = 2131230779;
        public static final int drawable_7f080041 = 2131230785;
        public static final int drawable_7f080042 = 2131230786;
        public static final int drawable_7f080043 = 2131230787;
        public static final int drawable_7f08004a = 2131230794;
        public static final int drawable_7f08004f = 2131230799;
        public static final int drawable_7f080054 = 2131230804;
        public static final int drawable_7f080055 = 2131230805;
        public static final int drawable_7f08005a = 2131230810;
        public static final int drawable_7f08005b = 2131230811;
        public static final int drawable_7f080066 = 2131230822;
        public static final int drawable_7f08006a = 2131230826;
        public static final int drawable_7f08006b = 2131230827;
        public static final int drawable_7f08006e = 2131230830;
        public static final int drawable_7f080086 = 2131230854;
        public static final int drawable_7f080091 = 2131230865;
        public static final int drawable_7f080097 = 2131230871;
        public static final int drawable_7f0800a9 = 2131230889;
        public static final int drawable_7f0800d0 = 2131230928;
        public static final int drawable_7f0800d2 = 2131230930;
        public static final int drawable_7f0800e2 = 2131230946;
        public static final int drawable_7f0800e3 = 2131230947;
        public static final int drawable_7f0800e7 = 2131230951;
        public static final int drawable_7f0800e8 = 2131230952;
        public static final int drawable_7f0800e9 = 2131230953;
        public static final int drawable_7f0800ea = 2131230954;
        public static final int drawable_7f0800f0 = 2131230960;
        public static final int drawable_7f0800f1 = 2131230961;
        public static final int drawable_7f0800f2 = 2131230962;
        public static final int drawable_7f0800f4 = 2131230964;
        public static final int drawable_7f0800f5 = 2131230965;
        public static final int drawable_7f0800f8 = 2131230968;
        public static final int drawable_7f08012c = 2131231020;
        public static final int drawable_7f08012d = 2131231021;
        public static final int drawable_7f080133 = 2131231027;
        public static final int drawable_7f080134 = 2131231028;
        public static final int drawable_7f080135 = 2131231029;
        public static final int drawable_7f080177 = 2131231095;
        public static final int drawable_7f080178 = 2131231096;
        public static final int drawable_7f080179 = 2131231097;
        public static final int drawable_7f08017a = 2131231098;
        public static final int drawable_7f08018b = 2131231115;
        public static final int drawable_7f080190 = 2131231120;
        public static final int drawable_7f080199 = 2131231129;
        public static final int drawable_7f08019a = 2131231130;
        public static final int drawable_7f08019b = 2131231131;
        public static final int drawable_7f08019f = 2131231135;
        public static final int drawable_7f0801df = 2131231199;
        public static final int drawable_7f0801e0 = 2131231200;
        public static final int drawable_7f0801e1 = 2131231201;
        public static final int drawable_7f0801e2 = 2131231202;
        public static final int drawable_7f0801e3 = 2131231203;
        public static final int drawable_7f0801e4 = 2131231204;
        public static final int drawable_7f0801e5 = 2131231205;
        public static final int drawable_7f0801e6 = 2131231206;
        public static final int drawable_7f0801e7 = 2131231207;
        public static final int drawable_7f0801e8 = 2131231208;
        public static final int drawable_7f0801e9 = 2131231209;
        public static final int drawable_7f0801ea = 2131231210;
        public static final int drawable_7f0801eb = 2131231211;
        public static final int drawable_7f0801f0 = 2131231216;
        public static final int drawable_7f0801f1 = 2131231217;
        public static final int drawable_7f0801f7 = 2131231223;
        public static final int drawable_7f0801fb = 2131231227;
        public static final int drawable_7f080205 = 2131231237;
        public static final int drawable_7f080206 = 2131231238;
        public static final int drawable_7f080217 = 2131231255;
        /**
         * The largest drawable entry, 0x298, giving 2130706432 + 524288 + 664 = 2131231384.
         */
        public static final int drawable_7f080298 = 2131231384;
    }
    /**
     * Id resources, type byte 0x09; only one is listed.
     */
    public static final class Id{
        private Id(){}
        /**
         * 0x7f09001b = 2130706432 + 589824 + 27 = 2131296283.
         */
        public static final int id_7f09001b = 2131296283;
    }
    /**
     * Layout resource ids, type byte 0x0b (11).
     */
    public static final class Layout{
        private Layout(){}
        /**
         * 0x7f0b0023 = 2130706432 + 720896 + 35 = 2131427363.
         */
        public static final int layout_7f0b0023 = 2131427363;
        public static final int layout_7f0b003e = 2131427390;
        public static final int layout_7f0b003f = 2131427391;
        public static final int layout_7f0b0040 = 2131427392;
        public static final int layout_7f0b0041 = 2131427393;
        public static final int layout_7f0b0042 = 2131427394;
        public static final int layout_7f0b0082 = 2131427458;
        public static final int layout_7f0b0083 = 2131427459;
        public static final int layout_7f0b008b = 2131427467;
        public static final int layout_7f0b008c = 2131427468;
        public static final int layout_7f0b0090 = 2131427472;
        public static final int layout_7f0b0091 = 2131427473;
    }


    /**
     * String resource ids, type byte 0x0f; the holder is named Strings, so inside this file the
     * simple name String still means java.lang.String.
     */
    public static final class Strings{
        private Strings(){}
        /**
         * 0x7f0f0088 = 2130706432 + 983040 + 136 = 2131689608; the next three entries follow one
         * apart.
         */
        public static final int string_7f0f0088 = 2131689608;
        public static final int string_7f0f0089 = 2131689609;
        public static final int string_7f0f008a = 2131689610;
        public static final int string_7f0f008b = 2131689611;
        public static final int string_7f0f00da = 2131689690;
    }
    /**
     * Style resource ids, type byte 0x10, the only type byte here above 0x0f.
     */
    public static final class Style{
        private Style(){}
        /**
         * 0x7f1000f6 = 2130706432 + 1048576 + 246 = 2131755254.
         */
        public static final int style_7f1000f6 = 2131755254;
        public static final int style_7f1000f7 = 2131755255;
        public static final int style_7f100179 = 2131755385;
        public static final int style_7f10017a = 2131755386;
        public static final int style_7f10017c = 2131755388;
        public static final int style_7f10017f = 2131755391;
        public static final int style_7f100181 = 2131755393;
        public static final int style_7f10026a = 2131755626;
        public static final int style_7f10026b = 2131755627;
    }

    // Attribute sets, each followed by the index of every attribute within it.
    public static final class Styleable{
        /**
         * Each array is named after the hex id of its first element, and each index constant
         * appends the hex id found at that position. So styleable_7f030024_7f030026 is 1, because
         * 2130903078, which is 0x7f030026, is the second element. An index constant is only
         * meaningful against its own array.
         */
        public static final int[] styleable_7f030024 = {2130903076, 2130903078};
        public static final int styleable_7f030024_7f030024 = 0;
        public static final int styleable_7f030024_7f030026 = 1;
        /**
         * A single-attribute set, so its one index is 0.
         */
        public static final int[] styleable_7f03002f = {2130903087};
        public static final int styleable_7f03002f_7f03002f = 0;
        /**
         * 0x7f0302ac and 0x7f0302ce are the two elements, so their indices are 0 and 1.
         */
        public static final int[] styleable_7f0302ac = {2130903724, 2130903758};
        public static final int styleable_7f0302ac_7f0302ac = 0;
        public static final int styleable_7f0302ac_7f0302ce = 1;
        /**
         * Mixes framework ids, whose package byte is 0x01 (16843173 is 0x010101a5), with app ids.
         * Its name carries two ids because styleable_010101a5_01010514 starts with the same id,
         * and the second id tells the two apart.
         */
        public static final int[] styleable_010101a5_0101031f = {16843173, 16843551, 16844359, 2130903084, 2130903496};
        public static final int styleable_010101a5_0101031f_010101a5 = 0;
        public static final int styleable_010101a5_0101031f_0101031f = 1;
        public static final int styleable_010101a5_0101031f_01010647 = 2;
        public static final int styleable_010101a5_0101031f_7f03002c = 3;
        /**
         * Index 4 holds 2130903496, which is 0x7f0301c8; Attr has no field for it, so this
         * constant is the only named handle for that attribute.
         */
        public static final int styleable_010101a5_0101031f_7f0301c8 = 4;
        /**
         * Seven consecutive app attributes, attr_7f030174 through attr_7f03017a, so each index
         * equals the entry minus 0x174.
         */
        public static final int[] styleable_7f030174 = {2130903412, 2130903413, 2130903414, 2130903415, 2130903416,
                2130903417, 2130903418};
        public static final int styleable_7f030174_7f030174 = 0;
        public static final int styleable_7f030174_7f030175 = 1;
        public static final int styleable_7f030174_7f030176 = 2;
        public static final int styleable_7f030174_7f030177 = 3;
        public static final int styleable_7f030174_7f030178 = 4;
        public static final int styleable_7f030174_7f030179 = 5;
        public static final int styleable_7f030174_7f03017a = 6;
        /**
         * Five framework attributes come first, then the app attributes, so the app entries start
         * at index 5; 2130903940 at index 9 is 0x7f030384, the last Attr field.
         */
        public static final int[] styleable_01010532 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903410,
                2130903419, 2130903420, 2130903421, 2130903940};
        public static final int styleable_01010532_01010532 = 0;
        public static final int styleable_01010532_01010533 = 1;
        public static final int styleable_01010532_0101053f = 2;
        public static final int styleable_01010532_0101056f = 3;
        public static final int styleable_01010532_01010570 = 4;
        public static final int styleable_01010532_7f030172 = 5;
        public static final int styleable_01010532_7f03017b = 6;
        public static final int styleable_01010532_7f03017c = 7;
        public static final int styleable_01010532_7f03017d = 8;
        public static final int styleable_01010532_7f030384 = 9;
        /**
         * A framework-only set of twelve ids; indices 0 to 11 follow the listed order, so 16843265
         * (0x01010201) is at index 6.
         */
        public static final int[] styleable_0101019d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int styleable_0101019d_0101019d = 0;
        public static final int styleable_0101019d_0101019e = 1;
        public static final int styleable_0101019d_010101a1 = 2;
        public static final int styleable_0101019d_010101a2 = 3;
        public static final int styleable_0101019d_010101a3 = 4;
        public static final int styleable_0101019d_010101a4 = 5;
        public static final int styleable_0101019d_01010201 = 6;
        public static final int styleable_0101019d_0101020b = 7;
        public static final int styleable_0101019d_01010510 = 8;
        public static final int styleable_0101019d_01010511 = 9;
        public static final int styleable_0101019d_01010512 = 10;
        public static final int styleable_0101019d_01010513 = 11;
        /**
         * A two-element set sharing its first id with styleable_010101a5_0101031f. 0x010101a5 is
         * index 0 in both, but index 1 is 0x01010514 (16844052) here, where the other array has
         * 0x0101031f.
         */
        public static final int[] styleable_010101a5_01010514 = {16843173, 16844052};
        public static final int styleable_010101a5_01010514_010101a5 = 0;
        public static final int styleable_010101a5_01010514_01010514 = 1;
        /**
         * 2130903719, 2130903746 and 2130903747 are 0x7f0302a7, 0x7f0302c2 and 0x7f0302c3, giving
         * indices 0, 1 and 2.
         */
        public static final int[] styleable_7f0302a7 = {2130903719, 2130903746, 2130903747};
        public static final int styleable_7f0302a7_7f0302a7 = 0;
        public static final int styleable_7f0302a7_7f0302c2 = 1;
        public static final int styleable_7f0302a7_7f0302c3 = 2;
        /**
         * Seven elements; the constants for indices 0 to 5 follow, and the one for index 6
         * (0x7f0302e7) is declared after styleable_7f030299.
         */
        public static final int[] styleable_7f0300a7 = {2130903207, 2130903387, 2130903388, 2130903780, 2130903781,
                2130903782, 2130903783};
        public static final int styleable_7f0300a7_7f0300a7 = 0;
        public static final int styleable_7f0300a7_7f03015b = 1;
        public static final int styleable_7f0300a7_7f03015c = 2;
        public static final int styleable_7f0300a7_7f0302e4 = 3;
        public static final int styleable_7f0300a7_7f0302e5 = 4;
        public static final int styleable_7f0300a7_7f0302e6 = 5;
        /**
         * Shares its last four attributes, 0x7f0302e4 to 0x7f0302e7, with styleable_7f0300a7.
         * There they sit at 3 to 6 instead of 1 to 4, so reading one array with the other's
         * constants picks the wrong attribute.
         */
        public static final int[] styleable_7f030299 = {2130903705, 2130903780, 2130903781, 2130903782, 2130903783};
        public static final int styleable_7f030299_7f030299 = 0;
        public static final int styleable_7f030299_7f0302e4 = 1;
        public static final int styleable_7f030299_7f0302e5 = 2;
        public static final int styleable_7f030299_7f0302e6 = 3;
        public static final int styleable_7f030299_7f0302e7 = 4;
        /**
         * Belongs to styleable_7f0300a7: its seventh element, 2130903783, is 0x7f0302e7.
         */
        public static final int styleable_7f0300a7_7f0302e7 = 6;
        /**
         * A private constructor as in the other holders: no instances exist, and all members are
         * static.
         */
        private Styleable(){}
    }
}
