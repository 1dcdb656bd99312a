/*
 * Keeps the licence values dk, it, ik and uc in two stores, the user preferences from
 * SystemPreferences and the FileArchive, and keeps them in step. Values in preferences are written
 * as PBE-encrypted MIME Base64 text when the write flag is true, through one pair of shared
 * ciphers built by the singleton's constructor and rebuilt by initCiphers after a failed decrypt.
 * The sync methods read both stores, copy a present value over a missing one and let the archive
 * win on conflict. A separate DESede cipher decrypts Base64 XML property streams, and static
 * helpers pick the licence file by edition and compare dotted versions.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class LicenceKeyStore {
  private static String professionalEditionName = "SolvaTo Professional";
  private static String basicEditionName = "SolvaTo Basic";
  /**
   * Created lazily by getInstance; the static sync and reset methods reach the instance methods
   * through it.
   */
  private static LicenceKeyStore instance;
  private static final String keyMaterial = "CHANGE_ME_KEY_MATERIAL";
  /**
   * Its getBytes() result, in the platform charset, is the DESede key that only
   * loadEncryptedProperties uses.
   */
  private static final String desedeKeyText = "CHANGE_ME_DESEDE_KEY_24B";
  private static Logger logger = Logger.getLogger(LicenceKeyStore.class.getName());
  /**
   * Feeds the PBE key both in the constructor and when decrypt rebuilds the ciphers, so both paths
   * derive the same key.
   */
  private static final transient String passphrase = "CHANGE_ME_PASSPHRASE";

  private int state;
  /**
   * Eight bytes, the salt length PBEWithMD5AndDES takes; the constructor and initCiphers both use
   * it with 20 iterations, so rebuilt ciphers read what earlier ones wrote.
   */
  private final transient byte[] salt = {0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * Cipher objects keep state between calls, which is why encrypt and decrypt are synchronized on
   * the single instance.
   */
  private Cipher encryptCipher;
  private Cipher decryptCipher;
  private Cipher desedeCipher;
  /**
   * MIME output is broken into 76-character lines with the system line separator; the MIME decoder
   * below skips such separators, so stored text decodes on any OS.
   */
  private Base64.Encoder base64Encoder = Base64.getMimeEncoder(76, System.lineSeparator().getBytes());
  private Base64.Decoder base64Decoder = Base64.getMimeDecoder();
  /**
   * Java's alias for UTF-8, used for the plaintext bytes before encryption and for the decrypted
   * bytes after.
   */
  private String charsetName = "UTF8";
  /**
   * Each key names the same value in the preferences node and in FileArchive.
   */
  private static String dkKey = "dk";
  private static String itKey = "it";
  private static String ikKey = "ik";
  private static String ucKey = "uc";

  /**
   * Builds the same ciphers as initCiphers; if setup fails it only logs, leaving the fields null,
   * and encrypt's catch then turns the NullPointerException into a SecurityException.
   */
  private LicenceKeyStore() {
    char[] charArrayPass = passphrase.toCharArray();
    try {
      // Create the key
      PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
      PBEKeySpec pbeKeySpec = new PBEKeySpec(charArrayPass);
      SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
      SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
      encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
      encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
      decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
      decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

      // No mode or padding is given, so the provider's defaults for DESede apply.
      desedeCipher = Cipher.getInstance("DESede");
      SecretKeySpec keySpec = new SecretKeySpec(desedeKeyText.getBytes(), "DESede");
      desedeCipher.init(Cipher.DECRYPT_MODE, keySpec);
    } catch (Exception e) {
      logger.log(Level.WARNING, "Could not initialize CryptoLibrary:", e);
      return;
    }
  }

  /**
   * Synchronized so concurrent first callers build only one instance and one set of ciphers.
   */
  public static synchronized LicenceKeyStore getInstance() {
    if (instance == null) {
      instance = new LicenceKeyStore();
    }

    return instance;
  }

  /**
   * Formats the MD5 digest of the text's platform-charset bytes as lowercase hex with two digits
   * per byte (0x0A gives "0a"), so the result always has 32 characters; if MD5 is unavailable the
   * text comes back unchanged.
   */
  private static String md5Hex(String text) {
    MessageDigest md;
    try {
      md = MessageDigest.getInstance("MD5");

      byte[] bytes = md.digest(text.getBytes());

      StringBuffer sb = new StringBuffer(bytes.length);
      for (int i = 0; i < bytes.length; i++) {
        String s = Integer.toHexString(0xFF & bytes[i]);
        sb.append(s.length() == 1 ? "0" + s : s);
      }

      return sb.toString();
    } catch (NoSuchAlgorithmException ex) {
    }
    return text;
  }

  /**
   * Collects service type names from every provider key: "Cipher.AES SupportedModes" is cut at the
   * space to "Cipher.AES" and kept up to the first dot as "Cipher", and "Alg.Alias.Cipher.X" first
   * loses its ten-character prefix.
   */
  private static String[] listAlgorithmNames() {
    Set set = new HashSet();
    Provider[] list = Security.getProviders();
    for (int i = 0; i < list.length; i++) {
      for (Iterator it = list[i].keySet().iterator(); it.hasNext();) {
        String key = (String) it.next();
        key = key.split(" ")[0];

        if (key.startsWith("Alg.Alias.")) {
          key = key.substring(10);
        }
        int ix = key.indexOf('.');
        set.add(key.substring(0, ix));
      }
    }
    return (String[]) set.toArray(new String[set.size()]);
  }

  // algorithm = MessageDigest, Signature, SecureRandom, etc.
  private static String[] listAlgorithmNamesOf(String algorithm) {
    // For "Cipher", key "Cipher.AES" yields "AES" and "Alg.Alias.Cipher.X" yields "X", skipping
    // the type name plus the 11 characters of "Alg.Alias." and the following dot; the set removes
    // names repeated across providers.
    Set set = new HashSet();
    Provider[] list = Security.getProviders();
    for (int i = 0; i < list.length; i++) {
      for (Iterator it = list[i].keySet().iterator(); it.hasNext();) {
        String key = (String) it.next();
        key = key.split(" ")[0];
        if (key.startsWith(algorithm + ".")) {
          set.add(key.substring(algorithm.length() + 1));
        } else if (key.startsWith("Alg.Alias." + algorithm + ".")) {
          set.add(key.substring(algorithm.length() + 11));
        }
      }
    }
    return (String[]) set.toArray(new String[set.size()]);
  }

  /**
   * True unless the class path matches the lib jar pattern (either slash) and the text before the
   * last such entry has no ".jar": "app/lib/<jar>" alone gives false, "a.jar:app/lib/<jar>" gives
   * true, and a class path without the entry gives true.
   */
  public static boolean isRunningFromJar() {
    String classPath = System.getProperty("java.class.path");
    logger.info("Classpath=" + classPath);
    Pattern pattern = Pattern.compile("(.*)(lib(\\\\|/)UltraMixer\\.jar)(.*)");
    Matcher matcher = pattern.matcher(classPath);
    if (matcher.matches()) {
      String path = matcher.group(1);
      if (path.contains(".jar")) {
        return true;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  /**
   * Returns the path of the licence key file.
   *
   * @return path of the licence key file.
   */
  private static String getLicenceKeyPath() {
    // Only builds the path from the configured directory; whether the file exists is not checked.
    return SystemPreferences.getInstance().getLicenceKeyDirectory() +
        File.separator +
        "solvato.um4key";
  }

  private static String getVjLicenceKeyPath() {
    return SystemPreferences.getInstance().getLicenceKeyDirectory() +
        File.separator +
        "solvato-vj.um4key";
  }

  /**
   * Returns licence key file.
   *
   * @return licence key file.
   */
  public final File getLicenceFile() {
    return new File(getLicenceKeyPath());
  }

  /**
   * Returns vj licence key file.
   *
   * @return licence key file.
   */
  public final File getVjLicenceFile() {
    return new File(getVjLicenceKeyPath());
  }

  /**
   * Liefert den entschlüsselten uc Wert aus der Registry oder -1.
   *
   * @return entschlüsselter uc Wert oder -1, wenn keiner lesbar ist.
   */
  private int readUcPref(boolean decrypt) {
    // Returns -1 for a missing, non-numeric or undecryptable value, so a stored -1 looks the same
    // as no value to the sync logic.
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    String value = pref.get(ucKey, null);
    if (value == null) {
      return -1;
    } else {
      try {
        // decrypt reports bad Base64 or ciphertext as SecurityException, caught below.
        return Integer.valueOf(decrypt(value));
      } catch (NumberFormatException ex) {
        logger.log(Level.WARNING, "", ex);
        return -1;
      } catch (SecurityException ex) {
        logger.log(Level.WARNING, "", ex);
        return -1;
      }
    }
  }

  /**
   * Replaces all three cipher fields with fresh ones in their initial state; decrypt calls it
   * after a failure so the next call starts clean.
   */
  private void initCiphers(char[] passphrase, byte[] salt) {

    try {
      // Create the key
      PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
      PBEKeySpec pbeKeySpec = new PBEKeySpec(passphrase);
      SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
      SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
      encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
      encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
      decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
      decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

      desedeCipher = Cipher.getInstance("DESede");
      SecretKeySpec keySpec = new SecretKeySpec(desedeKeyText.getBytes(), "DESede");
      desedeCipher.init(Cipher.DECRYPT_MODE, keySpec);
    } catch (Exception e) {
      logger.log(Level.WARNING, "Could not initialize CryptoLibrary:", e);
      return;
    }
  }

  /**
   * One doFinal per call both encrypts and resets the cipher for the next call; any failure, a
   * null plaintext included, becomes a SecurityException carrying only the message, without the
   * original as cause.
   */
  public final synchronized String encrypt(String plaintext) {
    try {
      byte[] plain = plaintext.getBytes(charsetName);
      byte[] raw = encryptCipher.doFinal(plain);
      return base64Encoder.encodeToString(raw);
    } catch (Exception e) {
      throw new SecurityException("Could not encrypt: " + e.getMessage());
    }
  }

  /**
   * A null input gives an empty string, not null.
   */
  public final synchronized String decrypt(String encrypted) {
    if (encrypted == null) {
      return "";
    }
    try {
      byte[] raw = base64Decoder.decode(encrypted);
      byte[] stringBytes = decryptCipher.doFinal(raw);
      String result = new String(stringBytes, charsetName);
      return result;
    } catch (Exception e) {
      // a failed doFinal leaves the cipher mid-message: every later decrypt would fail too
      initCiphers(passphrase.toCharArray(), salt);
      throw new SecurityException("Could not decrypt: " + e.getMessage());
    }
  }

  private String readDkPref(boolean fromPref) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    // A value that was written unencrypted fails decrypt and surfaces as SecurityException; the
    // flag is not consulted.
    String value = pref.get(dkKey, null);
    if (value == null) {
      return null;
    }

    return decrypt(value);
  }

  private String readItPref(boolean fromPref) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    String value = pref.get(itKey, null);
    if (value == null) {
      return null;
    }

    return decrypt(value);
  }

  /**
   * @param fromPref Wert entschlüsseln, wenn true
   */
  private String readIkPref(boolean fromPref) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    String value = pref.get(ikKey, null);
    if (value == null) {
      return null;
    }

    // false returns the stored text as is, for values written with writeIkPref(false, ...).
    if (fromPref) {
      return decrypt(value);
    } else {
      return value;
    }
  }

  private void storeDkValue(boolean toPref, String value) {
    // Preferences first, then the archive; the archive always receives the plain value, and the
    // flag decides only whether preferences store it encrypted.
    writeDkPref(toPref, value);
    FileArchive.getInstance().writeValue(dkKey, value, true);
  }

  private void storeUcValue(boolean toPref, int value) {
    writeUcPref(toPref, value);
    FileArchive.getInstance().writeValue(ucKey, String.valueOf(value), true);
  }

  private void storeItValue(boolean toPref, String value) {
    writeItPref(toPref, value);
    FileArchive.getInstance().writeValue(itKey, value, true);
  }

  /**
   * The sync methods always decrypt what preferences hold, so a value written with false here
   * makes the next sync throw SecurityException.
   */
  private void writeDkPref(boolean encrypted, String value) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    if (encrypted) {
      pref.put(dkKey, encrypt(value));
    } else {
      pref.put(dkKey, value);
    }
  }

  private void writeIkPref(boolean encrypted, String value) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    if (encrypted) {
      pref.put(ikKey, encrypt(value));
    } else {
      pref.put(ikKey, value);
    }
  }

  private void writeItPref(boolean encrypted, String value) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    if (encrypted) {
      pref.put(itKey, encrypt(value));
    } else {
      pref.put(itKey, value);
    }
  }

  /**
   * Schreibt den uc Wert in die Registry.
   *
   * @param fromPref verschlüsselt schreiben, wenn true
   */
  private void writeUcPref(boolean fromPref, int value) {
    Preferences pref = SystemPreferences.getInstance().getUserPrefs();
    if (fromPref) {
      // Encrypts the decimal text, so 3 is stored as the ciphertext of "3" and read back by
      // readUcPref as 3.
      pref.put(ucKey, encrypt(String.valueOf(value)));
    } else {
      pref.put(ucKey, String.valueOf(value));
    }
  }

  /**
   * Liefert den Pfad der verschlüsselten Lizenzdatei.
   * Schaltet auf die VJ-Variante um, wenn die Editionsdatei das verlangt.
   */
  public final String getLicenceFilePath() {
    // EditionFile re-reads umed.ini on every call, so editing that file switches the path without
    // a restart.
    if (EditionFile.isEnabled()) {
      return getVjLicenceKeyPath();
    }

    return getLicenceKeyPath();
  }

  /**
   * Liefert File für die verschlüsselte Lizenzdatei.
   */
  public final File getActiveLicenceFile() {
    return new File(getLicenceFilePath());
  }

  public final void loadEncryptedProperties(Properties prop, InputStream inputStream) {
    Properties properties = prop;
    InputStream inStr = inputStream;
    try {
      // Reads the whole stream into memory before decoding; the caller's stream is left open and
      // stays the caller's to close.
      byte[] spec = base64Decoder.decode(inStr.readAllBytes());
      InputStream is = new ByteArrayInputStream(spec);
      InputStream bis = new CipherInputStream(is, desedeCipher);
      // loadFromXML adds the decrypted entries to the caller's Properties object, overwriting keys
      // already present.
      properties.loadFromXML(bis);
      bis.close();
    } catch (Throwable e) {
      // Any failure, checked or not, leaves unchanged, so callers can receive an IOException this
      // method does not declare.
      throw LicenceKeyStore.<RuntimeException>sneakyThrow(e);
    }
  }

  /**
   * Gleicht den dk Wert zwischen Registry und Archiv ab.
   */
  public static void syncDkValues() {
    // Nothing is written when both stores lack dk or hold the same value; a preferences value that
    // fails to decrypt throws SecurityException out of this method.
    LicenceKeyStore licKeyStore = LicenceKeyStore.getInstance();
    String decryptedDks = SystemPreferences.getInstance().getUserPrefs().get(dkKey, null);
    String dkPref = decryptedDks != null ? licKeyStore.decrypt(decryptedDks) : null;
    String dkArch = FileArchive.getInstance().readValue(dkKey, true);

    // Example: preferences empty and archive holding v gives encrypted v in preferences;
    // preferences v and archive empty copies v to the archive; different values let the archive's
    // value overwrite preferences.
    if (dkPref == null && dkArch != null) {
      // Fall 2
      getInstance().writeDkPref(true, dkArch);
      logger.warning("dk values asynchronous");
    } else if ((dkPref != null && dkArch == null)) {
      // Fall 3
      FileArchive.getInstance().writeValue(dkKey, dkPref, true);
      logger.warning("dk values asynchronous");
    } else if (dkArch != null && dkPref != null && !dkPref.equals(dkArch)) {
      //Fall 4
      getInstance().writeDkPref(true, dkArch);
      logger.warning("dk values asynchronous");
    }
  }

  public static void syncItValues() {
    LicenceKeyStore licKeyStore = LicenceKeyStore.getInstance();
    // Same three cases as syncDkValues, applied to the it key.
    String decryptedDks = SystemPreferences.getInstance().getUserPrefs().get(itKey, null);
    String itPref = decryptedDks != null ? licKeyStore.decrypt(decryptedDks) : null;
    String itArch = FileArchive.getInstance().readValue(itKey, true);

    if (itPref == null && itArch != null) {
      // Fall 2
      getInstance().writeItPref(true, itArch);
      logger.warning("it values asynchronous");
    } else if ((itPref != null && itArch == null)) {
      // Fall 3
      FileArchive.getInstance().writeValue(itKey, itPref, true);
      logger.warning("it values asynchronous");
    } else if (itArch != null && itPref != null && !itPref.equals(itArch)) {
      //Fall 4
      getInstance().writeItPref(true, itArch);
      logger.warning("it values asynchronous");
    }
  }

  /**
   * Repariere uc Eintrag und synchronsiere uc Eintrag, wenn Datei und ini unterschiedliche Werte enthalten.
   */
  public static void syncUcValues() {
    // -1 stands for a missing or unreadable value in both stores.
    int licKeyStore = LicenceKeyStore.getInstance().readUcPref(true);
    int ucTmp;
    try {
      // A missing archive entry passes null, and Integer.valueOf(null) throws
      // NumberFormatException, so it also maps to -1.
      ucTmp = Integer.valueOf(FileArchive.getInstance().readValue(ucKey, true));
    } catch (NumberFormatException ex) {
      ucTmp = -1;
    }
    int ucArch = ucTmp;

    // Example: preferences -1 and archive 3 writes 3 to preferences; preferences 5 and archive -1
    // writes "5" to the archive; 5 against 3 writes 3 to preferences, and this last case logs
    // nothing.
    if (licKeyStore == -1 && ucArch != -1) {
      // Fall 2
      getInstance().writeUcPref(true, ucArch);
      logger.warning("uc values asynchronous");
    } else if ((licKeyStore != -1 && ucArch == -1)) {
      // Fall 3
      FileArchive.getInstance().writeValue(ucKey, String.valueOf(licKeyStore), true);
      logger.warning("uc values asynchronous");
    } else if (licKeyStore != ucArch) {
      //Fall 4
      getInstance().writeUcPref(true, ucArch);
    }
  }

  /**
   * Setzt it und uc Einträge zurück und schreibt die aktuelle Version als dk.
   */
  private static void resetForNewVersion() {
    // it Eintrag entfernen
    SystemPreferences.getInstance().getUserPrefs().remove(itKey);

    // uc Eintrag entfernen
    SystemPreferences.getInstance().getUserPrefs().remove(ucKey);

    // it Eintrag entfernen
    FileArchive.getInstance().removeValue(itKey);

    // uc Eintrag entfernen
    FileArchive.getInstance().removeValue(ucKey);

    // dk mit neuer Version setzen und codiert schreiben
    String appVersion = SystemPreferences.getInstance().getAppVersion();

    // ins Archiv schreiben
    FileArchive.getInstance().writeValue(dkKey, appVersion, true);
    // und verschlüsselt in die Registry
    getInstance().writeDkPref(true, appVersion);
  }

  /**
   * Vergleicht zwei Versionen miteinander und liefert Vergechnisergebnis.
   *
   * @return 1 wenn alte Version größer als neue ist
   *         0 wenn beide Versionen gleich sind
   *         -1 wenn alte Version kleiner als neue ist
   */
  public static int compareVersions(String version1, String version2) {
    // Parts compare numerically from the left and a missing or non-numeric part counts as 0:
    // "1.10" against "1.9" gives 1 because 10 > 9, "2" against "2.0" gives 0, and "1.a" against
    // "1.0" gives 0 after a logged warning.
    String version1Parts[] = version1.split("\\.");
    String version2Parts[] = version2.split("\\.");

    int maxLength = version1Parts.length;
    if (version2Parts.length > maxLength) {
      maxLength = version2Parts.length;
    }

    for (int i = 0; i < maxLength; i++) {
      int val1 = 0;
      int val2 = 0;
      if (version1Parts.length > i) {
        try {
          val1 = Integer.valueOf(version1Parts[i]);
        } catch (NumberFormatException ex) {
          logger.log(Level.WARNING, "", ex);
        }
      }

      if (version2Parts.length > i) {
        try {
          val2 = Integer.valueOf(version2Parts[i]);
        } catch (NumberFormatException ex) {
          logger.log(Level.WARNING, "", ex);
        }
      }

      if (val1 > val2) {
        return 1;
      } else if (val1 < val2) {
        return -1;
      }
    }
    return 0;
  }

  private static boolean isVersionUpgrade(String versionOld, String versionNew) {
    String versionOldParts[] = versionOld.split("\\.");
    String versionNewParts[] = versionNew.split("\\.");

    // find upgrade
    int diff = compareVersions(versionOld, versionNew);
    // Equal or older versions are never an upgrade; only a result of -1 goes on.
    if (diff != -1) {
      return false;
    }

    // eine bestimmte, per MD5 erkannte neue Version gilt immer als Upgrade
    if (LicenceKeyStore.md5Hex(versionNew).equals("286fcd9e812786152c549ca110bd10b2") && diff == -1) {
      return true;
    }

    int versionOldPart1 = 0;
    try {
      versionOldPart1 = Integer.valueOf(versionOldParts[0]);
    } catch (Exception ex) {
      logger.log(Level.WARNING, "", ex);
    }

    int versionOldPart2 = 0;
    try {
      // A version without a second part throws ArrayIndexOutOfBoundsException here, caught, so "5"
      // is read like "5.0".
      versionOldPart2 = Integer.valueOf(versionOldParts[1]);
    } catch (Exception ex) {
      logger.log(Level.WARNING, "", ex);
    }

    int versionNewPart1 = 0;
    try {
      versionNewPart1 = Integer.valueOf(versionNewParts[0]);
    } catch (Exception ex) {
      logger.log(Level.WARNING, "", ex);
    }

    int versionNewPart2 = 0;
    try {
      versionNewPart2 = Integer.valueOf(versionNewParts[1]);
    } catch (Exception ex) {
      logger.log(Level.WARNING, "", ex);
    }

    // The second part is weighted by one tenth, so "4.3" gives 4.3, while a part of 10 or more
    // spills into the whole number: "4.12" gives 5.2.
    double oldVersion = versionOldPart1 + versionOldPart2 / 10.0;
    double newVersion = versionNewPart1 + versionNewPart2 / 10.0;

    oldVersion = ChunkHeader.roundDecimal(oldVersion, 0);
    newVersion = ChunkHeader.roundDecimal(newVersion, 0);

    // A change in the first part always counts; otherwise the result depends on the two values
    // after ChunkHeader.roundDecimal.
    if (versionOldPart1 != versionNewPart1) {
      return true;
    } else {
      if (oldVersion != newVersion) {
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Removes ik from both stores, so no sync step can restore it.
   */
  public static void clearIkPref() {
    SystemPreferences.getInstance().getUserPrefs().remove(ikKey);
    FileArchive.getInstance().removeValue(LicenceKeyStore.ikKey);
  }

  /**
   * Removes dk from preferences only, so the next syncDkValues copies the archive value back.
   */
  private static void clearDkPref() {
    SystemPreferences.getInstance().getUserPrefs().remove(dkKey);
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic casts are erased, so the original Throwable is thrown unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
