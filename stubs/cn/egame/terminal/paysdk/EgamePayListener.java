// Stand-in for the telecom billing SDK's listener, which no registry serves.
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
    void payCancel(String alias);

    void payFailed(String alias, int errorCode);

    void paySuccess(String alias);
}
