/*
 * Holds one EIS_MOBI_VERSION row as thirteen mutable fields, one per column, filled by the DAO's
 * fetch and read by its create and store binds. Getters and setters only store and return
 * references, with no checks or copies, so a Timestamp obtained from a getter is the same object
 * the VO keeps. Numeric columns other than the id are BigDecimal and may be null, while the id is
 * a primitive long.
 */
package com.evletix.intserv.mservice.model.eismobiversion;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 *ValueObject class for EIS_MOBI_VERSION
 */
public class EisMobiVersionVO implements Serializable {
   

	/**
	 * Defaults to 0; create and store bind it as given, so a caller that never sets it writes or
	 * targets id 0.
	 */
	private long mlngVersionId = 0;
    private BigDecimal mdecAppType = null;
    private String mstrReleaseCode = null;
    /**
     * This and the FCD timestamp are the only object fields with a non-null default, both set when
     * the VO is constructed, so a new VO inserted without setting them records that moment.
     */
    private Timestamp mdateReleaseTime = new Timestamp(new Date().getTime());
    private String mstrReleaseNotes = null;
    private BigDecimal mdecReleaseType = null;
    private BigDecimal mdecIsActive = null;
    private String mstrPlistUri = null;
    private BigDecimal mdecFileSize = null;
    private Timestamp mdateFcd = new Timestamp(new Date().getTime());
    private BigDecimal mdecFcu = null;
    private BigDecimal mdecIsHttps = null;
    private BigDecimal mdecLoadCount = null;

    public long getVersionId() {
        return mlngVersionId;
    }
    public void setVersionId(long pVersionId) {
        this.mlngVersionId = pVersionId;
    }

    public BigDecimal getAppType() {
        return mdecAppType;
    }
    public void setAppType(BigDecimal pAppType) {
        this.mdecAppType = pAppType;
    }

    public String getReleaseCode() {
        return mstrReleaseCode;
    }
    public void setReleaseCode(String pReleaseCode) {
        this.mstrReleaseCode = pReleaseCode;
    }

    public Timestamp getReleaseTime() {
        return mdateReleaseTime;
    }
    /**
     * Accepts null, which create and store then bind for RELEASE_TIME as is.
     */
    public void setReleaseTime(Timestamp pReleaseTime) {
        this.mdateReleaseTime = pReleaseTime;
    }

    public String getReleaseNotes() {
        return mstrReleaseNotes;
    }
    public void setReleaseNotes(String pReleaseNotes) {
        this.mstrReleaseNotes = pReleaseNotes;
    }

    public BigDecimal getReleaseType() {
        return mdecReleaseType;
    }
    public void setReleaseType(BigDecimal pReleaseType) {
        this.mdecReleaseType = pReleaseType;
    }

    public BigDecimal getIsActive() {
        return mdecIsActive;
    }
    public void setIsActive(BigDecimal pIsActive) {
        this.mdecIsActive = pIsActive;
    }

    public String getPlistUri() {
        return mstrPlistUri;
    }
    public void setPlistUri(String pPlistUri) {
        this.mstrPlistUri = pPlistUri;
    }

    public BigDecimal getFileSize() {
        return mdecFileSize;
    }
    public void setFileSize(BigDecimal pFileSize) {
        this.mdecFileSize = pFileSize;
    }

    public Timestamp getFcd() {
        return mdateFcd;
    }
    public void setFcd(Timestamp pFcd) {
        this.mdateFcd = pFcd;
    }

    public BigDecimal getFcu() {
        return mdecFcu;
    }
    public void setFcu(BigDecimal pFcu) {
        this.mdecFcu = pFcu;
    }

    public BigDecimal getIsHttps() {
        return mdecIsHttps;
    }
    public void setIsHttps(BigDecimal pIsHttps) {
        this.mdecIsHttps = pIsHttps;
    }
    
    public BigDecimal getLoadCount() {
        return mdecLoadCount;
    }
    public void setLoadCount(BigDecimal pLoadCount) {
        this.mdecLoadCount = pLoadCount;
    }


}
