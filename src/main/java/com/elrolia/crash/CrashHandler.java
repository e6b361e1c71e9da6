/*
 * Catches uncaught exceptions once init installs the single instance as the default handler. Each
 * crash is appended to a log file with its time and stack trace. The file is reset when it grows
 * past 1024 KB, and a cleanup task is scheduled when its oldest entry is a week old; then a
 * CrashDialogThread shows the dialog. The instance shares context and logDir with the dialog and
 * cleanup classes, so init must run before any crash.
 */
package com.elrolia.crash;

import android.content.Context;

import com.elrolia.util.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
	private Thread.UncaughtExceptionHandler defaultHandler;  
    private static CrashHandler instance = new CrashHandler();  
    Context context;
    //日志文件所在目录
    String logDir;

    private CrashHandler()  
    {  
    	defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
    }

    public static CrashHandler getInstance()  
    {  
        return instance;  
    }  

	@Override
	public void uncaughtException(Thread paramThread,
			Throwable paramThrowable) {
			// recordCrash always returns true, so the dialog thread starts after every recorded
			// crash.
			if(!recordCrash(paramThread,paramThrowable)){
				return;
			}
			CrashDialogThread da = new CrashDialogThread(this);
			da.start();
	}

	private boolean recordCrash(Thread paramThread, Throwable paramThrowable)
	{
		StringBuilder localStringBuffer = new StringBuilder();
		long tempTime = System.currentTimeMillis();
		String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ")
				.format(new Date(System.currentTimeMillis()));
		// Each record begins with the epoch millisecond time on its own line, so the file's first
		// line holds the time of its oldest record, read back below.
		localStringBuffer.append(tempTime).append("\n").append(time);
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		paramThrowable.printStackTrace(printWriter);
		localStringBuffer.append(writer.toString()).append("\n");
		try {
			
			File dir = new File(logDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File outFile = new File(dir, "zivaapp_log.txt");
			if (!outFile.exists()) {
				outFile.createNewFile();
			}
			FileOutputStream outStream = new FileOutputStream(outFile, true);
			outStream.write(localStringBuffer.toString().getBytes());
			outStream.close();
			
			InputStream inputStream = new FileInputStream(outFile); 
			int temp = inputStream.available();
			inputStream.close();
			// Byte count divided by 1024 gives kilobytes; e.g. 2,000,000 bytes gives 1953, above
			// 1024, so the log is reset.
			float size = temp / 1024;
			if ( size > 1024) {
				// If deletion fails, the file is overwritten with one space instead.
				if (outFile.delete()) {
					outFile = new File(dir, "zivaapp_log.txt");
					if (!outFile.exists()) {
						outFile.createNewFile();
					}
				} else {
					FileOutputStream clearStream = new FileOutputStream(outFile);
					clearStream.write(" ".getBytes());
					clearStream.close();
				}
				
			}
			
				FileReader fileReader = new FileReader(outFile);
				BufferedReader bufferedReader=new BufferedReader(fileReader);
				// An empty file or a non-numeric first line, such as that single space, makes this
				// throw, and the catch below only prints it.
				Long commandtime =Long.valueOf(bufferedReader.readLine().trim());
				bufferedReader.close();
				Long currenttime = System.currentTimeMillis();  
				LogCleanTask mLogCleanTask = new LogCleanTask(this, outFile);
				Timer timer = new Timer(); 
				// seven days
				if((currenttime-commandtime)>=604800000L){
					timer.schedule(mLogCleanTask,1);
				} else {
					// Cancelling the unused Timer ends its background thread.
					timer.cancel();
				}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}

	public void init(Context paramContext)
	{
		context = paramContext;
		// From here on, every uncaught exception on any thread reaches uncaughtException.
		Thread.setDefaultUncaughtExceptionHandler(this);
		new StoragePaths(paramContext);
		logDir = StoragePaths.hollRootDir;
	}
	
}
