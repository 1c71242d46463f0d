/*
 * Mutable holder for one EIS_MOBI_TRANSFER row: a long transfer id and four string columns.
 * EisMobiTransferDAO.fetch fills it, and the DAO's insert and update methods read it. A new
 * instance starts with id 0 and every string null.
 */
package com.evletix.intserv.mservice.model.eismobitransfer;

import java.io.Serializable;

public class EisMobiTransferVO implements Serializable {

  private long mlngTransferId=0;
  private String mstrName=null;
  private String mstrUrl=null;
  private String mstrPlantId=null;
  private String mstrProtocolType=null;

  public long getTransferId() {
      return mlngTransferId;
  }

  public void setTransferId(long pTransferId) {
      mlngTransferId= pTransferId;
  }

  public String getName() {
      return mstrName;
  }

  public void setName(String pName) {
      mstrName= pName;
  }

  public String getUrl() {
      return mstrUrl;
  }

  public void setUrl(String pUrl) {
      mstrUrl= pUrl;
  }

  public String getPlantId() {
      return mstrPlantId;
  }

  public void setPlantId(String pPlantId) {
      mstrPlantId= pPlantId;
  }

  public String getProtocolType() {
      return mstrProtocolType;
  }

  public void setProtocolType(String pProtocolType) {
      mstrProtocolType= pProtocolType;
  }

}
