/*
 * Holds integer resource identifiers as compile-time constants, grouped into nested classes by
 * resource type: attr, bool, color, dimen, drawable, id, layout, mipmap, string and styleable. No
 * logic runs here; other code only reads these fields. Each int field is a static final constant
 * with an inline initializer, so the compiler copies its value into calling code, and a changed
 * value reaches a caller only once that caller is recompiled. The styleable class links the
 * others: its int arrays list attribute ids, many equal to attr constants, and the plain ints
 * after each array are positions within it.
 */
package app.voice;

/**
 * Only constants are declared here, so the class has no state that can change at runtime.
 */
public final class R2 {
  /**
   * The private constructor stops instances being made from outside; every nested class below
   * repeats this because each holds only static members.
   */
  private R2() {
  }

  /**
   * Values rise with declaration order, with gaps between them, and most of them reappear inside
   * the styleable arrays. Changing one here without the matching array entry would leave the two
   * disagreeing.
   */
  public static final class attr {
    private attr() {
    }

    public static final int a = 2130903076;

    public static final int b = 2130903078;

    public static final int c = 2130903084;

    public static final int d = 2130903087;

    public static final int e = 2130903207;

    public static final int f = 2130903387;

    public static final int g = 2130903388;

    public static final int h = 2130903410;

    public static final int i = 2130903412;

    public static final int j = 2130903413;

    public static final int k = 2130903414;

    public static final int l = 2130903415;

    public static final int m = 2130903416;

    public static final int n = 2130903417;

    public static final int o = 2130903418;

    public static final int p = 2130903419;

    public static final int q = 2130903420;

    public static final int r = 2130903421;

    public static final int s = 2130903669;

    public static final int t = 2130903705;

    public static final int u = 2130903719;

    public static final int v = 2130903724;

    public static final int w = 2130903746;

    public static final int x = 2130903747;

    public static final int y = 2130903758;

    public static final int z = 2130903780;

    public static final int A = 2130903781;

    public static final int B = 2130903782;

    public static final int C = 2130903783;

    public static final int D = 2130903940;
  }

  /**
   * Six ids in ascending order, in two adjacent pairs followed by two separate values.
   */
  public static final class bool {
    private bool() {
    }

    public static final int a = 2131034143;

    public static final int b = 2131034144;

    public static final int c = 2131034309;

    public static final int d = 2131034310;

    public static final int e = 2131034322;

    public static final int f = 2131034324;
  }

  /**
   * Two runs of consecutive values: a to g, then h to v.
   */
  public static final class color {
    private color() {
    }

    public static final int a = 2131099747;

    public static final int b = 2131099748;

    public static final int c = 2131099749;

    public static final int d = 2131099750;

    public static final int e = 2131099751;

    public static final int f = 2131099752;

    public static final int g = 2131099753;

    public static final int h = 2131100063;

    public static final int i = 2131100064;

    public static final int j = 2131100065;

    public static final int k = 2131100066;

    public static final int l = 2131100067;

    public static final int m = 2131100068;

    public static final int n = 2131100069;

    public static final int o = 2131100070;

    public static final int p = 2131100071;

    public static final int q = 2131100072;

    public static final int r = 2131100073;

    public static final int s = 2131100074;

    public static final int t = 2131100075;

    public static final int u = 2131100076;

    public static final int v = 2131100077;
  }

  /**
   * Twelve consecutive values, 2131165380 through 2131165391.
   */
  public static final class dimen {
    private dimen() {
    }

    public static final int a = 2131165380;

    public static final int b = 2131165381;

    public static final int c = 2131165382;

    public static final int d = 2131165383;

    public static final int e = 2131165384;

    public static final int f = 2131165385;

    public static final int g = 2131165386;

    public static final int h = 2131165387;

    public static final int i = 2131165388;

    public static final int j = 2131165389;

    public static final int k = 2131165390;

    public static final int l = 2131165391;
  }

  /**
   * Names run a to Z and then a0 to x0, and the values rise with them: a through G are consecutive
   * (2131230735 to 2131230767), and gaps appear after that.
   */
  public static final class drawable {
    private drawable() {
    }

    public static final int a = 2131230735;

    public static final int b = 2131230736;

    public static final int c = 2131230737;

    public static final int d = 2131230738;

    public static final int e = 2131230739;

    public static final int f = 2131230740;

    public static final int g = 2131230741;

    public static final int h = 2131230742;

    public static final int i = 2131230743;

    public static final int j = 2131230744;

    public static final int k = 2131230745;

    public static final int l = 2131230746;

    public static final int m = 2131230747;

    public static final int n = 2131230748;

    public static final int o = 2131230749;

    public static final int p = 2131230750;

    public static final int q = 2131230751;

    public static final int r = 2131230752;

    public static final int s = 2131230753;

    public static final int t = 2131230754;

    public static final int u = 2131230755;

    public static final int v = 2131230756;

    public static final int w = 2131230757;

    public static final int x = 2131230758;

    public static final int y = 2131230759;

    public static final int z = 2131230760;

    public static final int A = 2131230761;

    public static final int B = 2131230762;

    public static final int C = 2131230763;

    public static final int D = 2131230764;

    public static final int E = 2131230765;

    public static final int F = 2131230766;

    public static final int G = 2131230767;

    public static final int H = 2131230776;

    public static final int I = 2131230778;

    public static final int J = 2131230779;

    public static final int K = 2131230785;

    public static final int L = 2131230787;

    public static final int M = 2131230794;

    public static final int N = 2131230799;

    public static final int O = 2131230811;

    public static final int P = 2131230854;

    public static final int Q = 2131230889;

    public static final int R = 2131230928;

    public static final int S = 2131230946;

    public static final int T = 2131230947;

    public static final int U = 2131230965;

    public static final int V = 2131230968;

    public static final int W = 2131231020;

    public static final int X = 2131231021;

    public static final int Y = 2131231027;

    public static final int Z = 2131231028;

    public static final int a0 = 2131231095;

    public static final int b0 = 2131231096;

    public static final int c0 = 2131231097;

    public static final int d0 = 2131231098;

    public static final int e0 = 2131231129;

    public static final int f0 = 2131231130;

    public static final int g0 = 2131231135;

    public static final int h0 = 2131231199;

    public static final int i0 = 2131231200;

    public static final int j0 = 2131231201;

    public static final int k0 = 2131231202;

    public static final int l0 = 2131231203;

    public static final int m0 = 2131231204;

    public static final int n0 = 2131231205;

    public static final int o0 = 2131231206;

    public static final int p0 = 2131231207;

    public static final int q0 = 2131231208;

    public static final int r0 = 2131231209;

    public static final int s0 = 2131231210;

    public static final int t0 = 2131231211;

    public static final int u0 = 2131231216;

    public static final int v0 = 2131231217;

    public static final int w0 = 2131231237;

    public static final int x0 = 2131231238;
  }

  /**
   * Holds one constant.
   */
  public static final class id {
    private id() {
    }

    public static final int a = 2131296283;
  }

  /**
   * Seven ascending values; b and c are adjacent, as are d and e, and f and g.
   */
  public static final class layout {
    private layout() {
    }

    public static final int a = 2131427363;

    public static final int b = 2131427458;

    public static final int c = 2131427459;

    public static final int d = 2131427467;

    public static final int e = 2131427468;

    public static final int f = 2131427472;

    public static final int g = 2131427473;
  }

  /**
   * Holds one constant.
   */
  public static final class mipmap {
    private mipmap() {
    }

    public static final int a = 2131689690;
  }

  /**
   * Seven ascending values with gaps; f and g are adjacent.
   */
  public static final class string {
    private string() {
    }

    public static final int a = 2131755385;

    public static final int b = 2131755386;

    public static final int c = 2131755388;

    public static final int d = 2131755391;

    public static final int e = 2131755393;

    public static final int f = 2131755626;

    public static final int g = 2131755627;
  }

  /**
   * Each int array is followed by int constants equal to 0, 1, 2 and so on, matching the array's
   * positions in order. If an entry is inserted or removed, those constants must be renumbered or
   * they will point at the wrong id.
   */
  public static final class styleable {
    private styleable() {
    }

    /**
     * Equal to attr.a then attr.b. With b as 0 and c as 1, a[c] is 2130903078, the same value as
     * attr.b.
     */
    public static final int[] a = { 2130903076, 2130903078 };

    public static final int b = 0;

    public static final int c = 1;

    /**
     * Single entry equal to attr.d; e is its only index, 0.
     */
    public static final int[] d = { 2130903087 };

    public static final int e = 0;

    /**
     * Holds attr.v then attr.y, indexed by g and h.
     */
    public static final int[] f = { 2130903724, 2130903758 };

    public static final int g = 0;

    public static final int h = 1;

    /**
     * The first three ids are not defined in this class, index 3 equals attr.c, and 2130903496 at
     * index 4 matches no attr constant here. j to n give indices 0 to 4, so i[m] equals attr.c.
     */
    public static final int[] i = { 16843173, 16843551, 16844359, 2130903084, 2130903496 };

    public static final int j = 0;

    public static final int k = 1;

    public static final int l = 2;

    public static final int m = 3;

    public static final int n = 4;

    /**
     * Lists attr.i through attr.o in the same order, so each index p to v selects the attr
     * constant at the same offset. For example o[s], index 3, is 2130903415, which equals attr.l.
     */
    public static final int[] o = { 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418 };

    public static final int p = 0;

    public static final int q = 1;

    public static final int r = 2;

    public static final int s = 3;

    public static final int t = 4;

    public static final int u = 5;

    public static final int v = 6;

    /**
     * The first five ids are not defined in this class. From index 5 on come attr.h, attr.p,
     * attr.q, attr.r and attr.D. x through G give indices 0 to 9, so w[C] is attr.h.
     */
    public static final int[] w = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903410, 2130903419, 2130903420, 2130903421, 2130903940 };

    public static final int x = 0;

    public static final int y = 1;

    public static final int z = 2;

    public static final int A = 3;

    public static final int B = 4;

    public static final int C = 5;

    public static final int D = 6;

    public static final int E = 7;

    public static final int F = 8;

    public static final int G = 9;

    public static final int[] H = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int I = 0;

    public static final int J = 1;

    public static final int K = 2;

    public static final int L = 3;

    public static final int M = 4;

    public static final int N = 5;

    public static final int O = 6;

    public static final int P = 7;

    public static final int Q = 8;

    public static final int R = 9;

    public static final int S = 10;

    public static final int T = 11;

    /**
     * Its first value, 16843173, is also entry 0 of array i, so one id can sit in more than one
     * array. V and W index it.
     */
    public static final int[] U = { 16843173, 16844052 };

    public static final int V = 0;

    public static final int W = 1;

    /**
     * Holds attr.u, attr.w and attr.x, indexed by Y, Z and a0.
     */
    public static final int[] X = { 2130903719, 2130903746, 2130903747 };

    public static final int Y = 0;

    public static final int Z = 1;

    public static final int a0 = 2;

    /**
     * Holds attr.e, attr.f and attr.g, followed by attr.z, attr.A, attr.B and attr.C; c0 to i0
     * index it.
     */
    public static final int[] b0 = { 2130903207, 2130903387, 2130903388, 2130903780, 2130903781, 2130903782, 2130903783 };

    public static final int c0 = 0;

    public static final int d0 = 1;

    public static final int e0 = 2;

    public static final int f0 = 3;

    public static final int g0 = 4;

    public static final int h0 = 5;

    public static final int i0 = 6;

    /**
     * Shares its last four ids with b0, but at other positions. attr.z sits at index 3 in b0 (f0)
     * and at index 1 here (l0), so an index constant is valid only for the array it follows.
     */
    public static final int[] j0 = { 2130903705, 2130903780, 2130903781, 2130903782, 2130903783 };

    public static final int k0 = 0;

    public static final int l0 = 1;

    public static final int m0 = 2;

    public static final int n0 = 3;

    public static final int o0 = 4;
  }
}
