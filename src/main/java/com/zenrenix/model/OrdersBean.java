/*
 * Typed ArrayList of OrdersBeanItem; the Object-typed overrides guard with instanceof and then
 * call typed overloads, which reach the ArrayList implementation through super.
 */
package com.zenrenix.model;

import java.util.ArrayList;

/**
 *  会员流水号
 */
public final class OrdersBean extends ArrayList<OrdersBeanItem>{

	public boolean contains(OrdersBeanItem element) {
		return super.contains(element);
	}

	public int indexOf(OrdersBeanItem element) {
		return super.indexOf(element);
	}

	public int lastIndexOf(OrdersBeanItem element) {
		return super.lastIndexOf(element);
	}

	public final OrdersBeanItem removeByIndex(int index) {
		return removeAt(index);
	}

	@Override
	public final boolean contains(Object element) {
		if (!(element instanceof OrdersBeanItem)) {
			return false;
		}
		return contains((OrdersBeanItem) element);
	}

	@Override
	public final int indexOf(Object element) {
		if (!(element instanceof OrdersBeanItem)) {
			return -1;
		}
		return indexOf((OrdersBeanItem) element);
	}

	@Override
	public final int lastIndexOf(Object element) {
		// lastIndexOf scans from the end, so with equal items at 0 and 3 it returns 3 while
		// indexOf returns 0; wrong types give -1.
		if (!(element instanceof OrdersBeanItem)) {
			return -1;
		}
		return lastIndexOf((OrdersBeanItem) element);
	}

	public boolean remove(OrdersBeanItem element) {
		return super.remove(element);
	}

	@Override
	public final boolean remove(Object element) {
		if (!(element instanceof OrdersBeanItem)) {
			return false;
		}
		return remove((OrdersBeanItem) element);
	}

	public OrdersBeanItem removeAt(int index) {
		return super.remove(index);
	}

	/**
	 * Final and routed through getSize(), which must keep calling super.size() to avoid recursing
	 * back here.
	 */
	@Override
	public final int size() {
		return getSize();
	}

	public int getSize() {
		return super.size();
	}

}
