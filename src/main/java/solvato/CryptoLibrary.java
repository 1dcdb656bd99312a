/*
 * Holds a lazily created shared instance with password-based DES ciphers (PBEWithMD5AndDES, CBC,
 * PKCS5 padding) for turning UTF-8 text into Base64 text and back, plus a DESede cipher used only
 * to decrypt Base64-wrapped XML property streams. The constructor builds all three ciphers from
 * constant key strings; if a step fails it logs a warning and the ciphers not yet assigned stay
 * null, so later calls on them fail. decrypt and encrypt wrap one doFinal call between UTF-8 and
 * MIME Base64 conversion and report every failure as a SecurityException. The static helpers list
 * provider algorithm names and write bytes as hex.
 */
package solvato;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

/*
 * Provides a library to encrypt and decrypt messages of arbitrary length.
 * It uses the Sun specific Base64 facilities. 
 */
public class CryptoLibrary {
    
  
    
    /**
     * Provider keys look like Type.Algorithm or Alg.Alias.Type.Algorithm, optionally followed by a
     * space and an attribute; each is cut before its first dot, so the set holds service types
     * such as Cipher or MessageDigest.
     */
    private static String[] getAlgorithmNames(){
        
        // initialize the set of results with empty set
        Set<String> results = new HashSet<String>();
 
        // always invoke the security provider mechanism through the Security
        // object
        Provider[] provs = Security.getProviders();
        for (int i = 0; i < provs.length; i++) {
            // iterate over the entry set of the provider map and extract the
            // algorithm names
            for (Iterator it = provs[i].keySet().iterator(); it.hasNext();) {
                String algName = (String) it.next();
                // Splitting at the first space drops an attribute suffix; for example "Cipher.AES
                // SupportedModes" becomes "Cipher.AES".
                String[] splitStr = algName.split(" ", 2);
                algName = splitStr[0];
 
                if (algName.startsWith("Alg.Alias.")) {
                    // remove the prefix if the string starts with "Alg.Alias.",
                    // since it is listed as an alias
                    algName = algName.substring("Alg.Alias.".length());
                }
 
                // extract the main name
                String canonicalName = algName.substring(0, algName
                        .indexOf('.'));
                // append the algorithm name to the results
                results.add(canonicalName);
            }
        }
 
        // return the results
        return results.toArray(new String[results.size()]);
    }
    
    
    /**
     * For serviceName Cipher, a key Cipher.AES yields AES and Alg.Alias.Cipher.X yields X; the
     * HashSet removes names listed by several providers.
     */
    private static String[] getAlgorithmNamesOf(String serviceName){
        
        Set<String> results = new HashSet<String>();
 
        // always invoke the security provider mechanism through the Security
        // object
        Provider[] provs = Security.getProviders();
        for (int i = 0; i < provs.length; i++) {
            // iterate over the entry set of the provider map and extract the
            // algorithm names
            for (Iterator it = provs[i].keySet().iterator(); it.hasNext();) {
                String algName = (String) it.next();
                String[] splitStr = algName.split(" ", 2);
                algName = splitStr[0];
 
                if (algName.startsWith(serviceName + ".")) {
                    // extract the algorithm name from the entry string
                    results.add(algName.substring(serviceName.length() + 1));
                }
                else if (algName.startsWith("Alg.Alias." + serviceName + ".")) {
                    // extract the algorithm alias name
                    results.add(algName.substring(serviceName.length()
                            + "Alg.Alias.".length() + 1));
                }
            }
        }
 
        // return the results
        return results.toArray(new String[results.size()]);
    }
    
    /**
     * Built by the first getInstance call and returned by every later one.
     */
    private static CryptoLibrary instance;
    private static final String secretSeed = "62364a72b33q5dfg\u00f6!\u00a74$&/\"ea7449be7dfe334215b029";
    //old DES key
    private static final String desKeyString = "sW_hU-Eyuc)eswetretet(uV";
    
    /**
     * Password from which the constructor derives the PBE key.
     */
    private static final String pbeKeyString = "lX2xgiKSqV4dsw5ERewBRGjGcweM8bIe";
    
    /** Logger of this class */
    private static Logger logger = Logger.getLogger(CryptoLibrary.class.getName());

    
    /** Encrypt cipher */
    private Cipher encryptCipher;
    
    /** Decrypt cipher */
    private Cipher decryptCipher;
    
    //old DES cipher
    private Cipher legacyCipher;
    
    // 8-byte Salt (placeholder)
    private final transient byte[] salt =  {
       (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
       (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };


    
    /** Character encoding */
    private String charset = "UTF8";
    
    /** Base64 Encoder */
    private Base64.Encoder encoder = Base64.getMimeEncoder(76, System.lineSeparator().getBytes());
    
    /** Base64 Decoder */
    private Base64.Decoder decoder = Base64.getMimeDecoder();
    
    private int unusedCount;
    
 
    /**
     * Returns a valid instance of this class.
     *
     * @return checker
     */
    public static CryptoLibrary getInstance() {
        if( instance == null ) {
            instance = new CryptoLibrary();
        }

        return instance;
    }
    
     /**
     * Return a hash value for the passed string.
     *
     * @param message The message to hash.
     * @return MD5 checksum bytes byte hex encoded, or the message itself if
     *      the hash algorithm is not supported
     */
     private static String md5Hex( String message ) {
         // Returns the message unchanged when MD5 is unavailable; otherwise the 16 digest bytes
         // become 32 lowercase hex characters.
         byte[] hash = null;
         try {
             MessageDigest md5 = MessageDigest.getInstance( "MD5" );
             md5.update( message.getBytes() );
             hash = md5.digest();
         } catch (NoSuchAlgorithmException ex) {
             //should not happen
             return message;
         }

         StringBuffer buf = new StringBuffer( hash.length );
         for ( int i = 0; i < hash.length; ++i ) {
             // Masking with 0xff maps negative bytes to 0 to 255, so -1 gives ff rather than
             // ffffffff.
             String hex = Integer.toHexString( hash[i]&0xff );
             // A single digit gets a leading zero, for example 0x0a gives a, then 0a, so every
             // byte takes two characters.
             buf.append( hex.length() == 1 ? "0" + hex : hex );
         }

         return buf.toString();
     }
    
    
    /**
     * Logs the class path. The manipulation check is disabled.
     * @return always false
     */
     private static boolean checkClasspath(){

         // The class path goes to this class's logger at INFO level.
         String cp = System.getProperty("java.class.path");
         logger.info("Classpath="+cp);
         System.out.println("#Debug version. manipulation check disabled with preprocessor");

         //default
         return false;
         
         }

    
    /** Creates a new instance of CryptoLibrary */
    public CryptoLibrary() {
        // The password, iteration count 20 and the salt field form one key and parameter set
        // shared by both PBE ciphers, so encrypt and decrypt are inverses.
        String keyString = pbeKeyString;
        // Create PBE parameter set
        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);

           try {
               PBEKeySpec pbeKeySpec = new PBEKeySpec(keyString.toCharArray());
               SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
               SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
               
               // Encrypt and decrypt use separate Cipher objects because each keeps the mode it
               // was initialised with.
               encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
              encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
               
              decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
              decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);             

              // create the DESede Cipher and SecretKey instances
              legacyCipher = Cipher.getInstance("DESede");
              // The DESede key is the key string's bytes in the platform charset, used as they
              // are.
              SecretKey legacyKey = new SecretKeySpec(desKeyString.getBytes(), "DESede");
              // initialize the cipher with the key and processing mode
              legacyCipher.init(Cipher.DECRYPT_MODE, legacyKey);
               
           } catch (Exception ex) {
               // Failure only logs; ciphers assigned after the failing step stay null.
               logger.log(Level.WARNING, "Could not initialize " +
                      "CryptoLibrary:", ex);
           }
    }
    
    /**
     * Rebuilds the same three ciphers from a given password and salt, replacing the fields; the
     * DESede cipher still uses the constant key.
     */
    private void initCiphers(char[] element, byte[] saltArray){
         
        // Create PBE parameter set
        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(saltArray, 20);

           try {
               PBEKeySpec pbeKeySpec = new PBEKeySpec(element);
               SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
               SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
               encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
               encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

               decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
               decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);   

              // create the DESede Cipher and SecretKey instances
              legacyCipher = Cipher.getInstance("DESede");
              SecretKey legacyKey = new SecretKeySpec(desKeyString.getBytes(), "DESede");
              // initialize the cipher with the key and processing mode
              legacyCipher.init(Cipher.DECRYPT_MODE, legacyKey);

           } catch (Exception ex) {
               logger.log(Level.WARNING, "Could not initialize " +
                      "CryptoLibrary:", ex);
           }
    }
    
    
    /**
     * Decrypts a string using the Cipher.
     *
     * @param str Base64 encoded string to be decrypted
     * @return decrypted string
     * @throws java.lang.SecurityException if nullpointer or other error occures
     */
    public final synchronized String decrypt(String str) {
        // Null gives null rather than an exception; the method is synchronized because the shared
        // Cipher keeps state between doFinal calls.
        if (str == null) {
            return null;
        }
        
        // The MIME decoder skips line breaks, so text produced by encrypt decodes unchanged.
        try {
            // Decode base64 to get bytes
            byte[] utf8 = decoder.decode(str);
            
            // Decrypt
            byte[] dec = decryptCipher.doFinal(utf8);
            
            // Decode using utf-8
            return new String(dec, charset);
        } catch( Exception e ) {
            // Every failure, malformed Base64 and bad padding included, surfaces as a
            // SecurityException carrying only the cause's message.
            throw new SecurityException("Could not decrypt: " + e.getMessage());
        }
    }
   
    /**
     * Encrypts a string using the Cipher.
     *
     * @param str Plaintext string to be encrypted
     * @return encrypted string
    */
    private synchronized String encrypt(final String str) {
        // Output is MIME Base64 with 76-character lines split by the system line separator, which
        // decrypt's MIME decoder reads back.
        try {
            // Encode the string into bytes using utf-8
            byte[] utf8 = str.getBytes(charset);
            
            // Encrypt
            byte[] enc = encryptCipher.doFinal(utf8);
            
            // Encode bytes to base64 to get a string
            return encoder.encodeToString(enc);
        } catch( Exception e ) {
            throw new SecurityException("Could not encrypt: " + e.getMessage());
        }
    }
    
   /**
    * Each byte becomes two lowercase hex digits, high nibble first, for example 0xA3 gives a3;
    * masking after the shift keeps negative bytes inside the table.
    */
   private static String bytesToHex(byte[] b) {
    char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                       'a', 'b', 'c', 'd', 'e', 'f'};
    StringBuffer buf = new StringBuffer();
    for (int j=0; j<b.length; j++) {
      buf.append(hexDigit[(b[j] >> 4) & 0x0f]);
      buf.append(hexDigit[b[j] & 0x0f]);
    }
    return buf.toString();
  }
   
  /**
   * Gives the same output as bytesToHex.
   */
  private static String bytesToHexLower(byte[] b) {
   char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                      'a', 'b', 'c', 'd', 'e', 'f'};
   StringBuffer buf = new StringBuffer();
   for (int j=0; j<b.length; j++) {
     buf.append(hexDigit[(b[j] >> 4) & 0x0f]);
     buf.append(hexDigit[b[j] & 0x0f]);
   }
   return buf.toString();
 }
    
 private String encodeBase64(String password) {
    
    String encoded;
      // Uses the platform charset and the MIME encoder, so a long result contains line breaks.
      encoded = encoder.encodeToString(password.getBytes());
    return encoded;
 }
  
  /*
   * Loads an encrypted XML file using a certain cipher
   * @param properties
   * @param in
   */
  private void loadEncryptedProperties(Properties properties, InputStream in) throws IOException{
          // The stream is read whole and Base64-decoded, then decrypted by the DESede cipher while
          // loadFromXML parses it.
          byte[] decBytesProps = decoder.decode(in.readAllBytes());
          ByteArrayInputStream baos = new ByteArrayInputStream(decBytesProps);
          CipherInputStream cIn = new CipherInputStream(baos, legacyCipher);
          properties.loadFromXML(cIn);
          // Closes only the cipher stream and its byte array; the caller's stream stays open.
          cIn.close();
  }
}
