/*
 * Holds the selected sport as one static flag shared app-wide.
 */
package com.garnofen.ui.tabstack.livescore.managers;

public class CategoryManager {
    public static boolean isFootball = true;
}
