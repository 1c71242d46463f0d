/*
 * Declares lookups of bank employees, agents, tellers, sub-organizations and user lists, keyed by
 * user ID or organization ID. Each failure surfaces as an AppException.
 */
package com.evletix.intserv.basic.auth.employee;

import com.evletix.intserv.basic.util.exception.AppException;

import java.util.List;
import java.util.Map;

public abstract interface EmployeeArch
{
  public abstract ISBankEmployee getBankEmployee(String userId, String bankCode, String branchCode, String tellerCode)
    throws AppException;

  public abstract ISAgentAgent getAgent(String userId)
    throws AppException;

  public abstract ISBankAgent getAgentInfo(String userId)
    throws AppException;

  public abstract ISAgentAgent getRenewAgent(String userId)
    throws AppException;

  public abstract String getAgentB(String userId)
    throws AppException;

  public abstract String getTeller(String userId, String organId)
    throws AppException;

  /**
   * Each sub-organization is returned as a Map rather than as a typed object.
   */
  public abstract List<Map> getSubOrganList(String organId)
    throws AppException;

  public abstract List getUserList(String organId, String roleId)
    throws AppException;
}
