/*
 * Mutable holder for one photo record: a file id, extension, user id, storage and file type codes
 * and a picture URL, each stored by its setter as given.
 */
package com.oblanor.salesman.respbean;

public class UploadPhotoBean {
    /**
     * Typed Object, so any value set comes back unchanged and the caller must check its type
     * before casting; a wrong cast throws ClassCastException.
     */
    private Object fileId;
    private String fileExt;
    /**
     * Int here, while RegisterBean keeps userId as a String.
     */
    private int userId;
    private int storageType;
    private String picUrl;
    private int fileType;

    public Object getFileId() {
        return fileId;
    }

    public void setFileId(Object fileId) {
        this.fileId = fileId;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
