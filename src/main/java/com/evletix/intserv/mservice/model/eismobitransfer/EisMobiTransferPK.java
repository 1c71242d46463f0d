/*
 * Key holding one transfer id with no setter; equals, hashCode and toString all depend only on
 * that long.
 */
package com.evletix.intserv.mservice.model.eismobitransfer;

import java.io.Serializable;

public class EisMobiTransferPK implements Serializable {

 private long mlngTransferId;

 public EisMobiTransferPK(long pTransferId) {
     mlngTransferId = pTransferId;
 }

 public long getTransferId() {
     return mlngTransferId;
 }

 public int hashCode() {
     // Uses the hash of the decimal text: id 7 gives "7".hashCode() = 55. Equal ids always produce
     // equal text, which matches equals.
     return String.valueOf(mlngTransferId).hashCode();
 }

 public String toString() {
     return String.valueOf(mlngTransferId);
 }

 public boolean equals(Object obj) {
     // A null obj never compares equal. Exact class match means subclasses
     // never compare equal.
     if(obj == null || !this.getClass().equals(obj.getClass())) {
         return false;
     }
     EisMobiTransferPK pk = (EisMobiTransferPK)obj;
     return this.mlngTransferId == pk.mlngTransferId;
 }

}
