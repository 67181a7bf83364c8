/*
 * Typed list of ImmediateGetStatusBeanItem built on ArrayList; each Object-typed lookup or removal
 * checks the runtime type and hands matching arguments to a typed overload, which calls the
 * ArrayList method directly.
 */
package com.zenrenix.model;

import java.util.ArrayList;

public final class ImmediateGetStatusBean extends ArrayList<ImmediateGetStatusBeanItem>{

	public boolean contains(ImmediateGetStatusBeanItem element) {
		return super.contains(element);
	}

	public int indexOf(ImmediateGetStatusBeanItem element) {
		return super.indexOf(element);
	}

	public int lastIndexOf(ImmediateGetStatusBeanItem element) {
		return super.lastIndexOf(element);
	}

	public final ImmediateGetStatusBeanItem removeByIndex(int index) {
		return removeAt(index);
	}

	@Override
	public final boolean contains(Object element) {
		if (!(element instanceof ImmediateGetStatusBeanItem)) {
			return false;
		}
		return contains((ImmediateGetStatusBeanItem) element);
	}

	@Override
	public final int indexOf(Object element) {
		if (!(element instanceof ImmediateGetStatusBeanItem)) {
			return -1;
		}
		return indexOf((ImmediateGetStatusBeanItem) element);
	}

	@Override
	public final int lastIndexOf(Object element) {
		if (!(element instanceof ImmediateGetStatusBeanItem)) {
			return -1;
		}
		return lastIndexOf((ImmediateGetStatusBeanItem) element);
	}

	public boolean remove(ImmediateGetStatusBeanItem element) {
		return super.remove(element);
	}

	/**
	 * Any non-item, including null seen through an Object reference, returns false and leaves the
	 * list unchanged; for an item, only the first equal occurrence is removed.
	 */
	@Override
	public final boolean remove(Object element) {
		if (!(element instanceof ImmediateGetStatusBeanItem)) {
			return false;
		}
		return remove((ImmediateGetStatusBeanItem) element);
	}

	/**
	 * Delegates to ArrayList.remove(int), which shifts later items left and throws
	 * IndexOutOfBoundsException for an index outside 0..size-1.
	 */
	public ImmediateGetStatusBeanItem removeAt(int index) {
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
