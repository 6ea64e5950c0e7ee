/*
 * Holds int resource identifiers as compile-time constants, grouped into nested classes by
 * resource kind, in the layout Android's generated R classes use. None of these classes has
 * behavior: every member is a static final constant, and each class has only a private
 * constructor, so no instance can be made from outside. Styleable is the only group with internal
 * structure. Each of its int[] arrays lists attribute IDs, and the plain ints declared after it
 * are positions in that array, used to read values from a TypedArray obtained for that array. Many
 * of those attribute IDs equal constants in Attr.
 */
package appres;

public final class R2 {

    /**
     * Private, so the holder is used only through its nested classes.
     */
    private R2(){}

    /**
     * String resource IDs: each is the ID as an int, not the text, so printing it gives the number
     * and not the string.
     */
    public static final class Text {
        public static final int textA = 0x7f100179;
        public static final int textB = 0x7f10017a;
        public static final int textC = 0x7f10017c;
        public static final int textD = 0x7f10017f;
        public static final int textE = 0x7f100181;
        public static final int textF = 0x7f10026a;
        public static final int textG = 0x7f10026b;

        private Text(){}
    }

    /**
     * Each int[] is followed by the index constants for its entries, counting from 0. They are
     * paired only by declaration order, because the names do not tie an index to its array.
     * Entries in each array are in ascending numeric order, so adding an attribute in the middle
     * shifts every later position, and those index constants must be renumbered together.
     */
    public static final class Styleable {

        private Styleable(){}

        /**
         * Its two entries equal Attr.attrA and Attr.attrB and are read at styleableB = 0 and
         * styleableC = 1.
         */
        public static final int[] styleableArrA = {0x7f030024, 0x7f030026};
        public static final int styleableB = 0;
        public static final int styleableC = 1;
        /**
         * Its single entry equals Attr.attrD, so styleableE = 0 is its only valid index.
         */
        public static final int[] styleableArrD = {0x7f03002f};
        public static final int styleableE = 0;
        /**
         * Its entries equal Attr.attrV and Attr.attrY and are indexed by styleableG and
         * styleableH.
         */
        public static final int[] styleableArrF = {0x7f0302ac, 0x7f0302ce};
        public static final int styleableG = 0;
        public static final int styleableH = 1;
        /**
         * Five entries, indexed by styleableJ through styleableN (0 to 4); the fourth equals
         * Attr.attrC.
         */
        public static final int[] styleableArrI = {0x010101a5, 0x0101031f, 0x01010647, 0x7f03002c, 0x7f0301c8};
        public static final int styleableJ = 0;
        public static final int styleableK = 1;
        public static final int styleableL = 2;
        public static final int styleableM = 3;
        public static final int styleableN = 4;
        /**
         * Seven entries equal to Attr.attrI through Attr.attrO in the same order, so Attr.attrM,
         * for example, is read at styleableT = 4.
         */
        public static final int[] styleableArrO = {0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179, 0x7f03017a};
        public static final int styleableP = 0;
        public static final int styleableQ = 1;
        public static final int styleableR = 2;
        public static final int styleableS = 3;
        public static final int styleableT = 4;
        public static final int styleableU = 5;
        public static final int styleableV = 6;
        /**
         * Ten entries, so the index names run past styleableZ into styleableAltA through
         * styleableAltG (3 to 9). The last five values equal Attr.attrH, attrP, attrQ, attrR and
         * attrAltD; for example, Attr.attrH sits at position 5 and is read with styleableAltC.
         */
        public static final int[] styleableArrW = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030172, 0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f030384};
        public static final int styleableX = 0;
        public static final int styleableY = 1;
        public static final int styleableZ = 2;

        public static final int styleableAltA = 3;
        public static final int styleableAltB = 4;
        public static final int styleableAltC = 5;
        public static final int styleableAltD = 6;
        public static final int styleableAltE = 7;
        public static final int styleableAltF = 8;
        public static final int styleableAltG = 9;
        /**
         * Twelve entries, none equal to an Attr constant, indexed by styleableAltI through
         * styleableAltT (0 to 11).
         */
        public static final int[] styleableArrH = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        public static final int styleableAltI = 0;
        public static final int styleableAltJ = 1;
        public static final int styleableAltK = 2;
        public static final int styleableAltL = 3;
        public static final int styleableAltM = 4;
        public static final int styleableAltN = 5;
        public static final int styleableAltO = 6;
        public static final int styleableAltP = 7;
        public static final int styleableAltQ = 8;
        public static final int styleableAltR = 9;
        public static final int styleableAltS = 10;
        public static final int styleableAltT = 11;
        /**
         * Its first value also opens styleableArrI, but each array must be read with its own index
         * constants: styleableAltV here and styleableJ there.
         */
        public static final int[] styleableArrU = {0x010101a5, 0x01010514};
        public static final int styleableAltV = 0;
        public static final int styleableAltW = 1;
        /**
         * Entries equal Attr.attrU, attrW and attrX; the third index is named styleableA0 = 2, so
         * the names change suffix partway through the array.
         */
        public static final int[] styleableArrX = {0x7f0302a7, 0x7f0302c2, 0x7f0302c3};
        public static final int styleableAltY = 0;
        public static final int styleableAltZ = 1;

        public static final int styleableA0 = 2;
        /**
         * The last four entries equal Attr.attrZ and attrAltA to attrAltC, which also appear in
         * styleableArrJ0 at other positions: Attr.attrZ is index 3 here (styleableF0) but index 1
         * there (styleableL0).
         */
        public static final int[] styleableArrB0 = {0x7f0300a7, 0x7f03015b, 0x7f03015c, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6, 0x7f0302e7};
        public static final int styleableC0 = 0;
        public static final int styleableD0 = 1;
        public static final int styleableE0 = 2;
        public static final int styleableF0 = 3;
        public static final int styleableG0 = 4;
        public static final int styleableH0 = 5;
        public static final int styleableI0 = 6;
        /**
         * Attr.attrT comes first, then the four values shared with styleableArrB0, indexed by
         * styleableK0 through styleableO0 (0 to 4).
         */
        public static final int[] styleableArrJ0 = {0x7f030299, 0x7f0302e4, 0x7f0302e5, 0x7f0302e6, 0x7f0302e7};
        public static final int styleableK0 = 0;
        public static final int styleableL0 = 1;
        public static final int styleableM0 = 2;
        public static final int styleableN0 = 3;
        public static final int styleableO0 = 4;
    }

    /**
     * Like every group here, the type is a bare int, so Java cannot stop a Color or Drawable ID
     * being passed where a layout ID is expected.
     */
    public static final class Layout {

        public static final int layoutA = 0x7f0b0023;
        public static final int layoutB = 0x7f0b0082;
        public static final int layoutC = 0x7f0b0083;
        public static final int layoutD = 0x7f0b008b;
        public static final int layoutE = 0x7f0b008c;
        public static final int layoutF = 0x7f0b0090;
        public static final int layoutG = 0x7f0b0091;

        private Layout(){}
    }

    /**
     * A single mipmap resource ID.
     */
    public static final class Mipmap {

        public static final int mipmapA = 0x7f0f00da;

        private Mipmap(){}
    }

    /**
     * A single ID constant, in the same int form as the other groups.
     */
    public static final class Id {

        public static final int idA = 0x7f09001b;

        private Id(){}
    }

    /**
     * Declaration order here does not follow numeric order: the Alt run continues in value
     * straight after drawableZ but is declared after the 0-suffixed run. Sorting or renaming must
     * therefore not assume that position matches value.
     */
    public static final class Drawable {

        public static final int drawableA = 0x7f08000f;
        public static final int drawableB = 0x7f080010;
        public static final int drawableC = 0x7f080011;
        public static final int drawableD = 0x7f080012;
        public static final int drawableE = 0x7f080013;
        public static final int drawableF = 0x7f080014;
        public static final int drawableG = 0x7f080015;
        public static final int drawableH = 0x7f080016;
        public static final int drawableI = 0x7f080017;
        public static final int drawableJ = 0x7f080018;
        public static final int drawableK = 0x7f080019;
        public static final int drawableL = 0x7f08001a;
        public static final int drawableM = 0x7f08001b;
        public static final int drawableN = 0x7f08001c;
        public static final int drawableO = 0x7f08001d;
        public static final int drawableP = 0x7f08001e;
        public static final int drawableQ = 0x7f08001f;
        public static final int drawableR = 0x7f080020;
        public static final int drawableS = 0x7f080021;
        public static final int drawableT = 0x7f080022;
        public static final int drawableU = 0x7f080023;
        public static final int drawableV = 0x7f080024;
        public static final int drawableW = 0x7f080025;
        public static final int drawableX = 0x7f080026;
        public static final int drawableY = 0x7f080027;
        public static final int drawableZ = 0x7f080028;

        /**
         * This run has gaps; for example, drawableD0 is 0x7f08017a and the next, drawableE0, is
         * 0x7f080199.
         */
        public static final int drawableA0 = 0x7f080177;
        public static final int drawableB0 = 0x7f080178;
        public static final int drawableC0 = 0x7f080179;
        public static final int drawableD0 = 0x7f08017a;
        public static final int drawableE0 = 0x7f080199;
        public static final int drawableF0 = 0x7f08019a;
        public static final int drawableG0 = 0x7f08019f;
        public static final int drawableH0 = 0x7f0801df;
        public static final int drawableI0 = 0x7f0801e0;
        public static final int drawableJ0 = 0x7f0801e1;
        public static final int drawableK0 = 0x7f0801e2;
        public static final int drawableL0 = 0x7f0801e3;
        public static final int drawableM0 = 0x7f0801e4;
        public static final int drawableN0 = 0x7f0801e5;
        public static final int drawableO0 = 0x7f0801e6;
        public static final int drawableP0 = 0x7f0801e7;
        public static final int drawableQ0 = 0x7f0801e8;
        public static final int drawableR0 = 0x7f0801e9;
        public static final int drawableS0 = 0x7f0801ea;
        public static final int drawableT0 = 0x7f0801eb;
        public static final int drawableU0 = 0x7f0801f0;
        public static final int drawableV0 = 0x7f0801f1;
        public static final int drawableW0 = 0x7f080205;
        public static final int drawableX0 = 0x7f080206;

        /**
         * Values rise but skip, so this run is not contiguous.
         */
        public static final int drawableAltA = 0x7f080029;
        public static final int drawableAltB = 0x7f08002a;
        public static final int drawableAltC = 0x7f08002b;
        public static final int drawableAltD = 0x7f08002c;
        public static final int drawableAltE = 0x7f08002d;
        public static final int drawableAltF = 0x7f08002e;
        public static final int drawableAltG = 0x7f08002f;
        public static final int drawableAltH = 0x7f080038;
        public static final int drawableAltI = 0x7f08003a;
        public static final int drawableAltJ = 0x7f08003b;
        public static final int drawableAltK = 0x7f080041;
        public static final int drawableAltL = 0x7f080043;
        public static final int drawableAltM = 0x7f08004a;
        public static final int drawableAltN = 0x7f08004f;
        public static final int drawableAltO = 0x7f08005b;
        public static final int drawableAltP = 0x7f080086;
        public static final int drawableAltQ = 0x7f0800a9;
        public static final int drawableAltR = 0x7f0800d0;
        public static final int drawableAltS = 0x7f0800e2;
        public static final int drawableAltT = 0x7f0800e3;
        public static final int drawableAltU = 0x7f0800f5;
        public static final int drawableAltV = 0x7f0800f8;
        public static final int drawableAltW = 0x7f08012c;
        public static final int drawableAltX = 0x7f08012d;
        public static final int drawableAltY = 0x7f080133;
        public static final int drawableAltZ = 0x7f080134;

        private Drawable(){}
    }

    /**
     * Twelve dimension IDs in one contiguous run, from dimenA to dimenL with no gaps.
     */
    public static final class Dimen {

        public static final int dimenA = 0x7f0700c4;
        public static final int dimenB = 0x7f0700c5;
        public static final int dimenC = 0x7f0700c6;
        public static final int dimenD = 0x7f0700c7;
        public static final int dimenE = 0x7f0700c8;
        public static final int dimenF = 0x7f0700c9;
        public static final int dimenG = 0x7f0700ca;
        public static final int dimenH = 0x7f0700cb;
        public static final int dimenI = 0x7f0700cc;
        public static final int dimenJ = 0x7f0700cd;
        public static final int dimenK = 0x7f0700ce;
        public static final int dimenL = 0x7f0700cf;

        private Dimen(){}
    }

    /**
     * Two contiguous runs: colorA to colorG, then colorH to colorV.
     */
    public static final class Color {

        public static final int colorA = 0x7f060063;
        public static final int colorB = 0x7f060064;
        public static final int colorC = 0x7f060065;
        public static final int colorD = 0x7f060066;
        public static final int colorE = 0x7f060067;
        public static final int colorF = 0x7f060068;
        public static final int colorG = 0x7f060069;
        public static final int colorH = 0x7f06019f;
        public static final int colorI = 0x7f0601a0;
        public static final int colorJ = 0x7f0601a1;
        public static final int colorK = 0x7f0601a2;
        public static final int colorL = 0x7f0601a3;
        public static final int colorM = 0x7f0601a4;
        public static final int colorN = 0x7f0601a5;
        public static final int colorO = 0x7f0601a6;
        public static final int colorP = 0x7f0601a7;
        public static final int colorQ = 0x7f0601a8;
        public static final int colorR = 0x7f0601a9;
        public static final int colorS = 0x7f0601aa;
        public static final int colorT = 0x7f0601ab;
        public static final int colorU = 0x7f0601ac;
        public static final int colorV = 0x7f0601ad;

        private Color(){}
    }

    /**
     * Each int is a resource ID, not the boolean value, which has to be read from resources.
     */
    public static final class Bool {

        public static final int boolA = 0x7f05001f;
        public static final int boolB = 0x7f050020;
        public static final int boolC = 0x7f0500c5;
        public static final int boolD = 0x7f0500c6;
        public static final int boolE = 0x7f0500d2;
        public static final int boolF = 0x7f0500d4;

        private Bool(){}
    }

    /**
     * These values are repeated as literals in the Styleable arrays rather than referenced, so an
     * edit here must be copied there to keep them equal.
     */
    public static final class Attr {

        public static final int attrA = 0x7f030024;
        public static final int attrB = 0x7f030026;
        public static final int attrC = 0x7f03002c;
        public static final int attrD = 0x7f03002f;
        public static final int attrE = 0x7f0300a7;
        public static final int attrF = 0x7f03015b;
        public static final int attrG = 0x7f03015c;
        public static final int attrH = 0x7f030172;
        public static final int attrI = 0x7f030174;
        public static final int attrJ = 0x7f030175;
        public static final int attrK = 0x7f030176;
        public static final int attrL = 0x7f030177;
        public static final int attrM = 0x7f030178;
        public static final int attrN = 0x7f030179;
        public static final int attrO = 0x7f03017a;
        public static final int attrP = 0x7f03017b;
        public static final int attrQ = 0x7f03017c;
        public static final int attrR = 0x7f03017d;
        public static final int attrS = 0x7f030275;
        public static final int attrT = 0x7f030299;
        public static final int attrU = 0x7f0302a7;
        public static final int attrV = 0x7f0302ac;
        public static final int attrW = 0x7f0302c2;
        public static final int attrX = 0x7f0302c3;
        public static final int attrY = 0x7f0302ce;
        public static final int attrZ = 0x7f0302e4;

        /**
         * The Alt names continue the sequence after attrZ; attrAltD is the highest value and
         * appears only in styleableArrW.
         */
        public static final int attrAltA = 0x7f0302e5;
        public static final int attrAltB = 0x7f0302e6;
        public static final int attrAltC = 0x7f0302e7;
        public static final int attrAltD = 0x7f030384;

        private Attr(){}
    }
}
