// Stand-in for the client's item model lookup: the model that assets/<ns>/items/<id>.json names.
package net.minecraft.client.renderer.item;

import java.io.*;
import java.nio.charset.StandardCharsets;

import com.google.gson.*;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        if (stack.isEmpty()) {
            state.model = null;
            return;
        }
        // Reads the item JSON from the classpath on each call; the game resolves models baked at
        // resource reload.
        Identifier id = stack.getItem().key.location();
        var definition = read("assets/" + id.namespace() + "/items/" + id.path() + ".json");
        state.model = Identifier.parse(definition.getAsJsonObject("model").get("model").getAsString());
    }

    private static JsonObject read(String path) {
        try (InputStream in = ItemModelResolver.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing " + path);
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
