/*
 * Picks one carrier billing implementation at startup and routes the game's payment requests to
 * it. init stores the activity, has loadConfig read the enabled billing types and a channel id
 * from the app's manifest meta-data, then matches the operator reported by A5Lib against those
 * flags to build a CuPay, CtPay, CmPay or MmPay. The choice is kept in static fields, so init must
 * run before pay or exit, which only delegate to it.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public abstract class A5Pay {
	final static private String KEY_PAY_TYPE = "a5_pay_type"; 
    final private static String KEY_CT_CHANNEL_ID = "EGAME_CHANNEL";
    
    /**
     * The TYPE_ values double as indices into PAY_FLAG and bPayAvailable, so PAY_TYPE_NUM must
     * match both lengths; for example TYPE_CT is 2, PAY_FLAG[2] is "ct", and that token sets
     * bPayAvailable[2].
     */
    public static final byte PAY_TYPE_NUM = 4;
    public static final byte TYPE_CM = 0;
    public static final byte TYPE_CU = 1;
    public static final byte TYPE_CT = 2;
    public static final byte TYPE_MM = 3;

    public static final String[] PAY_FLAG = {"cm","cu","ct","mm"};    
    /**
     * Entries start false and loadConfig only ever sets them to true, so a second init keeps flags
     * from the first.
     */
    public static boolean bPayAvailable[] = new boolean[PAY_TYPE_NUM];
    

    /**
     * Result codes that each implementation passes to A5PayCallback.onPayResult together with the
     * fee index.
     */
    public final static int PAY_SUCCESS = 1;
    public final static int PAY_FAILD = 2;
    public final static int PAY_TIMEOUT = 3;
    public final static int PAY_CANCEL = 4;


    private static Activity ownerActivity;
    private static byte payType = TYPE_CM;
    private static A5PayInterface a5pay; 

    public static void init(Activity activity){
        // Stored before loadConfig because loadConfig reads the package manager through this
        // activity.
        ownerActivity = activity;

        loadConfig();
        
        byte opType = A5Lib.getOperator();
        boolean bCmPay = true;
        
        // A carrier-specific implementation is used only when the operator matches and its flag is
        // enabled; otherwise bCmPay stays true and the fallback below runs.
        switch(opType){
            case TYPE_CU: // unicom
                
                if (bPayAvailable[TYPE_CU])
                {
                    payType = TYPE_CU;
                    a5pay = new CuPay(activity);
                    bCmPay = false;
                }
                break;
            case TYPE_CT: // telecom
                if (bPayAvailable[TYPE_CT])
                {
                    payType = TYPE_CT;
                    a5pay = new CtPay(activity);
                    bCmPay = false;
                }
                break;
            default:
                break;
        }
        
        
        // CM is preferred over MM, and with neither enabled CM is still chosen, so every path
        // through init leaves a5pay set.
        if (bCmPay)
        {
            if (bPayAvailable[TYPE_CM]) 
            {
               payType = TYPE_CM;
                a5pay = new CmPay(activity);
            }else if (bPayAvailable[TYPE_MM]) {
                payType = TYPE_MM;
                a5pay = new MmPay(activity);
            }else
            {
               payType = TYPE_CM;
                a5pay = new CmPay(activity);                
            }

        }
    }
    

    /**
     * Reads both settings from the application's manifest meta-data, using getApplicationInfo with
     * GET_META_DATA.
     */
    private static void loadConfig() {
        try {
            PackageManager packageManager = ownerActivity.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ownerActivity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
       
            // Text up to the first ':' is dropped; with no ':' indexOf gives -1 and the whole
            // string stays. Example: "pay:CM, mm" leaves "CM, mm", which sets cm and mm.
            String payTypes = metaData.getString(KEY_PAY_TYPE);
            payTypes = payTypes.substring(payTypes.indexOf(':')+1).trim();
 
            Log.v("A5Pay", "KEY_PAY_TYPE: " + payTypes);
            String array[] = payTypes.split(",");
            // Each comma-separated token is trimmed and compared case-insensitively with PAY_FLAG.
            // For example "CM, mm" sets indices 0 and 3, and an unknown token such as "xx" matches
            // nothing and is skipped.
            for (int i=0;i<array.length;i++) {
                String s = array[i].trim();
                 for  (int j =0;j< PAY_FLAG.length ;++j) {
                     if  (s.compareToIgnoreCase(PAY_FLAG[j]) == 0)
                     {
                         bPayAvailable[j]  = true;
                         break;
                     }
                }

            }
         
            String channelID = metaData.getString(KEY_CT_CHANNEL_ID);
            // Uses the same strip-to-after-':' rule as the pay types before the value is stored in
            // CtPay's static field.
            channelID = channelID.substring(channelID.indexOf(':')+1).trim();
 
            Log.v("A5Pay", "KEY_CT_CHANNEL_ID: " + channelID);
             CtPay.channelID = channelID;
         
            
            
        }
        catch (Exception e) {
            // Any failure, such as a missing meta-data key making getString return null, ends
            // parsing here. Flags set before the failure stay set, and the channel id is left
            // unset when reading it was not reached.
            e.printStackTrace();
        }
    }
    
    public static byte getPayType() {
        return payType;
    }
    
    /**
     * Forwards to the implementation chosen by init, so the fee index meaning depends on that
     * implementation's tables.
     */
    public static void pay(int feeIndex, A5PayCallback a5PayCallback){
        a5pay.pay(feeIndex, a5PayCallback);
    }

    public static void exit(Activity activity){
        a5pay.exit(activity);
    }
}
