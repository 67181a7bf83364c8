/*
 * Chains list operations eagerly. of copies any Iterable into a new list. Each of filter, map,
 * sorted and distinct builds a new list and wraps it, and toList or firstOrDefault ends the chain.
 * No step changes its input list, and a null source gives an empty stream.
 */
package stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 描述 : 清單串流工具 (filter / map / sorted / distinct, then toList or firstOrDefault)
 */
public class ListStream<T> {
    private final List<T> items;

    private ListStream(List<T> items) {
        this.items = items;
    }

    public static <T> ListStream<T> of(Iterable<? extends T> source) {
        List<T> list = new ArrayList<>();
        if (source != null) {
            for (T item : source) {
                list.add(item);
            }
        }
        return new ListStream<>(list);
    }

    public ListStream<T> filter(Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                list.add(item);
            }
        }
        return new ListStream<>(list);
    }

    public <R> ListStream<R> map(Function<? super T, ? extends R> mapper) {
        List<R> list = new ArrayList<>();
        for (T item : items) {
            list.add(mapper.apply(item));
        }
        return new ListStream<>(list);
    }

    public ListStream<T> sorted(Comparator<? super T> comparator) {
        List<T> list = new ArrayList<>(items);
        list.sort(comparator);
        return new ListStream<>(list);
    }

    /** Drops repeated items (by equals), keeping the first of each. */
    public ListStream<T> distinct() {
        // LinkedHashSet keeps insertion order, so [b, a, b] becomes [b, a].
        return new ListStream<>(new ArrayList<>(new LinkedHashSet<>(items)));
    }

    public T firstOrDefault(T defaultValue) {
        // An empty stream returns the default. A null first item is returned as null, not replaced
        // by the default.
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public List<T> toList() {
        // Returns the internal list itself, not a copy.
        return items;
    }
}
