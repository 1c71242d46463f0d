/*
 * Wraps a user id as the lookup key for the session log DAO; equality, hash code and string form
 * all derive from that one long.
 */
package com.evletix.intserv.mservice.model.eismobisessionlog;

import java.io.Serializable;

/**
 * 手机用户登入日志表
 */

public class EisMobiSessionLogPK implements Serializable
{
    private long mlngUserId;

    public EisMobiSessionLogPK(long pUserId)
    {
        mlngUserId = pUserId;
    }

    public long getUserId()
    {
        return mlngUserId;
    }

    public int hashCode()
    {
        // Hashes the decimal text, which stays consistent with equals because equal ids give equal
        // text.
        return String.valueOf(mlngUserId).hashCode();
    }

    public String toString()
    {
        return String.valueOf(mlngUserId);
    }

    public boolean equals(Object obj)
    {
        return obj != null && getClass().equals(obj.getClass()) && mlngUserId == ((EisMobiSessionLogPK) obj).mlngUserId;
    }

}
