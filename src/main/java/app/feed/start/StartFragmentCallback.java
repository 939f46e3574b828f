/*
 * Generated component hook; HiltBaseFragment calls registerStartFragment once per instance.
 */
package app.feed.start;

public interface StartFragmentCallback {
    void registerStartFragment(StartFragment fragment);
}
