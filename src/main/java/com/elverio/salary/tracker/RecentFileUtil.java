package com.elverio.salary.tracker;

/**
 * One saved PDF: its path, its modification day and its file name.
 */
public class RecentFileUtil {
    String imageURL;
    String dateCreated;
    String fileName;

    public RecentFileUtil(String imageURL, String dateCreated, String fileName) {
        this.imageURL = imageURL;
        this.dateCreated = dateCreated;
        this.fileName = fileName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getFileName() {
        return fileName;
    }
}
