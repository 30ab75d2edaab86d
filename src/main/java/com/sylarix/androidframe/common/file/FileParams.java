package com.sylarix.androidframe.common.file;

/**
 * Names a file the app keeps: its name and the kind of folder it goes in (see {@link FileUtils}).
 */
public class FileParams {
    private String fileName;
    private int directoryType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDirectoryType() {
        return directoryType;
    }

    public void setDirectoryType(int directoryType) {
        this.directoryType = directoryType;
    }

    /** Same as {@link #setDirectoryType(int)}. */
    public void setDirType(int directoryType) {
        this.directoryType = directoryType;
    }

    /** Same as {@link #setDirectoryType(int)}: the kind of file decides its folder. */
    public void setFileType(int directoryType) {
        this.directoryType = directoryType;
    }
}
