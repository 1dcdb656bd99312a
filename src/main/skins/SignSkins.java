/*
 * Each jar is read fully into two parallel lists before the output opens the same file, because
 * opening it for writing truncates it. The hash input and the rewritten entries both come from
 * those lists, so what is hashed is exactly what is written.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import solvato.LicenceKeyStore;
import solvato.Md5Checksum;

/**
 * Build step after compile: writes the manifest value skin-version into each skin jar the way
 * ResourceManager.isManipulated checks it: the MD5 of the jar's entries (all but "meta-inf" and
 * the manifest, in jar order), made by the program's own Md5Checksum and encrypted with
 * LicenceKeyStore.encrypt. Each jar is rewritten with the manifest first and its entries in the
 * same order. Run with the compiled classes on the class path:
 *   java -cp target/classes src/main/skins/SignSkins.java SKIN_JAR_DIR
 */
public class SignSkins {

    public static void main(String[] args) throws Exception {
        // The suffix match is case-sensitive, so a file ending in .JAR is skipped.
        File[] jars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            List<String> names = new ArrayList<>();
            List<byte[]> contents = new ArrayList<>();
            Manifest manifest;
            try (JarFile in = new JarFile(jar)) {
                // A jar without a manifest gets an empty one to carry the new attribute.
                manifest = in.getManifest() == null ? new Manifest() : in.getManifest();
                for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
                    JarEntry entry = e.nextElement();
                    String name = entry.getName().toLowerCase();
                    // Names are lower-cased so any spelling of the folder or the manifest entry is
                    // left out; other entries under that folder, such as signature files, stay in
                    // both the hash and the output.
                    if (name.equals("meta-inf/") || name.equals("meta-inf") || name.equals("meta-inf/manifest.mf"))
                        continue;
                    names.add(entry.getName());
                    try (InputStream is = in.getInputStream(entry)) {
                        contents.add(is.readAllBytes());
                    }
                }
            }
            Vector<InputStream> streams = new Vector<>();
            for (byte[] content : contents)
                streams.add(new ByteArrayInputStream(content));
            String sum = LicenceKeyStore.getInstance().encrypt(new Md5Checksum().hashStreams(streams));
            // Manifest-Version is added only if it is missing, and putValue replaces any older
            // skin-version.
            manifest.getMainAttributes().putIfAbsent(Attributes.Name.MANIFEST_VERSION, "1.0");
            manifest.getMainAttributes().putValue("skin-version", sum);
            // Each entry is created fresh with only its name, so the original entries' times and
            // extra data are not kept.
            try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
                for (int i = 0; i < names.size(); i++) {
                    out.putNextEntry(new JarEntry(names.get(i)));
                    out.write(contents.get(i));
                    out.closeEntry();
                }
            }
            System.out.println("signed skin: " + jar);
        }
    }
}
