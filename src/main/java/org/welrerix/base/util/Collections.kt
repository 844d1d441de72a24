/*
 * Splits an iterable into two transformed lists by a predicate, and holds a private, unmodifiable
 * empty sorted set.
 */
package org.welrerix.base.util

import java.util.Collections
import java.util.SortedSet
import java.util.TreeSet

/**
 * Each element is tested and transformed once, and input order is kept. For example, [1, 2, 3]
 * with an isOdd predicate and an identity transform gives ([1, 3], [2]).
 */
fun <T, R> Iterable<T>.partition(
    predicate: (T) -> Boolean,
    transform: (T) -> R
): Pair<List<R>, List<R>> {
    val first = ArrayList<R>()
    val second = ArrayList<R>()
    for (element in this) {
        if (predicate(element)) {
            first += transform(element)
        } else {
            second += transform(element)
        }
    }
    return first to second
}

private val EMPTY_SORTED_SET: SortedSet<Any> = Collections.unmodifiableSortedSet(TreeSet<Any>())
