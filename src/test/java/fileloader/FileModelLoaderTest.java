package fileloader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import loading.LoadOptions;

import org.junit.Test;

public class FileModelLoaderTest {
    @Test
    public void handsTheFileThrough() {
        File file = new File("notes.txt");
        FileModelLoader loader = new FileModelLoader();
        assertTrue(loader.handles(file, new LoadOptions()));
        assertSame(file, loader.buildLoadData(file, 10, 10, new LoadOptions()).getData());
    }
}
