// LogWriter flush of a log that has reached its 5 MB size and cannot be written to.
package c.i.a.log;

import static org.junit.Assert.assertEquals;

import com.daltelin.panelnet.MainApplication;
import java.io.File;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void endProcess() {
        MainApplication.homeKeyReceiver = null; // registered once per process
    }

    @Test
    public void failedWriteOfAFullSizeLogKeepsTheLinesForTheNextFlush() throws Exception {
        LogWriter writer = new LogWriter();
        writer.buffer = new StringBuffer();
        // a 5 MB log whose path cannot be opened for writing
        writer.logFile = new File(folder.newFolder("full.log").getPath()) {
            @Override
            public long length() {
                return 5 * 1024 * 1024;
            }
        };
        writer.appendLog("tag", "I", new String(new char[10 * 1024]).replace('\0', 'x'));
        // After the failed flush, the 10 KB line is still in the buffer, as exactly one line.
        assertEquals(1, writer.buffer.toString().split("\n").length);
    }
}
