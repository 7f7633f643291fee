package com.garnofen.utils;

import java.util.ArrayList;
import java.util.List;

public class XmlTool {

    /**
     * Each count becomes "<n> Misli", so {2, 5} gives ["2 Misli", "5 Misli"].
     */
    public static List<String> toMisliList(int[] misliIiList) {
        List<String> misliStringList = new ArrayList<>();

        for (int minimumBetCount : misliIiList) {
            misliStringList.add(minimumBetCount + " Misli");
        }

        return misliStringList;
    }
}
