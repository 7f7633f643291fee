/*
 * HTTP status numbers, plus help page links built by appending a section anchor to
 * BuildParameters.helpUrl.
 */
package com.garnofen.utils;

public class Constants {

    /**
     * These are boxed Integers above the range that Integer.valueOf caches, so comparing two
     * Integer references with == can fail even when the numbers match. Use equals, or unbox to
     * int.
     */
    public static final Integer statusOk = 200;
    public static final Integer statusBadRequest = 400;
    public static final Integer statusUnauthorized = 401;


    /**
     * Each link is helpUrl followed by a "#" fragment, so the page opens at that section.
     */
    public static final String esporWhatIsUrl = BuildParameters.helpUrl + "#Espor-Oyunlari-Nedir";
    public static final String csGoUrl = BuildParameters.helpUrl + "#-Counter-Strike--CS-GO--";
    public static final String lolUrl = BuildParameters.helpUrl + "#League-Of-Legends--LOL-";
    public static final String dota2Url = BuildParameters.helpUrl + "#Dota-2";
    public static final String starcraft2Url = BuildParameters.helpUrl + "#Starcraft-2";
    public static final String overwatchUrl = BuildParameters.helpUrl + "#Overwatch";
    public static final String callOfDutyUrl = BuildParameters.helpUrl + "#Call-Of-Duty";
    public static final String hearthstoneUrl = BuildParameters.helpUrl + "#Hearthstone";

}
