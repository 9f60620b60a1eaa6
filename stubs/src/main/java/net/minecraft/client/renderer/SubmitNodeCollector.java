// Stand-in for the client's render submissions: keeps each submitted item model with its pose.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    public final List<Submitted> items = new ArrayList<>();

    public record Submitted(Identifier model, Matrix4f pose, int light, int overlay, int outline) {
    }

    public void submitItem(Identifier model, Matrix4f pose, int light, int overlay, int outline) {
        items.add(new Submitted(model, new Matrix4f(pose), light, overlay, outline));
    }
}
