// Stand-in for the client's render submissions.
package net.minecraft.client.renderer;

import java.util.*;

import org.joml.Matrix4f;

import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    public final List<Submitted> items = new ArrayList<>();

    public record Submitted(Identifier model, Matrix4f pose) {
    }

    /**
     * Light, overlay and outline are ignored here, unlike the game's collector.
     */
    public void submitItem(Identifier model, Matrix4f pose, int light, int overlay, int outline) {
        items.add(new Submitted(model, new Matrix4f(pose)));
    }
}
