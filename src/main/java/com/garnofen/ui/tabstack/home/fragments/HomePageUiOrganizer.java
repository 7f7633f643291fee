/*
 * Holds one HashMap from Integer keys to Integer category counts.
 */
package com.garnofen.ui.tabstack.home.fragments;

import java.util.HashMap;

public class HomePageUiOrganizer {

    private HashMap<Integer, Integer> categoryCounts = new HashMap<>();

}
