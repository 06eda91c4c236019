// Stand-in for Minecraft's language table: keys from assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class Language {

    private static final Map<String, Map<String, String>> NAMESPACES = new HashMap<>();

    private Language() {
    }

    public static String translate(String key, Object... args) {
        // Searches en_us of the namespace before the key's first dot, then minecraft; Minecraft
        // merges every loaded file of the chosen language.
        String format = texts(key.substring(0, Math.max(0, key.indexOf('.')))).get(key);
        if (format == null) format = texts("minecraft").getOrDefault(key, key);
        return String.format(format,
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> texts(String namespace) {
        return NAMESPACES.computeIfAbsent(namespace, n -> {
            InputStream in = Language.class.getResourceAsStream("/assets/" + n + "/lang/en_us.json");
            return in == null ? Map.of()
                    : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        });
    }
}
