// Stand-in for Minecraft's pack resources: maps ns:path to <root>/<ns>/<path> in every classpath directory and jar.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

final class ClasspathResourceManager implements ResourceManager {
    private static List<Path> roots;

    private final String root;

    ClasspathResourceManager(String root) {
        this.root = root;
    }

    // Every classpath directory or jar that holds resources: found through the files each one must contain.
    private static List<Path> roots() throws IOException, URISyntaxException {
        if (roots == null) {
            Set<Path> found = new LinkedHashSet<>();
            for (String probe : new String[] {"data", "assets", "META-INF/MANIFEST.MF"}) {
                for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(probe))) {
                    String s = url.toString();
                    if (s.startsWith("jar:file:")) found.add(Path.of(new URI(s.substring(4, s.indexOf("!/")))));
                    if (!s.startsWith("file:")) continue;
                    Path p = Path.of(url.toURI());
                    for (String ignored : probe.split("/")) p = p.getParent();
                    found.add(p);
                }
            }
            roots = new ArrayList<>(found);
        }
        return roots;
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        // Takes whichever copy the context class loader finds first, with no pack order as in
        // Minecraft.
        URL url = Thread.currentThread().getContextClassLoader().getResource(root + "/" + location.getNamespace() + "/" + location.getPath());
        return Optional.ofNullable(url).map(Resource::new);
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            for (Path entry : roots()) {
                try (FileSystem jar = Files.isDirectory(entry) ? null : FileSystems.newFileSystem(entry)) {
                    Path base = (jar == null ? entry : jar.getPath("/")).resolve(root);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String rel = base.relativize(f).toString().replace('\\', '/');
                            int slash = rel.indexOf('/');
                            if (slash < 0 || !rel.startsWith(path + "/", slash + 1)) continue;
                            try {
                                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(rel.substring(0, slash), rel.substring(slash + 1));
                                // When several roots hold the same location, the first root found
                                // keeps it, where Minecraft takes the file from the
                                // highest-priority pack.
                                if (filter.test(id)) out.putIfAbsent(id, new Resource(f.toUri().toURL()));
                            } catch (IllegalArgumentException notALocation) {
                                // a file whose name is no valid resource location is not a resource
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + root + "/*/" + path, e);
        }
        return out;
    }
}
