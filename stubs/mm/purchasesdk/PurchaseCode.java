// Stand-in for the MM purchase SDK's result codes, which no registry serves.
package mm.purchasesdk;

public class PurchaseCode {
    public static final int ORDER_OK = 1;
    public static final int BILL_CANCEL_FAIL = 2;
    public static final int ORDER_FAIL = 3;
}
