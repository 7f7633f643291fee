package com.garnofen.di.alltab.program.detail;

import android.os.Bundle;

/**
 * Bindings of the program detail (live-bet) screen: the default arguments of its saved state.
 */
public class ProgramDetailModule {

    /**
     * No default arguments: the view model's state comes from the fragment's own arguments.
     */
    public static Bundle provideDefaultArgs() {
        return new Bundle();
    }
}
