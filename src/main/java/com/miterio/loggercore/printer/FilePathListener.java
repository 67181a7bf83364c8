/*
 * Callback that receives a new file path for log output.
 */
package com.miterio.loggercore.printer;

public interface FilePathListener {
    void updateFilePath(String filePath);
}
