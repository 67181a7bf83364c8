/*
 * Final ArrayList of OrderDetailBeanItem: the typed contains, indexOf, lastIndexOf and remove call
 * ArrayList directly, while their Object overrides return false or -1 for any other type and
 * otherwise cast and forward.
 */
package com.zenrenix.model;

import java.util.ArrayList;

/**
 * 訂單詳情
 */
public final class OrderDetailBean extends ArrayList<OrderDetailBeanItem>{

	public boolean contains(OrderDetailBeanItem element) {
		return super.contains(element);
	}

	public int indexOf(OrderDetailBeanItem element) {
		return super.indexOf(element);
	}

	public int lastIndexOf(OrderDetailBeanItem element) {
		return super.lastIndexOf(element);
	}

	/**
	 * Same as removeAt: returns the removed item and throws on an index outside the list.
	 */
	public final OrderDetailBeanItem removeByIndex(int index) {
		return removeAt(index);
	}

	@Override
	public final boolean contains(Object element) {
		if (!(element instanceof OrderDetailBeanItem)) {
			return false;
		}
		return contains((OrderDetailBeanItem) element);
	}

	@Override
	public final int indexOf(Object element) {
		// Non-items, and null reached through an Object reference, give -1 without scanning; a
		// match gives the first equal item's index, e.g. 2 for the third element.
		if (!(element instanceof OrderDetailBeanItem)) {
			return -1;
		}
		return indexOf((OrderDetailBeanItem) element);
	}

	@Override
	public final int lastIndexOf(Object element) {
		if (!(element instanceof OrderDetailBeanItem)) {
			return -1;
		}
		return lastIndexOf((OrderDetailBeanItem) element);
	}

	public boolean remove(OrderDetailBeanItem element) {
		return super.remove(element);
	}

	@Override
	public final boolean remove(Object element) {
		if (!(element instanceof OrderDetailBeanItem)) {
			return false;
		}
		return remove((OrderDetailBeanItem) element);
	}

	public OrderDetailBeanItem removeAt(int index) {
		return super.remove(index);
	}

	@Override
	public final int size() {
		return getSize();
	}

	public int getSize() {
		return super.size();
	}

}
