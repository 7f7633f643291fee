/*
 * Turns each int into the text "<n> Misli", keeping order; for example, {1, 5} gives ["1 Misli",
 * "5 Misli"].
 */
package com.garnofen.utils;

import java.util.ArrayList;
import java.util.List;

public class XmlTool {

    public static List<String> toMisliList(int[] misliList) {
        List<String> misliStringList = new ArrayList<>();

        for (int misli : misliList) {
            misliStringList.add(misli + " Misli");
        }

        return misliStringList;
    }
}
