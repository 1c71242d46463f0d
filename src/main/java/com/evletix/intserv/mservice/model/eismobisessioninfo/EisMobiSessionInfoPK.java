package com.evletix.intserv.mservice.model.eismobisessioninfo;

import java.io.Serializable;

/** 
 * EIS_MOBI_SESSION_INFO 主键类 
 */

public class EisMobiSessionInfoPK implements Serializable{
    // Fields    
    private long mlngUserId;
    
    public EisMobiSessionInfoPK(long pUserId) {
    	mlngUserId = pUserId;
    }
    
	/**
	 * @return long 返回 userId	 */
	public long getUserId() {
		return mlngUserId;
	}
	/** hashcode 
	 * @return userId 字符串的 hashcode
	 */
	public int hashCode() {
		// Hashes the decimal text of the id, so equal ids always give equal hash codes, matching
		// equals().
		return String.valueOf(mlngUserId).hashCode();
	}
	/** UserId 
	 * @return userId 字符串
	 */
	public String toString() {
		return String.valueOf(mlngUserId);
	}
	/** 比较 userId 
	 * @param obj
	 * @return
	 */
	public boolean equals(Object obj) {
		// The classes must match exactly, so a subclass instance never equals an instance of this
		// class.
		return obj != null && (this.getClass().equals(obj.getClass())) && mlngUserId == ((EisMobiSessionInfoPK) obj).mlngUserId;
	}
}
