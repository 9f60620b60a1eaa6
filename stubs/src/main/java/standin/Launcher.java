// Stand-in loader: finds the mods on the class path and loads them; as the start, runs a server with a player.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import com.google.gson.*;

import net.minecraft.client.core.registries.ClientRegistries;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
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
            for (Class<?> type : classes(root)) {
                // Only a public constructor taking just the IEventBus is used; NeoForge also
                // accepts ones taking the ModContainer or Dist.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class).newInstance(bus);
                var subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER))
                    bus.register(type);
            }
        }
        if (client) REGISTRIES.add(ClientRegistries.ENTITY_RENDERER);
        // Only the registries in REGISTRIES get a RegisterEvent, in list order; NeoForge posts one
        // for every registry.
        for (var key : REGISTRIES) buses.forEach(bus -> bus.post(new RegisterEvent(key)));
        for (Path root : roots) loadData(root.resolve("data"));
        // Only the combat tab is built; NeoForge fires this event for every creative tab.
        for (var tab : List.of(CreativeModeTabs.COMBAT)) {
            var event = new BuildCreativeModeTabContentsEvent(tab);
            buses.forEach(bus -> bus.post(event));
            TABS.put(tab, event.getEntries());
        }
    }

    /** The classes under root, loaded without initializing them. */
    private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        for (Path file : files(root, ".class")) {
            String name = root.relativize(file).toString().replace('/', '.');
            found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
        }
        return found;
    }

    private static List<Path> files(Path root, String ending) throws IOException {
        try (var walk = Files.walk(root)) {
            return walk.filter(file -> file.toString().endsWith(ending)).sorted().toList();
        }
    }

    /** Loads data/<ns>/enchantment/*.json and data/<ns>/tags/item/**.json, as a data pack does. */
    private static void loadData(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        for (Path file : files(data, ".json")) {
            Path relative = data.relativize(file);
            String namespace = relative.getName(0).toString(), rest = relative.subpath(1, relative.getNameCount()).toString();
            JsonObject json;
            try (Reader reader = Files.newBufferedReader(file)) {
                json = new JsonParser().parse(reader).getAsJsonObject();
            }
            if (rest.startsWith("enchantment/")) {
                // Only supported_items and exclusive_set are read, though the game's enchantment
                // format has more required fields, such as max_level and slots.
                Registry.of(Registries.ENCHANTMENT).register(new Identifier(namespace, name(rest, "enchantment/")),
                        new Enchantment(json.get("supported_items").getAsString(), strings(json.get("exclusive_set"))));
            } else if (rest.startsWith("tags/item/")) {
                // The replace flag is ignored and entries must be plain strings, while the game
                // also accepts objects with id and required.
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
        System.out.println("combat tab: " + TABS.get(CreativeModeTabs.COMBAT).stream().map(item -> item.key.location()).toList());
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.getPlayerList().placeNewPlayer(player);
        for (int tick = 0; tick < 20; tick++) server.tickServer();
        server.getPlayerList().remove(player);
        server.stopServer();
        System.out.println("player logged in, " + server.overworld().getGameTime() + " ticks, logged out; server stopped");
    }

    private Launcher() {}
}
