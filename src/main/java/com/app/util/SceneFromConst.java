/*
 * Immutable holder of the scene name a screen was opened from.
 */
package com.app.util;

/**
 * The scene a screen was opened from, as the backend names it.
 */
public final class SceneFromConst {
    public final String scene;

    public SceneFromConst(String scene) {
        this.scene = scene;
    }
}
