// Stand-in for DataFixerUpper: turns plain Java data (Map, List, String, Integer) into T and back.
package com.mojang.serialization;

public interface DynamicOps<T> {

    T fromJava(Object data);

    Object toJava(T value);
}
