/*
 * Places the SQLite file, named by SQLiteFileName, in the directory returned by
 * SysSDCardCacheDir.getRootDir(), and gives that directory, the file, or the file's path.
 */
package com.evletix.sys.config;

import java.io.File;

/**
 * 系统的一些常量
 * */
public class SysConstants {
    /** sqlite文件名称 */
    public static String SQLiteFileName = "sqlite";
    /**
     * 获取系统的SQLite文件所在目录
     * @return File 目录
     */
    public static File getSQLiteDirFile(){
        return SysSDCardCacheDir.getRootDir();
    }
    /**
     * 获取系统的SQLite文件
     * @return File 文件
     */
    public static File getSQLiteFile(){
        File hsDirFile = SysSDCardCacheDir.getRootDir();
        return new File(hsDirFile,SQLiteFileName);
    }
    /**
     * 获取系统的SQLite文件路径
     * @return String 文件路径
     */
    public static String getSQLiteFilePath(){
        // SQLiteFileName is a mutable static, so changing it changes every file and path built
        // after that.
        File hsDirFile = SysSDCardCacheDir.getRootDir();
        File sqlitFile = new File(hsDirFile,SQLiteFileName);
        return sqlitFile.getPath();
    }
    
}
