/*
 * Extracts a zip file into a directory. unzip first clears the directory with deleteRecursively,
 * recreates it and then passes each entry to extractEntry. Errors are printed rather than thrown,
 * so a failed run can leave a partly extracted directory.
 */
package app.util2;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    //递归删除掉原文件夹
    public static boolean deleteRecursively(File file) {
        // Children are deleted before their directory, because File.delete fails on a non-empty
        // directory.
        if(file.isDirectory()){
            String[] children = file.list();

            for(String child : children){
                boolean success = deleteRecursively(new File(file, child));
                // Stops at the first failure, leaving the remaining files in place.
                if(!success) return false;
            }
        }

        // A path that does not exist returns false here; unzip ignores the result.
        return file.delete();
    }

    /**
     * 解压缩zip包
     *
     * @param zipPath ： zip文件路径
     * @param descDir ： 解压目标目录，解压前会先被删除
     */
    public static void unzip(String zipPath, String descDir) {
        try {
            // Clearing first means files from an earlier extraction never mix with the new one.
            deleteRecursively(new File(descDir));
            File targetDir = new File(descDir);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            ZipFile zip = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> enumeration = zip.entries();
            while (enumeration.hasMoreElements()) {//循环读取文件
                ZipEntry entry = enumeration.nextElement();
                extractEntry(zip, entry, descDir);
            }
            zip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void extractEntry(ZipFile zip, ZipEntry entry, String descDir){
        try {
            //条目路径越出解压目录时跳过
            String rootPath = new File(descDir).getCanonicalPath() + File.separator;
            // Resolves the entry against the target directory and skips it unless it stays inside.
            // An entry named "../x" resolves to the parent of descDir and is skipped.
            if (!new File(descDir, entry.getName()).getCanonicalPath().startsWith(rootPath)) {
                return;
            }
            if (!entry.isDirectory()) {
                Log.e("ZipUtils", "targetFile:" + entry.getName());

                InputStream is = zip.getInputStream(entry);//获得每个压缩文件的InputStream
                // Parent directories are created here because a file entry may come before its
                // directory entry, or have none.
                new File(descDir, entry.getName()).getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(new File(descDir, entry.getName()));//设置输出路径，开始向文件中写入数据
                int count;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the stream, which ends the 1024-byte copy loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            } else {
                String dirPath = descDir + "/" + entry.getName();
                Log.e("ZipUtils", "targetDir:" + dirPath);
                new File(dirPath).mkdirs();
            }
        }catch (Exception e){
            // Catching per entry lets one unreadable entry be skipped while later entries still
            // get extracted.
            e.printStackTrace();
        }

    }
}
