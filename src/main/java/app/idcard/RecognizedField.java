/*
 * One parsed field: its numeric field id and trimmed text.
 */
package app.idcard;

public class RecognizedField {
    public String value = "";
    public int type;
}
