package com.garnofen.ui.taboutside.kvk;

/**
 * An action held back until the member's KVK consent is settled; it runs at once when no consent
 * popup is needed, or after KvkFragment reports back.
 */
public interface PreKvkEventListener {

    void proceed();
}
