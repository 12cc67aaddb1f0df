/*
 * Extracts the entries of the classes.jar held inside each .aar of a path list (args[1]) into one
 * folder (args[0]). The inner jar is read as a zip stream straight from the outer archive, with no
 * temporary file. Each file entry is copied to the same relative path under the folder, replacing
 * any file already there and keeping the entry's time.
 */
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Unpacks the classes of each AAR in a class path (args[1]) into a folder (args[0]). */
public class Unaar {
    public static void main(String[] args) throws Exception {
        // Only entries ending in .aar are opened; plain jars and folders in the list are passed
        // over.
        for (String aar : args[1].split(File.pathSeparator)) {
            if (aar.endsWith(".aar")) {
                ZipFile zip = new ZipFile(aar);
                ZipInputStream in = new ZipInputStream(zip.getInputStream(zip.getEntry("classes.jar")));
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    Path out = Path.of(args[0], entry.getName());
                    // Directory entries are skipped; their folders are made on demand by
                    // createDirectories before each file.
                    if (!entry.isDirectory()) {
                        Files.createDirectories(out.getParent());
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        Files.setLastModifiedTime(out, FileTime.fromMillis(entry.getTime()));
                    }
                }
                zip.close();
            }
        }
    }
}
