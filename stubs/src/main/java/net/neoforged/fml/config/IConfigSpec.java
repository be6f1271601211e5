// Stand-in for FML's IConfigSpec: a config specification that loads from one file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    void load(Path file);
}
