// Stand-in for the client's resolved item.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    public Identifier model;

    public void submit(PoseStack poses, SubmitNodeCollector collector, int light, int overlay, int outline) {
        // Submits a single model id in this stub, where the game's render state submits each of
        // its layers.
        if (model != null) collector.submitItem(model, poses.pose(), light, overlay, outline);
    }
}
