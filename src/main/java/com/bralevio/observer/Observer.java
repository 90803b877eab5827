package com.bralevio.observer;

/**
 * Callbacks that Observable sends to each registered observer.
 */
public interface Observer {
	void updateUI();
	void setIndex(int index);
}
