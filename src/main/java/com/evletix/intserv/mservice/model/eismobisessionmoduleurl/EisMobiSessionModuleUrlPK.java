/*
 * Key holding one user id with no setter; equals, hashCode and toString all derive from that
 * single long.
 */
package com.evletix.intserv.mservice.model.eismobisessionmoduleurl;

import java.io.Serializable;

public class EisMobiSessionModuleUrlPK implements Serializable {

 private long mlngUserId;

 public EisMobiSessionModuleUrlPK(long pUserId) {
     mlngUserId = pUserId;
 }

 public long getUserId() {
     return mlngUserId;
 }

 public int hashCode() {
     // Hashes the decimal text: 42 gives "42".hashCode(), which is 52*31+50 = 1662. Equal ids give
     // equal strings, which keeps this consistent with equals.
     return String.valueOf(mlngUserId).hashCode();
 }

 public String toString() {
     return String.valueOf(mlngUserId);
 }

 public boolean equals(Object obj) {
     // A null obj never compares equal. Exact class match means subclasses
     // never compare equal.
     if(obj == null || !this.getClass().equals(obj.getClass())) {
         return false;
     }
     EisMobiSessionModuleUrlPK pk = (EisMobiSessionModuleUrlPK)obj;
     return this.mlngUserId == pk.mlngUserId;
 }

}
