// Stand-in for the client's per-frame entity state.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
    public float ageInTicks;
    public int lightCoords, outlineColor;
}
