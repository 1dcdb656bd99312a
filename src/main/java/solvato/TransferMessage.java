/*
 * Message object with a numeric type, text, optional file, progress and total, and, for file
 * transfers, a TransferDetails record. The other number-based constructors chain into the
 * six-argument one, which sets type, file, progress and total. Text is set only by the two string
 * constructors.
 */
package solvato;

import java.awt.Image;
import java.io.File;

public final class TransferMessage {

    private String message;
    public File file;
    public TransferDetails details;
    private static int valueOne = 1;
    private static int valueTwo = 2;
    private static int valueThree = 3;
    private static int valueFour = 4;
    private static int valueFive = 5;
    private static int valueSix = 6;
    private static int valueSeven = 7;
    private static int valueEight = 8;
    private static int valueNine = 9;
    private static int valueTen = 10;
    private static int valueEleven = 11;
    private static int valueTwelve = 12;
    private static int valueThirteen = 13;
    private static int valueFourteen = 14;
    private static int valueFifteen = 15;
    private static int valueSixteen = 16;
    private static int valueSeventeen = 17;
    private int spareOne, spareTwo;
    /**
     * Stays 1 unless a constructor passes a type.
     */
    public int type = 1;
    public long progress, total;

    public TransferMessage(String message) {
        this.message = message;
    }

    public TransferMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public TransferMessage(String filename, long filesize, long currprogress, String guid, String password,
            Image previewimage) {
        // File-transfer form: type 17, total set to filesize and progress 0 here; currprogress and
        // the remaining values go to the TransferDetails built with this message.
        this(17, null, 0, filesize, 0, 0);
        this.details = new TransferDetails(this, filename, filesize, currprogress, guid, password, previewimage);
    }

    public TransferMessage(int type, int valOne, int valTwo) {
        this(type, null, 0, 0, valOne, valTwo);
    }

    public TransferMessage(int t, File f, long p, long s, int val1, int val2) {
        type = t;
        file = f;
        progress = p;
        total = s;
    }

    @Override
    public final String toString() {
        // Example: new TransferMessage("hi") gives "Message: hi, Type: 1, File:null, Progress:0".
        return String.format("Message: %s, Type: %s, File:%s, Progress:%s", message, type, file, progress);
    }
}
