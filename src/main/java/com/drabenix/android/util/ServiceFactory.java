/*
 * Hands out one shared ChoiceService, creating a ServiceUtil under the class lock on first use
 * unless setChoiceService stored one earlier.
 */
package com.drabenix.android.util;

public class ServiceFactory {

	private static ChoiceService instance; 
	
	public static ChoiceService getChoiceService() {
		synchronized (ServiceFactory.class) {
			if(instance == null) {
				instance = new ServiceUtil();
			}
			return instance;
		}
	}
	
	public static void setChoiceService(final ChoiceService instance) {
		ServiceFactory.instance = instance;
	}
	
}
