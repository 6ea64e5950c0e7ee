/*
 * Checks that FileUtils.write replaces appwidget.okc in the given directory outright: after a long
 * text, writing one character must leave exactly that character, decoded as UTF-8, with none of
 * the old bytes.
 */
package app.course;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesTheWidgetFileOverItsOldText() throws Exception {
        File dir = folder.getRoot();
        FileUtils.Companion.write(dir, "old text that is longer");
        FileUtils.Companion.write(dir, "\u65b0");
        assertEquals("\u65b0", new String(Files.readAllBytes(new File(dir, "appwidget.okc").toPath()), StandardCharsets.UTF_8));
    }
}
