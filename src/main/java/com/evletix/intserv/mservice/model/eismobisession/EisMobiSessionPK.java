/*
 * Wraps one long session id as an immutable, serializable key whose equality, hash and text form
 * all come only from that id.
 */
package com.evletix.intserv.mservice.model.eismobisession;

import java.io.Serializable;

public class EisMobiSessionPK implements Serializable{

	
	private long mlngSessionId;
	
	
	public EisMobiSessionPK(long pSessionId) {
		this.mlngSessionId=pSessionId;
	}
	
	public long getSessionId() {
		return this.mlngSessionId;
	}
	
	/**
	 * Hashes the decimal text of the id, so equal ids always give equal hashes, matching equals;
	 * for example id 42 hashes as "42".
	 */
	public int hashCode() {
		return String.valueOf(mlngSessionId).hashCode();                                                                       
    }                                                                               
                                                                                    
    
    public String toString() {                                                      
        return String.valueOf(mlngSessionId);                                                                      
    }                                                                               
                                                                                    
     
    /**
     * Requires the exact same runtime class, so an instance of a subclass is never equal to an
     * instance of this class, even with the same id.
     */
    public boolean equals(Object obj){                                              
                                                                                    
        return obj != null && this.getClass().equals(obj.getClass()) &&                            
                mlngSessionId == ((EisMobiSessionPK)obj).mlngSessionId;                                 
    }                                      

}
