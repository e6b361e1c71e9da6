/*
 * Timer task that CrashHandler schedules when the log's first entry is at least seven days old. It
 * deletes the log and recreates an empty one in logDir, or, if deletion fails, overwrites it with
 * a single space.
 */
package com.elrolia.crash;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimerTask;

final class LogCleanTask extends TimerTask {
     final CrashHandler crashHandle;
    private final File mLogFile;
    
    LogCleanTask(CrashHandler crashHandle, File mLogFile) {
            super();
            this.crashHandle = crashHandle;
            this.mLogFile = mLogFile;
    }

    @Override
    public void run() {
    	try {
     		boolean delete = mLogFile.delete();
	    	if (delete) {
	    		File dir =new File(crashHandle.logDir);
	    		if (!dir.exists()) {
	    			dir.mkdirs();
	    		}
	    		File outFile = new File(dir,"zivaapp_log.txt");
	    		if (!outFile.exists()) {
	    			outFile.createNewFile();
	    		}
	    	}else {
	    		// Opening without append truncates the file before the space is written.
	    		FileOutputStream outStream = new FileOutputStream(mLogFile);
	    		try {
	    			outStream.write(" ".getBytes());
	    		} finally {
	    			outStream.close();
	    		}
	    	}
	    	}catch (FileNotFoundException e) {
	    		e.printStackTrace();
	    	}catch (IOException e) {
	    		e.printStackTrace();
	    	}
    	}
    }
