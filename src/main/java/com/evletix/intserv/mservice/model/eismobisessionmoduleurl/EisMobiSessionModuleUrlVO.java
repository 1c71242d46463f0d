/*
 * Mutable holder for one row's user id and URL. A new instance has id 0 and a null URL.
 */
package com.evletix.intserv.mservice.model.eismobisessionmoduleurl;

import java.io.Serializable;

public class EisMobiSessionModuleUrlVO implements Serializable {

  private long mlngUserId=0;
  private String mstrUrl=null;

  public long getUserId() {
      return mlngUserId;
  }

  public void setUserId(long pUserId) {
      mlngUserId= pUserId;
  }

  public String getUrl() {
      return mstrUrl;
  }

  public void setUrl(String pUrl) {
      mstrUrl= pUrl;
  }

}
