/*
 * A final ArrayList of GetTSPGSalesAuthorizationBeanItem whose Object-typed contains, indexOf,
 * lastIndexOf and remove first check the argument's type and then forward to typed overloads that
 * call the ArrayList versions. size() goes through getSize(), and removeByIndex goes through
 * removeAt.
 */
package com.zenrenix.model;

import java.util.ArrayList;

/**
 * 业代关系查询
 */
public final class GetTSPGSalesAuthorizationBean extends ArrayList<GetTSPGSalesAuthorizationBeanItem>{

	public boolean contains(GetTSPGSalesAuthorizationBeanItem element) {
		return super.contains(element);
	}

	public int indexOf(GetTSPGSalesAuthorizationBeanItem element) {
		return super.indexOf(element);
	}

	public int lastIndexOf(GetTSPGSalesAuthorizationBeanItem element) {
		return super.lastIndexOf(element);
	}

	public final GetTSPGSalesAuthorizationBeanItem removeByIndex(int index) {
		return removeAt(index);
	}

	@Override
	public final boolean contains(Object element) {
		// A null or foreign object passed as Object fails instanceof, so the answer is false
		// without any search; a literal null binds to the more specific typed overload instead and
		// is searched for.
		if (!(element instanceof GetTSPGSalesAuthorizationBeanItem)) {
			return false;
		}
		return contains((GetTSPGSalesAuthorizationBeanItem) element);
	}

	@Override
	public final int indexOf(Object element) {
		if (!(element instanceof GetTSPGSalesAuthorizationBeanItem)) {
			return -1;
		}
		return indexOf((GetTSPGSalesAuthorizationBeanItem) element);
	}

	@Override
	public final int lastIndexOf(Object element) {
		if (!(element instanceof GetTSPGSalesAuthorizationBeanItem)) {
			return -1;
		}
		return lastIndexOf((GetTSPGSalesAuthorizationBeanItem) element);
	}

	public boolean remove(GetTSPGSalesAuthorizationBeanItem element) {
		return super.remove(element);
	}

	@Override
	public final boolean remove(Object element) {
		if (!(element instanceof GetTSPGSalesAuthorizationBeanItem)) {
			return false;
		}
		return remove((GetTSPGSalesAuthorizationBeanItem) element);
	}

	public GetTSPGSalesAuthorizationBeanItem removeAt(int index) {
		return super.remove(index);
	}

	@Override
	public final int size() {
		return getSize();
	}

	/**
	 * Must call super.size(), not size(), since size() forwards here and would recurse.
	 */
	public int getSize() {
		return super.size();
	}

}
