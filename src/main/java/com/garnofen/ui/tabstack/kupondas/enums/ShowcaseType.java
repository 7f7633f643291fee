package com.garnofen.ui.tabstack.kupondas.enums;

/**
 * The two showcase periods. getValue() is the number sent as the ShowcaseType query of the
 * showcase request.
 */
public enum ShowcaseType {

    Daily(1),
    Weekly(2);

    private final int value;

    ShowcaseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
