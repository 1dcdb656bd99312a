/*
 * Enumerates named targets, each printed through toString as its display label, such as "Mixer"
 * for TARGET_MIXER.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;

public enum TargetType {
    TARGET_SOUNDPLAYER_1("SoundPlayer 1"),
    TARGET_SOUNDPLAYER_2("SoundPlayer 2"),
    TARGET_SOUNDPLAYER("SoundPlayer"),
    TARGET_MIXER("Mixer"),
    TARGET_FILEARCHIVE("FileArchive"),
    TARGET_WAITLIST("Waitlist"),
    TARGET_MASTER("Master"),
    TARGET_WIDGET("Widget"),
    TARGET_TABLES("Tables"),
    TARGETS_FA_TREE("Filearchive Tree"),
    TARGET_GENERAL("General"),
    TARGET_USERDEFINED("Userdefined");

    private String label;

    private TargetType(final String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    /**
     * Drops the two numbered sound players and returns the rest in declaration order, because
     * sorting enum constants uses their ordinal and not their labels. The result runs SoundPlayer,
     * Mixer, FileArchive and so on up to Userdefined.
     */
    public static ArrayList getSelectableTargets() {
        final ArrayList targets = new ArrayList();
        for (final TargetType t: TargetType.values()) {
            if ((t.equals(TargetType.TARGET_SOUNDPLAYER_1) || t.equals(TargetType.TARGET_SOUNDPLAYER_2))) {
                continue;
            } else {
                targets.add(t);
            }
        }
        Collections.sort(targets);
        return targets;
    }

    private static TargetType[] copyValues() {
        return TargetType.values().clone();
    }

    /**
     * Matches the constant name, such as TARGET_MIXER, not the label "Mixer"; an unknown name
     * throws IllegalArgumentException, and null throws NullPointerException.
     */
    private static TargetType byName(final String value) {
        return java.lang.Enum.valueOf(TargetType.class, value);
    }
}
