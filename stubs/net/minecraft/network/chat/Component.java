// Stand-in for Minecraft's Component: translated through assets/NAMESPACE/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.FormattedCharSequence;

public record Component(String text, Object[] args) {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public static Component literal(String text) { return new Component(text, null); }
    public static Component empty() { return literal(""); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /**
     * Reads only en_us, from the namespace in the key's second segment; Minecraft uses the
     * selected language and merges all namespaces.
     */
    public String getString() {
        String[] parts = text.split("\\.");
        if (args == null || parts.length < 2) {
            return text;
        }
        JsonObject language = LANGUAGES.computeIfAbsent(parts[1], Component::load);
        return language.has(text) ? String.format(language.get(text).getAsString(), args) : text;
    }

    public FormattedCharSequence getVisualOrderText() { return new FormattedCharSequence(getString()); }

    private static JsonObject load(String namespace) {
        InputStream stream = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        return stream == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
