/*
 * Declares int constants used as identifiers. All but one are named id_ followed by their own
 * value, and the one named player is what GSYPlayKernel passes to findViewById to locate its video
 * player view. Because of that lookup, player must equal the id of a view inside the view given to
 * GSYPlayKernel.onInit.
 */
package com.galvivo.player;

/**
 * Each field is static final with a literal initializer, so it is a compile-time constant that the
 * Java compiler copies into any code reading it; code that uses a changed value must be
 * recompiled. The declaration order is not numeric and has no effect on anything.
 */
public final class R$id {
    public static final int id_2131362341 = 2131362341;
    public static final int id_2131362086 = 2131362086;
    public static final int id_2131362127 = 2131362127;
    public static final int id_2131362292 = 2131362292;
    public static final int id_2131362293 = 2131362293;
    public static final int id_2131362336 = 2131362336;
    public static final int id_2131362294 = 2131362294;
    public static final int id_2131362337 = 2131362337;
    public static final int id_2131362338 = 2131362338;
    public static final int id_2131362344 = 2131362344;
    public static final int id_2131362346 = 2131362346;
    public static final int id_2131362383 = 2131362383;
    public static final int id_2131362389 = 2131362389;
    public static final int id_2131362388 = 2131362388;
    public static final int id_2131362391 = 2131362391;
    public static final int id_2131362396 = 2131362396;
    public static final int id_2131362468 = 2131362468;
    public static final int id_2131362407 = 2131362407;
    public static final int id_2131362469 = 2131362469;
    public static final int id_2131363189 = 2131363189;
    public static final int id_2131363168 = 2131363168;
    public static final int id_2131363160 = 2131363160;
    public static final int id_2131363169 = 2131363169;
    public static final int id_2131363185 = 2131363185;
    public static final int id_2131363209 = 2131363209;
    public static final int id_2131363205 = 2131363205;
    public static final int id_2131363210 = 2131363210;
    public static final int id_2131363213 = 2131363213;
    public static final int id_2131363211 = 2131363211;
    public static final int id_2131363214 = 2131363214;
    public static final int id_2131363215 = 2131363215;
    public static final int id_2131363302 = 2131363302;
    public static final int id_2131363219 = 2131363219;
    public static final int id_2131363216 = 2131363216;
    public static final int id_2131363217 = 2131363217;
    public static final int id_2131363218 = 2131363218;
    public static final int id_2131363220 = 2131363220;
    public static final int id_2131363226 = 2131363226;
    public static final int id_2131363230 = 2131363230;
    public static final int id_2131363227 = 2131363227;
    public static final int id_2131363239 = 2131363239;
    public static final int id_2131363264 = 2131363264;
    public static final int id_2131363474 = 2131363474;
    public static final int id_2131363472 = 2131363472;
    public static final int id_2131363307 = 2131363307;
    public static final int id_2131363473 = 2131363473;
    public static final int id_2131363475 = 2131363475;
    public static final int id_2131363477 = 2131363477;
    public static final int id_2131363478 = 2131363478;
    public static final int id_2131363479 = 2131363479;
    public static final int id_2131363480 = 2131363480;
    public static final int id_2131363482 = 2131363482;
    public static final int id_2131363508 = 2131363508;
    public static final int id_2131363565 = 2131363565;
    public static final int id_2131363724 = 2131363724;
    public static final int id_2131363725 = 2131363725;
    public static final int id_2131363733 = 2131363733;
    public static final int id_2131363869 = 2131363869;
    public static final int id_2131363734 = 2131363734;
    public static final int id_2131363920 = 2131363920;
    public static final int id_2131363960 = 2131363960;
    public static final int id_2131363476 = 2131363476;
    public static final int id_2131364037 = 2131364037;
    public static final int id_2131364098 = 2131364098;
    public static final int id_2131364099 = 2131364099;
    /**
     * player is the only constant with a descriptive name. GSYPlayKernel.onInit assigns the view
     * found with it to a MaxGSYVideoPlayer field, so a view of another type raises a
     * ClassCastException there. If no view has this id, the field stays null and later calls such
     * as setPlayerHeaders fail on it.
     */
    public static final int player = 2131364101;
    public static final int id_2131364118 = 2131364118;
    public static final int id_2131363987 = 2131363987;
    public static final int id_2131364024 = 2131364024;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder of static constants.
     */
    private R$id() {
    }
}
