/*
 * Holds an ordered list of attachment file paths that callers append to, remove from by position,
 * count, and read directly.
 */
package com.brinezo.utils;

import com.brinezo.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Container_Attachment {
    /**
     * 文件路径列表
     */
    private List<String> list_filePath = new ArrayList<>();

    /**
     * 添加附件
     */
    public void addAttachment(String file_path) {
        list_filePath.add(file_path);
    }

    public void removeAttachment(int pos) {
        if (!CheckEmptyUtils.isEmpty(list_filePath)) {
            // A position past the end removes the last path; with 3 paths, pos 5 removes index 2.
            // A negative position still throws.
            int posi = pos > (list_filePath.size()-1) ? (list_filePath.size()-1) : pos;
            list_filePath.remove(posi);
        }
    }

    public int getAttachmentSize() {
        if (CheckEmptyUtils.isEmpty(list_filePath)) {
            return 0;
        }
        return list_filePath.size();
    }

    /**
     * This is the live internal list, so changes made through it change the container.
     */
    public List<String> getList_filePath() {
        return list_filePath;
    }
}
