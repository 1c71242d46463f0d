/*
 * Extends AgentWsqdBO with one boolean selection flag that starts false and changes only through
 * its setter.
 */
package com.evletix.renewal.bo.agent;

import bo.AgentWsqdBO;

public class AgentWsqdBOEx extends AgentWsqdBO{
	
	private boolean isThisSelected = false;

	public boolean isThisSelected() {
		return isThisSelected;
	}

	public void setThisSelected(boolean isThisSelected) {
		this.isThisSelected = isThisSelected;
	}
	
}
