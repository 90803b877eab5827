/*
 * Registration and removal both lock the observer list, so calls from different threads cannot
 * interleave on it; mObservers is protected so subclasses can reach it.
 */
package com.bralevio.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered observers; an observer already registered is not added twice, and an
 * unregistered one is dropped.
 */
public class ListObservable<T> {
	protected final List<T> mObservers = new ArrayList<T>();

	public void registerObserver(T observer) {
		synchronized (mObservers) {
			// Duplicates are judged by equals.
			if (!mObservers.contains(observer)) {
				mObservers.add(observer);
			}
		}
	}

	public void unregisterObserver(T observer) {
		synchronized (mObservers) {
			mObservers.remove(observer);
		}
	}
}
