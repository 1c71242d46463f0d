-- 建库与用户（以 root 执行：sudo mysql -uroot < intserv-user.sql）。用户 intserv 可使用 intserv 开头的库（测试库 intserv_test）。
CREATE DATABASE IF NOT EXISTS intserv CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'intserv'@'localhost' IDENTIFIED BY 'intserv';
CREATE USER IF NOT EXISTS 'intserv'@'127.0.0.1' IDENTIFIED BY 'intserv';
GRANT ALL PRIVILEGES ON `intserv%`.* TO 'intserv'@'localhost';
GRANT ALL PRIVILEGES ON `intserv%`.* TO 'intserv'@'127.0.0.1';
FLUSH PRIVILEGES;
