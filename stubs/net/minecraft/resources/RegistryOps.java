// Stand-in for Minecraft: DynamicOps with access to the registries; here it hands on to the ops it wraps.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public record RegistryOps<T>(DynamicOps<T> delegate) implements DynamicOps<T> {

    /**
     * The registries argument is ignored here.
     */
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
        return new RegistryOps<>(delegate);
    }

    @Override
    public T fromJava(Object data) {
        return delegate.fromJava(data);
    }

    @Override
    public Object toJava(T value) {
        return delegate.toJava(value);
    }
}
