// Stand-in for the China Mobile game billing SDK's result codes, which no registry serves.
package cn.cmgame.billing.api;

public class BillingResult {
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
    public static final int CANCELLED = 3;
}
