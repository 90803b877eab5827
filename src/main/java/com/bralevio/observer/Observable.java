/*
 * Process-wide singleton holding the shared jokes list and sending two notifications, a UI refresh
 * and a new index, to every observer registered in the inherited mObservers list.
 */
package com.bralevio.observer;

import com.bralevio.bean.Detail;

import java.util.ArrayList;
import java.util.List;

public class Observable extends ListObservable<Observer>{
	private static Observable instance;
	public List<Detail> jokes = new ArrayList<Detail>();
	private Observable(){
		
	}
	
	public static Observable getInstance(){
		if(instance == null){
			instance = new Observable();
		}
		return instance;
	}
	
	public void notifyUI() {
		for(Observer o : mObservers){
			o.updateUI();
		}
	}
	
	public void notifyIndex(int index){
		for(Observer o : mObservers){
			o.setIndex(index);
		}
	}
}
