// Stand-in for Minecraft: numeric ids of values, in the order they were added.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IdMapper<T> implements Iterable<T> {

    private final List<T> values = new ArrayList<>();

    public void add(T value) {
        values.add(value);
    }

    public int getId(T value) {
        return values.indexOf(value);
    }

    public T byId(int id) {
        return id >= 0 && id < values.size() ? values.get(id) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }
}
