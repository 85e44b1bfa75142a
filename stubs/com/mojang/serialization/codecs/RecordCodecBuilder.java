// Stand-in for DataFixerUpper: builds a record's Codec from its fields, written to and read from a map.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    @SuppressWarnings("unchecked")
    private static <O> Codec<O> codec(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return new Codec<>(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            fields.forEach(f -> f.write(value, map));
            return map;
        }, data -> constructor.apply(fields.stream()
                .map(f -> (Object) f.field.read().apply((Map<String, Object>) data)).toList()));
    }

    private void write(O value, Map<String, Object> map) {
        field.write().accept(getter.apply(value), map);
    }

    public static final class Instance<O> {

        /**
         * Only groups of two and three fields exist here; DataFixerUpper's Instance offers group
         * for up to sixteen.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                               RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {

        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return codec(List.of(a, b), v -> constructor.apply((A) v.get(0), (B) v.get(1)));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {

        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return codec(List.of(a, b, c), v -> constructor.apply((A) v.get(0), (B) v.get(1), (C) v.get(2)));
        }
    }
}
