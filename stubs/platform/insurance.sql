-- Business-platform replacement: data set of the insurance service (/platform/insurance): one policy's tabs
-- (detail, items, visits, images, fees, changes, benefits, income, special trial), its customers' activities and
-- value-added services. Policies, customers and products match the policy service's data set (same codes) and, for the
-- policies that lists of the payment, message, agent and work-order data sets open into the tabs, the data set that
-- lists them.
-- Bean columns carry the bean's property names; the upper-case columns are the keys the service searches by.

-- 保单 (保单详情); CUSTOMER_ID is the applicant; agentType_src is the source type of the policy's agent (agent.sql
-- PF_AGENT_INFO.AGENT_TYPE_SRC: 1 for 测试代理人 and 张伟, 2 for 李娜)
DROP TABLE IF EXISTS PF_INSURANCE_POLICY;
CREATE TABLE PF_INSURANCE_POLICY (
  CUSTOMER_ID BIGINT NOT NULL,
  policyId BIGINT,
  policyCode VARCHAR(200),
  sellChannel VARCHAR(200),
  applyDate DATETIME,
  validateDate DATETIME,
  acceptDate DATETIME,
  liabilityState VARCHAR(200),
  premStatus VARCHAR(200),
  selfPolicy VARCHAR(200),
  initialType VARCHAR(200),
  customerName VARCHAR(200),
  celler VARCHAR(200),
  linkTel VARCHAR(200),
  balancePrem VARCHAR(200),
  relation VARCHAR(200),
  insuredName VARCHAR(200),
  insuredCeller VARCHAR(200),
  insuredAge VARCHAR(200),
  insuredCert VARCHAR(200),
  insuredJob VARCHAR(200),
  riskName VARCHAR(200),
  annexriskName VARCHAR(200),
  paytoDate DATETIME,
  nextPeriodPrem DECIMAL(14,2),
  policyYear VARCHAR(200),
  agentCode VARCHAR(200),
  agentName VARCHAR(200),
  agentParentOrgname VARCHAR(200),
  agentOrgname VARCHAR(200),
  agentDeptname VARCHAR(200),
  agentMobile VARCHAR(200),
  serviceName VARCHAR(200),
  serviceParentOrgname VARCHAR(200),
  serviceOrgname VARCHAR(200),
  serviceDeptname VARCHAR(200),
  auxAgent VARCHAR(200),
  mobileno VARCHAR(200),
  paymentPeriod VARCHAR(200),
  bankAccount VARCHAR(200),
  payMode VARCHAR(200),
  payway VARCHAR(200),
  bankName VARCHAR(200),
  criditStatus VARCHAR(200),
  eftway VARCHAR(200),
  addressFee VARCHAR(200),
  zipLink VARCHAR(200),
  endDate DATETIME,
  endCause VARCHAR(200),
  overdueManage VARCHAR(200),
  pauseDate DATETIME,
  xybStatus VARCHAR(200),
  xybStatusSec VARCHAR(200),
  bankBranches VARCHAR(200),
  agentType_src VARCHAR(200)
);
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5001, 1001, '000000000100001', '个险', TIMESTAMP '2014-03-01 00:00:00', TIMESTAMP '2014-03-02 00:00:00', TIMESTAMP '2014-03-05 00:00:00', '有效', '正常缴费', '否', '标准体', '5001-张三', '13800000001', '13800000001', '0.00', '配偶', '李四', '13800000002', '48', '110105197807010022', '教师', '福寿安康终身寿险', '附加意外伤害保险', TIMESTAMP '2027-03-02 00:00:00', 5000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '13', '6222020200001234567', '年缴', '短信', '张三', '未放款', '短信', '北京市朝阳区建国路1号', '100022', '自动垫交', '0', '未贷款', '工商银行北京建国路支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5001, 1002, '000000000100002', '银行代理', TIMESTAMP '2016-05-10 00:00:00', TIMESTAMP '2016-05-11 00:00:00', TIMESTAMP '2016-05-12 00:00:00', '失效', '逾期未缴', '否', '标准体', '5001-张三', '13800000001', '010-65001001', '120.00', '本人', '张三', '13800000001', '51', '110105197503120011', '经理', '福寿安康终身寿险', '', TIMESTAMP '2025-05-11 00:00:00', 3000.0, '10年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '10', '6222020200007654321', '年缴', '电话', '张三', '未放款', '电话', '北京市朝阳区建国路1号', '100022', '失效', TIMESTAMP '2025-07-11 00:00:00', '0', '未贷款', '建设银行北京朝阳支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5003, 1003, '000000000100003', '电销', TIMESTAMP '2019-08-15 00:00:00', TIMESTAMP '2019-08-16 00:00:00', TIMESTAMP '2019-08-20 00:00:00', '有效', '正常缴费', '否', '标准体', '5003-王五', '13800000003', '13800000003', '0.00', '本人', '王五', '13800000003', '44', '310101198211200033', '工程师', '金满仓两全保险', '', TIMESTAMP '2026-08-16 00:00:00', 1200.0, '5年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '13900001001', '吴服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '李专员', '13900002002', '7', '6228480000011112222', '年缴', '短信', '王五', '未放款', '短信', '上海市浦东新区世纪大道8号', '200120', '自动垫交', '0', '未贷款', '农业银行上海浦东支行', '1');
-- the 复效 fees' policies of the payment data set (policy service: 1201, 1202)
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5007, 1201, '000000523456789', '个险', TIMESTAMP '2016-11-30 00:00:00', TIMESTAMP '2016-12-01 00:00:00', TIMESTAMP '2016-12-05 00:00:00', '失效', '逾期未缴', '否', '标准体', '5007-孙八', '13700000001', '13700000001', '0.00', '本人', '孙八', '13700000001', '56', '110101197001011234', '经理', '康乐终身寿险', '', TIMESTAMP '2026-06-01 00:00:00', 1200.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '10', '6217000000001234567', '年缴', '短信', '孙八', '未放款', '短信', '北京市朝阳区朝外大街7号', '100020', '失效', TIMESTAMP '2026-08-01 00:00:00', '0', '未贷款', '建设银行北京朝阳支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5008, 1202, '000000723456789', '个险', TIMESTAMP '2018-10-10 00:00:00', TIMESTAMP '2018-10-11 00:00:00', TIMESTAMP '2018-10-15 00:00:00', '有效', '正常缴费', '否', '标准体', '5008-吴十', '13700000003', '13700000003', '0.00', '本人', '吴十', '13700000003', '37', '110101198909091234', '工程师', '安康两全保险', '', TIMESTAMP '2027-10-11 00:00:00', 800.0, '10年', 'A0001', '测试代理人', '北京分公司', '北京海淀中心支公司', '海淀一区', '13900001001', '郑服务', '北京分公司', '北京海淀中心支公司', '海淀一区', '赵专员', '13900002003', '9', '6222020200007777888', '年缴', '短信', '吴十', '未放款', '短信', '北京市海淀区学院路10号', '100083', '自动垫交', '0', '未贷款', '工商银行北京学院路支行', '1');
-- 李四's lapsed policy of the message data set (policy service: 1006)
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5002, 1006, '000000000100006', '个险', TIMESTAMP '2024-12-18 00:00:00', TIMESTAMP '2024-12-20 00:00:00', TIMESTAMP '2024-12-22 00:00:00', '失效', '逾期未缴', '否', '标准体', '5002-李四', '13800000002', '010-65001002', '0.00', '本人', '李四', '13800000002', '48', '110105197807010022', '教师', '福寿安康终身寿险', '', TIMESTAMP '2025-12-20 00:00:00', 12000.0, '10年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '2', '6222020200002222333', '年缴', '短信', '李四', '未放款', '短信', '北京市朝阳区建国路1号', '100022', '失效', TIMESTAMP '2026-01-20 00:00:00', '0', '未贷款', '工商银行北京建国路支行', '1');
-- the 续优宝 fee's policy of the payment data set (policy service: 1203)
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5009, 1203, '000000623456789', '个险', TIMESTAMP '2020-11-20 00:00:00', TIMESTAMP '2020-11-21 00:00:00', TIMESTAMP '2020-11-25 00:00:00', '有效', '正常缴费', '否', '标准体', '5009-周九', '13700000002', '13600000002', '0.00', '本人', '周九', '13700000002', '54', '110101197208081234', NULL, '续优宝年金保险', '', TIMESTAMP '2026-11-21 00:00:00', 20000.0, '10年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '7', '6222020200005555666', '年缴', '短信', '周九', '未放款', '短信', '北京市朝阳区朝阳北路9号', '100025', '自动垫交', NULL, '0', '未贷款', '工商银行北京朝阳北路支行', '1');
-- 孙八's policies of the policy data set (policy service: 1101-1111)
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1101, '000000000200001', '个险', TIMESTAMP '2012-01-01 00:00:00', TIMESTAMP '2012-01-01 00:00:00', TIMESTAMP '2012-01-01 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-01 00:00:00', 1000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1102, '000000000200002', '个险', TIMESTAMP '2012-01-02 00:00:00', TIMESTAMP '2012-01-02 00:00:00', TIMESTAMP '2012-01-02 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-02 00:00:00', 2000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1103, '000000000200003', '个险', TIMESTAMP '2012-01-03 00:00:00', TIMESTAMP '2012-01-03 00:00:00', TIMESTAMP '2012-01-03 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-03 00:00:00', 3000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1104, '000000000200004', '个险', TIMESTAMP '2012-01-04 00:00:00', TIMESTAMP '2012-01-04 00:00:00', TIMESTAMP '2012-01-04 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-04 00:00:00', 4000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1105, '000000000200005', '个险', TIMESTAMP '2012-01-05 00:00:00', TIMESTAMP '2012-01-05 00:00:00', TIMESTAMP '2012-01-05 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-05 00:00:00', 5000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1106, '000000000200006', '个险', TIMESTAMP '2012-01-06 00:00:00', TIMESTAMP '2012-01-06 00:00:00', TIMESTAMP '2012-01-06 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-06 00:00:00', 6000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1107, '000000000200007', '个险', TIMESTAMP '2012-01-07 00:00:00', TIMESTAMP '2012-01-07 00:00:00', TIMESTAMP '2012-01-07 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-07 00:00:00', 7000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1108, '000000000200008', '个险', TIMESTAMP '2012-01-08 00:00:00', TIMESTAMP '2012-01-08 00:00:00', TIMESTAMP '2012-01-08 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-08 00:00:00', 8000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1109, '000000000200009', '个险', TIMESTAMP '2012-01-09 00:00:00', TIMESTAMP '2012-01-09 00:00:00', TIMESTAMP '2012-01-09 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-09 00:00:00', 9000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1110, '000000000200010', '个险', TIMESTAMP '2012-01-10 00:00:00', TIMESTAMP '2012-01-10 00:00:00', TIMESTAMP '2012-01-10 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-10 00:00:00', 10000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (5006, 1111, '000000000200011', '个险', TIMESTAMP '2012-01-11 00:00:00', TIMESTAMP '2012-01-11 00:00:00', TIMESTAMP '2012-01-11 00:00:00', '有效', '正常缴费', '否', '标准体', '5006-孙八', '13800000006', '010-65200006', '0.00', '本人', '孙八', '13800000006', '56', '110101197006300066', '企业主', '福寿安康终身寿险', '', TIMESTAMP '2027-01-11 00:00:00', 11000.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '15', '6225880000006006', '年缴', '短信', '孙八', '未放款', '短信', '北京市东城区东单北大街9号', '100005', '自动垫交', NULL, '0', '未贷款', '招商银行北京东单支行', '1');
-- the agent data set's policies that the agent module opens (agent.sql PF_AGENT_POLICY; policy service: the same ids)
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7001, 5001, '000000000005001', '个险', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '有效', '正常缴费', '否', '标准体', '7001-陈明', '13900000001', '13900000001', '0.00', '子女', '陈小明', '13900000011', '16', '110101201005050031', '学生', '福满堂两全保险', '附加意外伤害保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 9), 5000.0, '10年', '00000000001', '张伟', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13800000001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '2', NULL, '年缴', '短信', '陈明', '未放款', '短信', '北京市朝阳区1号', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7002, 5002, '000000000005002', '个险', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '有效', '正常缴费', '否', '标准体', '7002-刘洋', '13900000002', '13900000002', '0.00', '本人', '刘洋', '13900000002', '44', '110101198202020022', '医生', '康健一生重大疾病保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 14), 3000.0, '20年', '00000000001', '张伟', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13800000001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '2', NULL, '年缴', '短信', '刘洋', '未放款', '短信', '北京市朝阳区2号', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7003, 5003, '000000000005003', '个险', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '失效', '逾期未缴', '否', '标准体', '7003-陈静', '13900000003', '13900000003', '0.00', '本人', '陈静', '13900000003', '51', '110101197503030043', '会计', '鑫利年金保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 19), 2000.0, '5年', '00000000001', '张伟', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13800000001', '吴服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '李专员', '13900002002', '2', NULL, '年缴', '短信', '陈静', '未放款', '短信', '北京市朝阳区3号', NULL, '失效', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7004, 5004, '000000000005004', '个险', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), '有效', '正常缴费', '否', '标准体', '7004-周杰', NULL, '', '0.00', '本人', '周杰', NULL, NULL, NULL, NULL, '福满堂两全保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 4), 8000.0, '10年', '00000000001', '张伟', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13800000001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '3', NULL, '年缴', '短信', '周杰', '未放款', '短信', '', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7006, 5006, '000000000005006', '个险', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -16), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -16), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -16), '有效', '正常缴费', '否', '标准体', '7006-陈刚', NULL, '', '0.00', '本人', '陈刚', NULL, NULL, NULL, NULL, '康健一生重大疾病保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -1), 9), 4000.0, '20年', '00000000001', '张伟', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13800000001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '2', NULL, '年缴', '短信', '陈刚', '未放款', '短信', '', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7007, 5007, '000000000005007', '个险', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -28), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -28), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -28), '有效', '正常缴费', '否', '标准体', '7007-郑丽', NULL, '', '0.00', '本人', '郑丽', NULL, NULL, NULL, NULL, '福满堂两全保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -1), 9), 6000.0, '10年', '00000000001', '张伟', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13800000001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '3', NULL, '年缴', '短信', '郑丽', '未放款', '短信', '', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7008, 5008, '000000000005008', '银保', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '有效', '正常缴费', '否', '标准体', '7008-孙悦', '13900000004', '13900000004', '0.00', '本人', '孙悦', '13900000004', '56', '110101197004040051', '工程师', '银保鑫享两全保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 9), 10000.0, '趸交', '00000000002', '李娜', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '13800000002', '吴服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '李专员', '13900002002', '2', NULL, '趸交', '短信', '孙悦', '未放款', '短信', '北京市朝阳区4号', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '2');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (7009, 5009, '000000000005009', '银保', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), '有效', '正常缴费', '否', '标准体', '7009-马超', NULL, '', '0.00', '本人', '马超', NULL, NULL, NULL, NULL, '银保鑫享两全保险', '', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 9), 12000.0, '趸交', '00000000002', '李娜', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '13800000002', '吴服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '李专员', '13900002002', '3', NULL, '趸交', '短信', '马超', '未放款', '短信', '', NULL, '自动垫交', NULL, '0', '未贷款', NULL, '2');
-- the daily log's policies of the work-order data set (policy service: 1301-1304)
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (6001, 1301, '000000000300001', '个险', TIMESTAMP '2024-11-23 00:00:00', TIMESTAMP '2024-11-25 00:00:00', TIMESTAMP '2024-11-27 00:00:00', '有效', '正常缴费', '否', '标准体', '6001-刘客户', '13900050001', '010-65001001', '0.00', '本人', '刘客户', '13900050001', NULL, NULL, NULL, '金佑人生终身寿险', '', TIMESTAMP '2026-11-25 00:00:00', 5200.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '3', NULL, '年缴', '短信', '刘客户', '未放款', '短信', '北京市朝阳区建国路1号', '100022', '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (6001, 1302, '000000000300002', '个险', TIMESTAMP '2025-11-29 00:00:00', TIMESTAMP '2025-12-01 00:00:00', TIMESTAMP '2025-12-03 00:00:00', '有效', '正常缴费', '否', '标准体', '6001-刘客户', '13900050001', '010-65001001', '0.00', '配偶', '孙客户', '13900050002', NULL, NULL, NULL, '鑫享年金保险', '', TIMESTAMP '2026-12-01 00:00:00', 12000.0, '10年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '2', NULL, '年缴', '短信', '刘客户', '未放款', '短信', '北京市朝阳区建国路1号', '100022', '自动垫交', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (6003, 1303, '000000000300003', '银保', TIMESTAMP '2023-10-18 00:00:00', TIMESTAMP '2023-10-20 00:00:00', TIMESTAMP '2023-10-22 00:00:00', '失效', '逾期未缴', '否', '标准体', '6003-周客户', '13900050003', '13900050003', '0.00', '其他', '刘客户', '13900050001', NULL, NULL, NULL, '福禄双至两全保险', '', TIMESTAMP '2026-10-20 00:00:00', 8000.0, '10年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '13900001001', '吴服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期二部', '李专员', '13900002002', '4', NULL, '年缴', '短信', '周客户', '未放款', '短信', '北京市朝阳区东三环中路3号', '100020', '失效', NULL, '0', '未贷款', NULL, '1');
INSERT INTO PF_INSURANCE_POLICY (CUSTOMER_ID, policyId, policyCode, sellChannel, applyDate, validateDate, acceptDate, liabilityState, premStatus, selfPolicy, initialType, customerName, celler, linkTel, balancePrem, relation, insuredName, insuredCeller, insuredAge, insuredCert, insuredJob, riskName, annexriskName, paytoDate, nextPeriodPrem, policyYear, agentCode, agentName, agentParentOrgname, agentOrgname, agentDeptname, agentMobile, serviceName, serviceParentOrgname, serviceOrgname, serviceDeptname, auxAgent, mobileno, paymentPeriod, bankAccount, payMode, payway, bankName, criditStatus, eftway, addressFee, zipLink, overdueManage, pauseDate, xybStatus, xybStatusSec, bankBranches, agentType_src) VALUES (6002, 1304, '000000000300004', '个险', TIMESTAMP '2022-11-28 00:00:00', TIMESTAMP '2022-11-30 00:00:00', TIMESTAMP '2022-12-02 00:00:00', '有效', '正常缴费', '否', '标准体', '6002-孙客户', '13900050002', '010-65001002', '0.00', '本人', '孙客户', '13900050002', NULL, NULL, NULL, '安康重大疾病保险', '', TIMESTAMP '2026-11-30 00:00:00', 3600.0, '20年', 'A0001', '测试代理人', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '13900001001', '周服务', '北京分公司', '北京朝阳中心支公司', '朝阳续期一部', '王专员', '13900002001', '5', NULL, '年缴', '短信', '孙客户', '未放款', '短信', '北京市朝阳区光华路2号', '100020', '自动垫交', NULL, '0', '未贷款', NULL, '1');

-- 受益人
DROP TABLE IF EXISTS PF_INSURANCE_BENEFICIARY;
CREATE TABLE PF_INSURANCE_BENEFICIARY (
  POLICY_CODE VARCHAR(20) NOT NULL,
  beneCert VARCHAR(200),
  beneName VARCHAR(200)
);
INSERT INTO PF_INSURANCE_BENEFICIARY (POLICY_CODE, beneCert, beneName) VALUES ('000000000100001', '110105197503120011', '张三');
INSERT INTO PF_INSURANCE_BENEFICIARY (POLICY_CODE, beneCert, beneName) VALUES ('000000000100001', '110105200509090055', '钱七');
INSERT INTO PF_INSURANCE_BENEFICIARY (POLICY_CODE, beneCert, beneName) VALUES ('000000000100003', '', '法定');

-- 客户
DROP TABLE IF EXISTS PF_INSURANCE_CUSTOMER;
CREATE TABLE PF_INSURANCE_CUSTOMER (
  actCellPhone VARCHAR(200),
  email VARCHAR(200),
  customerCustPoints VARCHAR(200),
  customerPoints VARCHAR(200),
  customerLevel VARCHAR(200),
  customerId BIGINT,
  realName VARCHAR(200),
  gender VARCHAR(200),
  birthday DATETIME,
  certiType VARCHAR(200),
  certiCode VARCHAR(200),
  address VARCHAR(200),
  jobAddress VARCHAR(200),
  jobCom VARCHAR(200),
  jobZip VARCHAR(200),
  tel VARCHAR(200),
  celler VARCHAR(200),
  zip VARCHAR(200),
  nationCode VARCHAR(200),
  marriageId VARCHAR(200),
  educationId VARCHAR(200),
  inCome DECIMAL(14,2),
  jobCode VARCHAR(200),
  job VARCHAR(200)
);
INSERT INTO PF_INSURANCE_CUSTOMER (actCellPhone, email, customerCustPoints, customerPoints, customerLevel, customerId, realName, gender, birthday, certiType, certiCode, address, jobAddress, jobCom, jobZip, tel, celler, zip, nationCode, marriageId, educationId, inCome, jobCode, job) VALUES ('13800000001', 'zhangsan@example.com', '1200', '800', '金卡', 5001, '张三', '男', TIMESTAMP '1975-03-12 00:00:00', '身份证', '110105197503120011', '北京市朝阳区建国路1号', '北京市朝阳区光华路5号', '光华贸易公司', '100020', '010-65001001', '13800000001', '100022', '中国', '已婚', '本科', 200000, '0001001', '一般内勤人员');
INSERT INTO PF_INSURANCE_CUSTOMER (actCellPhone, customerCustPoints, customerPoints, customerLevel, customerId, realName, gender, birthday, certiType, certiCode, address, tel, celler, zip, nationCode, marriageId, educationId, inCome, jobCode, job) VALUES ('13800000002', '300', '300', '银卡', 5002, '李四', '女', TIMESTAMP '1978-07-01 00:00:00', '身份证', '110105197807010022', '北京市朝阳区建国路1号', '010-65001002', '13800000002', '100022', '中国', '已婚', '硕士', 150000, '0001001', '一般内勤人员');
INSERT INTO PF_INSURANCE_CUSTOMER (actCellPhone, customerCustPoints, customerPoints, customerLevel, customerId, realName, gender, birthday, certiType, certiCode, address, celler, zip, nationCode, marriageId, educationId, inCome, jobCode, job) VALUES ('13800000003', '500', '450', '银卡', 5003, '王五', '男', TIMESTAMP '1982-11-20 00:00:00', '身份证', '310101198211200033', '上海市浦东新区世纪大道8号', '13800000003', '200120', '中国', '未婚', '本科', 120000, '0002001', '工程技术人员');
INSERT INTO PF_INSURANCE_CUSTOMER (customerCustPoints, customerPoints, customerLevel, customerId, realName, gender, birthday, certiType, certiCode, address, zip, nationCode, marriageId, educationId, inCome, jobCode, job) VALUES ('0', '0', '普通', 5005, '钱七', '男', TIMESTAMP '2005-09-09 00:00:00', '身份证', '110105200509090055', '北京市朝阳区建国路1号', '100022', '中国', '未婚', '高中', 0, '0001003', '学生');
-- the applicants of the other policies the lists open (as in the policy service's PF_POLICY_CUSTOMER)
INSERT INTO PF_INSURANCE_CUSTOMER (customerId, realName, gender, birthday, certiType, certiCode, address, tel, celler, zip, nationCode, marriageId, educationId, inCome, job, email) VALUES
(5006, '孙八', '男', TIMESTAMP '1970-06-30 00:00:00', '身份证', '110101197006300066', '北京市东城区东单北大街9号', '010-65200006', '13800000006', '100005', '中国', '已婚', '本科', 300000, '企业主', NULL),
(5007, '孙八', '男', TIMESTAMP '1970-01-01 00:00:00', '身份证', '110101197001011234', '北京市朝阳区朝外大街7号', NULL, '13700000001', '100020', '中国', '已婚', '本科', 180000, '经理', NULL),
(5008, '吴十', '男', TIMESTAMP '1989-09-09 00:00:00', '身份证', '110101198909091234', '北京市海淀区学院路10号', NULL, '13700000003', '100083', '中国', '未婚', '硕士', 150000, '工程师', NULL),
(5009, '周九', '男', TIMESTAMP '1972-08-08 00:00:00', '身份证', '110101197208081234', '北京市朝阳区朝阳北路9号', NULL, '13700000002', '100025', '中国', NULL, NULL, NULL, NULL, NULL),
(7001, '陈明', '男', TIMESTAMP '1980-01-01 00:00:00', '身份证', '110101198001010011', '北京市朝阳区1号', NULL, '13900000001', NULL, '中国', NULL, NULL, NULL, '教师', NULL),
(7002, '刘洋', '女', TIMESTAMP '1982-02-02 00:00:00', '身份证', '110101198202020022', '北京市朝阳区2号', NULL, '13900000002', NULL, '中国', NULL, NULL, NULL, '医生', NULL),
(7003, '陈静', '女', TIMESTAMP '1975-03-03 00:00:00', '身份证', '110101197503030043', '北京市朝阳区3号', NULL, '13900000003', NULL, '中国', NULL, NULL, NULL, '会计', NULL),
(7004, '周杰', '男', TIMESTAMP '1979-05-05 00:00:00', '身份证', '110101197905050017', '北京市朝阳区5号', NULL, '13900000005', NULL, '中国', NULL, NULL, NULL, '经理', NULL),
(7006, '陈刚', '男', TIMESTAMP '1983-06-06 00:00:00', '身份证', '110101198306060035', '北京市朝阳区6号', NULL, '13900000006', NULL, '中国', NULL, NULL, NULL, '律师', NULL),
(7007, '郑丽', '女', TIMESTAMP '1986-07-07 00:00:00', '身份证', '110101198607070026', '北京市朝阳区7号', NULL, '13900000007', NULL, '中国', NULL, NULL, NULL, '护士', NULL),
(7008, '孙悦', '男', TIMESTAMP '1970-04-04 00:00:00', '身份证', '110101197004040051', '北京市朝阳区4号', NULL, '13900000004', NULL, '中国', NULL, NULL, NULL, '工程师', NULL),
(7009, '马超', '男', TIMESTAMP '1976-09-09 00:00:00', '身份证', '110101197609090019', '北京市朝阳区9号', NULL, '13900000009', NULL, '中国', NULL, NULL, NULL, '销售', NULL),
(6001, '刘客户', '男', TIMESTAMP '1968-03-15 00:00:00', '身份证', '110105196803150015', '北京市朝阳区建国路1号', '010-65001001', '13900050001', '100022', '中国', NULL, NULL, NULL, NULL, 'liukh@example.com'),
(6002, '孙客户', '女', TIMESTAMP '1970-08-20 00:00:00', '身份证', '110105197008200024', '北京市朝阳区光华路2号', '010-65001002', '13900050002', '100020', '中国', NULL, NULL, NULL, NULL, NULL),
(6003, '周客户', '男', TIMESTAMP '1965-12-01 00:00:00', '身份证', '110105196512010037', '北京市朝阳区东三环中路3号', NULL, '13900050003', '100020', '中国', NULL, NULL, NULL, NULL, 'zhoukh@example.com');

-- 客户名下保单 (投保人详情, paged); role 投保人/被保人
DROP TABLE IF EXISTS PF_INSURANCE_CLIENT_POLICY;
CREATE TABLE PF_INSURANCE_CLIENT_POLICY (
  customerID BIGINT,
  isPolicyEffect VARCHAR(200),
  no INT,
  policyCode VARCHAR(200),
  primProductCode VARCHAR(200),
  primProduct VARCHAR(200),
  dueTime DATETIME,
  nextPeriodPrem DECIMAL(14,2),
  agentCode VARCHAR(200),
  agentName VARCHAR(200),
  liabilityState VARCHAR(200),
  validateDate DATETIME,
  role VARCHAR(200),
  sellChannel VARCHAR(200),
  servicePersonCode VARCHAR(200),
  servicePersonName VARCHAR(200)
);
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5001, 'Y', 1, '000000000100001', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-03-02 00:00:00', 5000, 'A0001', '测试代理人', '有效', TIMESTAMP '2014-03-02 00:00:00', '投保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5001, 'N', 2, '000000000100002', 'P100', '福寿安康终身寿险', TIMESTAMP '2025-05-11 00:00:00', 3000, 'A0001', '测试代理人', '失效', TIMESTAMP '2016-05-11 00:00:00', '投保人/被保人', '银行代理', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5001, 'Y', 3, '000000000100005', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-02-03 00:00:00', 8000, 'A1002', '另一代理人', '有效', TIMESTAMP '2015-02-03 00:00:00', '投保人/被保人', '个险', 'S2003', '郑服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5002, 'Y', 1, '000000000100001', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-03-02 00:00:00', 5000, 'A0001', '测试代理人', '有效', TIMESTAMP '2014-03-02 00:00:00', '被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5003, 'Y', 1, '000000000100003', 'P300', '金满仓两全保险', TIMESTAMP '2026-08-16 00:00:00', 1200, 'A0001', '测试代理人', '有效', TIMESTAMP '2019-08-16 00:00:00', '投保人/被保人', '电销', 'S2002', '吴服务');
-- the policies in the names of the other customers: as applicant or insured of the policy service's PF_POLICY_POLICY and PF_POLICY_ITEM
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5002, 'N', 2, '000000000100006', 'P100', '福寿安康终身寿险', TIMESTAMP '2025-12-20 00:00:00', 12000, 'A0001', '测试代理人', '失效', TIMESTAMP '2024-12-20 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5005, 'Y', 1, '000000000100001', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-03-02 00:00:00', 5000, 'A0001', '测试代理人', '有效', TIMESTAMP '2014-03-02 00:00:00', '被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 1, '000000000200001', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-01 00:00:00', 1000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-01 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 2, '000000000200002', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-02 00:00:00', 2000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-02 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 3, '000000000200003', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-03 00:00:00', 3000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-03 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 4, '000000000200004', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-04 00:00:00', 4000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-04 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 5, '000000000200005', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-05 00:00:00', 5000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-05 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 6, '000000000200006', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-06 00:00:00', 6000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-06 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 7, '000000000200007', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-07 00:00:00', 7000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-07 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 8, '000000000200008', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-08 00:00:00', 8000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-08 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 9, '000000000200009', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-09 00:00:00', 9000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-09 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 10, '000000000200010', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-10 00:00:00', 10000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-10 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5006, 'Y', 11, '000000000200011', 'P100', '福寿安康终身寿险', TIMESTAMP '2027-01-11 00:00:00', 11000, 'A0001', '测试代理人', '有效', TIMESTAMP '2012-01-11 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5007, 'N', 1, '000000523456789', 'P400', '康乐终身寿险', TIMESTAMP '2026-06-01 00:00:00', 1200, 'A0001', '测试代理人', '失效', TIMESTAMP '2016-12-01 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5008, 'Y', 1, '000000723456789', 'P500', '安康两全保险', TIMESTAMP '2027-10-11 00:00:00', 800, 'A0001', '测试代理人', '有效', TIMESTAMP '2018-10-11 00:00:00', '投保人/被保人', '个险', 'S2003', '郑服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (5009, 'Y', 1, '000000623456789', 'P600', '续优宝年金保险', TIMESTAMP '2026-11-21 00:00:00', 20000, 'A0001', '测试代理人', '有效', TIMESTAMP '2020-11-21 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (6001, 'Y', 1, '000000000300001', 'P701', '金佑人生终身寿险', TIMESTAMP '2026-11-25 00:00:00', 5200, 'A0001', '测试代理人', '有效', TIMESTAMP '2024-11-25 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (6001, 'Y', 2, '000000000300002', 'P702', '鑫享年金保险', TIMESTAMP '2026-12-01 00:00:00', 12000, 'A0001', '测试代理人', '有效', TIMESTAMP '2025-12-01 00:00:00', '投保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (6001, 'N', 3, '000000000300003', 'P703', '福禄双至两全保险', TIMESTAMP '2026-10-20 00:00:00', 8000, 'A0001', '测试代理人', '失效', TIMESTAMP '2023-10-20 00:00:00', '被保人', '银保', 'S2002', '吴服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (6002, 'Y', 1, '000000000300002', 'P702', '鑫享年金保险', TIMESTAMP '2026-12-01 00:00:00', 12000, 'A0001', '测试代理人', '有效', TIMESTAMP '2025-12-01 00:00:00', '被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (6002, 'Y', 2, '000000000300004', 'P704', '安康重大疾病保险', TIMESTAMP '2026-11-30 00:00:00', 3600, 'A0001', '测试代理人', '有效', TIMESTAMP '2022-11-30 00:00:00', '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (6003, 'N', 1, '000000000300003', 'P703', '福禄双至两全保险', TIMESTAMP '2026-10-20 00:00:00', 8000, 'A0001', '测试代理人', '失效', TIMESTAMP '2023-10-20 00:00:00', '投保人', '银保', 'S2002', '吴服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7001, 'Y', 1, '000000000005001', 'P101', '福满堂两全保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 9), 5000, '00000000001', '张伟', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '投保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7002, 'Y', 1, '000000000005002', 'P102', '康健一生重大疾病保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 14), 3000, '00000000001', '张伟', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7003, 'N', 1, '000000000005003', 'P103', '鑫利年金保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 19), 2000, '00000000001', '张伟', '失效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '投保人/被保人', '个险', 'S2002', '吴服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7004, 'Y', 1, '000000000005004', 'P101', '福满堂两全保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 4), 8000, '00000000001', '张伟', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7006, 'Y', 1, '000000000005006', 'P102', '康健一生重大疾病保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -1), 9), 4000, '00000000001', '张伟', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -16), '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7007, 'Y', 1, '000000000005007', 'P101', '福满堂两全保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -1), 9), 6000, '00000000001', '张伟', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -28), '投保人/被保人', '个险', 'S2001', '周服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7008, 'Y', 1, '000000000005008', 'P105', '银保鑫享两全保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 9), 10000, '00000000002', '李娜', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -15), '投保人/被保人', '银保', 'S2002', '吴服务');
INSERT INTO PF_INSURANCE_CLIENT_POLICY (customerID, isPolicyEffect, no, policyCode, primProductCode, primProduct, dueTime, nextPeriodPrem, agentCode, agentName, liabilityState, validateDate, role, sellChannel, servicePersonCode, servicePersonName) VALUES (7009, 'Y', 1, '000000000005009', 'P105', '银保鑫享两全保险', ADDDATE(ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), 0), 9), 12000, '00000000002', '李娜', '有效', ADD_MONTHS(SUBDATE(CURDATE(), DAYOFMONTH(CURDATE()) - 1), -27), '投保人/被保人', '银保', 'S2002', '吴服务');

-- 客户参加的保单活动; UPLOAD_TYPE is where the record came from
DROP TABLE IF EXISTS PF_INSURANCE_ACTIVITY;
CREATE TABLE PF_INSURANCE_ACTIVITY (
  CUSTOMER_ID BIGINT NOT NULL,
  UPLOAD_TYPE VARCHAR(20),
  activityId BIGINT,
  activityName VARCHAR(200),
  className VARCHAR(200),
  actNameId BIGINT,
  actName VARCHAR(200),
  actStart DATETIME,
  actEnd DATETIME,
  memo VARCHAR(200),
  activitySite VARCHAR(200)
);
INSERT INTO PF_INSURANCE_ACTIVITY (CUSTOMER_ID, UPLOAD_TYPE, activityId, activityName, className, actNameId, actName, actStart, actEnd, memo, activitySite) VALUES (5001, '客户经营平台', 7001, '健康讲座', '福寿课堂', 301, '中老年健康管理', TIMESTAMP '2026-09-05 00:00:00', TIMESTAMP '2026-09-05 00:00:00', '三甲医院专家讲解慢病管理', '北京朝阳中心支公司三楼');
INSERT INTO PF_INSURANCE_ACTIVITY (CUSTOMER_ID, UPLOAD_TYPE, activityId, activityName, className, actNameId, actName, actStart, actEnd, memo, activitySite) VALUES (5001, '客户经营平台', 7002, '亲子运动会', '家庭日', 0, '秋季亲子运动会', TIMESTAMP '2026-10-12 00:00:00', TIMESTAMP '2026-10-12 00:00:00', '家庭趣味运动项目', '朝阳公园');
INSERT INTO PF_INSURANCE_ACTIVITY (CUSTOMER_ID, UPLOAD_TYPE, activityId, activityName, className, actNameId, actName, actStart, actEnd, memo, activitySite) VALUES (5001, '手工录入', 7003, '理财沙龙', '财富课堂', 305, '家庭资产配置', TIMESTAMP '2026-11-20 00:00:00', TIMESTAMP '2026-11-20 00:00:00', '家庭保障与资产配置', '北京朝阳中心支公司会议室');
INSERT INTO PF_INSURANCE_ACTIVITY (CUSTOMER_ID, UPLOAD_TYPE, activityId, activityName, className, actNameId, actName, actStart, actEnd, memo, activitySite) VALUES (5003, '客户经营平台', 7004, '健康讲座', '福寿课堂', 301, '中老年健康管理', TIMESTAMP '2026-09-06 00:00:00', TIMESTAMP '2026-09-06 00:00:00', '', '上海浦东中心支公司');

-- 客户的增值服务资格; CERTI_TYPE as the app codes it (1 身份证); the used count is total minus available
DROP TABLE IF EXISTS PF_INSURANCE_CUST_SERVICE;
CREATE TABLE PF_INSURANCE_CUST_SERVICE (
  CERTI_TYPE VARCHAR(20),
  CERTI_CODE VARCHAR(30),
  realName VARCHAR(200),
  serviceId BIGINT,
  serviceName VARCHAR(200),
  organName VARCHAR(200),
  totalSercviceNum VARCHAR(200),
  canServiceNum VARCHAR(200),
  sourceCustId BIGINT,
  expiredNum VARCHAR(200),
  noeffectiveNum VARCHAR(200)
);
INSERT INTO PF_INSURANCE_CUST_SERVICE (CERTI_TYPE, CERTI_CODE, realName, serviceId, serviceName, organName, totalSercviceNum, canServiceNum, sourceCustId, expiredNum, noeffectiveNum) VALUES ('1', '110105197503120011', '张三', 601, '绿色就医通道', '北京分公司', '3', '2', 5001, '0', '0');
INSERT INTO PF_INSURANCE_CUST_SERVICE (CERTI_TYPE, CERTI_CODE, realName, serviceId, serviceName, organName, totalSercviceNum, canServiceNum, sourceCustId, expiredNum, noeffectiveNum) VALUES ('1', '110105197503120011', '张三', 602, '齿科保健', '北京分公司', '2', '1', 5001, '1', '0');
INSERT INTO PF_INSURANCE_CUST_SERVICE (CERTI_TYPE, CERTI_CODE, realName, serviceId, serviceName, organName, totalSercviceNum, canServiceNum, sourceCustId, expiredNum, noeffectiveNum) VALUES ('1', '310101198211200033', '王五', 601, '绿色就医通道', '上海分公司', '1', '1', 5003, '0', '0');
INSERT INTO PF_INSURANCE_CUST_SERVICE (CERTI_TYPE, CERTI_CODE, realName, serviceId, serviceName, organName, totalSercviceNum, canServiceNum, sourceCustId, expiredNum, noeffectiveNum) VALUES ('1', '110101197006300066', '孙八', 601, '绿色就医通道', '北京分公司', '2', '1', 5006, '0', '0');

-- 增值服务资格明细, one row per grant
DROP TABLE IF EXISTS PF_INSURANCE_CUST_SERVICE_DETAIL;
CREATE TABLE PF_INSURANCE_CUST_SERVICE_DETAIL (
  SOURCE_CUST_ID BIGINT NOT NULL,
  SERVICE_ID BIGINT NOT NULL,
  realName VARCHAR(200),
  custLevel VARCHAR(200),
  userObjName VARCHAR(200),
  qualSource VARCHAR(200),
  ruleName VARCHAR(200),
  serviceArea VARCHAR(200),
  effDate VARCHAR(200),
  terminationDate VARCHAR(200),
  price VARCHAR(200),
  totalSercviceNum VARCHAR(200),
  canServiceNum VARCHAR(200),
  status VARCHAR(200),
  terminateReason VARCHAR(200),
  invalidDate VARCHAR(200)
);
INSERT INTO PF_INSURANCE_CUST_SERVICE_DETAIL (SOURCE_CUST_ID, SERVICE_ID, realName, custLevel, userObjName, qualSource, ruleName, serviceArea, effDate, terminationDate, price, totalSercviceNum, canServiceNum, status, terminateReason, invalidDate) VALUES (5001, 601, '张三', '金卡', '本人', '保单贡献', '金卡客户年度权益', '北京', TIMESTAMP '2026-01-01 00:00:00', TIMESTAMP '2026-12-31 00:00:00', '500', '3', '2', '有效', '', TIMESTAMP '2026-12-31 00:00:00');
INSERT INTO PF_INSURANCE_CUST_SERVICE_DETAIL (SOURCE_CUST_ID, SERVICE_ID, realName, custLevel, userObjName, qualSource, ruleName, serviceArea, effDate, terminationDate, price, totalSercviceNum, canServiceNum, status, terminateReason, invalidDate) VALUES (5001, 602, '张三', '金卡', '本人', '活动赠送', '健康讲座参与礼', '北京', TIMESTAMP '2025-06-01 00:00:00', TIMESTAMP '2026-05-31 00:00:00', '200', '1', '0', '已过期', '到期', TIMESTAMP '2026-05-31 00:00:00');
INSERT INTO PF_INSURANCE_CUST_SERVICE_DETAIL (SOURCE_CUST_ID, SERVICE_ID, realName, custLevel, userObjName, qualSource, ruleName, serviceArea, effDate, terminationDate, price, totalSercviceNum, canServiceNum, status, terminateReason, invalidDate) VALUES (5001, 602, '张三', '金卡', '配偶', '保单贡献', '金卡客户年度权益', '北京', TIMESTAMP '2026-01-01 00:00:00', TIMESTAMP '2026-12-31 00:00:00', '200', '1', '1', '有效', '', TIMESTAMP '2026-12-31 00:00:00');
INSERT INTO PF_INSURANCE_CUST_SERVICE_DETAIL (SOURCE_CUST_ID, SERVICE_ID, realName, custLevel, userObjName, qualSource, ruleName, serviceArea, effDate, terminationDate, price, totalSercviceNum, canServiceNum, status, terminateReason, invalidDate) VALUES (5003, 601, '王五', '银卡', '本人', '保单贡献', '银卡客户年度权益', '上海', TIMESTAMP '2026-01-01 00:00:00', TIMESTAMP '2026-12-31 00:00:00', '500', '1', '1', '有效', '', TIMESTAMP '2026-12-31 00:00:00');
INSERT INTO PF_INSURANCE_CUST_SERVICE_DETAIL (SOURCE_CUST_ID, SERVICE_ID, realName, custLevel, userObjName, qualSource, ruleName, serviceArea, effDate, terminationDate, price, totalSercviceNum, canServiceNum, status, terminateReason, invalidDate) VALUES (5006, 601, '孙八', '普通', '本人', '保单贡献', '多保单客户年度权益', '北京', TIMESTAMP '2026-01-01 00:00:00', TIMESTAMP '2026-12-31 00:00:00', '500', '2', '1', '有效', '', TIMESTAMP '2026-12-31 00:00:00');

-- 产品 (产品资料查询; loan terms for 贷款试算)
DROP TABLE IF EXISTS PF_INSURANCE_PRODUCT;
CREATE TABLE PF_INSURANCE_PRODUCT (
  PRODUCT_ID VARCHAR(20) PRIMARY KEY,
  PRODUCT_NAME VARCHAR(100) NOT NULL,
  PRODUCT_ABBR VARCHAR(50),
  PRODUCT_TYPE VARCHAR(20),
  LOAN_ALLOWED CHAR(1),
  LOAN_RATE DECIMAL(6,4),
  PREM_RATE DECIMAL(10,2),
  DESCRIPTION VARCHAR(500)
);
INSERT INTO PF_INSURANCE_PRODUCT (PRODUCT_ID, PRODUCT_NAME, PRODUCT_ABBR, PRODUCT_TYPE, LOAN_ALLOWED, LOAN_RATE, PREM_RATE, DESCRIPTION) VALUES ('P100', '福寿安康终身寿险', '福寿终身', '终身寿险', 'Y', 0.055, 40.0, '终身身故保障，保单年度末享有现金价值，可申请保单贷款。');
INSERT INTO PF_INSURANCE_PRODUCT (PRODUCT_ID, PRODUCT_NAME, PRODUCT_ABBR, PRODUCT_TYPE, LOAN_ALLOWED, LOAN_RATE, PREM_RATE, DESCRIPTION) VALUES ('P200', '附加意外伤害保险', '附加意外', '意外险', 'N', 0, 20.0, '意外身故及伤残保障，附加于主险，无现金价值。');
INSERT INTO PF_INSURANCE_PRODUCT (PRODUCT_ID, PRODUCT_NAME, PRODUCT_ABBR, PRODUCT_TYPE, LOAN_ALLOWED, LOAN_RATE, PREM_RATE, DESCRIPTION) VALUES ('P300', '金满仓两全保险', '金满仓', '两全保险', 'Y', 0.05, 60.0, '满期给付与身故保障，每年分配红利，可申请保单贷款。');

-- 现金价值: per 1000 of the amount at the end of each policy year (退保试算, 贷款试算)
DROP TABLE IF EXISTS PF_INSURANCE_CASH_RATE;
CREATE TABLE PF_INSURANCE_CASH_RATE (
  PRODUCT_ID VARCHAR(20) NOT NULL,
  POLICY_YEAR INT NOT NULL,
  CASH_RATE DECIMAL(10,2) NOT NULL
);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 1, 30.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 2, 62.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 3, 94.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 4, 128.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 5, 162.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 6, 198.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 7, 234.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 8, 272.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 9, 310.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 10, 350.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 11, 390.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 12, 432.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 13, 474.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 14, 518.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 15, 562.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 16, 608.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 17, 654.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 18, 702.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 19, 750.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P100', 20, 800.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 1, 55.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 2, 110.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 3, 165.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 4, 220.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 5, 275.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 6, 330.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 7, 385.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 8, 440.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 9, 495.0);
INSERT INTO PF_INSURANCE_CASH_RATE (PRODUCT_ID, POLICY_YEAR, CASH_RATE) VALUES ('P300', 10, 550.0);

-- 职业风险等级 (职业变更试算); codes as in the app's EIS_AGN_JOB_CATEGORY
DROP TABLE IF EXISTS PF_INSURANCE_JOB;
CREATE TABLE PF_INSURANCE_JOB (
  JOB_CODE VARCHAR(10) PRIMARY KEY,
  JOB_NAME VARCHAR(50),
  JOB_CLASS INT NOT NULL
);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0001001', '一般内勤人员', 1);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0001002', '外勤人员', 2);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0001003', '学生', 1);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0002001', '工程技术人员', 2);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0002002', '建筑工地现场人员', 4);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0003001', '出租车司机', 3);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0003002', '货车司机', 4);
INSERT INTO PF_INSURANCE_JOB (JOB_CODE, JOB_NAME, JOB_CLASS) VALUES ('0004001', '远洋渔船船员', 6);

-- 保项; CHARGE_MODE 1 年缴 2 半年缴 3 季缴 4 月缴; PREM is the annual premium
DROP TABLE IF EXISTS PF_INSURANCE_ITEM;
CREATE TABLE PF_INSURANCE_ITEM (
  POLICY_CODE VARCHAR(20) NOT NULL,
  PRODUCT_CODE VARCHAR(20) NOT NULL,
  INSURED_ID BIGINT,
  CHARGE_MODE CHAR(1),
  CHARGE_YEARS INT,
  PREM DECIMAL(12,2),
  LOAN_BALANCE DECIMAL(12,2),
  LOAN_DATE DATETIME,
  APL_BALANCE DECIMAL(12,2),
  policyId VARCHAR(200),
  productId VARCHAR(200),
  productNum VARCHAR(200),
  liabilityState VARCHAR(200),
  amount DECIMAL(14,2),
  discountPrem DECIMAL(14,2),
  bonusSa DECIMAL(14,2),
  validateDate DATETIME,
  payToDate DATETIME,
  endDate DATETIME,
  paidupDate DATETIME,
  isCashValue VARCHAR(200),
  benefitLevel VARCHAR(200),
  unit VARCHAR(200),
  renewDecision VARCHAR(200),
  guaranteePeriod VARCHAR(200)
);
INSERT INTO PF_INSURANCE_ITEM (POLICY_CODE, PRODUCT_CODE, INSURED_ID, CHARGE_MODE, CHARGE_YEARS, PREM, LOAN_BALANCE, APL_BALANCE, policyId, productId, productNum, liabilityState, amount, discountPrem, bonusSa, validateDate, payToDate, endDate, paidupDate, isCashValue, benefitLevel, unit, renewDecision, guaranteePeriod) VALUES ('000000000100001', 'P100', 5002, '1', 20, 4000, 0, 0, '1001', 'P100-福寿安康终身寿险', '1', '有效', 100000, 4000, 6200, TIMESTAMP '2014-03-02 00:00:00', TIMESTAMP '2027-03-02 00:00:00', NULL, TIMESTAMP '2034-03-02 00:00:00', 'Y', '1', '1', '', '终身');
INSERT INTO PF_INSURANCE_ITEM (POLICY_CODE, PRODUCT_CODE, INSURED_ID, CHARGE_MODE, CHARGE_YEARS, PREM, LOAN_BALANCE, APL_BALANCE, policyId, productId, productNum, liabilityState, amount, discountPrem, bonusSa, validateDate, payToDate, endDate, paidupDate, isCashValue, benefitLevel, unit, renewDecision, guaranteePeriod) VALUES ('000000000100001', 'P200', 5002, '1', 20, 1000, 0, 0, '1001', 'P200-附加意外伤害保险', '2', '有效', 50000, 1000, 0, TIMESTAMP '2014-03-02 00:00:00', TIMESTAMP '2027-03-02 00:00:00', TIMESTAMP '2034-03-02 00:00:00', TIMESTAMP '2034-03-02 00:00:00', 'N', '1', '1', '自动续保', '1年');
INSERT INTO PF_INSURANCE_ITEM (POLICY_CODE, PRODUCT_CODE, INSURED_ID, CHARGE_MODE, CHARGE_YEARS, PREM, LOAN_BALANCE, APL_BALANCE, policyId, productId, productNum, liabilityState, amount, discountPrem, bonusSa, validateDate, payToDate, endDate, paidupDate, isCashValue, benefitLevel, unit, renewDecision, guaranteePeriod) VALUES ('000000000100002', 'P100', 5001, '1', 10, 3000, 0, 3000, '1002', 'P100-福寿安康终身寿险', '1', '失效', 60000, 3000, 1800, TIMESTAMP '2016-05-11 00:00:00', TIMESTAMP '2025-05-11 00:00:00', NULL, TIMESTAMP '2026-05-11 00:00:00', 'Y', '1', '1', '', '终身');
INSERT INTO PF_INSURANCE_ITEM (POLICY_CODE, PRODUCT_CODE, INSURED_ID, CHARGE_MODE, CHARGE_YEARS, PREM, LOAN_BALANCE, LOAN_DATE, APL_BALANCE, policyId, productId, productNum, liabilityState, amount, discountPrem, bonusSa, validateDate, payToDate, endDate, paidupDate, isCashValue, benefitLevel, unit, renewDecision, guaranteePeriod) VALUES ('000000000100003', 'P300', 5003, '1', 5, 1200, 2000, TIMESTAMP '2025-08-16 00:00:00', 0, '1003', 'P300-金满仓两全保险', '1', '有效', 20000, 1200, 900, TIMESTAMP '2019-08-16 00:00:00', TIMESTAMP '2026-08-16 00:00:00', TIMESTAMP '2029-08-16 00:00:00', TIMESTAMP '2024-08-16 00:00:00', 'Y', '2', '2', '', '10年');

-- 红利分配记录
DROP TABLE IF EXISTS PF_INSURANCE_BONUS;
CREATE TABLE PF_INSURANCE_BONUS (
  POLICY_ID VARCHAR(20) NOT NULL,
  PRODUCT_ID VARCHAR(50) NOT NULL,
  distriDate DATETIME,
  distriAmount VARCHAR(200),
  distriType VARCHAR(200),
  bonusAllot VARCHAR(200),
  bonusSa VARCHAR(200),
  capitalChgId VARCHAR(200)
);
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1001', 'P100', TIMESTAMP '2022-03-02 00:00:00', '0', '增额红利', '增加保额', '1000', 'C1000');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1001', 'P100', TIMESTAMP '2023-03-02 00:00:00', '0', '增额红利', '增加保额', '1200', 'C1001');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1001', 'P100', TIMESTAMP '2024-03-02 00:00:00', '0', '增额红利', '增加保额', '1500', 'C1002');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1001', 'P100', TIMESTAMP '2025-03-02 00:00:00', '0', '增额红利', '增加保额', '2500', 'C1003');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1003', 'P300', TIMESTAMP '2023-08-16 00:00:00', '300', '现金红利', '累积生息', '0', 'C3000');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1003', 'P300', TIMESTAMP '2024-08-16 00:00:00', '300', '现金红利', '累积生息', '0', 'C3001');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1003', 'P300', TIMESTAMP '2025-08-16 00:00:00', '300', '现金红利', '累积生息', '0', 'C3002');
INSERT INTO PF_INSURANCE_BONUS (POLICY_ID, PRODUCT_ID, distriDate, distriAmount, distriType, bonusAllot, bonusSa, capitalChgId) VALUES ('1002', 'P100', TIMESTAMP '2024-05-11 00:00:00', '0', '增额红利', '增加保额', '1800', 'C2001');

-- 影像目录
DROP TABLE IF EXISTS PF_INSURANCE_IMAGE_INFO;
CREATE TABLE PF_INSURANCE_IMAGE_INFO (
  POLICY_CODE VARCHAR(20) NOT NULL,
  fileCode VARCHAR(200),
  mainImageTypeName VARCHAR(200),
  empName VARCHAR(200),
  organName VARCHAR(200),
  applicantName VARCHAR(200),
  scanTime DATETIME,
  pageCount BIGINT,
  mainImageTypeId BIGINT,
  imageTypeId BIGINT,
  imageTypeName VARCHAR(200)
);
INSERT INTO PF_INSURANCE_IMAGE_INFO (POLICY_CODE, fileCode, mainImageTypeName, empName, organName, applicantName, scanTime, pageCount, mainImageTypeId, imageTypeId, imageTypeName) VALUES ('000000000100001', 'F1001A', '投保资料', '扫描员甲', '北京分公司', '张三', TIMESTAMP '2014-03-03 10:20:00', 2, 1, 11, '投保单');
INSERT INTO PF_INSURANCE_IMAGE_INFO (POLICY_CODE, fileCode, mainImageTypeName, empName, organName, applicantName, scanTime, pageCount, mainImageTypeId, imageTypeId, imageTypeName) VALUES ('000000000100001', 'F1001B', '保全资料', '扫描员乙', '北京分公司', '张三', TIMESTAMP '2020-06-18 14:00:00', 1, 2, 21, '保全申请书');
INSERT INTO PF_INSURANCE_IMAGE_INFO (POLICY_CODE, fileCode, mainImageTypeName, empName, organName, applicantName, scanTime, pageCount, mainImageTypeId, imageTypeId, imageTypeName) VALUES ('000000000100003', 'F1003A', '投保资料', '扫描员丙', '上海分公司', '王五', TIMESTAMP '2019-08-17 09:30:00', 1, 1, 11, '投保单');

-- 影像页 (PNG); attSize is computed from the stored bytes
DROP TABLE IF EXISTS PF_INSURANCE_IMAGE;
CREATE TABLE PF_INSURANCE_IMAGE (
  FILE_CODE VARCHAR(20) NOT NULL,
  IMAGE_TYPE_ID BIGINT NOT NULL,
  seqNumber BIGINT,
  fileData VARCHAR(200),
  imageFormat VARCHAR(200),
  attStream LONGBLOB
);
INSERT INTO PF_INSURANCE_IMAGE (FILE_CODE, IMAGE_TYPE_ID, seqNumber, fileData, imageFormat, attStream) VALUES ('F1001A', 11, 1, '投保单第1页', 'png', X'89504e470d0a1a0a0000000d49484452000000080000000808020000004b6d29dc0000001149444154789c633861638315310c2d090065995001520faf530000000049454e44ae426082');
INSERT INTO PF_INSURANCE_IMAGE (FILE_CODE, IMAGE_TYPE_ID, seqNumber, fileData, imageFormat, attStream) VALUES ('F1001A', 11, 2, '投保单第2页', 'png', X'89504e470d0a1a0a0000000d49484452000000080000000808020000004b6d29dc0000001149444154789c63b059608315310c2d09005a5d4601eab7d1890000000049454e44ae426082');
INSERT INTO PF_INSURANCE_IMAGE (FILE_CODE, IMAGE_TYPE_ID, seqNumber, fileData, imageFormat, attStream) VALUES ('F1001B', 21, 1, '保全申请书', 'png', X'89504e470d0a1a0a0000000d49484452000000080000000808020000004b6d29dc0000001149444154789c63b0b1398115310c2d09001f995001c16707b50000000049454e44ae426082');
INSERT INTO PF_INSURANCE_IMAGE (FILE_CODE, IMAGE_TYPE_ID, seqNumber, fileData, imageFormat, attStream) VALUES ('F1003A', 11, 1, '投保单', 'png', X'89504e470d0a1a0a0000000d49484452000000080000000808020000004b6d29dc0000001149444154789c6338b140032b62185a12003b11640119b5ace80000000049454e44ae426082');

-- 保费历史
DROP TABLE IF EXISTS PF_INSURANCE_FEE;
CREATE TABLE PF_INSURANCE_FEE (
  feeId VARCHAR(200),
  finishTime DATETIME,
  feeType VARCHAR(200),
  feeStatus VARCHAR(200),
  feeAmount DECIMAL(14,2),
  recordTime DATETIME,
  payMode VARCHAR(200),
  bankCode VARCHAR(200),
  chequeCode VARCHAR(200),
  formalReceipt VARCHAR(200),
  policyCode VARCHAR(200),
  receivStatus VARCHAR(200),
  insertTime DATETIME
);
INSERT INTO PF_INSURANCE_FEE (feeId, finishTime, feeType, feeStatus, feeAmount, recordTime, payMode, bankCode, chequeCode, formalReceipt, policyCode, receivStatus, insertTime) VALUES ('FE100100', TIMESTAMP '2023-03-02 00:00:00', '续期保费', '费用已付', 5000.0, TIMESTAMP '2023-02-20 00:00:00', '银行转账', '工商银行', '', 'R100100', '000000000100001', '已收', TIMESTAMP '2023-02-20 00:00:00');
INSERT INTO PF_INSURANCE_FEE (feeId, finishTime, feeType, feeStatus, feeAmount, recordTime, payMode, bankCode, chequeCode, formalReceipt, policyCode, receivStatus, insertTime) VALUES ('FE100101', TIMESTAMP '2024-03-02 00:00:00', '续期保费', '费用已付', 5000.0, TIMESTAMP '2024-02-20 00:00:00', '银行转账', '工商银行', '', 'R100101', '000000000100001', '已收', TIMESTAMP '2024-02-20 00:00:00');
INSERT INTO PF_INSURANCE_FEE (feeId, finishTime, feeType, feeStatus, feeAmount, recordTime, payMode, bankCode, chequeCode, formalReceipt, policyCode, receivStatus, insertTime) VALUES ('FE100102', TIMESTAMP '2025-03-02 00:00:00', '续期保费', '费用已付', 5000.0, TIMESTAMP '2025-02-20 00:00:00', '银行转账', '工商银行', '', 'R100102', '000000000100001', '已收', TIMESTAMP '2025-02-20 00:00:00');
INSERT INTO PF_INSURANCE_FEE (feeId, finishTime, feeType, feeStatus, feeAmount, recordTime, payMode, bankCode, chequeCode, formalReceipt, policyCode, receivStatus, insertTime) VALUES ('FE100103', TIMESTAMP '2026-03-02 00:00:00', '续期保费', '费用已付', 5000.0, TIMESTAMP '2026-02-20 00:00:00', '银行转账', '工商银行', '', 'R100103', '000000000100001', '已收', TIMESTAMP '2026-02-20 00:00:00');
INSERT INTO PF_INSURANCE_FEE (feeId, finishTime, feeType, feeStatus, feeAmount, recordTime, payMode, bankCode, chequeCode, formalReceipt, policyCode, receivStatus, insertTime) VALUES ('FE100200', TIMESTAMP '2024-05-11 00:00:00', '续期保费', '费用已付', 3000.0, TIMESTAMP '2024-05-01 00:00:00', '柜面缴费', '', 'CHK0001', 'R100200', '000000000100002', '已收', TIMESTAMP '2024-05-01 00:00:00');
INSERT INTO PF_INSURANCE_FEE (feeId, finishTime, feeType, feeStatus, feeAmount, recordTime, payMode, bankCode, chequeCode, formalReceipt, policyCode, receivStatus, insertTime) VALUES ('FE100201', NULL, '续期保费', '转账途中', 3000.0, TIMESTAMP '2025-05-01 00:00:00', '银行转账', '建设银行', '', '', '000000000100002', '未收', TIMESTAMP '2025-05-01 00:00:00');

-- 转账记录
DROP TABLE IF EXISTS PF_INSURANCE_TRANSFER;
CREATE TABLE PF_INSURANCE_TRANSFER (
  feeId VARCHAR(200),
  bankCode VARCHAR(200),
  collectPay VARCHAR(200),
  account VARCHAR(200),
  accoName VARCHAR(200),
  certiCode VARCHAR(200),
  premId VARCHAR(200),
  feeAmount VARCHAR(200),
  sendId VARCHAR(200),
  unsuccessId VARCHAR(200),
  status VARCHAR(200),
  payMode VARCHAR(200),
  organId VARCHAR(200)
);
INSERT INTO PF_INSURANCE_TRANSFER (feeId, bankCode, collectPay, account, accoName, certiCode, premId, feeAmount, sendId, unsuccessId, status, payMode, organId) VALUES ('FE100100', '工商银行', '收', '6222020200001234567', '张三', '110105197503120011', 'PRFE100100', '5000.00', 'S1', '', '转账成功', '银行转账', '86010101');
INSERT INTO PF_INSURANCE_TRANSFER (feeId, bankCode, collectPay, account, accoName, certiCode, premId, feeAmount, sendId, unsuccessId, status, payMode, organId) VALUES ('FE100101', '工商银行', '收', '6222020200001234567', '张三', '110105197503120011', 'PRFE100101', '5000.00', 'S1', '', '转账成功', '银行转账', '86010101');
INSERT INTO PF_INSURANCE_TRANSFER (feeId, bankCode, collectPay, account, accoName, certiCode, premId, feeAmount, sendId, unsuccessId, status, payMode, organId) VALUES ('FE100102', '工商银行', '收', '6222020200001234567', '张三', '110105197503120011', 'PRFE100102', '5000.00', 'S1', '', '转账成功', '银行转账', '86010101');
INSERT INTO PF_INSURANCE_TRANSFER (feeId, bankCode, collectPay, account, accoName, certiCode, premId, feeAmount, sendId, unsuccessId, status, payMode, organId) VALUES ('FE100103', '工商银行', '收', '6222020200001234567', '张三', '110105197503120011', 'PRFE100103', '5000.00', 'S1', '', '转账成功', '银行转账', '86010101');
INSERT INTO PF_INSURANCE_TRANSFER (feeId, bankCode, collectPay, account, accoName, certiCode, premId, feeAmount, sendId, unsuccessId, status, payMode, organId) VALUES ('FE100201', '建设银行', '收', '6222020200007654321', '张三', '110105197503120011', 'PRFE100201', '3000.00', 'S1', '余额不足', '转账失败', '银行转账', '86010101');
INSERT INTO PF_INSURANCE_TRANSFER (feeId, bankCode, collectPay, account, accoName, certiCode, premId, feeAmount, sendId, unsuccessId, status, payMode, organId) VALUES ('FE100201', '建设银行', '收', '6222020200007654321', '张三', '110105197503120011', 'PRFE100201', '3000.00', 'S2', '', '转账途中', '银行转账', '86010101');

-- 保全
DROP TABLE IF EXISTS PF_INSURANCE_CHANGE;
CREATE TABLE PF_INSURANCE_CHANGE (
  changeId VARCHAR(200),
  applyCode VARCHAR(200),
  policyId VARCHAR(200),
  serviceId VARCHAR(200),
  changeStatus VARCHAR(200),
  policyCode VARCHAR(200),
  noticeCode VARCHAR(200),
  applyName VARCHAR(200),
  proposeTime DATETIME,
  bizChannel VARCHAR(200)
);
INSERT INTO PF_INSURANCE_CHANGE (changeId, applyCode, policyId, serviceId, changeStatus, policyCode, noticeCode, applyName, proposeTime, bizChannel) VALUES ('CH1001', 'AP1001', '1001', '地址变更', '已生效', '000000000100001', 'N1001', '张三', TIMESTAMP '2020-06-18 00:00:00', '柜面');
INSERT INTO PF_INSURANCE_CHANGE (changeId, applyCode, policyId, serviceId, changeStatus, policyCode, noticeCode, applyName, proposeTime, bizChannel) VALUES ('CH1002', 'AP1002', '1001', '缴费账户变更', '已生效', '000000000100001', 'N1002', '张三', TIMESTAMP '2023-01-10 00:00:00', '移动展业');
INSERT INTO PF_INSURANCE_CHANGE (changeId, applyCode, policyId, serviceId, changeStatus, policyCode, noticeCode, applyName, proposeTime, bizChannel) VALUES ('CH1003', 'AP1003', '1002', '保单复效', '已撤销', '000000000100002', 'N1003', '张三', TIMESTAMP '2025-08-01 00:00:00', '柜面');

-- 保全处理过程
DROP TABLE IF EXISTS PF_INSURANCE_PRESERVATION;
CREATE TABLE PF_INSURANCE_PRESERVATION (
  CHANGE_ID VARCHAR(20) NOT NULL,
  changeRecord VARCHAR(200),
  handlerId VARCHAR(200),
  proposeTime DATETIME,
  ratificationTime DATETIME,
  cancelTime DATETIME,
  finishTime DATETIME
);
INSERT INTO PF_INSURANCE_PRESERVATION (CHANGE_ID, changeRecord, handlerId, proposeTime, ratificationTime, finishTime) VALUES ('CH1001', '通讯地址由 北京市朝阳区光华路5号 变更为 北京市朝阳区建国路1号', '柜员01', TIMESTAMP '2020-06-18 00:00:00', TIMESTAMP '2020-06-19 00:00:00', TIMESTAMP '2020-06-19 00:00:00');
INSERT INTO PF_INSURANCE_PRESERVATION (CHANGE_ID, changeRecord, handlerId, proposeTime, ratificationTime, finishTime) VALUES ('CH1002', '缴费账户变更为 工商银行 6222020200001234567', '柜员02', TIMESTAMP '2023-01-10 00:00:00', TIMESTAMP '2023-01-11 00:00:00', TIMESTAMP '2023-01-12 00:00:00');
INSERT INTO PF_INSURANCE_PRESERVATION (CHANGE_ID, changeRecord, handlerId, proposeTime, cancelTime) VALUES ('CH1003', '复效申请，客户撤回', '柜员01', TIMESTAMP '2025-08-01 00:00:00', TIMESTAMP '2025-08-03 00:00:00');

-- 生存给付计划
DROP TABLE IF EXISTS PF_INSURANCE_BENEFIT_PLAN;
CREATE TABLE PF_INSURANCE_BENEFIT_PLAN (
  POLICY_CODE VARCHAR(20) NOT NULL,
  planId BIGINT,
  beginDate DATETIME,
  endDate DATETIME,
  payDueDate DATETIME,
  payType VARCHAR(200)
);
INSERT INTO PF_INSURANCE_BENEFIT_PLAN (POLICY_CODE, planId, beginDate, endDate, payDueDate, payType) VALUES ('000000000100003', 9301, TIMESTAMP '2024-08-16 00:00:00', TIMESTAMP '2029-08-16 00:00:00', TIMESTAMP '2026-08-16 00:00:00', '年金');
INSERT INTO PF_INSURANCE_BENEFIT_PLAN (POLICY_CODE, planId, beginDate, endDate, payDueDate, payType) VALUES ('000000000100003', 9302, TIMESTAMP '2029-08-16 00:00:00', TIMESTAMP '2029-08-16 00:00:00', TIMESTAMP '2029-08-16 00:00:00', '满期金');
INSERT INTO PF_INSURANCE_BENEFIT_PLAN (POLICY_CODE, planId, beginDate, endDate, payDueDate, payType) VALUES ('000000000100001', 9101, TIMESTAMP '2034-03-02 00:00:00', NULL, TIMESTAMP '2034-03-02 00:00:00', '祝寿金');

-- 给付授权账户
DROP TABLE IF EXISTS PF_INSURANCE_AUTHORIZE;
CREATE TABLE PF_INSURANCE_AUTHORIZE (
  POLICY_CODE VARCHAR(20) NOT NULL,
  authDraw VARCHAR(200),
  bankAccount VARCHAR(200),
  assigneeName VARCHAR(200),
  organId VARCHAR(200),
  bankCode VARCHAR(200),
  accountType VARCHAR(200)
);
INSERT INTO PF_INSURANCE_AUTHORIZE (POLICY_CODE, authDraw, bankAccount, assigneeName, organId, bankCode, accountType) VALUES ('000000000100003', '授权转账', '6228480000011112222', '王五', '860201', '农业银行', '借记卡');

-- 生存给付应领记录
DROP TABLE IF EXISTS PF_INSURANCE_PLAN_RECEIVE;
CREATE TABLE PF_INSURANCE_PLAN_RECEIVE (
  PLAN_ID BIGINT NOT NULL,
  payId VARCHAR(200),
  feeAmount VARCHAR(200),
  liabId VARCHAR(200),
  payNum VARCHAR(200),
  feeStatus VARCHAR(200)
);
INSERT INTO PF_INSURANCE_PLAN_RECEIVE (PLAN_ID, payId, feeAmount, liabId, payNum, feeStatus) VALUES (9301, 'PY930101', '1000.00', '年金', '1', '已领取');
INSERT INTO PF_INSURANCE_PLAN_RECEIVE (PLAN_ID, payId, feeAmount, liabId, payNum, feeStatus) VALUES (9301, 'PY930102', '1000.00', '年金', '2', '已领取');
INSERT INTO PF_INSURANCE_PLAN_RECEIVE (PLAN_ID, payId, feeAmount, liabId, payNum, feeStatus) VALUES (9301, 'PY930103', '1000.00', '年金', '3', '应领未领');
INSERT INTO PF_INSURANCE_PLAN_RECEIVE (PLAN_ID, payId, feeAmount, liabId, payNum, feeStatus) VALUES (9302, 'PY930201', '20000.00', '满期金', '1', '未到期');

