/*
 * Handles payments through the Unicom Utils SDK singleton. The constructor initialises the SDK
 * once with app identifiers and the game name. Each pay call posts a request built from three
 * parallel tables: code, display name and price. A CuCallBack then shows a toast and turns the
 * SDK's integer flag into an A5Pay result for that fee index.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

public class CuPay implements A5PayInterface {

    private static final String STR_COMPANY = "Example Studio Ltd.";
    private static final String STR_PHONE = "400-000-0000";
    private static final String STR_GAME_NAME = "雷霆战机2(完美版)";
    private static String[] FeeNames = {
    	new String("正版激活送大礼"),
    	new String("复活"),
    	new String("必杀购买"),
    	new String("护盾购买"),
    	new String("水晶购买"),
    	new String("机甲战神"),    	
    	new String("强化满级1"),
    	new String("强化满级2"),
    	new String("强化满级3"),
    	new String("强化满级4"),
    	new String("强化满级5"),
    	new String("强化满级6")
    };
    /**
     * Prices are passed to the SDK as strings, one per fee index: 4 for index 0 and 2 for every
     * other index.
     */
    private static String[] FeeMoneys = {"4","2","2","2","2","2","2","2","2","2","2","2"};
    /**
     * Billing code for each fee index, in the same order as FeeNames and FeeMoneys; all three
     * tables must keep twelve entries.
     */
    private static String[] FeeCodes = {
    	"130529005334",
    	"130529005335",
    	"130529005344",
    	"130529005345",
    	"130529005337",
    	"130529005336",
    	"130529005338",
    	"130529005339",
    	"130529005340",
    	"130529005341",
    	"130529005342",
    	"130529005343",
    };

    private Activity activity;

    public CuPay(Activity activity) {
        this.activity = activity;
        // The listener given at initialisation carries fee index 0 and no game callback, so game
        // results come only from the per-payment listeners created in pay.
        Utils.getInstances().init(activity, "YOUR_APP_ID", "YOUR_CP_CODE", "YOUR_CP_ID", "Example Games Ltd.", STR_PHONE, STR_GAME_NAME, "uid", new CuCallBack(0,null));
        Log.e("联通计费", "!!!!!!!!!!!!!!!!!");       
    }
    
    /**
     * @param feeIndex 触发计费的计费点
     */
    @Override
    public void pay(final int feeIndex, final A5PayCallback a5PayCallback){
        A5Lib.getHandler().post(new Runnable() {
            public void run() {
                // Base info is set again before every payment, right before the pay request that
                // uses it.
                Utils.getInstances().setBaseInfo(activity, false, true,"");
                Utils.getInstances().pay(activity, FeeCodes[feeIndex], "", FeeNames[feeIndex], FeeMoneys[feeIndex], "", new CuCallBack(feeIndex,a5PayCallback));
            }
        });
    }

        
    /**
     * Holds the fee index and game callback for one payment so the result can be mapped back.
     */
    class CuCallBack implements Utils.UnipayPayResultListener{

        
        private int feeIndex;
        private A5PayCallback a5PayCallback;

        public CuCallBack(int feeIndex, A5PayCallback a5PayCallback) {
            this.feeIndex = feeIndex;
            this.a5PayCallback = a5PayCallback;
        }
        
        @Override
        public void PayResult(String paycode, int flag, String desc)
        {
              // Only flags 9, 2 and 3 are mapped, to success, failure and cancel; any other flag
              // shows no toast and sends no result to the game.
              if (flag == 9){
                  
                  Toast.makeText(activity, "支付成功", 1000).show();
                  a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
                  
              } else if (flag == 2) {

                  Toast.makeText(activity, "支付失败", 1000).show();
                  a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
              } else if (flag == 3) {
                  
                  Toast.makeText(activity, "支付取消", 1000).show();
                  a5PayCallback.onPayResult(A5Pay.PAY_CANCEL, feeIndex);
              }

        }
        
          
    }
    
    
    @Override
    public void exit(Activity activity) {
    }

}
