/*
 * Runs each AAR path given as an argument through a Jetifier processor with its default config,
 * writing to a sibling ".jetified" file that then replaces the original.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Build step: rewrites a support-library AAR to AndroidX in place, with the served Jetifier. */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, true, false, null);
        for (String path : args) {
            File aar = new File(path);
            File out = new File(path + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), false, true);
            // If renaming over the original fails, the original is deleted and the rename is tried
            // once more; an exception is thrown only when this fallback fails too.
            if (!out.renameTo(aar) && !(aar.delete() && out.renameTo(aar))) {
                throw new IllegalStateException("can't replace " + aar);
            }
        }
    }
}
