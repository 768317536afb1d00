/*
 * Plain holder for one file entry, whose fields Gson fills from the JSON keys file_name and
 * filesize. Both stay strings, so the size is not parsed into a number here.
 */
package snap.touch.lock.screen.phototouchpass.model;

import com.google.gson.annotations.SerializedName;

public class Post {

    /**
     * The annotation, not the field name, sets which JSON key maps here, so renaming the field
     * keeps the mapping.
     */
    @SerializedName("file_name")
    private String fileName;

    @SerializedName("filesize")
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
