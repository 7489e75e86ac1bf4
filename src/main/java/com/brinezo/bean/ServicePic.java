/*
 * One repair attachment, identified only by its stored filename.
 */
package com.brinezo.bean;

/** 报事报修附件图片 */
public class ServicePic {
    private String filename;

    public String getFilename() { return filename; }
}
