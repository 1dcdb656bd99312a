/*
 * Writes a small ini file with a comment line and two settings, loads it through ConfigLoader and
 * reads both flags back through FeatureFlags. One flag is already set as a system property before
 * the load, and the test checks that this value survives. Loading a file that does not exist must
 * leave the earlier result in place and throw nothing. The finally block clears both properties so
 * that later tests start with no flags set.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** lib/config.ini switches features on at start; a -D setting on the command line wins. */
class ConfigLoaderTest {

    @TempDir
    File dir;

    @Test
    void configFileSetsFlagsUnlessGivenOnCommandLine() throws Exception {
        File ini = new File(dir, "config.ini");
        // The first setting has spaces around its equals sign and trailing spaces after its value,
        // so the loader has to trim both sides before "true" is recognised.
        Files.write(ini.toPath(), ("# start-up settings\n"
                + "test.cfgtest_show_beatgrid = true  \n"
                + "test.cfgtest_enable_midi_learn=true\n").getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("test.cfgtest_enable_midi_learn", "false"); // as if -D was given
        try {
            ConfigLoader.load(ini);
            assertTrue(FeatureFlags.getBooleanProperty("test.cfgtest_show_beatgrid", false));
            assertFalse(FeatureFlags.getBooleanProperty("test.cfgtest_enable_midi_learn", false));

            // The flag still reads true after this call, which shows that a missing file clears
            // nothing.
            ConfigLoader.load(new File(dir, "absent.ini")); // no file: nothing changes, no error
            assertTrue(FeatureFlags.getBooleanProperty("test.cfgtest_show_beatgrid", false));
        } finally {
            System.clearProperty("test.cfgtest_show_beatgrid");
            System.clearProperty("test.cfgtest_enable_midi_learn");
        }
    }
}
