// Stand-in for Minecraft's pack resources: maps ns:path to <root>/<ns>/<path> in every classpath directory and jar.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

final class ClasspathResourceManager implements ResourceManager {
    private static List<Path> roots;

    private final String root;

    ClasspathResourceManager(String root) {
        this.root = root;
    }

    private static ClassLoader loader() {
        ClassLoader l = Thread.currentThread().getContextClassLoader();
        return l != null ? l : ClasspathResourceManager.class.getClassLoader();
    }

    // Every classpath directory or jar that holds resources: found through the files each one must contain.
    private static synchronized List<Path> roots() {
        if (roots == null) {
            Set<Path> found = new LinkedHashSet<>();
            for (String probe : new String[] {"data", "assets", "META-INF/MANIFEST.MF", "META-INF"}) {
                try {
                    Enumeration<URL> urls = loader().getResources(probe);
                    while (urls.hasMoreElements()) {
                        Path p = entryOf(urls.nextElement(), probe);
                        if (p != null) found.add(p);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            roots = new ArrayList<>(found);
        }
        return roots;
    }

    static Path entryOf(URL url, String relative) {
        try {
            if (url.getProtocol().equals("jar")) {
                String s = url.toString();
                return Path.of(new URI(s.substring(4, s.indexOf("!/"))));
            }
            if (url.getProtocol().equals("file")) {
                Path p = Path.of(url.toURI());
                for (int i = relative.split("/").length; i > 0; i--) p = p.getParent();
                return p;
            }
        } catch (URISyntaxException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        URL url = loader().getResource(root + "/" + location.getNamespace() + "/" + location.getPath());
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        for (Path entry : roots()) {
            try {
                if (Files.isDirectory(entry)) {
                    Path base = entry.resolve(root);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            add(out, base.relativize(f).toString().replace('\\', '/'), path, filter, f.toUri().toURL());
                        }
                    }
                } else if (Files.isRegularFile(entry)) {
                    try (JarFile jar = new JarFile(entry.toFile())) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (e.isDirectory() || !e.getName().startsWith(root + "/")) continue;
                            add(out, e.getName().substring(root.length() + 1), path, filter, new URL("jar:" + entry.toUri() + "!/" + e.getName()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }

    private static void add(Map<ResourceLocation, Resource> out, String rel, String path, Predicate<ResourceLocation> filter, URL url) {
        int slash = rel.indexOf('/');
        if (slash < 0) return;
        String inner = rel.substring(slash + 1);
        if (!inner.startsWith(path + "/")) return;
        ResourceLocation id = ResourceLocation.tryParse(rel.substring(0, slash) + ":" + inner);
        if (id != null && filter.test(id)) out.putIfAbsent(id, new Resource(url));
    }
}
