/*
 * Maps string resource names to the int IDs that Android's resource system uses to find localized
 * text in the packaged resource table. Callers pass a constant such as mbridge_reward_install to
 * methods like Context.getString or Resources.getText, which look the ID up at run time. Every
 * field is a static final int with a literal initializer, so the Java compiler copies each value
 * into the calling class, and no instance or shared state is involved.
 */
package com.fenrevik;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and code reaches the IDs through the class name alone. Because the class name
 * contains a dollar sign, source code must spell it R$string.
 */
public final class R$string {
   /**
    * The prefixed IDs form one unbroken run. 2131952242 minus the string type base 0x7f130000
    * (2131951616) is 626, or 0x272. Each following constant down to mbridge_reward_viewed_text_str
    * adds one, ending at 0x283 (643).
    */
   public static final int mbridge_cm_feedback_btn_text = 2131952242;
   public static final int mbridge_cm_feedback_dialog_close_close = 2131952243;
   public static final int mbridge_cm_feedback_dialog_close_submit = 2131952244;
   /**
    * Java sees only the value 2131952245 (0x7f130275). Renaming the field changes no lookup at run
    * time, but it breaks compilation of every caller that still uses the old name.
    */
   public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131952245;
   public static final int mbridge_cm_feedback_dialog_content_cnr = 2131952246;
   public static final int mbridge_cm_feedback_dialog_content_other = 2131952247;
   public static final int mbridge_cm_feedback_dialog_content_stuck = 2131952248;
   /**
    * Holds 0x7f130279, that is 2131951616 + 633. This field and its neighbours are compile-time
    * constants, so they may serve as case labels in a switch over a resource ID.
    */
   public static final int mbridge_cm_feedback_dialog_title = 2131952249;
   /**
    * Value 2131952250 directly follows the previous constant's 2131952249. Nothing in Java relies
    * on that adjacency, because each field is read on its own.
    */
   public static final int mbridge_reward_appdesc = 2131952250;
   public static final int mbridge_reward_apptitle = 2131952251;
   public static final int mbridge_reward_clickable_cta_btntext = 2131952252;
   /**
    * 0x27d is 637 above the base. The low 16 bits are the entry index within the type, so two
    * names of the same type must never share a value, or both would fetch the same text.
    */
   public static final int mbridge_reward_endcard_ad = 2131952253;
   public static final int mbridge_reward_endcard_vast_notice = 2131952254;
   public static final int mbridge_reward_heat_count_unit = 2131952255;
   /**
    * 2131952256 is 0x7f130280. The top byte 0x7f is the package ID the Android build gives an
    * application's own resources, which keeps every value here below 2^31 (2147483648) and
    * therefore positive as a Java int.
    */
   public static final int mbridge_reward_install = 2131952256;
   public static final int mbridge_reward_video_view_reward_time_complete = 2131952257;
   public static final int mbridge_reward_video_view_reward_time_left = 2131952258;
   /**
    * Last of the prefixed run at 0x283. The nearest numbered IDs declared in this class,
    * string_7f13025d and string_7f1302b8, fall outside 0x272 to 0x283, so the two groups do not
    * overlap.
    */
   public static final int mbridge_reward_viewed_text_str = 2131952259;
   /**
    * The numbered names spell their own value in hexadecimal: 0x7f13005a is 2131951616 + 0x5a (90)
    * = 2131951706. Java does not check this link, so the suffix is only a label, and editing one
    * side does not update the other.
    */
   public static final int string_7f13005a = 2131951706;
   public static final int string_7f13013c = 2131951932;
   public static final int string_7f13019a = 2131952026;
   public static final int string_7f1302f3 = 2131952371;
   public static final int string_7f130375 = 2131952501;
   public static final int string_7f1303ff = 2131952639;
   /**
    * Fields are not declared in numeric order: string_7f1303ff is followed by this 0x7f13009e
    * (2131951774). Declaration order has no effect, since each constant is resolved by name at
    * compile time.
    */
   public static final int string_7f13009e = 2131951774;
   public static final int string_7f13013e = 2131951934;
   public static final int string_7f13019b = 2131952027;
   public static final int string_7f1302f4 = 2131952372;
   public static final int string_7f130376 = 2131952502;
   /**
    * 0x400 (1024) gives 2131952640, exactly one above string_7f1303ff's 2131952639. Values that
    * are adjacent in number may sit far apart in the listing, so search by value rather than by
    * position.
    */
   public static final int string_7f130400 = 2131952640;
   public static final int string_7f1300a9 = 2131951785;
   public static final int string_7f130145 = 2131951941;
   public static final int string_7f1301a3 = 2131952035;
   public static final int string_7f1302f6 = 2131952374;
   public static final int string_7f130377 = 2131952503;
   public static final int string_7f130401 = 2131952641;
   public static final int string_7f1300aa = 2131951786;
   public static final int string_7f130146 = 2131951942;
   public static final int string_7f1301a4 = 2131952036;
   public static final int string_7f1302f7 = 2131952375;
   public static final int string_7f13037b = 2131952507;
   public static final int string_7f130402 = 2131952642;
   /**
    * Passing any of these IDs to Resources.getString works only if the packaged resource table has
    * an entry with that ID. Otherwise the call throws Resources.NotFoundException, so no value
    * should be changed by hand to one the build did not produce.
    */
   public static final int string_7f1300ab = 2131951787;
   public static final int string_7f130148 = 2131951944;
   public static final int string_7f1301a7 = 2131952039;
   public static final int string_7f1302fb = 2131952379;
   public static final int string_7f130388 = 2131952520;
   public static final int string_7f130403 = 2131952643;
   public static final int string_7f1300ac = 2131951788;
   public static final int string_7f130149 = 2131951945;
   public static final int string_7f1301ad = 2131952045;
   public static final int string_7f1302fc = 2131952380;
   public static final int string_7f13038b = 2131952523;
   /**
    * As with every field here, callers compiled against this class hold the literal 2131952646
    * (0x7f130406) in their own bytecode. Changing the number here has no effect on them until they
    * are recompiled.
    */
   public static final int string_7f130406 = 2131952646;
   public static final int string_7f1300ad = 2131951789;
   public static final int string_7f13014a = 2131951946;
   public static final int string_7f1301d3 = 2131952083;
   public static final int string_7f1302fd = 2131952381;
   public static final int string_7f130392 = 2131952530;
   public static final int string_7f130407 = 2131952647;
   public static final int string_7f1300ae = 2131951790;
   public static final int string_7f13014b = 2131951947;
   public static final int string_7f1301dc = 2131952092;
   public static final int string_7f130301 = 2131952385;
   public static final int string_7f130396 = 2131952534;
   public static final int string_7f130408 = 2131952648;
   public static final int string_7f1300af = 2131951791;
   public static final int string_7f13014c = 2131951948;
   public static final int string_7f1301dd = 2131952093;
   public static final int string_7f130302 = 2131952386;
   public static final int string_7f130397 = 2131952535;
   public static final int string_7f130409 = 2131952649;
   public static final int string_7f1300b0 = 2131951792;
   public static final int string_7f13014d = 2131951949;
   public static final int string_7f1301de = 2131952094;
   public static final int string_7f130303 = 2131952387;
   public static final int string_7f130399 = 2131952537;
   public static final int string_7f13040a = 2131952650;
   public static final int string_7f1300b1 = 2131951793;
   public static final int string_7f13014e = 2131951950;
   public static final int string_7f1301e0 = 2131952096;
   public static final int string_7f130304 = 2131952388;
   public static final int string_7f13039a = 2131952538;
   /**
    * 0x40e (1038) follows string_7f13040a's 0x40a in the listing. Offsets 0x40b through 0x40d have
    * no constant in this class, so the IDs are not a complete run, and no code should compute one
    * ID from another by arithmetic.
    */
   public static final int string_7f13040e = 2131952654;
   public static final int string_7f1300b2 = 2131951794;
   public static final int string_7f13014f = 2131951951;
   public static final int string_7f1301e1 = 2131952097;
   public static final int string_7f130305 = 2131952389;
   public static final int string_7f13039b = 2131952539;
   public static final int string_7f13040f = 2131952655;
   public static final int string_7f1300b3 = 2131951795;
   public static final int string_7f130150 = 2131951952;
   public static final int string_7f1301e2 = 2131952098;
   public static final int string_7f130306 = 2131952390;
   public static final int string_7f13039c = 2131952540;
   /**
    * No value here is 0, which Android reserves to mean no resource. With the 0x7f top byte, even
    * a mid-range offset such as 0x4a3 (1187) gives a large number, here 2131952803.
    */
   public static final int string_7f1304a3 = 2131952803;
   public static final int string_7f1300b4 = 2131951796;
   public static final int string_7f130152 = 2131951954;
   public static final int string_7f1301e4 = 2131952100;
   public static final int string_7f130307 = 2131952391;
   public static final int string_7f13039e = 2131952542;
   public static final int string_7f1304a4 = 2131952804;
   public static final int string_7f1300b5 = 2131951797;
   public static final int string_7f130153 = 2131951955;
   public static final int string_7f1301e5 = 2131952101;
   public static final int string_7f130308 = 2131952392;
   public static final int string_7f13039f = 2131952543;
   public static final int string_7f1304a6 = 2131952806;
   public static final int string_7f1300b6 = 2131951798;
   public static final int string_7f130154 = 2131951956;
   public static final int string_7f1301e6 = 2131952102;
   public static final int string_7f130309 = 2131952393;
   public static final int string_7f1303a0 = 2131952544;
   public static final int string_7f1304a9 = 2131952809;
   public static final int string_7f1300b7 = 2131951799;
   public static final int string_7f13015a = 2131951962;
   public static final int string_7f1301eb = 2131952107;
   public static final int string_7f13030b = 2131952395;
   public static final int string_7f1303a1 = 2131952545;
   public static final int string_7f1304aa = 2131952810;
   public static final int string_7f1300b8 = 2131951800;
   public static final int string_7f13015b = 2131951963;
   public static final int string_7f1301ec = 2131952108;
   public static final int string_7f13030c = 2131952396;
   public static final int string_7f1303a5 = 2131952549;
   public static final int string_7f1304ae = 2131952814;
   public static final int string_7f1300ba = 2131951802;
   public static final int string_7f13015c = 2131951964;
   public static final int string_7f1301f0 = 2131952112;
   public static final int string_7f13030d = 2131952397;
   public static final int string_7f1303a6 = 2131952550;
   public static final int string_7f1304af = 2131952815;
   public static final int string_7f1300bb = 2131951803;
   public static final int string_7f13015d = 2131951965;
   public static final int string_7f1301fe = 2131952126;
   public static final int string_7f13030e = 2131952398;
   public static final int string_7f1303a7 = 2131952551;
   public static final int string_7f1304b0 = 2131952816;
   public static final int string_7f1300be = 2131951806;
   public static final int string_7f13015e = 2131951966;
   /**
    * An ID passed to TextView.setText(int) is resolved to its text. Turning 2131952158
    * (0x7f13021e) into a String first and passing that would display those digits instead.
    */
   public static final int string_7f13021e = 2131952158;
   public static final int string_7f130312 = 2131952402;
   public static final int string_7f1303a8 = 2131952552;
   public static final int string_7f1304b1 = 2131952817;
   public static final int string_7f1300bf = 2131951807;
   public static final int string_7f13015f = 2131951967;
   public static final int string_7f13023a = 2131952186;
   public static final int string_7f130313 = 2131952403;
   public static final int string_7f1303a9 = 2131952553;
   public static final int string_7f1304b2 = 2131952818;
   public static final int string_7f1300c1 = 2131951809;
   public static final int string_7f130160 = 2131951968;
   public static final int string_7f13023c = 2131952188;
   public static final int string_7f130314 = 2131952404;
   public static final int string_7f1303aa = 2131952554;
   public static final int string_7f1304b3 = 2131952819;
   public static final int string_7f1300c2 = 2131951810;
   public static final int string_7f130161 = 2131951969;
   public static final int string_7f130249 = 2131952201;
   public static final int string_7f130315 = 2131952405;
   public static final int string_7f1303ab = 2131952555;
   public static final int string_7f1304b4 = 2131952820;
   public static final int string_7f1300c3 = 2131951811;
   public static final int string_7f130162 = 2131951970;
   public static final int string_7f13024a = 2131952202;
   /**
    * 0x32e is 814 above the base, giving 2131952430. The ID carries no text itself: the resource
    * system picks the string for the device's current locale at lookup time.
    */
   public static final int string_7f13032e = 2131952430;
   public static final int string_7f1303ac = 2131952556;
   public static final int string_7f1304b6 = 2131952822;
   public static final int string_7f1300d9 = 2131951833;
   public static final int string_7f130163 = 2131951971;
   public static final int string_7f13024b = 2131952203;
   public static final int string_7f13032f = 2131952431;
   public static final int string_7f1303ad = 2131952557;
   public static final int string_7f1304b7 = 2131952823;
   /**
    * The smallest offset in the class, 0x1c (28), gives 2131951644. The string IDs here span
    * 0x7f13001c to 0x7f1304c4 (2131951644 to 2131952836), and all share the 0x7f13 upper half.
    */
   public static final int string_7f13001c = 2131951644;
   public static final int string_7f1300de = 2131951838;
   public static final int string_7f130164 = 2131951972;
   public static final int string_7f13024d = 2131952205;
   public static final int string_7f13033e = 2131952446;
   public static final int string_7f1303ae = 2131952558;
   public static final int string_7f1304bd = 2131952829;
   public static final int string_7f13001e = 2131951646;
   public static final int string_7f1300e0 = 2131951840;
   public static final int string_7f130165 = 2131951973;
   public static final int string_7f13024f = 2131952207;
   public static final int string_7f13033f = 2131952447;
   public static final int string_7f1303b8 = 2131952568;
   public static final int string_7f1304be = 2131952830;
   public static final int string_7f13001f = 2131951647;
   public static final int string_7f1300e1 = 2131951841;
   public static final int string_7f130166 = 2131951974;
   public static final int string_7f130250 = 2131952208;
   public static final int string_7f130340 = 2131952448;
   public static final int string_7f1303b9 = 2131952569;
   public static final int string_7f1304bf = 2131952831;
   public static final int string_7f130020 = 2131951648;
   public static final int string_7f1300e3 = 2131951843;
   public static final int string_7f130167 = 2131951975;
   public static final int string_7f130258 = 2131952216;
   public static final int string_7f130341 = 2131952449;
   public static final int string_7f1303ba = 2131952570;
   public static final int string_7f1304c2 = 2131952834;
   public static final int string_7f130021 = 2131951649;
   public static final int string_7f1300e5 = 2131951845;
   public static final int string_7f130169 = 2131951977;
   public static final int string_7f130259 = 2131952217;
   public static final int string_7f130342 = 2131952450;
   public static final int string_7f1303c5 = 2131952581;
   /**
    * Holds the highest ID here, 0x7f1304c4 = 2131951616 + 1220 = 2131952836. An array indexed
    * directly by ID would need over two billion slots, so key these IDs with a Map or SparseArray
    * instead.
    */
   public static final int string_7f1304c4 = 2131952836;
   public static final int string_7f130023 = 2131951651;
   public static final int string_7f1300e6 = 2131951846;
   public static final int string_7f13016b = 2131951979;
   public static final int string_7f13025d = 2131952221;
   public static final int string_7f130343 = 2131952451;
   public static final int string_7f1303c6 = 2131952582;
   public static final int string_7f130025 = 2131951653;
   public static final int string_7f1300e8 = 2131951848;
   public static final int string_7f13016f = 2131951983;
   /**
    * 0x2b8 (696) gives 2131952312. Storing that number in saved files or long-lived preferences is
    * fragile, because a rebuild may give the same name a different number; keep the resolved text
    * or the name instead.
    */
   public static final int string_7f1302b8 = 2131952312;
   public static final int string_7f130344 = 2131952452;
   public static final int string_7f1303c7 = 2131952583;
   public static final int string_7f130026 = 2131951654;
   public static final int string_7f1300e9 = 2131951849;
   public static final int string_7f130170 = 2131951984;
   public static final int string_7f1302c2 = 2131952322;
   public static final int string_7f130345 = 2131952453;
   public static final int string_7f1303cc = 2131952588;
   public static final int string_7f130028 = 2131951656;
   public static final int string_7f1300ea = 2131951850;
   public static final int string_7f130184 = 2131952004;
   public static final int string_7f1302c3 = 2131952323;
   public static final int string_7f130346 = 2131952454;
   public static final int string_7f1303cd = 2131952589;
   public static final int string_7f130029 = 2131951657;
   public static final int string_7f1300eb = 2131951851;
   public static final int string_7f130185 = 2131952005;
   public static final int string_7f1302c4 = 2131952324;
   public static final int string_7f130347 = 2131952455;
   public static final int string_7f1303ce = 2131952590;
   public static final int string_7f13002b = 2131951659;
   public static final int string_7f1300f5 = 2131951861;
   public static final int string_7f130186 = 2131952006;
   public static final int string_7f1302c5 = 2131952325;
   public static final int string_7f130348 = 2131952456;
   public static final int string_7f1303cf = 2131952591;
   public static final int string_7f13002c = 2131951660;
   public static final int string_7f1300f6 = 2131951862;
   public static final int string_7f130188 = 2131952008;
   public static final int string_7f1302c6 = 2131952326;
   public static final int string_7f130349 = 2131952457;
   public static final int string_7f1303d0 = 2131952592;
   public static final int string_7f13002f = 2131951663;
   public static final int string_7f1300fb = 2131951867;
   public static final int string_7f13018a = 2131952010;
   public static final int string_7f1302c7 = 2131952327;
   public static final int string_7f13034a = 2131952458;
   public static final int string_7f1303d1 = 2131952593;
   public static final int string_7f130030 = 2131951664;
   public static final int string_7f1300fc = 2131951868;
   public static final int string_7f13018b = 2131952011;
   public static final int string_7f1302c8 = 2131952328;
   public static final int string_7f13034b = 2131952459;
   public static final int string_7f1303d2 = 2131952594;
   public static final int string_7f130036 = 2131951670;
   public static final int string_7f1300fd = 2131951869;
   public static final int string_7f13018c = 2131952012;
   public static final int string_7f1302c9 = 2131952329;
   public static final int string_7f13034c = 2131952460;
   public static final int string_7f1303d3 = 2131952595;
   public static final int string_7f130038 = 2131951672;
   public static final int string_7f1300fe = 2131951870;
   public static final int string_7f13018d = 2131952013;
   /**
    * 0x2e3 is 739, so 2131951616 + 739 = 2131952355. Resources.getString(id, args) formats the
    * looked-up text with the given arguments, but the ID alone does not say how many format
    * arguments its text expects.
    */
   public static final int string_7f1302e3 = 2131952355;
   public static final int string_7f13034d = 2131952461;
   public static final int string_7f1303d4 = 2131952596;
   public static final int string_7f13003a = 2131951674;
   public static final int string_7f1300ff = 2131951871;
   public static final int string_7f13018e = 2131952014;
   public static final int string_7f1302e4 = 2131952356;
   public static final int string_7f13034e = 2131952462;
   public static final int string_7f1303d5 = 2131952597;
   public static final int string_7f130045 = 2131951685;
   public static final int string_7f130100 = 2131951872;
   public static final int string_7f13018f = 2131952015;
   public static final int string_7f1302e5 = 2131952357;
   public static final int string_7f130359 = 2131952473;
   public static final int string_7f1303d6 = 2131952598;
   public static final int string_7f130052 = 2131951698;
   public static final int string_7f130102 = 2131951874;
   public static final int string_7f130191 = 2131952017;
   public static final int string_7f1302e6 = 2131952358;
   public static final int string_7f13035a = 2131952474;
   public static final int string_7f1303d9 = 2131952601;
   public static final int string_7f130053 = 2131951699;
   public static final int string_7f130103 = 2131951875;
   public static final int string_7f130193 = 2131952019;
   public static final int string_7f1302e7 = 2131952359;
   public static final int string_7f13035b = 2131952475;
   public static final int string_7f1303db = 2131952603;
   public static final int string_7f130054 = 2131951700;
   public static final int string_7f130104 = 2131951876;
   public static final int string_7f130194 = 2131952020;
   public static final int string_7f1302e8 = 2131952360;
   public static final int string_7f13036d = 2131952493;
   public static final int string_7f1303dc = 2131952604;
   public static final int string_7f130055 = 2131951701;
   public static final int string_7f130105 = 2131951877;
   public static final int string_7f130195 = 2131952021;
   public static final int string_7f1302e9 = 2131952361;
   public static final int string_7f13036e = 2131952494;
   public static final int string_7f1303e3 = 2131952611;
   public static final int string_7f130056 = 2131951702;
   public static final int string_7f13012a = 2131951914;
   public static final int string_7f130196 = 2131952022;
   public static final int string_7f1302ef = 2131952367;
   public static final int string_7f13036f = 2131952495;
   /**
    * 0x3ed is 1005 above the base, giving 2131952621. As a plain int it can travel through an
    * Intent extra or a Bundle and be resolved later, as long as sender and receiver run the same
    * build.
    */
   public static final int string_7f1303ed = 2131952621;
   public static final int string_7f130057 = 2131951703;
   public static final int string_7f13012c = 2131951916;
   public static final int string_7f130197 = 2131952023;
   public static final int string_7f1302f0 = 2131952368;
   public static final int string_7f130370 = 2131952496;
   public static final int string_7f1303ee = 2131952622;
   public static final int string_7f130058 = 2131951704;
   public static final int string_7f13012d = 2131951917;
   public static final int string_7f130198 = 2131952024;
   public static final int string_7f1302f1 = 2131952369;
   public static final int string_7f130372 = 2131952498;
   public static final int string_7f1303ef = 2131952623;
   public static final int string_7f130059 = 2131951705;
   public static final int string_7f130136 = 2131951926;
   public static final int string_7f130199 = 2131952025;
   public static final int string_7f1302f2 = 2131952370;
   public static final int string_7f130374 = 2131952500;
   /**
    * The final field, 0x3fe (1022), gives 2131952638, one below string_7f1303ff. Pairs like this
    * show that the listing groups IDs in columns rather than by value.
    */
   public static final int string_7f1303fe = 2131952638;

   /**
    * Exists only to block instantiation, and the body is empty because there is no state to set
    * up.
    */
   private R$string() {
   }
}
