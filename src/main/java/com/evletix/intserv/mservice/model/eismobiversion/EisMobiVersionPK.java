/*
 * Wraps the long VERSION_ID of one EIS_MOBI_VERSION row with value equality for comparing and
 * hashing, and a decimal string that the DAO puts in its error messages.
 */
package com.evletix.intserv.mservice.model.eismobiversion;

import java.io.Serializable;

/**
 *Primary key class for EIS_MOBI_VERSION
 */
public class EisMobiVersionPK implements Serializable{
   

   

    private long mlngVersionId;
   

    /**
     * Construct the EisMobiVersion key class with all the key attribute
     */

    public EisMobiVersionPK(long pVersionId) {
        mlngVersionId = pVersionId;
    }
 
    public long getVersionId(){return mlngVersionId;}    


    @Override
    public int hashCode() {
        // Equal ids give equal strings and so equal hashes, keeping this consistent with equals.
        return String.valueOf(mlngVersionId).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(mlngVersionId);
    }
    
    @Override
    public boolean equals(Object obj) {
        // Requires the exact same class, so a subclass instance never equals a base instance.
        return obj != null && getClass().equals( obj.getClass()) && mlngVersionId == ((EisMobiVersionPK) obj).mlngVersionId ;
    }
    

}
