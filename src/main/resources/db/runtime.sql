-- Runtime services (com.evletix.intserv.basic.runtime.**): database objects they call.
-- Load after the gateway schema: mysql -uintserv -pintserv -h127.0.0.1 intserv < runtime.sql
SET sql_mode=ORACLE;
DELIMITER //

-- pkg_sys.rec_lock / rec_unlock (RecLock): a record is locked by setting SYS_DEALING='Y' and SYS_EVENT_CLERK
-- to the clerk on the rows that p_where selects in p_table. o_status 0 = done, 1 = rows locked by another clerk.
CREATE OR REPLACE PACKAGE pkg_sys AS
  PROCEDURE rec_lock(p_table VARCHAR2, p_where VARCHAR2, p_clerk VARCHAR2, o_status OUT INT, o_desc OUT VARCHAR2);
  PROCEDURE rec_unlock(p_table VARCHAR2, p_where VARCHAR2, p_clerk VARCHAR2, o_status OUT INT, o_desc OUT VARCHAR2);
END;
//

CREATE OR REPLACE PACKAGE BODY pkg_sys AS
  PROCEDURE locked_by_other(p_table VARCHAR2, p_where VARCHAR2, p_clerk VARCHAR2, o_status OUT INT, o_desc OUT VARCHAR2) AS
  BEGIN
    EXECUTE IMMEDIATE 'select count(*) into @pkg_sys_locked from ' || p_table
      || ' where (' || p_where || ') and sys_dealing=''Y'' and sys_event_clerk<>?' USING p_clerk;
    IF @pkg_sys_locked > 0 THEN
      o_status := 1;
      o_desc := 'locked by another clerk';
    ELSE
      o_status := 0;
      o_desc := NULL;
    END IF;
  END;

  PROCEDURE rec_lock(p_table VARCHAR2, p_where VARCHAR2, p_clerk VARCHAR2, o_status OUT INT, o_desc OUT VARCHAR2) AS
  BEGIN
    EXECUTE IMMEDIATE 'update ' || p_table || ' set sys_dealing=''Y'', sys_event_clerk=?'
      || ' where (' || p_where || ') and (sys_dealing is null or sys_dealing<>''Y'' or sys_event_clerk=?)'
      USING p_clerk, p_clerk;
    locked_by_other(p_table, p_where, p_clerk, o_status, o_desc);
  END;

  PROCEDURE rec_unlock(p_table VARCHAR2, p_where VARCHAR2, p_clerk VARCHAR2, o_status OUT INT, o_desc OUT VARCHAR2) AS
  BEGIN
    EXECUTE IMMEDIATE 'update ' || p_table || ' set sys_dealing=''N'''
      || ' where (' || p_where || ') and sys_dealing=''Y'' and sys_event_clerk=?'
      USING p_clerk;
    locked_by_other(p_table, p_where, p_clerk, o_status, o_desc);
  END;
END;
//
DELIMITER ;
