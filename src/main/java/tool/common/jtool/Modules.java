package tool.common.jtool;

/**
 * 描述 : 共用模組
 */
public class Modules {
    /**
     * This device's id: the cart id of a guest (not logged in), merged into the member's cart
     * after login.
     */
    public static String DevId = LocalUtils.getUniqueDeviceId();
}
