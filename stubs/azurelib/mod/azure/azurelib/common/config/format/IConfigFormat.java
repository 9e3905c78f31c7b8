// Stand-in for AzureLib: the file format a config is stored in, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.config.format;

import java.io.IOException;
import java.nio.file.Path;

public interface IConfigFormat {
    /** File name extension, without the dot. */
    String extension();

    /** Fills the config fields of `instance` from the file. */
    void read(Path file, Object instance) throws IOException;

    /** Writes the config fields of `instance` to the file. */
    void write(Path file, Object instance) throws IOException;
}
