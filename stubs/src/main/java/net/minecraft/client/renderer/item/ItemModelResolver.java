// Stand-in for the client's item model lookup: assets/<ns>/items/<id>.json names the model, which must exist.
package net.minecraft.client.renderer.item;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        if (stack.isEmpty()) {
            state.model = null;
            return;
        }
        Identifier id = stack.getItem().key.location();
        var definition = read("assets/" + id.namespace() + "/items/" + id.path() + ".json");
        Identifier model = Identifier.parse(definition.getAsJsonObject("model").get("model").getAsString());
        read("assets/" + model.namespace() + "/models/" + model.path() + ".json");
        state.model = model;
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
