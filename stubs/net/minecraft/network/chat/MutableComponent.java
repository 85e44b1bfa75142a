// Stand-in for Minecraft: a translatable text; getString gives the en_us text of its key, read from
// assets/<namespace>/lang/en_us.json on the class path, with the arguments put in its %s.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Keeps only the last formatting given, where Minecraft merges each formatting into the
     * component's Style.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public String getString() {
        String text = language(key.split("\\.")[1]).get(key);
        return text == null ? key : String.format(text, args);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            return in == null ? Map.of()
                    : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        });
    }
}
