/*
 * Turns one directory's entries into sorted LocalFileItemBean items for a picker list. Entries
 * must pass the caller's filter, only directories and files over 300 KB are kept, and a comparator
 * chosen by sortType then orders them. The other helpers read file metadata, format sizes and trim
 * paths.
 */
package com.pelsavo.novel.customview.lfilepickerlibrary.utils;

import com.pelsavo.novel.bean.importbook.LocalFileItemBean;
import com.pelsavo.novel.utils.time.TimeUtil;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    public static long getFileLastModifiedTime(File f) {
        return f.lastModified();
    }

    public static long getFileLength(File f) {
        if (!isFile(f)) {
            return -1;
        }
        return f.length();
    }

    public static boolean isFile(File f) {
        return null != f && f.exists() && f.isFile();
    }

    public static List<LocalFileItemBean> getFileList(int sortType, String strPath, FileFilter filter, long minFileSize) {
        return getFileListByDirPath(sortType, strPath,filter);
    }

    /**
     * 列出目录下的子目录和大于300KB的文件，并按sortType排序
     */
    public static List<LocalFileItemBean> getFileListByDirPath(int sortType, String path,final FileFilter filter) {
        File directory = new File(path);
        File[] files = directory.listFiles(filter);
        List<LocalFileItemBean> datas = new ArrayList<LocalFileItemBean>();
        // listFiles gives null for a path that is not a directory or cannot be read.
        if(files==null){
            return new ArrayList<>();
        }
        for (int i = 0; i < files.length; i++) {
            LocalFileItemBean bean = new LocalFileItemBean();
            bean._id = files[i].getAbsolutePath();
            bean.path = files[i].getAbsolutePath();
            bean.name = files[i].getName();
            bean.time = getFileLastModifiedTime(files[i]);
            bean.timestr = TimeUtil.getTimeTxt(bean.time);
            if(files[i].isFile()){
                // Type 1 marks files and type 2 marks directories, and the comparators order by
                // these codes.
                bean.type = 1;
                String  classtype = "未知";
                // The extension is taken after the last dot only if that dot is not the first
                // character, so ".hidden" keeps the default label.
                if(bean.getName().lastIndexOf(".")>0){
                    classtype = bean.getName().substring(bean.getName().lastIndexOf(".")+1);
                }
                bean.classtype = classtype;
                bean.size = files[i].length();
            }else{
                bean.type = 2;
            }
            if(files[i].isFile()&&files[i].length()>300*1024){
                datas.add(bean);
            }else if(files[i].isDirectory()) {
                datas.add(bean);
            }
        }
        try {
            // sortType 1 sorts by newest time, 2 by name, and any other value by largest size,
            // with files always before directories.
            if(sortType==1){
                Collections.sort(datas,new FileComparator3());
            }else if(sortType==2){
                Collections.sort(datas,new FileComparator2());
            }else{
                Collections.sort(datas,new FileComparator4());
            }

        }catch (Exception e){
            // If sorting fails, the list is returned as it stands.
            e.printStackTrace();
        }

        return datas;
    }


    //计算文件大小
    public static String getReadableFileSize(long size) {
        if(size <= 0)
            return "0";
        final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the largest power of 1024 not above size: for 5000 it is 1, and 5000 /
        // 1024 ≈ 4.88 is rounded to "5 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#").format(size / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * 去除目录路径中，末尾层的路径。
     */
    public static String cutLastSegmentOfPath(String oldPath){
        // Keeps everything before the last slash, so "/a/b/c" becomes "/a/b"; a path without a
        // slash throws StringIndexOutOfBoundsException.
        return oldPath.substring(0, oldPath.lastIndexOf("/"));
    }
}
