/*
 * Handles payments through the EgamePay SDK. pay turns a game fee index into an alias from
 * FeeNames and posts the SDK call to A5Lib's handler. A CtCallback created for that one request
 * then reports cancel, failure or success back to the game as an A5Pay result code with the same
 * fee index. The static tables hold one entry per fee index, twelve each, in matching order.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

public class CtPay implements A5PayInterface {
    public static int ID = 0;
    private static boolean IsRepeateds[]= {false, true, true,true,true,false,false,false,false,false,false,false};//复活和前四个计费点可以重复使用
    private static final String DEFAULT_CHANNEL_ID = "MC099424";//渠道号，使用默认的手游基地渠道号
    /**
     * Set by A5Pay.loadConfig from the manifest, after text up to the first ':' is removed.
     */
    public static String channelID;

    /**
     * Billing codes listed in the same fee-index order as FeeNames.
     */
    private static String[] FeeCodes = {
    	"0411C1105511022213570911022213505401MC099424000000000000000000000000",
    	"0211C1105511022213570911022213505501MC099424000000000000000000000000",
    	"0211C1105511022213570911022213506401MC099424000000000000000000000000",
    	"0211C1105511022213570911022213506501MC099424000000000000000000000000",
    	"0211C1105511022213570911022213505701MC099424000000000000000000000000",
    	"0211C1105511022213570911022213505601MC099424000000000000000000000000",
    	"0211C1105511022213570911022213505801MC099424000000000000000000000000",
    	"0211C1105511022213570911022213505901MC099424000000000000000000000000",
    	"0211C1105511022213570911022213506001MC099424000000000000000000000000",
    	"0211C1105511022213570911022213506101MC099424000000000000000000000000",
    	"0211C1105511022213570911022213506201MC099424000000000000000000000000",
    	"0211C1105511022213570911022213506301MC099424000000000000000000000000"
    };

    private Activity activity;

    /**
     * Alias sent to EgamePay.pay for each fee index, and also logged on failure; index 0 is the
     * first fee point.
     */
    private static String[] FeeNames = {
    	new String("106767"),
    	new String("106768"),
    	new String("106777"),
    	new String("106778"),
    	new String("106770"),
    	new String("106769"),
    	new String("106771"),	
    	new String("106772"),
    	new String("106773"),
    	new String("106774"),
    	new String("106775"),
    	new String("106776")		
    };
    
    //价格标签
    private static String[] FeeTips = {
    	new String("开启全部关卡，赠必杀＊1，护盾＊1，水晶＊1000！\n信息费4元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("立即复活，赠生命*2\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("必杀补给，必杀*5\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("护盾补给，护盾*5\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("水晶补充，补充10000水晶\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("提前开启机甲战神的使用权\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("至尊升级，高效回收升至满级\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("至尊升级，僚机支援升至满级\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("至尊升级，火神炮升至满级\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("至尊升级，光之翼升至满级\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("至尊升级，能量护盾升至满级\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？"),
    	new String("至尊升级，神鬼咆哮升至满级\n信息费2元（不含通信费） ，通过短信代收，是否确认购买？")
    };
    
    //计费成功的提示
    private static String[] FeeOkInfos = {
    	new String("激活成功"),
    	new String("购买成功"),
    	new String("购买成功"),
    	new String("购买成功"),
    	new String("购买成功"),
    	new String("购买成功"),
    	new String("升级成功"),
    	new String("升级成功"),
    	new String("升级成功"),
    	new String("升级成功"),
    	new String("升级成功"),
    	new String("升级成功")
    };
    
    /**
     * The activity is kept so that each later pay call can hand it to the SDK.
     */
    public CtPay(Activity activity) {
        this.activity = activity;
    }

    //游戏触发计费，可能触发多个计费过程，游戏的每个计费过程都是通过这个接口触发的
    @Override
    public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
    	// The SDK call runs later inside the runnable, so a fee index outside 0..11 throws there
    	// and not in this method, and the callback is never reached.
    	A5Lib.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EgamePay.pay(activity, FeeNames[feeIndex], new CtCallback(feeIndex, a5PayCallback));
            }
        });
    }

    @Override
    public void exit(Activity activity) {
    }
    
      /**
       * Created once per payment so that the SDK result can be mapped back to the fee index that
       * started it.
       */
      class CtCallback implements EgamePayListener {
        private int feeIndex;
        private A5PayCallback a5PayCallback;

        public CtCallback(int feeIndex, A5PayCallback a5PayCallback) {
            this.feeIndex = feeIndex;
            this.a5PayCallback = a5PayCallback;
        }
        
        //计费结果回调，成功，或者失败，或者取消
        @Override
        public void payCancel(String s) {
            //计费中取消购买回调
             Log.e("取消", s);  
             // Cancel is reported to the game as PAY_CANCEL.
             a5PayCallback.onPayResult(A5Pay.PAY_CANCEL, feeIndex);
        }

        @Override
        public void payFailed(String s, int i) {
             // The game is notified before the failure details and alias are logged, so logging
             // cannot delay or block the result.
             a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
            //计费失败回调
             Log.e("失败！"+s, "..."+i);
             Log.e("别名", ""+FeeNames[feeIndex]);
         }

        @Override
        public void paySuccess(String s) {
            //计费成功回调，跟确认框上没有关系
            a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
                  // Success is reported before the SDK's message is logged.
                  Log.e("成功", s);
        }
    }

}
