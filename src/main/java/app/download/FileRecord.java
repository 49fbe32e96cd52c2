/*
 * Mutable record of one file's name, local path, source URL, MD5 value and total size, filled
 * through the three-argument constructor or the setters.
 */
package app.download;

public class FileRecord {
    //MD5码
    private String md5;
    private String url;
    //下载路径
    private String filePath;
    //短文件名
    private String fileName;
    private long totalSize;

    public FileRecord(String fileName, String filePath, String url) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.url = url;
    }

    /**
     * Leaves the string fields null and totalSize 0 until the setters fill them.
     */
    public FileRecord() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
