// Stand-in for DataFixerUpper: the outcome of an encode or decode, empty when it failed.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * Keeps no error message, unlike DataFixerUpper's DataResult.
 */
public record DataResult<R>(Optional<R> result) {

    static <R> DataResult<R> of(Supplier<R> work) {
        try {
            return new DataResult<>(Optional.of(work.get()));
        } catch (RuntimeException e) {
            return new DataResult<>(Optional.empty());
        }
    }
}
