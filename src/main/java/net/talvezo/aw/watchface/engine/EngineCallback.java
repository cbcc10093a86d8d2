/*
 * Lets an engine ask its host to redraw, through refresh.
 */
package net.talvezo.aw.watchface.engine;

public interface EngineCallback {
    void invalidate();
}
