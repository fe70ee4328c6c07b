// Stand-in for AndEngine's GenericPool: allocates its size up front; hands out the most recently
// recycled item first and allocates only when none is left.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	/** Every item the subclass allocates; the subclasses add to it. */
	public final ArrayList<T> mItems = new ArrayList<T>();
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	public GenericPool(final int pInitialSize) {
		for (int i = 0; i < pInitialSize; i++) {
			mAvailableItems.add(onAllocatePoolItem());
		}
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public void recyclePoolItem(final T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
