// Stand-in for Minecraft: an NBT compound, named tags in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    /**
     * A string tag here; Minecraft stores a UUID as an int array of four ints.
     */
    public void putUUID(String key, UUID id) {
        put(key, new StringTag(id.toString()));
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof StringTag;
    }

    public UUID getUUID(String key) {
        return UUID.fromString(((StringTag) tags.get(key)).value());
    }
}
