// Stand-in for FML's IConfigSpec: a config specification that loads from and saves to one file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    void load(Path file);

    void save();
}
