package com.garnofen.di.alltab.program.list;

import android.os.Bundle;

/**
 * Bindings of the program list screen: the default arguments of its saved state.
 */
public class ProgramMainModule {

    /**
     * No default arguments: the view model's state comes from the fragment's own arguments.
     */
    public static Bundle provideDefaultArgs() {
        return new Bundle();
    }
}
