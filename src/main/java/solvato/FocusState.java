/*
 * Defines the two focus event kinds, IN and OUT. opposite maps IN to OUT and returns IN for any
 * other instance.
 */
package solvato;

public final class FocusState extends EventType {

    private FocusState(String s) {
        super(s);
    }
    public final static FocusState IN  = new FocusState("FocusIn");
    public final static FocusState OUT = new FocusState("FocusOut");

    @Override
    public final EventType opposite(){
        if ( this == IN ) return OUT;
        return IN;
    }
}
