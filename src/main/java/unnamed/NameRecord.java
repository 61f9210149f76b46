package unnamed;

/**
 * Plain holder pairing a code with a label.
 */
public class NameRecord extends Node2 {

    int code;

    String label;

    NameRecord() {
    }
}
