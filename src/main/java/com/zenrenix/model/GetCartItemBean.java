/*
 * A list of cart items whose Object-typed contains, indexOf, lastIndexOf and remove first check
 * the argument's type. An argument that is not a GetCartItemBeanItem, null included, returns false
 * or -1 without searching. Matching items go through the typed overloads to ArrayList, so equality
 * follows the item's equals method.
 */
package com.zenrenix.model;

import java.util.ArrayList;

public final class GetCartItemBean extends ArrayList<GetCartItemBeanItem> {
    public boolean contains(GetCartItemBeanItem getCartItemBeanItem) {
        return super.contains(getCartItemBeanItem);
    }

    /**
     * The cast makes overload resolution choose contains(GetCartItemBeanItem), which calls super;
     * without the cast this method would call itself.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof GetCartItemBeanItem) {
            return contains((GetCartItemBeanItem) obj);
        }
        return false;
    }

    public int indexOf(GetCartItemBeanItem getCartItemBeanItem) {
        return super.indexOf(getCartItemBeanItem);
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof GetCartItemBeanItem) {
            return indexOf((GetCartItemBeanItem) obj);
        }
        return -1;
    }

    public int lastIndexOf(GetCartItemBeanItem getCartItemBeanItem) {
        return super.lastIndexOf(getCartItemBeanItem);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof GetCartItemBeanItem) {
            return lastIndexOf((GetCartItemBeanItem) obj);
        }
        return -1;
    }

    public boolean remove(GetCartItemBeanItem getCartItemBeanItem) {
        return super.remove(getCartItemBeanItem);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof GetCartItemBeanItem) {
            return remove((GetCartItemBeanItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    /**
     * Delegates to getSize, which reads super.size(), so the two methods never call each other in
     * a loop.
     */
    public final int size() {
        return getSize();
    }

    /**
     * Removes by position through ArrayList's remove(int), so an index is never treated as an
     * element to search for; an index outside 0 to size() - 1 throws IndexOutOfBoundsException.
     */
    public GetCartItemBeanItem removeAt(int i) {
        return super.remove(i);
    }

    public final GetCartItemBeanItem removeByIndex(int i) {
        return removeAt(i);
    }
}
