-- 运行所需的数据（MariaDB，sql_mode=ORACLE）。可重复执行。
-- 登录用户 agent01 / Passw0rd（类别105，密码密文为 MD5 的 Base64：ConvertPassword.firstEncrypt(105, "Passw0rd")）
-- noright01 / Passw0rd 没有任何角色（业务接口返回 30011）
-- 内勤 office01 / Passw0rd（类别101，员工号4001，即个人中心数据的人员号：密码密文为双重MD5的Base64，ConvertPassword.firstEncrypt(101, "Passw0rd")）
SET sql_mode=ORACLE;

DELETE FROM is_ac_plant;
-- 1：本机（移动网关、统一认证）；2：业务平台替身（本机 /platform/）
INSERT INTO is_ac_plant(plant_id, plant_name, url_base, url_base_cross, online_limit) VALUES (1, '移动网关', 'http://localhost:8080/', 'http://localhost:8080/', NULL);
INSERT INTO is_ac_plant(plant_id, plant_name, url_base, url_base_cross, online_limit) VALUES (2, '业务平台', 'http://localhost:8080/platform/', 'http://localhost:8080/platform/', NULL);

DELETE FROM is_ac_user_cate;
INSERT INTO is_ac_user_cate(user_cate, cate_name, verify_plant_id, max_fail_times, lock_minutes, pwd_valid_days, session_time) VALUES (101, '内勤', '1', 5, 30, 0, 1800);
INSERT INTO is_ac_user_cate(user_cate, cate_name, verify_plant_id, max_fail_times, lock_minutes, pwd_valid_days, session_time) VALUES (104, '个人', '1', 5, 30, 0, 1800);
INSERT INTO is_ac_user_cate(user_cate, cate_name, verify_plant_id, max_fail_times, lock_minutes, pwd_valid_days, session_time) VALUES (105, '代理人', '1', 5, 30, 0, 1800);

DELETE FROM t_company_organ;
INSERT INTO t_company_organ(organ_id, organ_name, abbr_name) VALUES ('86', '总公司', '总公司');
INSERT INTO t_company_organ(organ_id, organ_name, abbr_name) VALUES ('8601', '北京分公司', '北京');

DELETE FROM is_ac_user;
INSERT INTO is_ac_user(user_id, user_name, real_name, certi_code, user_cate, head_id, organ_id, dept_code, password, raw_staff_id, raw_staff_code,
                       pwd_change, disabled, is_locked, encryption, is_first_login, failtimes, pwd_need_change)
VALUES (1001, 'agent01', '测试代理人', '110101199001011234', 105, 0, '8601', 'D01', '1B6Y0er6bWAR06cPGluS8A==', NULL, 'A0001',
        SYSDATE, 'N', 0, 1, 0, 0, 'N');
INSERT INTO is_ac_user(user_id, user_name, real_name, certi_code, user_cate, head_id, organ_id, dept_code, password, raw_staff_id, raw_staff_code,
                       pwd_change, disabled, is_locked, encryption, is_first_login, failtimes, pwd_need_change)
VALUES (1002, 'noright01', '无权限用户', '110101199001015678', 105, 0, '8601', 'D01', '1B6Y0er6bWAR06cPGluS8A==', NULL, 'A0002',
        SYSDATE, 'N', 0, 1, 0, 0, 'N');
INSERT INTO is_ac_user(user_id, user_name, real_name, certi_code, user_cate, head_id, organ_id, dept_code, password, raw_staff_id, raw_staff_code,
                       pwd_change, disabled, is_locked, encryption, is_first_login, failtimes, pwd_need_change)
VALUES (1003, 'office01', '测试内勤', '110101199001019012', 101, 0, '8601', 'D01', 'W8dJBQN5j11VUMMvblCUhQ==', 4001, 'N0001',
        SYSDATE, 'N', 0, 1, 0, 0, 'N');

-- 角色1：移动续期，可访问网关上的全部业务接口（servlet 路径 /mobile），应用里有系统消息、公告（标题栏消息入口按模块url列出）
DELETE FROM is_ac_user_role;
INSERT INTO is_ac_user_role(user_id, role_id) VALUES (1001, 1);
INSERT INTO is_ac_user_role(user_id, role_id) VALUES (1003, 1);
DELETE FROM is_ac_module;
INSERT INTO is_ac_module(module_id, parent_id, plant_id, module_name, url, view_order, is_leaf) VALUES ('M1', '0', 1, '移动应用', 'com.bf', 1, 'N');
INSERT INTO is_ac_module(module_id, parent_id, plant_id, module_name, url, view_order, is_leaf) VALUES ('M11', 'M1', 1, '续期业务', '/mobile', 1, 'Y');
INSERT INTO is_ac_module(module_id, parent_id, plant_id, module_name, url, view_order, is_leaf) VALUES ('M12', 'M1', 1, '系统消息', 'com.bf.xx.xtxx', 2, 'Y');
INSERT INTO is_ac_module(module_id, parent_id, plant_id, module_name, url, view_order, is_leaf) VALUES ('M13', 'M1', 1, '公告', 'com.bf.xx.gg', 3, 'Y');
DELETE FROM is_ac_role_module;
INSERT INTO is_ac_role_module(role_id, module_id) VALUES (1, 'M1');
INSERT INTO is_ac_role_module(role_id, module_id) VALUES (1, 'M11');
INSERT INTO is_ac_role_module(role_id, module_id) VALUES (1, 'M12');
INSERT INTO is_ac_role_module(role_id, module_id) VALUES (1, 'M13');
DELETE FROM is_ac_module_url;
INSERT INTO is_ac_module_url(module_id, url) VALUES ('M11', '/mobile');

-- 移动应用
DELETE FROM eis_mobi_app_cate;
INSERT INTO eis_mobi_app_cate(app_cate, cate_name) VALUES (1, '续期');
DELETE FROM eis_mobi_device_type;
INSERT INTO eis_mobi_device_type(key_type, type_name) VALUES (1, 'iPad');
INSERT INTO eis_mobi_device_type(key_type, type_name) VALUES (2, 'iPhone');
INSERT INTO eis_mobi_device_type(key_type, type_name) VALUES (3, 'Android');
DELETE FROM eis_mobi_app_type;
INSERT INTO eis_mobi_app_type(app_type, app_cate, app_name, app_abbr, app_schema, store_path, icon_file, is_product, os_type, device_type, app_status, load_count, plant_id)
VALUES (3, 1, 'renewal', '续期Android', 'renewal', 'renewal/', NULL, 1, 2, 3, 1, 0, 1);
INSERT INTO eis_mobi_app_type(app_type, app_cate, app_name, app_abbr, app_schema, store_path, icon_file, is_product, os_type, device_type, app_status, load_count, plant_id)
VALUES (4, 1, 'renewal', '续期iPhone', 'renewal', 'renewal/', NULL, 1, 1, 2, 1, 0, 1);

DELETE FROM eis_mobi_version;
INSERT INTO eis_mobi_version(version_id, app_type, release_code, release_time, release_notes, release_type, is_active, plist_uri, file_size, fcd, fcu, is_https, load_count)
VALUES (1, 3, '1.0.0', SYSDATE, '首个版本', 2, 1, '''http://localhost:8080/mobile/download?sAction=loadApk&versionId=1''', NULL, SYSDATE, NULL, 0, 0);

-- 下载地址：该应用类型的最新版本（上传即发布）；时段按小时、两端不含，-1至24为全天
DELETE FROM eis_mobi_download_path;
INSERT INTO eis_mobi_download_path(app_type, release_type, view_order, num, min_time, max_time, download_path)
VALUES (3, 2, 1, 1000, -1, 24, 'http://localhost:8080/mobile/download?sAction=loadApk&appType=3');

-- 黑名单设备（STATUS=2）
DELETE FROM eis_mobi_device;
INSERT INTO eis_mobi_device(device_id, device_type, device_code, device_desc, effective_time, invalid_time, status, fcd, fcu, lcd, lcu)
VALUES (1, 3, 'BLACK-DEVICE-0001', '黑名单测试设备', SYSDATE, NULL, 2, SYSDATE, NULL, SYSDATE, NULL);

-- 转发表：请求路径最后一段 → 业务平台（2），转发到 平台URL基础部分 + 该段
DELETE FROM eis_mobi_transfer;
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (1, '业务平台', 'business', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (2, '保单', 'policy', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (3, '保全', 'insurance', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (4, '缴费', 'payment', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (5, '代理人', 'agent', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (6, '个人中心', 'personal', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (7, '消息', 'info', '2', 'hessian');
INSERT INTO eis_mobi_transfer(transfer_id, name, url, plant_id, protocol_type) VALUES (8, '工单', 'workorder', '2', 'hessian');
