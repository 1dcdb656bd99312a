/*
 * The steps run in a fixed order: argument check, parse, key lookup, cipher setup, encryption,
 * write. A failure at any step before the last leaves the output file untouched.
 */
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Build step: turns the plain SQL properties (src/main/sql/filearchive_db_sql.xml) into the
 * resource that LicenceKeyStore.loadEncryptedProperties reads: the Properties XML, DESede
 * encrypted with the key held in LicenceKeyStore (desedeKeyText), written as base64.
 *
 * Run with the JDK source launcher:
 *   java src/main/sql/EncodeSqlProperties.java IN_XML LICENCE_KEY_STORE_JAVA OUT_FILE
 */
public class EncodeSqlProperties {

    public static void main(String[] args) throws Exception {
        // Exit code 2 marks wrong usage.
        if (args.length != 3) {
            System.err.println("usage: EncodeSqlProperties IN_XML LicenceKeyStore.java OUT_FILE");
            System.exit(2);
        }
        Path in = Paths.get(args[0]);
        Path keySource = Paths.get(args[1]);
        Path out = Paths.get(args[2]);

        // Parse once, so a broken source file fails the build here and not at run time.
        Properties check = new Properties();
        try (var stream = Files.newInputStream(in)) {
            check.loadFromXML(stream);
        }

        // Takes the first quoted value assigned to desedeKeyText in the source text; that value
        // can't contain a double quote, and escape sequences in it are not resolved.
        Matcher m = Pattern.compile("desedeKeyText\\s*=\\s*\"([^\"]*)\"")
                .matcher(Files.readString(keySource, StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IllegalStateException("desedeKeyText not found in " + keySource);
        }
        // The reader builds its key the same way: new SecretKeySpec(desedeKeyText.getBytes(), "DESede").
        SecretKeySpec key = new SecretKeySpec(m.group(1).getBytes(), "DESede");
        // With only the algorithm name given, mode and padding are the provider's defaults, so the
        // reader must ask for the cipher in the same way.
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // Re-serialise the checked properties so the encrypted payload is plain Properties XML.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        check.storeToXML(xml, "music library SQL", StandardCharsets.UTF_8);
        // The payload is the rewritten XML, not the input bytes, so comments in the input file are
        // not carried over.
        byte[] encrypted = cipher.doFinal(xml.toByteArray());

        if (out.getParent() != null) {
            Files.createDirectories(out.getParent());
        }
        // The MIME encoder breaks the text into lines, and the count printed next is the number of
        // property keys.
        Files.write(out, Base64.getMimeEncoder().encode(encrypted));
        System.out.println("EncodeSqlProperties: " + check.size() + " statements -> " + out);
    }
}
