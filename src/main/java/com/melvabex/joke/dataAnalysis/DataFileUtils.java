/*
 * Removes the first lines of a text file in place and returns them. It reads up to lineNum lines,
 * shifts the remaining bytes to the start of the file, and truncates the leftover tail.
 */
package com.melvabex.joke.dataAnalysis;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class DataFileUtils {

    /**
     * Returns null for a null or missing file or a non-positive lineNum. It also returns null when
     * not even one line could be read. Otherwise it returns up to lineNum lines, or fewer if the
     * file ends first. IOExceptions are logged and rethrown.
     */
    public static List<String> readAndRemoveFirstLines(File file, int lineNum) throws IOException {
        // create file pointer
        RandomAccessFile randomAccessFile = null;

        if (file == null) {
            LogUtils.e("file为null");
            return null;
        }

        if (!file.exists()) {
            LogUtils.e("file不存在");
            return null;
        }

        if (lineNum <= 0) {
            LogUtils.e("待删除日志数量(lineNum)为0");
            return null;
        }
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");

            // read the remove lines and remove it
            List<String> strList = null;
            String line = null;

            // The file has just been opened, so this is 0; it marks where the kept content will be
            // copied to.
            long writePosition = randomAccessFile.getFilePointer();
            for (int i = 0; i < lineNum; i++) {
                line = randomAccessFile.readLine();
                if (line == null) {
                    LogUtils.e("读取整行内容为null");
                    break;
                }
                // readLine turns each byte into one char. Re-encoding those chars as ISO-8859-1
                // recovers the raw bytes, which are then decoded as UTF-8.
                line = new String(line.getBytes("ISO-8859-1"), "utf-8");
                if (strList == null) {
                    strList = new ArrayList<>();
                    LogUtils.i("初始化strList");
                }
                strList.add(line);
            }

            // read the result content and write to file
            long readPosition = randomAccessFile.getFilePointer();
            byte[] buff = new byte[1024];
            int hasRead = 0;
            // Copies the rest of the file toward the start in chunks of up to 1024 bytes. Example:
            // a 2030-byte file with 30 removed bytes. Bytes 30..1053 go to 0..1023, then
            // 1054..2029 go to 1024..1999. The write position always trails the read position, so
            // no unread byte is overwritten. The seeks are needed because reads and writes share
            // one file pointer.
            while (-1 != (hasRead = randomAccessFile.read(buff))) {
                randomAccessFile.seek(writePosition);
                randomAccessFile.write(buff, 0, hasRead);
                readPosition += hasRead;
                writePosition += hasRead;
                randomAccessFile.seek(readPosition);
            }

            // delete the rest content
            randomAccessFile.setLength(writePosition);
            return strList;
        } catch (IOException e) {
            LogUtils.e("readAndRemoveFirstLines error");
            throw e;
        } finally {
            // Close happens in finally. A failure to close is rethrown and replaces the return
            // value or any exception already leaving the method.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    LogUtils.e("close RandomAccessFile error");
                    throw e;
                }
            }
        }
    }
}
