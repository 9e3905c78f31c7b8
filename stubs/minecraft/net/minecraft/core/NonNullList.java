// Stand-in for Minecraft: net.minecraft.core.NonNullList (a list refusing nulls; fixed-size lists clear back to their default), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> create() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        @SuppressWarnings("unchecked")
        List<E> list = (List<E>) Arrays.asList(values);
        return new NonNullList<>(list, defaultValue);
    }

    public E get(int index) {
        return list.get(index);
    }

    public E set(int index, E value) {
        Objects.requireNonNull(value);
        return list.set(index, value);
    }

    public void add(int index, E value) {
        Objects.requireNonNull(value);
        list.add(index, value);
    }

    public E remove(int index) {
        return list.remove(index);
    }

    public int size() {
        return list.size();
    }

    public void clear() {
        if (defaultValue == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); i++) {
                set(i, defaultValue);
            }
        }
    }
}
