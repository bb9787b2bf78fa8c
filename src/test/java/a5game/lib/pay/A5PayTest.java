/*
 * Checks A5Pay's choice of backend and each backend's mapping of results under Robolectric, with
 * SDK classes that answer every payment as failed. Each test starts from cleared static state and
 * a fresh activity with A5Lib initialised. Payments are checked in two steps: no result before the
 * main looper idles, and one result after.
 */
package a5game.lib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.BillingResult;
import mm.purchasesdk.PurchaseCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class A5PayTest {
    private Activity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Records each result as "result/feeIndex", so a whole sequence can be compared as one list.
     */
    private final A5PayCallback callback = (result, feeIndex) -> results.add(result + "/" + feeIndex);

    @Before
    public void setUp() {
        // A5Pay and CtPay keep static state across tests, and without this reset one test's
        // backend choice would carry into the next.
        Arrays.fill(A5Pay.bPayAvailable, false);
        CtPay.channelID = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        A5Lib.init(activity);
    }

    private void sim(String operator) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    private ApplicationInfo app() {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
    }

    private void payAndRun(int feeIndex) {
        A5Pay.pay(feeIndex, callback);
        // Shows that pay is asynchronous: the backend only posts to the handler, so no result may
        // exist before idle.
        assertEquals(List.of(), results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unicomSimPicksCuPayAndReadsChannel() {
        sim("46001");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_CU, A5Pay.getPayType());
        assertEquals("MC099424", CtPay.channelID);
    }

    @Test
    public void initFallsBackWhenOperatorIsNotFlagged() {
        // With a telecom SIM whose backend is not in "pay:CM, mm", init is expected to fall back
        // to CM. After the reset, "MM,xx" is expected to give MM.
        app().metaData.putString("a5_pay_type", "pay:CM, mm");
        sim("46003");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_CM, A5Pay.getPayType());

        Arrays.fill(A5Pay.bPayAvailable, false);
        app().metaData.putString("a5_pay_type", "MM,xx");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_MM, A5Pay.getPayType());
    }

    @Test
    public void missingMetaDataFallsBackToCm() {
        // With no meta-data at all, the expected backend is CM even though the SIM is Unicom.
        app().metaData = null;
        sim("46001");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_CM, A5Pay.getPayType());
    }

    @Test
    public void operatorFollowsSimCode() {
        // The row index is the expected operator type, so the test expects TYPE_CM, TYPE_CU and
        // TYPE_CT to be 0, 1 and 2.
        String[][] codes = {{"46000", "46002", "46004", "46007", "46008"}, {"46001", "46006", "46009"}, {"46003", "46005", "46011"}};
        for (int type = 0; type < codes.length; type++) {
            for (String code : codes[type]) {
                sim(code);
                assertEquals(code, type, A5Lib.getOperator());
            }
        }
        // A code outside all three lists and an empty code must both give -1.
        sim("31026");
        assertEquals(-1, A5Lib.getOperator());
        sim("");
        assertEquals(-1, A5Lib.getOperator());
    }

    @Test
    public void unicomPayReportsFailureWithToast() {
        sim("46001");
        A5Pay.init(activity);
        payAndRun(3);
        // The Unicom backend is expected to show a toast as well as report PAY_FAILD.
        assertEquals(List.of(A5Pay.PAY_FAILD + "/3"), results);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telecomPayReportsFailure() {
        sim("46003");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_CT, A5Pay.getPayType());
        payAndRun(5);
        assertEquals(List.of(A5Pay.PAY_FAILD + "/5"), results);
    }

    @Test
    public void chinaMobilePayReportsFailureAndExitFinishes() {
        sim("46000");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_CM, A5Pay.getPayType());
        payAndRun(11);
        assertEquals(List.of(A5Pay.PAY_FAILD + "/11"), results);
        // The China Mobile SDK here confirms exit at once, so the activity must already be
        // finishing.
        A5Pay.exit(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mmPayReportsFailure() {
        app().metaData.putString("a5_pay_type", "pay:mm");
        sim("46000");
        A5Pay.init(activity);
        assertEquals(A5Pay.TYPE_MM, A5Pay.getPayType());
        payAndRun(0);
        assertEquals(List.of(A5Pay.PAY_FAILD + "/0"), results);
    }

    @Test
    public void callbacksMapSdkResults() {
        // Calls each backend's inner callback directly, so the success and cancel paths can be
        // reached even though the SDKs only fail.
        CuPay.CuCallBack cu = new CuPay(activity).new CuCallBack(1, callback);
        cu.PayResult("c", 9, "");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        cu.PayResult("c", 3, "");
        cu.PayResult("c", 5, "");
        CtPay.CtCallback ct = new CtPay(activity).new CtCallback(2, callback);
        ct.paySuccess("a");
        ct.payCancel("a");
        CmPay.CmCallback cm = new CmPay(activity).new CmCallback(3, callback);
        cm.onResult(BillingResult.SUCCESS, "004", null);
        cm.onResult(BillingResult.CANCELLED, "004", null);
        MmPay.MmCallback mm = new MmPay(activity).new MmCallback(4, callback);
        mm.onBillingFinish(PurchaseCode.ORDER_OK, null);
        mm.onBillingFinish(PurchaseCode.BILL_CANCEL_FAIL, null);
        // The expected list fixes PAY_SUCCESS at 1 and PAY_CANCEL at 4 in every backend. It also
        // shows only two of the three Unicom calls, success then cancel, reaching the game.
        assertEquals(List.of("1/1", "4/1", "1/2", "4/2", "1/3", "4/3", "1/4", "4/4"), results);
        // Two toasts in all are expected across the eight callback calls above.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
