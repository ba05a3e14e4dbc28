// Stand-in for Minecraft's ModelFeatureRenderer: only its CrumblingOverlay type is named.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    public static final class CrumblingOverlay {
    }
}
