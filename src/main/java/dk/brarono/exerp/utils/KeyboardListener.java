/*
 * Callbacks for the on-screen keyboard becoming visible or hidden.
 */
package dk.brarono.exerp.utils;

public interface KeyboardListener {
    void onKeyboardVisible();
    void onKeyboardHidden();
}
