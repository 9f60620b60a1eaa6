// Stand-in for the client's camera state.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
