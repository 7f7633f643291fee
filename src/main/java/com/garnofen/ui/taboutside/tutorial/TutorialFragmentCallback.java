/*
 * Actions a tutorial page can ask of its host: close, show help, open the message screen.
 */
package com.garnofen.ui.taboutside.tutorial;

public interface TutorialFragmentCallback {
    void close();

    void showHelp();

    void openMessage();
}
