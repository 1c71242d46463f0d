/*
 * Key for EIS_MOBI_APP_TYPE wrapping one long app type; toString yields its decimal text, which
 * the DAO uses in error messages.
 */
package com.evletix.intserv.mservice.model.eismobiapptype;

import java.io.Serializable;

public class EisMobiAppTypePK implements Serializable {

    private long mlngAppType;
    
    public EisMobiAppTypePK( long pAppType ) {
        this.mlngAppType = pAppType;
    }

    public long getAppType() {
        return this.mlngAppType;
    }
    
    public int hashCode() {
        return String.valueOf(this.mlngAppType).hashCode();
    }

    public String toString() {
        return String.valueOf(this.mlngAppType);
    }

    /**
     * Keys are equal only for the same class and value; hashCode hashes the same decimal text, so
     * equal keys agree.
     */
    public boolean equals(Object obj) {
        return obj != null && this.getClass().equals(obj.getClass()) && this.mlngAppType == ((EisMobiAppTypePK) obj).mlngAppType;
    }
}
