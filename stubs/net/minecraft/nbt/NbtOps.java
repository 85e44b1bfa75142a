// Stand-in for Minecraft: carries plain Java data (Map, List, String, Integer) into NBT tags and back.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {

    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag fromJava(Object data) {
        if (data instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((key, value) -> tag.put((String) key, fromJava(value)));
            return tag;
        }
        if (data instanceof List<?> list) {
            ListTag tag = new ListTag();
            list.forEach(value -> tag.add(fromJava(value)));
            return tag;
        }
        // Leaves other than Integer are cast to String, so a Long throws here; Minecraft's NbtOps
        // writes it as a long tag.
        return data instanceof Integer i ? new IntTag(i) : new StringTag((String) data);
    }

    @Override
    public Object toJava(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            Map<String, Object> map = new LinkedHashMap<>();
            compound.getAllKeys().forEach(key -> map.put(key, toJava(compound.get(key))));
            return map;
        }
        if (tag instanceof ListTag list) {
            return list.stream().map(this::toJava).toList();
        }
        return tag instanceof IntTag i ? i.value() : ((StringTag) tag).value();
    }
}
