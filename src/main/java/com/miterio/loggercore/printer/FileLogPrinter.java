/*
 * Appends log lines to a file under external storage, opening the output stream on the first log
 * call and keeping it open afterward. The directory, file name and path setters only take effect
 * before that first call. updateFilePath swaps the path and drops the stream, so the next call
 * reopens the file in the new location.
 */
package com.miterio.loggercore.printer;

import android.os.Environment;

import com.miterio.loggercore.CGLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * FileLogPrinter
 *
 * Print the logs into file.
 *
 * Default directory is
 * "{SDCard head}/CGLog"
 *
 * By default ,
 * the file name will named as time when the printer been created.
 *
 */
public class FileLogPrinter implements LogPrinter, FilePathListener{

    private String directoryName = "CGLog";
    /**
     * The default name is the construction time as year-month-day hour-minute-second with
     * milliseconds; the .log extension is added when the file is opened.
     */
    private String fileName = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss.SSS", Locale.TAIWAN).format(new Date(System.currentTimeMillis()));
    private String path = Environment.getExternalStorageDirectory() + File.separator + directoryName;
    private FileOutputStream fos;


    public FileLogPrinter() {
        CGLogger.setFilePathListener(this);
    }

    private void createOutputStream() throws FileNotFoundException {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(path, fileName + ".log");
        // Append mode keeps earlier lines when a file with the same name already exists.
        fos = new FileOutputStream(file, true);
    }

    @Override
    public synchronized void log(int priority, String tag, String msg) {
        try {
            if (fos == null) {
                createOutputStream();
            }
            // A null message writes the bare text null, with no timestamp, level or line break.
            if (msg == null) {
                fos.write("null".getBytes());
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.TAIWAN);
                String time = sdf.format(new Date(System.currentTimeMillis()));
                fos.write((time + " " + CGLogger.getLogLevelSimpleName(priority) + "/" + tag + ": " + msg + "\n").getBytes());
            }
        } catch (Exception e) {
            // Failures are only printed, so that line is lost; if opening failed, fos stays null
            // and the next call tries again.
            e.printStackTrace();
        }
    }

    public void setDirectoryName(String directoryName){
        this.directoryName = directoryName;
        this.path = Environment.getExternalStorageDirectory() + File.separator + directoryName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void updateFilePath(String filePath) {
        path = filePath;
        fos = null;
    }
}
