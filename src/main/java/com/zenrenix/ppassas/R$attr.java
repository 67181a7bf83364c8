/*
 * Holds one public static int per name, each a distinct value listed in name order with values
 * rising, in a class that outside code cannot instantiate.
 */
package com.zenrenix.ppassas;

public final class R$attr {
    private R$attr() {}

    public static int foldLines = 2130903471;
    public static int foldText = 2130903472;
    public static int foldTextColor = 2130903473;
    public static int isAutoFold = 2130903541;
    public static int isUnFold = 2130903545;
    public static int lineSpace = 2130903666;
    public static int sourceText = 2130903909;
    public static int unFoldText = 2130904104;
    public static int unFoldTextColor = 2130904105;
    public static int useDefault = 2130904107;
}
