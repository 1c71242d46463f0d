-- 移动网关与统一认证的数据库结构（MariaDB，sql_mode=ORACLE）
-- 建库建用户：intserv-user.sql（root 执行）；之后：mysql -uintserv -pintserv intserv < intserv-schema.sql && ... < intserv-data.sql
SET sql_mode=ORACLE;

-- ---------------------------------------------------------------- 统一认证（SSO）
CREATE TABLE IF NOT EXISTS is_ac_plant (
  plant_id        NUMBER(5) PRIMARY KEY,
  plant_name      VARCHAR2(100),
  url_base        VARCHAR2(300),
  url_base_cross  VARCHAR2(300),
  online_limit    NUMBER(8)
);

CREATE TABLE IF NOT EXISTS is_ac_plant_online (
  plant_id        NUMBER(5),
  server_addr     VARCHAR2(100),
  server_id       VARCHAR2(100),
  online_count    NUMBER(8),
  update_time     DATE
);

CREATE TABLE IF NOT EXISTS is_ac_user_cate (
  user_cate       NUMBER(5) PRIMARY KEY,
  cate_name       VARCHAR2(100),
  verify_plant_id VARCHAR2(10),
  max_fail_times  NUMBER(3),
  lock_minutes    NUMBER(6),
  pwd_valid_days  NUMBER(6),
  session_time    NUMBER(8)
);

CREATE TABLE IF NOT EXISTS t_company_organ (
  organ_id        VARCHAR2(20) PRIMARY KEY,
  organ_name      VARCHAR2(200),
  abbr_name       VARCHAR2(100)
);

CREATE TABLE IF NOT EXISTS is_ac_user (
  user_id           NUMBER(12) PRIMARY KEY,
  user_name         VARCHAR2(50) NOT NULL UNIQUE,
  real_name         VARCHAR2(100),
  certi_code        VARCHAR2(30),
  user_cate         NUMBER(5),
  head_id           NUMBER(12) DEFAULT 0,
  organ_id          VARCHAR2(20),
  dept_code         VARCHAR2(20),
  password          VARCHAR2(100),
  raw_staff_id      NUMBER(12),
  raw_staff_code    VARCHAR2(30),
  pwd_change        DATE,
  disabled          CHAR(1) DEFAULT 'N',
  latest_login_time DATE,
  is_locked         NUMBER(1) DEFAULT 0,
  encryption        NUMBER(1) DEFAULT 1,
  locked_time       DATE,
  locked_type       NUMBER(1),
  is_first_login    NUMBER(1) DEFAULT 0,
  failtimes         NUMBER(3) DEFAULT 0,
  pwd_need_change   CHAR(1) DEFAULT 'N',
  expire_date       DATE
);

CREATE TABLE IF NOT EXISTS is_ac_user_role (
  user_id         NUMBER(12),
  role_id         NUMBER(10),
  PRIMARY KEY (user_id, role_id)
);

CREATE TABLE IF NOT EXISTS is_ac_module (
  module_id       VARCHAR2(20) PRIMARY KEY,
  parent_id       VARCHAR2(20),
  plant_id        NUMBER(5),
  module_name     VARCHAR2(100),
  url             VARCHAR2(300),
  view_order      NUMBER(5),
  is_leaf         CHAR(1)
);

CREATE TABLE IF NOT EXISTS is_ac_role_module (
  role_id         NUMBER(10),
  module_id       VARCHAR2(20),
  PRIMARY KEY (role_id, module_id)
);

CREATE TABLE IF NOT EXISTS is_ac_module_url (
  module_id       VARCHAR2(20),
  url             VARCHAR2(300)
);

CREATE TABLE IF NOT EXISTS is_ac_session (
  session_id      NUMBER(12) PRIMARY KEY,
  user_id         NUMBER(12),
  plant_id        NUMBER(5),
  auth_token      VARCHAR2(100),
  plant_sid       VARCHAR2(100),
  login_ip        VARCHAR2(50),
  login_time      DATE,
  latest_time     DATE
);

CREATE TABLE IF NOT EXISTS is_ac_wink (
  wink_token      VARCHAR2(100) PRIMARY KEY,
  user_id         NUMBER(12),
  plant_id        NUMBER(5),
  dst_plant_id    NUMBER(5),
  auth_token      VARCHAR2(100),
  used            CHAR(1) DEFAULT 'N',
  create_time     DATE
);

CREATE TABLE IF NOT EXISTS is_ac_user_trace (
  trace_id        NUMBER(12) PRIMARY KEY,
  user_id         NUMBER(12),
  oper_type       NUMBER(3),
  oper_result     NUMBER(3),
  success_msg     VARCHAR2(500),
  fail_msg        VARCHAR2(500),
  oper_user_id    NUMBER(12),
  ip_addr         VARCHAR2(50),
  plant_id        NUMBER(5),
  oper_time       DATE
);

CREATE TABLE IF NOT EXISTS is_bank_password_config (
  sys_no          VARCHAR2(10) PRIMARY KEY,
  change_time     VARCHAR2(10),
  complexity      VARCHAR2(10),
  encryption      VARCHAR2(10),
  error_times     VARCHAR2(10),
  failure_time    VARCHAR2(10),
  maximum         VARCHAR2(10),
  session_time    VARCHAR2(10)
);

CREATE SEQUENCE IF NOT EXISTS seis_ac_session__id START WITH 1000;
CREATE SEQUENCE IF NOT EXISTS seis_ac_user_trace__id START WITH 1000;

-- ---------------------------------------------------------------- 移动网关
CREATE TABLE IF NOT EXISTS eis_mobi_app_cate (
  app_cate        NUMBER(5) PRIMARY KEY,
  cate_name       VARCHAR2(100)
);

CREATE TABLE IF NOT EXISTS eis_mobi_app_type (
  app_type        NUMBER(5) PRIMARY KEY,
  app_cate        NUMBER(5),
  app_name        VARCHAR2(100),
  app_abbr        VARCHAR2(50),
  app_schema      VARCHAR2(100),
  store_path      VARCHAR2(200),
  icon_file       VARCHAR2(200),
  is_product      NUMBER(1),
  os_type         NUMBER(2),
  device_type     NUMBER(2),
  app_status      NUMBER(1),
  load_count      NUMBER(10),
  plant_id        NUMBER(5)
);

CREATE TABLE IF NOT EXISTS eis_mobi_device_type (
  key_type        NUMBER(2) PRIMARY KEY,
  type_name       VARCHAR2(50)
);

CREATE TABLE IF NOT EXISTS eis_mobi_device (
  device_id       NUMBER(10) PRIMARY KEY,
  device_type     NUMBER(2),
  device_code     VARCHAR2(100),
  device_desc     VARCHAR2(200),
  effective_time  DATE,
  invalid_time    DATE,
  status          NUMBER(2),
  fcd             DATE,
  fcu             NUMBER(12),
  lcd             DATE,
  lcu             NUMBER(12)
);

CREATE TABLE IF NOT EXISTS eis_mobi_version (
  version_id      NUMBER(10) PRIMARY KEY,
  app_type        NUMBER(5),
  release_code    VARCHAR2(30),
  release_time    DATE,
  release_notes   VARCHAR2(2000),
  release_type    NUMBER(2),
  is_active       NUMBER(1),
  plist_uri       VARCHAR2(500),
  file_size       NUMBER(12),
  fcd             DATE,
  fcu             NUMBER(12),
  is_https        NUMBER(1),
  load_count      NUMBER(10)
);

CREATE TABLE IF NOT EXISTS eis_mobi_download_info (
  load_id         NUMBER(12) PRIMARY KEY,
  load_source     VARCHAR2(50),
  version_id      NUMBER(10),
  app_type        NUMBER(5),
  load_time       DATE,
  ip_address      VARCHAR2(50)
);

-- 安装包下载地址（运维指定顺序 view_order、可下载次数 num、可下载时段 min_time~max_time 点）
CREATE TABLE IF NOT EXISTS eis_mobi_download_path (
  app_type        NUMBER(5),
  release_type    NUMBER(2),
  view_order      NUMBER(3),
  num             NUMBER(8),
  min_time        NUMBER(2),
  max_time        NUMBER(2),
  download_path   VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS eis_mobi_transfer (
  transfer_id     NUMBER(10) PRIMARY KEY,
  name            VARCHAR2(100),
  url             VARCHAR2(200),
  plant_id        VARCHAR2(10),
  protocol_type   VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS eis_mobi_session (
  session_id      NUMBER(12) PRIMARY KEY,
  user_id         NUMBER(12),
  user_name       VARCHAR2(50),
  device_type     NUMBER(2),
  device_id       VARCHAR2(100),
  app_type        NUMBER(5),
  release_code    VARCHAR2(30),
  create_time     DATE,
  mobile_token    VARCHAR2(100),
  auth_token      VARCHAR2(100),
  rand_seed       NUMBER(12),
  latest_sid      VARCHAR2(100),
  latest_ip       VARCHAR2(50),
  latest_time     DATE,
  access_time     DATE,
  beat_time       DATE
);

CREATE TABLE IF NOT EXISTS eis_mobi_session_info (
  user_id            NUMBER(12) PRIMARY KEY,
  user_name          VARCHAR2(50),
  real_name          VARCHAR2(100),
  certi_code         VARCHAR2(30),
  user_cate          NUMBER(5),
  head_id            NUMBER(12),
  organ_id           VARCHAR2(20),
  dept_code          VARCHAR2(20),
  password           VARCHAR2(100),
  raw_staff_id       NUMBER(12),
  pwd_change         DATE,
  disabled           CHAR(1),
  latest_active_time DATE,
  is_locked          NUMBER(1),
  encryption         NUMBER(1),
  locked_time        DATE,
  locked_type        NUMBER(1),
  is_first_login     NUMBER(1),
  failtimes          NUMBER(3),
  is_alive           CHAR(1),
  plant_id           NUMBER(5),
  raw_staff_code     VARCHAR2(30)
);

CREATE TABLE IF NOT EXISTS eis_mobi_session_device (
  user_id         NUMBER(12) PRIMARY KEY,
  device_type     VARCHAR2(10),
  device_code     VARCHAR2(100),
  auth_token      VARCHAR2(100)
);

CREATE TABLE IF NOT EXISTS eis_mobi_session_module (
  user_id         NUMBER(12),
  module_id       VARCHAR2(20),
  parent_id       VARCHAR2(20),
  plant_id        NUMBER(5),
  module_name     VARCHAR2(100),
  view_order      NUMBER(5),
  is_leaf         CHAR(1),
  url             VARCHAR2(300),
  level_num       NUMBER(3)
);

CREATE TABLE IF NOT EXISTS eis_mobi_session_module_url (
  user_id         NUMBER(12),
  url             VARCHAR2(300)
);

CREATE TABLE IF NOT EXISTS eis_mobi_session_log (
  user_id         NUMBER(12),
  user_name       VARCHAR2(50),
  real_name       VARCHAR2(100),
  certi_code      VARCHAR2(30),
  user_cate       NUMBER(5),
  head_id         NUMBER(12),
  organ_id        VARCHAR2(20),
  dept_code       VARCHAR2(20),
  device_type     VARCHAR2(10),
  device_code     VARCHAR2(100),
  login_ip        VARCHAR2(50),
  plant_id        VARCHAR2(10),
  login_time      DATE
);

CREATE TABLE IF NOT EXISTS eis_mobi_access_log (
  access_id       NUMBER(12) PRIMARY KEY,
  user_id         NUMBER(12),
  user_name       VARCHAR2(50),
  device_type     NUMBER(2),
  device_id       VARCHAR2(100),
  app_type        NUMBER(5),
  release_code    VARCHAR2(30),
  access_time     DATE,
  access_url      VARCHAR2(300)
);

-- 按列顺序插入（不带列名）：ID、用户名、访问路径、时间
CREATE TABLE IF NOT EXISTS eis_mobi_session_access_log (
  access_id       NUMBER(12) PRIMARY KEY,
  user_name       VARCHAR2(50),
  url_path        VARCHAR2(300),
  access_time     DATE
);

CREATE SEQUENCE IF NOT EXISTS seis_mobi_session__id START WITH 1000;
CREATE SEQUENCE IF NOT EXISTS seis_mobi_access_log__id START WITH 1000;
CREATE SEQUENCE IF NOT EXISTS SEIS_MOBI_VERSION__ID START WITH 1000;
CREATE SEQUENCE IF NOT EXISTS SEIS_MOBI_DOWNLOAD__ID START WITH 1000;
CREATE SEQUENCE IF NOT EXISTS EIS_MOBI_SESSION_ACCESS__ID START WITH 1000;

-- ---------------------------------------------------------------- 大写表名
-- Oracle 的表名不分大小写，代码中同一张表有大写、小写两种写法；MariaDB 在 Linux 上区分大小写，
-- 故表以小写建立，另以大写名建立同名视图（单表视图，可查询、插入、修改、删除）。
CREATE OR REPLACE VIEW EIS_MOBI_APP_CATE AS SELECT * FROM eis_mobi_app_cate;
CREATE OR REPLACE VIEW EIS_MOBI_APP_TYPE AS SELECT * FROM eis_mobi_app_type;
CREATE OR REPLACE VIEW EIS_MOBI_DEVICE AS SELECT * FROM eis_mobi_device;
CREATE OR REPLACE VIEW EIS_MOBI_DEVICE_TYPE AS SELECT * FROM eis_mobi_device_type;
CREATE OR REPLACE VIEW EIS_MOBI_DOWNLOAD_INFO AS SELECT * FROM eis_mobi_download_info;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION AS SELECT * FROM eis_mobi_session;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION_ACCESS_LOG AS SELECT * FROM eis_mobi_session_access_log;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION_DEVICE AS SELECT * FROM eis_mobi_session_device;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION_INFO AS SELECT * FROM eis_mobi_session_info;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION_LOG AS SELECT * FROM eis_mobi_session_log;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION_MODULE AS SELECT * FROM eis_mobi_session_module;
CREATE OR REPLACE VIEW EIS_MOBI_SESSION_MODULE_URL AS SELECT * FROM eis_mobi_session_module_url;
CREATE OR REPLACE VIEW EIS_MOBI_TRANSFER AS SELECT * FROM eis_mobi_transfer;
CREATE OR REPLACE VIEW EIS_MOBI_VERSION AS SELECT * FROM eis_mobi_version;
CREATE OR REPLACE VIEW IS_AC_USER AS SELECT * FROM is_ac_user;
CREATE OR REPLACE VIEW T_COMPANY_ORGAN AS SELECT * FROM t_company_organ;

-- ---------------------------------------------------------------- MariaDB 缺少的 Oracle 函数与存储过程
DELIMITER //

-- TO_DATE(字符串, Oracle格式)：支持 yyyy mm dd hh24 mi ss
CREATE OR REPLACE FUNCTION to_date(p_str VARCHAR2, p_fmt VARCHAR2) RETURN DATE AS
  f VARCHAR2(100);
BEGIN
  f := LOWER(p_fmt);
  f := REPLACE(f, 'yyyy', '%Y');
  f := REPLACE(f, 'hh24', '%H');
  f := REPLACE(f, 'mi', '%i');
  f := REPLACE(f, 'mm', '%m');
  f := REPLACE(f, 'dd', '%d');
  f := REPLACE(f, 'ss', '%s');
  RETURN STR_TO_DATE(p_str, f);
END;
//

CREATE OR REPLACE PACKAGE pkg_is_user_access AS
  PROCEDURE p_verify(p_plant_id IN NUMBER, p_user_name IN VARCHAR2, p_password IN VARCHAR2,
                     p_plant_sid IN VARCHAR2, p_login_ip IN VARCHAR2,
                     p_session_id OUT NUMBER, p_token OUT VARCHAR2);
END;
//

-- 登录验证：用户名与密文一致且用户可用时新建会话，返回会话ID（令牌为空，由调用方生成）；否则会话ID为空
CREATE OR REPLACE PACKAGE BODY pkg_is_user_access AS
  PROCEDURE p_verify(p_plant_id IN NUMBER, p_user_name IN VARCHAR2, p_password IN VARCHAR2,
                     p_plant_sid IN VARCHAR2, p_login_ip IN VARCHAR2,
                     p_session_id OUT NUMBER, p_token OUT VARCHAR2) AS
    v_user_id NUMBER(12);
  BEGIN
    p_session_id := NULL;
    p_token := NULL;
    SELECT user_id INTO v_user_id FROM is_ac_user
     WHERE user_name = p_user_name AND password = p_password AND NVL(disabled, 'N') <> 'Y';
    p_session_id := NEXTVAL(seis_ac_session__id);
    INSERT INTO is_ac_session(session_id, user_id, plant_id, auth_token, plant_sid, login_ip, login_time, latest_time)
    VALUES (p_session_id, v_user_id, p_plant_id, NULL, p_plant_sid, p_login_ip, SYSDATE, SYSDATE);
  EXCEPTION
    WHEN NO_DATA_FOUND THEN
      p_session_id := NULL;
  END;
END;
//

DELIMITER ;
