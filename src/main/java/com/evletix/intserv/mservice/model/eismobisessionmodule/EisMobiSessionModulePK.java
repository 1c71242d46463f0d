/*
 * Wraps the long user id that the DAO binds as the USER_ID key; equals and hashCode both derive
 * from that id alone.
 */
package com.evletix.intserv.mservice.model.eismobisessionmodule;

import java.io.Serializable;

//VO对象：      EisMobiSessionModuleVO

public class EisMobiSessionModulePK implements Serializable {
	private long mlngUserId;
	public EisMobiSessionModulePK(long pUserId) {
		this.mlngUserId = pUserId;
	}
	public long getUserId() {
		return mlngUserId;
	}
	public int hashCode() {
		return String.valueOf(mlngUserId).hashCode();
	}
	public String toString() {
		return String.valueOf(mlngUserId);
	}
	public boolean equals(Object obj) {
		// Because the classes are compared with getClass, an instance of a subclass never equals a
		// plain key with the same id.
		return obj != null && getClass().equals(obj.getClass()) && this.mlngUserId == ((EisMobiSessionModulePK)obj).mlngUserId;
	}
}
