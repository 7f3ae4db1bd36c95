/*
 * Fixed int constants for four attribute names, inlined into callers at compile time.
 */
package resources;

public final class Attr {
    public static final int cabin_class = 2130903040;

    public static final int device_list = 2130903045;
    public static final int preferred_airline = 2130903048;
    public static final int select_id = 2130903050;

}
