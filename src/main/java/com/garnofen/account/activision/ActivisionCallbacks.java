/*
 * Callbacks through which the fragments in this package report a result, a close, the
 * don't-remember choice and a login request to their host.
 */
package com.garnofen.account.activision;

public interface ActivisionCallbacks {
    void showResult(int resultId, String description);

    void onClosed();

    void onDontRemember();

    void onLoginRequested();
}
