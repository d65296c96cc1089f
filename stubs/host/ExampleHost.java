// Stand-in host main (not part of Minecraft or Fabric): loads the mod like Fabric Loader, starts a server, plays one player from stdin.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ExampleHost {
    private static boolean loaded;

    /** Loads the mod once, as Fabric Loader does: fabric.mod.json's main, then client entrypoints. */
    public static synchronized void loadMod() throws Exception {
        if (loaded) return;
        loaded = true;
        JsonObject mod = readModJson();
        System.out.println("[host] loading " + (mod.has("id") ? mod.get("id").getAsString() : "mod") + (mod.has("version") ? " " + mod.get("version").getAsString() : ""));
        for (String cls : entrypoints(mod, "main")) runEntrypoint("main", cls);
        for (String cls : entrypoints(mod, "client")) runEntrypoint("client", cls);
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        Host.start();
        Host.commands();
        class_3222 player = Host.join("Player");
        Host.tickServer();

        int seen = printNew(player, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            if (line.startsWith("/")) Host.command(player, line); else Host.chat(player, line);
            seen = printNew(player, seen);
        }
    }

    private static JsonObject readModJson() throws Exception {
        try (InputStream s = ExampleHost.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (s == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(s, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Entrypoint class names of one kind; an entry is a string or an object with "value". */
    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> out = new ArrayList<>();
        JsonObject eps = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
        if (!eps.has(kind)) return out;
        for (JsonElement e : eps.getAsJsonArray(kind)) out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        return out;
    }

    /** Creates the entrypoint by class name and calls its initializer. */
    private static void runEntrypoint(String kind, String className) throws ReflectiveOperationException {
        Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
        if (kind.equals("main")) ((ModInitializer) instance).onInitialize();
        else ((ClientModInitializer) instance).onInitializeClient();
        System.out.println("[host] initialized " + kind + " entrypoint " + className);
    }

    /** Prints the player's messages from index seen on; returns the new count. */
    private static int printNew(class_3222 player, int seen) {
        List<class_2561> messages = player.messages;
        for (int i = seen; i < messages.size(); i++) System.out.println("[" + player.method_5477().getString() + "] " + messages.get(i).getString());
        return messages.size();
    }
}
