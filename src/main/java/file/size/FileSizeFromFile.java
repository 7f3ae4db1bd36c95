/*
 * Size taken from File.length(), which is 0 when the file does not exist.
 */
package file.size;

import java.io.File;

class FileSizeFromFile extends FileSize {
    private File file;

    FileSizeFromFile(FileSize parent, File file) {
        super(parent);
        this.file = file;
    }

    @Override
    public long getSize() {
        return this.file.length();
    }
}
