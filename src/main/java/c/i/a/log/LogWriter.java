/*
 * Collects timestamped log lines in an in-memory buffer and appends them to a log file once about
 * 10 KB has built up, then starts a new time-named file when the current one reaches 5 MB.
 * initLogFile must run before appendLog or flushToFile, because both dereference logFile. This
 * class never assigns buffer or appContext, so they must be set before use. The current file's
 * path is kept in PrefsStore under old_log_path, so a later initLogFile(false) can keep appending
 * to the same file.
 */
package c.i.a.log;

import com.tools.logging.core.util.LogUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.storage.cleanup.PrefsStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

public class LogWriter {
   public StringBuffer buffer;
   public String logFileName;
   public File logFile;
   public String logDir;
   public static Context appContext;

   public File backupFile;

   public void appendLog(String tag, String priority, String msg) {

      // Each entry reads "<date time.millis> priority/tag:msg" plus a newline. A new
      // SimpleDateFormat is built per call.
      buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(System.currentTimeMillis())).append(priority).append("/").append(tag).append(":").append(msg).append("\n");
      // The threshold counts characters, not bytes: 10 * 1024 = 10240 chars in the buffer triggers
      // a write.
      if (buffer.length() >= 10 * 1024) {
         flushToFile();
      }
   }

   public final void initLogFile(boolean delOldLog) {
      LogUtils.debug("sample_app", "【是否删除原来的日志文件：】" +delOldLog );
      // true always starts a fresh file and records its path. false first tries to reuse the
      // recorded path.
      if (delOldLog) {
         logFileName = generateLogFileName();
         initLogDir();
         logFile = new File(logDir, logFileName);
         String logPath = logFile.getAbsolutePath();
         PrefsStore.putString("persist_db", "old_log_path", logPath);
      } else {
         // The empty default means no path was ever recorded, so logFile keeps its previous value.
         String oldLogPath = PrefsStore.getString("persist_db", "old_log_path", "");
         if (!TextUtils.isEmpty(oldLogPath)) {
            logFile = new File(oldLogPath);
         }
         // The stored file may have been deleted. A new name is then generated, but in this branch
         // its path is not written back to PrefsStore.
         if (logFile == null || !logFile.exists()) {
            logFileName = generateLogFileName();
            initLogDir();
            logFile = new File(logDir, logFileName);
         }
      }
      // If creation fails, it is only logged. flushToFile then returns early on the exists check
      // and the buffer keeps its contents.
      if (!logFile.exists()) {
         try {
            if (logFile.createNewFile()) {
               LogUtils.logDebug("创建日志文件成功，开始接收打印 " + logFile.getAbsolutePath());
            } else {
               LogUtils.error("sample_app", "创建日志文件失败" + logFile.getAbsolutePath());
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   public final void flushToFile() {
      // Both early returns leave the buffer untouched, so entries keep accumulating until the file
      // becomes writable.
      if (!logFile.exists()) {
         return;
      }
      if (!logFile.canWrite()) {
         return;
      }

      BufferedWriter bufferedWriter = null;
      try {
         // true opens in append mode, so earlier contents of a reused file are kept.
         bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
         bufferedWriter.write(buffer.toString());
         // The buffer is cleared only after the write succeeds. On an exception, the return keeps
         // the text for the next attempt and skips the size check.
         buffer.delete(0, buffer.length());
      } catch (Exception e) {
         e.printStackTrace();
         return;
      } finally {
         if (bufferedWriter != null) {
            try {
               bufferedWriter.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      // 5 * 1024 * 1024 = 5,242,880 bytes. At or above that, the file is deleted, backupFile keeps
      // the old File object, and initLogFile(true) creates and records a new time-named file.
      long fileSize = logFile.length();

      // 单个日志文件超过5M时删除并重新生成
      if (fileSize >= 5 * 1024 * 1024) {
         flushIfPending();
         logFile.delete();
         flushIfPending();
         backupFile = logFile;
         initLogFile(true);
      }
   }

   /**
    * Removes files first and recurses into subdirectories, so each directory is empty before its
    * own delete. Anything that is not an existing directory is ignored.
    */
   public static void deleteRecursively(File file) {
      if (file.exists() && file.isDirectory() && file.listFiles() != null) {
         for (File f : file.listFiles()) {
            if (f.isFile()) {
               f.delete();
            } else if (f.isDirectory()) {
               deleteRecursively(f);
            }
         }
         file.delete();
      }
   }

   public final String generateLogFileName() {
      // Names have second resolution, so two calls within the same second produce the same name.
      String strTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(System.currentTimeMillis());
      String name = strTime + "_log.txt";
      return name;
   }

   /**
    * 立即将缓存的日志保存到文件
    */
   public void flushIfPending() {
      // Skips the write when there is nothing buffered or the buffer was never set.
      if (buffer != null && buffer.length() > 0) {
         flushToFile();
      }
   }

   public final void initLogDir() {
      // Uses external storage when it is mounted, otherwise the app's files directory via
      // appContext. If the chosen directory is not writable, "/data" is used instead of a log
      // subfolder.
      File fileDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
              ? Environment.getExternalStorageDirectory() : appContext.getFilesDir();
      String path = fileDir.canWrite() ? fileDir.getAbsolutePath() + File.separator + "log" : "/data";
      File dir = new File(path);
      if (!dir.exists()) {
         // The mkdirs result is ignored, so logDir can name a directory that does not exist.
         dir.mkdirs();
      }
      logDir = dir.getAbsolutePath();
   }

   /**
    * The nested holder class builds the single instance the first time instance is read.
    */
   public static class InstanceHolder {
      @SuppressLint("StaticFieldLeak")
      public final static LogWriter instance = new LogWriter();
   }
}
