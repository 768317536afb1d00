package snap.touch.lock.screen.phototouchpass.model;

import d.c.e.z.b_2;

/**
 * Both values are kept as text, and each getter returns null until its setter has run.
 */
public class Post {

    @b_2("file_name")
    private String fileName;

    @b_2("filesize")
    private String filesize;

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
