/*
 * A fixed set of dance styles, each carrying the display name that toString returns. values()
 * yields them in declared order: standard dances first, then latin, then social ones.
 */
package com.solvato.id3;

/**
 * The dance styles a track can be tagged with when no saved list exists
 * (Id3DanceStyles.createDefaultDanceStyles): the ten standard and latin competition dances and
 * common social dances. toString gives the name shown and stored.
 */
public enum DanceStylesEnum {

    SLOW_WALTZ("Slow Waltz"),
    TANGO("Tango"),
    VIENNESE_WALTZ("Viennese Waltz"),
    SLOW_FOXTROT("Slow Foxtrot"),
    QUICKSTEP("Quickstep"),
    SAMBA("Samba"),
    CHA_CHA_CHA("Cha Cha Cha"),
    RUMBA("Rumba"),
    PASO_DOBLE("Paso Doble"),
    JIVE("Jive"),
    DISCOFOX("Discofox"),
    SALSA("Salsa"),
    MERENGUE("Merengue"),
    BACHATA("Bachata"),
    BOOGIE_WOOGIE("Boogie Woogie"),
    LINDY_HOP("Lindy Hop"),
    POLKA("Polka");

    private final String label;

    private DanceStylesEnum(String label) {
        this.label = label;
    }

    /**
     * Returns the label rather than the constant name, so SLOW_WALTZ prints as "Slow Waltz".
     */
    @Override
    public String toString() {
        return label;
    }
}
