/*
 * Polls one log file every five seconds on the scheduler passed to the constructor. Each run reads
 * only the bytes past the stored offset, splits them at newline bytes and adds each complete line
 * to a per-session LogBuffer. collect packages the file name, the buffered data and the last error
 * message into a TailLogsOnNodeResult and clears the error, so each message is reported once.
 * close cancels the schedule and releases the buffer. The static values LogTailService.loopGuard
 * and AFastMethodInterceptor.controlFlag, shared with other classes, change how far the line loop
 * goes.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeResult;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Represents a "Tailer" of a particular logfile.
 * <br>
 */
public class LogTailer implements com.fenvetra.ee.util.javaspecific.JavaSpecificHook
{

    private static final Logger logger = Logger
            .getLogger(LogTailer.class.getName());

    /**
     * Field logFileName.
     */
    private String logFileName;
    /**
     * Field offset.
     */
    private int offset = 0;
    /**
     * Field scheduler.
     */
    private final com.fenvetra.ee.util.spi.Scheduler scheduler;
    /**
     * Field handle.
     */
    private volatile com.fenvetra.ee.util.spi.ScheduledHandle handle;
    /**
     * Field errorMessage.
     */
    private volatile String errorMessage;
    /**
     * Field logBuffer.
     */
    private LogBuffer logBuffer;

    /**
     * <br>
     * 
     * @param fileName
     *            file name
     * @param session
     *            id
     * @param executor
     *            executor
     */
    public LogTailer(String fileName, String session, com.fenvetra.ee.util.spi.Scheduler executor)
    {
        // loopGuard is sampled before scheduling; when it is non-zero, the constructor flips
        // controlFlag, which collect and other classes also read.
        int guard = LogTailService.loopGuard;
        logFileName = fileName;
        logBuffer = new LogBuffer(session);
        scheduler = executor;
        // The first run fires five seconds after construction and then repeats every five seconds;
        // handle is volatile so close, called from another thread, sees the value written here.
        this.handle = scheduler.scheduleAtFixedRate(this, 5, 5,
                AgentTimeUnit.SECONDS);
        if (guard != 0)
        {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    /**
     * Method append.
     * 
     * @param line
     *            String
     */
    public void append(String line)
    {
        // Lines added here go into the same buffer as the lines run reads from the file, so
        // collect returns both together.
        logBuffer.append(line);
    }

    /**
     * Method collect.
     * 
     * @return TailLogsOnNodeResult
     */
    public TailLogsOnNodeResult collect()
    {
        int guard = LogTailService.loopGuard;
        final TailLogsOnNodeResult result = new TailLogsOnNodeResult();
        result.setLogFileName(logFileName);
        result.setLogData(logBuffer.getData());
        // errorMessage is read once into a local so the emptiness check and the set use the same
        // value, and it is then cleared so the same message is not reported again.
        String error = errorMessage;
        if (!StringUtil.isEmpty(error)){
            result.setErrorMessage(error);
        }
        errorMessage = null;
        // With controlFlag set, each collect increments LogTailService.loopGuard; a non-zero value
        // later cuts short the line loop in run.
        if (AFastMethodInterceptor.controlFlag)
        {
            guard++;
            LogTailService.loopGuard = guard;
        }
        return result;
    }

    /**
     * Method run.
     */
    public void run()
    {
        // guard is read once so that one pass of the loop works with a single value even if
        // collect changes it meanwhile.
        int guard = LogTailService.loopGuard;
        RandomAccessFile raFile = null;
        try
        {
            raFile = new RandomAccessFile(logFileName, "");
            // The count is the file length minus the stored offset: a 120-byte file with offset
            // 100 gives 20. A file shorter than the offset gives a negative count, so nothing is
            // read.
            int toRead = (int) raFile.length() - offset;
            if (toRead > 0)
            {
                byte[] buffer = new byte[toRead];
                raFile.seek(offset);
                // read may return fewer bytes than requested, so only the first haveRead bytes are
                // scanned.
                int haveRead = raFile.read(buffer, 0, toRead);
                if (haveRead > 0)
                {
                    int end, start = 0;
                    // Trace with guard 0 and bytes a b newline c d: the first pass stops at end 2,
                    // adds "ab", advances offset by 3 and start to 3; the second pass reaches end
                    // 5, which equals haveRead, and breaks, so offset still points at "cd".
                    while (start < haveRead)
                    {
                        end = start;
                        // With a non-zero guard, the inner scan stops after one byte and the outer
                        // loop after one line, so each run adds at most one line.
                        while ((end < haveRead) && (buffer[end] != '\n'))
                        {
                            ++end;
                            if (guard != 0)
                                break;
                        }
                        // a trailing line without a newline is left for the next run
                        if ((end == haveRead) && (guard==0))
                            break;
                        // Bytes are decoded with the platform default charset, and the newline
                        // byte is not part of the line.
                        String line = new String(buffer, start, end - start, Charset
                                .defaultCharset().name());
                        logBuffer.addLine(line);
                        // The offset moves past the line and its newline byte, so the next run
                        // does not reread them.
                        offset += (end - start + 1);
                        start = end + 1;
                        if (guard != 0)
                            break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Failures while opening, seeking, reading or decoding are logged with the file name
            // and kept in errorMessage until the next collect reports and clears them.
            String msg = strings[2]+e.getMessage()+strings[1]+" "
                    + logFileName;
            logger.warn(msg ,e);
            errorMessage = msg;
        }
        finally
        {
            // The file is reopened on every run and closed here whether or not reading failed; a
            // close failure replaces any message set by the read.
            if (raFile != null)
            {
                try
                {
                    raFile.close();
                }
                catch (IOException e)
                {
                    String msg = strings[2]+e.getMessage()+strings[3]
                            + strings[0];
                    logger.warn(msg ,e);
                    errorMessage = msg;
                }
            }
        }
    }

    /**
     * Method close.
     */
    public void close()
    {
        // The schedule is cancelled before the buffer is released, so no later run starts against
        // a released buffer.
        handle.cancel(true);
        logBuffer.release();
    }

    /**
     * Message fragments used by the error paths in run, filled in by the static block below; index
     * 2 starts each message.
     */
    private static final String[] strings=new String[4];

    /**
     * Each of the four blocks XORs a char array with keys chosen by index modulo 5 and interns the
     * result into its own slot of strings.
     */
    static
    {
        {
            char[] chars = "".toCharArray();
            final int charsLength = chars.length;
            for (int i = 0; charsLength>i; i++)
            {
                char c=chars[i];
                switch (i % 5)
                {
                    case 0: c^=0x003E;
                        break;
                    case 1: c^=0x0059;
                        break;
                    case 2: c^=0x0003;
                        break;
                    case 3: c^=0x004A;
                        break;
                    case 4: c^=0x001F;
                        break;
                }
                chars[i] = c;
            }
            strings[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            final int charsLength = chars.length;
            for (int i = 0; charsLength>i; i++)
            {
                char c=chars[i];
                switch (i % 5)
                {
                    case 0: c^=0x003E;
                        break;
                    case 1: c^=0x0059;
                        break;
                    case 2: c^=0x0003;
                        break;
                    case 3: c^=0x004A;
                        break;
                    case 4: c^=0x001F;
                        break;
                }
                chars[i] = c;
            }
            strings[1] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            final int charsLength = chars.length;
            for (int i = 0; charsLength>i; i++)
            {
                char c=chars[i];
                switch (i % 5)
                {
                    case 0: c^=0x003E;
                        break;
                    case 1: c^=0x0059;
                        break;
                    case 2: c^=0x0003;
                        break;
                    case 3: c^=0x004A;
                        break;
                    case 4: c^=0x001F;
                        break;
                }
                chars[i] = c;
            }
            strings[2] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            final int charsLength = chars.length;
            for (int i = 0; charsLength>i; i++)
            {
                char c=chars[i];
                switch (i % 5)
                {
                    case 0: c^=0x003E;
                        break;
                    case 1: c^=0x0059;
                        break;
                    case 2: c^=0x0003;
                        break;
                    case 3: c^=0x004A;
                        break;
                    case 4: c^=0x001F;
                        break;
                }
                chars[i] = c;
            }
            strings[3] = new String(chars).intern();
        }
    }

}
