/*
 * Four waveform drawing styles, each carrying a display label that toString returns.
 */
package solvato;

public enum WaveformStyle {
    STYLE_SPLITTED(0, "Splitted"),
    STYLE_INVERTED(1, "Inverted"),
    STYLE_LAYERED(2, "Layered"),
    STYLE_LAYERED_POSITIVE(3, "Layered positive");
    
    private int code;
    private String label;
    
    public static WaveformStyle[] copyValues() {
        return values().clone();
    }
    
    /**
     * Matches constant names such as STYLE_INVERTED, not labels; an unknown name throws
     * IllegalArgumentException.
     */
    private static WaveformStyle fromName(String n) {
        return Enum.valueOf(WaveformStyle.class, n);
    }
    
    WaveformStyle(int i, String name) {
        label = name;
    }
    
    @Override
    public final String toString() {
        return label;
    }
}
