// Stand-in loader part: finds the mods on the class path and loads them into the stand-in game as the
// loader would; as the start, it then runs a server with one player, logs the player out and stops.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.core.registries.ClientRegistries;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    /** Each creative tab's entries, in the order mods accepted them. */
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = new ArrayList<>(List.of(Registries.ITEM,
            Registries.ENTITY_TYPE, Registries.TICKET_TYPE, Registries.DISPENSE_BEHAVIOR_TYPE));
    private static boolean loaded;

    /** Loads every mod once, as a client (single player) or a dedicated server. */
    public static synchronized void load(boolean client) throws Exception {
        if (loaded) return;
        loaded = true;
        Items.AIR.getClass();
        List<Path> roots = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            if (Files.isDirectory(path)) roots.add(path);
            else if (Files.isRegularFile(path)) roots.add(FileSystems.newFileSystem(path).getPath("/"));
        }
        List<IEventBus> buses = new ArrayList<>();
        for (Path root : roots) {
            if (!Files.exists(root.resolve("META-INF/neoforge.mods.toml"))) continue;
            IEventBus bus = BusBuilder.builder().build();
            buses.add(bus);
            for (Class<?> type : annotated(root)) {
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class).newInstance(bus);
                var subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER))
                    bus.register(type);
            }
        }
        if (client) REGISTRIES.add(ClientRegistries.ENTITY_RENDERER);
        for (var key : REGISTRIES) buses.forEach(bus -> bus.post(new RegisterEvent(key)));
        for (Path root : roots) loadData(root.resolve("data"));
        for (var tab : List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            var event = new BuildCreativeModeTabContentsEvent(tab);
            buses.forEach(bus -> bus.post(event));
            TABS.put(tab, event.getEntries());
        }
    }

    /** The classes under root marked @Mod or @EventBusSubscriber, found without loading the others. */
    private static List<Class<?>> annotated(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        List<Path> files;
        try (var walk = Files.walk(root)) {
            files = walk.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            boolean[] marked = {false};
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    marked[0] |= descriptor.equals("Lnet/neoforged/fml/common/Mod;") || descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;");
                    return null;
                }
            }, ClassReader.SKIP_CODE);
            if (marked[0]) found.add(Class.forName(reader.getClassName().replace('/', '.'), false, Launcher.class.getClassLoader()));
        }
        return found;
    }

    /** Loads data/<ns>/enchantment/*.json and data/<ns>/tags/item/**.json, as a data pack does. */
    private static void loadData(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        List<Path> files;
        try (var walk = Files.walk(data)) {
            files = walk.filter(file -> file.toString().endsWith(".json")).sorted().toList();
        }
        for (Path file : files) {
            Path relative = data.relativize(file);
            String namespace = relative.getName(0).toString(), rest = relative.subpath(1, relative.getNameCount()).toString();
            JsonObject json;
            try (Reader reader = Files.newBufferedReader(file)) {
                json = new JsonParser().parse(reader).getAsJsonObject();
            }
            if (rest.startsWith("enchantment/")) {
                Registry.of(Registries.ENCHANTMENT).register(new Identifier(namespace, name(rest, "enchantment/")),
                        new Enchantment(json.get("supported_items").getAsString(), strings(json.get("exclusive_set"))));
            } else if (rest.startsWith("tags/item/")) {
                Registry.of(Registries.ITEM).addToTag(new Identifier(namespace, name(rest, "tags/item/")), strings(json.get("values")));
            }
        }
    }

    private static String name(String path, String folder) {
        return path.substring(folder.length(), path.length() - ".json".length());
    }

    /** A string, or an array of strings, as a list; none gives an empty list. */
    private static List<String> strings(JsonElement element) {
        if (element == null) return List.of();
        if (!element.isJsonArray()) return List.of(element.getAsString());
        List<String> values = new ArrayList<>();
        element.getAsJsonArray().forEach(value -> values.add(value.getAsString()));
        return values;
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        load(true);
        for (var key : REGISTRIES)
            Registry.of((ResourceKey<Registry<Object>>) key).entries.keySet().stream().filter(id -> !id.namespace().equals("minecraft"))
                    .forEach(id -> System.out.println("registered " + key.location().path() + " " + id));
        Registry.of(Registries.ENCHANTMENT).entries.keySet().forEach(id -> System.out.println("loaded enchantment " + id));
        System.out.println("combat tab: " + TABS.get(CreativeModeTabs.COMBAT).stream().map(item -> item.key.location().toString()).toList());
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.setPos(0.5, 64.0, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        System.out.println("server started; player " + player.getUUID() + " logged in");
        for (int tick = 0; tick < 20; tick++) server.tickServer();
        server.getPlayerList().remove(player);
        System.out.println("player logged out after " + server.overworld().getGameTime() + " ticks");
        server.stopServer();
        System.out.println("server stopped");
    }

    private Launcher() {}
}
