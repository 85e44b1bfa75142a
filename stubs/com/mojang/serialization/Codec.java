// Stand-in for DataFixerUpper: a Codec turns a value into plain Java data (Map, List, String,
// Integer) and back; DynamicOps carry that data into a format.
package com.mojang.serialization;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public record Codec<A>(Function<A, Object> write, Function<Object, A> read) {

    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return DataResult.of(() -> ops.fromJava(write.apply(value)));
    }

    public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return DataResult.of(() -> read.apply(ops.toJava(input)));
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, map) -> map.put(name, write.apply(value)),
                map -> read.apply(Objects.requireNonNull(map.get(name), name)));
    }

    public MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>((value, map) -> value.ifPresent(v -> map.put(name, write.apply(v))),
                map -> Optional.ofNullable(map.get(name)).map(read));
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> list.stream().map(write).toList(),
                data -> ((List<?>) data).stream().map(read).toList());
    }
}
